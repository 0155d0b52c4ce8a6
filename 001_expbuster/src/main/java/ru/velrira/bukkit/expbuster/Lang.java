package ru.velrira.bukkit.expbuster;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds messages keyed "<lang>.<key>", where lang is options.lang at load time.
 */
public class Lang {
    private static Map<String, String> Language;

    static {
        Language = new HashMap<String, String>();
    }

    /**
     * Loads the messages of the configured language from the given configuration.
     *
     * @param langYml language configuration.
     */
    public static void load(YamlConfiguration langYml) {
    	// Only the section named by options.lang is copied in.
    	for (Map.Entry<String, Object> entry : langYml.getConfigurationSection(Main.config.getString("options.lang")).getValues(false).entrySet()) {
            Language.put(Main.config.getString("options.lang") + "." + entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    /**
     * Returns the message for the given key in the configured language.
     *
     * @param target Message key.
     * @return Message
     */
    public static String getMessage(String target) {
        // A missing key, or a language changed after load, returns null.
        return Language.get(Main.config.getString("options.lang") + "." + target);
    }

}
