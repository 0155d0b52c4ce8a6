/*
 * Enables the plugin: writes config.yml and lang.yml to the data folder unless they are already
 * there, loads them into the static config and into Lang, registers EventListener and hands
 * /expchange to ExpChangeCommand.
 */
package ru.velrira.bukkit.expbuster;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	public static FileConfiguration config;

	@Override
	public void onEnable() {
		saveResource("config.yml", false);
		saveResource("lang.yml", false);
		// Loaded only after saveResource, so a first start reads the bundled defaults.
		config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
		Lang.load(YamlConfiguration.loadConfiguration(new File(getDataFolder(), "lang.yml")));
		Bukkit.getPluginManager().registerEvents(new EventListener(), this);
		getCommand("expchange").setExecutor(new ExpChangeCommand(this));
	}
}
