// Stand-in for Bukkit's ConfigurationSection: values in file order, reached by dotted paths.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** Adds the given values under their keys as they are, a nested map becoming a section. */
    protected void putAll(Map<?, ?> map) {
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Map) {
                ConfigurationSection section = new ConfigurationSection();
                section.putAll((Map<?, ?>) value);
                value = section;
            }
            values.put(String.valueOf(entry.getKey()), value);
        }
    }

    public Object get(String path) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            return values.get(path);
        }
        Object child = values.get(path.substring(0, dot));
        return child instanceof ConfigurationSection ? ((ConfigurationSection) child).get(path.substring(dot + 1)) : null;
    }

    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            values.put(path, value);
            return;
        }
        Object child = values.get(path.substring(0, dot));
        if (!(child instanceof ConfigurationSection)) {
            child = new ConfigurationSection();
            values.put(path.substring(0, dot), child);
        }
        ((ConfigurationSection) child).set(path.substring(dot + 1), value);
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    /** The keys of this section's own entries; the plugins ask for no deeper ones. */
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(values.keySet());
    }

    /** This section's own entries, a nested section as a ConfigurationSection. */
    public Map<String, Object> getValues(boolean deep) {
        return new LinkedHashMap<>(values);
    }
}
