/*
 * Enables the plugin: copies the bundled config.yml to the data folder unless one is there, loads
 * it into the static config, and hands /expchange to ExpChangeCommand.
 */
package ru.velrira.bukkit.expierenceplugin;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public static FileConfiguration config;

	@Override
	public void onEnable() {
		saveResource("config.yml", false);
		config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
		getCommand("expchange").setExecutor(new ExpChangeCommand(this));
	}
}
