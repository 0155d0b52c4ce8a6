// Stand-in for Bukkit's static entry point, answered by the stand-in server in standin.Server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;

import standin.Server;

public final class Bukkit {
    private Bukkit() {
    }

    public static PluginManager getPluginManager() {
        return Server.pluginManager;
    }

    public static CommandSender getConsoleSender() {
        return Server.console;
    }

    public static OfflinePlayer getOfflinePlayer(String name) {
        return () -> Server.joined.contains(name);
    }
}
