package ru.velrira.bukkit.genderchange;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Loads the plugin's files afresh on each call: config.yml into Main.config, base.yml (the players'
 * records, empty until a command writes it) into Main.base, and lang.yml into Lang.
 */
public class ConfigHandler {
    public static void init(Main plugin) {
        plugin.saveResource("config.yml", false);
        plugin.saveResource("lang.yml", false);
        Main.config = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "config.yml"));
        Main.base = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "base.yml"));
        Lang.load(YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "lang.yml")));
    }
}
