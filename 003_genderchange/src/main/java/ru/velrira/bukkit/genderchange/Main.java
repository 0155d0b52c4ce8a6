/*
 * Plugin entry point. onEnable runs ConfigHandler.init before anything else, because
 * Lang.getMessage reads the static config for the startup log line and the commands. It then
 * registers the listener and the three command executors, and onDisable logs a closing message.
 */
package ru.velrira.bukkit.genderchange;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	
	/**
	 * Shared statically with Lang and GenderChangeCommand: config supplies the lang setting, and
	 * base is looked up by command argument.
	 */
	public static FileConfiguration config;
	public static FileConfiguration base;
	
	@Override
	public void onEnable()
	{
		ConfigHandler.init(this);		
		Bukkit.getPluginManager().registerEvents(new EventListener(), this);
		getCommand("male").setExecutor(new MaleCommand(this));
		getCommand("female").setExecutor(new FemaleCommand(this));
		getCommand("genderchange").setExecutor(new GenderChangeCommand(this));
		getLogger().info(Lang.getMessage("msg1"));
	}
	
	@Override
	public void onDisable()
	{
		getLogger().info(Lang.getMessage("msg2"));
	}

}
