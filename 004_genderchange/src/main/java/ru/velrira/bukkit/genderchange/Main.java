/*
 * Plugin entry point whose static config and base fields are read directly by the listener, both
 * commands and Lang. onEnable runs ConfigHandler.init before registering the listener and both
 * executors and before logging msg1, all of which read those fields.
 */
package ru.velrira.bukkit.genderchange;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    public static FileConfiguration config;
    public static FileConfiguration base;

    @Override
    public void onEnable() {
        ConfigHandler.init(this);
        Bukkit.getPluginManager().registerEvents(new EventListener(), this);
        getCommand("male").setExecutor(new MaleCommand(this));
        getCommand("female").setExecutor(new FemaleCommand(this));
        getLogger().info(Lang.getMessage("msg1"));
    }

    @Override
    public void onDisable() {
        getLogger().info(Lang.getMessage("msg2"));
    }
}
