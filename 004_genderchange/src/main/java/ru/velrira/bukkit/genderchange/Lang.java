/*
 * Keeps localized messages in a static map keyed by language code plus message id; with lang "en",
 * the entry msg1 is stored as "en.msg1". getMessage rebuilds the key from the current lang setting
 * and returns null for unknown ids.
 */
package ru.velrira.bukkit.genderchange;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;

public class Lang {
    private static Map<String, String> language = new HashMap<String, String>();

    public static void load(YamlConfiguration langYml) {
        for (Map.Entry<String, Object> entry : langYml.getConfigurationSection(Main.config.getString("lang")).getValues(false).entrySet()) {
            language.put(Main.config.getString("lang") + "." + entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    public static String getMessage(String target) {
        return language.get(Main.config.getString("lang") + "." + target);
    }
}
