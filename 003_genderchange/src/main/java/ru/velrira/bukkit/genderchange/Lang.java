/*
 * Keeps a static map of messages keyed "<lang>.<key>", filled by load from the lang.yml section
 * named by the config's lang setting. getMessage builds keys with the same prefix, so Main.config
 * must be set first.
 */
package ru.velrira.bukkit.genderchange;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;

public class Lang
{
	private static Map<String, String> language = new HashMap<String, String>();

	public static void load(YamlConfiguration langYml)
	{
		// getValues(false) copies only direct children, and the map is never cleared, so earlier
		// entries stay after a reload.
		for (Map.Entry<String, Object> entry : langYml.getConfigurationSection(Main.config.getString("lang")).getValues(false).entrySet())
		{
			language.put(Main.config.getString("lang") + "." + entry.getKey(), String.valueOf(entry.getValue()));
		}
	}
	
	public static String getMessage(String target)
	{
		if (Main.config.getString("lang") == null) return "String is null. Delete lang.yml and turn /gc reload.";
		// Unknown keys return null.
		return language.get(Main.config.getString("lang") + "." + target);
	}

}
