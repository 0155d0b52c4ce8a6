// Stand-in for Bukkit's YamlConfiguration, reading and writing YAML with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    /** A missing file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        if (!file.isFile()) {
            return new YamlConfiguration();
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return loadConfiguration(reader);
        } catch (IOException e) {
            // A read error escapes here, whereas Bukkit's loadConfiguration logs it and returns
            // the configuration empty.
            throw new UncheckedIOException(e);
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        Object data = new Yaml().load(reader);
        // A top level that is a scalar or list stays empty here, where Bukkit logs it as invalid.
        if (data instanceof Map) {
            config.putAll((Map<?, ?>) data);
        }
        return config;
    }

    @Override
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(toMap(this));
    }

    private static Map<String, Object> toMap(ConfigurationSection section) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : section.getValues(false).entrySet()) {
            Object value = entry.getValue();
            map.put(entry.getKey(), value instanceof ConfigurationSection ? toMap((ConfigurationSection) value) : value);
        }
        return map;
    }
}
