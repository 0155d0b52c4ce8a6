// Stand-in for Bukkit's ChatColor: the colour codes that prefix chat text.
package org.bukkit;

public enum ChatColor {
    GRAY('7'), GREEN('a'), RED('c'), YELLOW('e');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
