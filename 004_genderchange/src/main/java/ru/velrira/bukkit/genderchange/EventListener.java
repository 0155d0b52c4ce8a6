/*
 * Reacts to player join, quit, kick and chat by looking up the player's name in the shared
 * Main.base store, where the value is "male", "female" or absent. Join, quit and kick only replace
 * the broadcast line with Lang text picked by that value. Chat can also block unregistered players
 * and rewrite the chat format with a configured prefix. Every handler reads Main.base and
 * Main.config, so both must be set before the listener is registered. A stored value other than
 * the two words leaves the event's default text in place.
 */
package ru.velrira.bukkit.genderchange;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class EventListener implements Listener {
    @EventHandler
    public void PlayerJoinEvent(PlayerJoinEvent event) {
        // With no record, the same line as for male players is broadcast, and only the joining
        // player is also sent msg3 in red.
        if (Main.base.getString(event.getPlayer().getName()) == null) {
            event.setJoinMessage(ChatColor.GREEN + event.getPlayer().getName() + ChatColor.YELLOW + " " + Lang.getMessage("msg4"));
            event.getPlayer().sendMessage(ChatColor.RED + Lang.getMessage("msg3"));
        } else if ("male".equals(Main.base.getString(event.getPlayer().getName()))) {
            event.setJoinMessage(ChatColor.GREEN + event.getPlayer().getName() + ChatColor.YELLOW + " " + Lang.getMessage("msg4"));
        } else if ("female".equals(Main.base.getString(event.getPlayer().getName()))) {
            event.setJoinMessage(ChatColor.GREEN + event.getPlayer().getName() + ChatColor.YELLOW + " " + Lang.getMessage("msg5"));
        }
    }

    @EventHandler
    public void PlayerQuitEvent(PlayerQuitEvent event) {
        if (Main.base.getString(event.getPlayer().getName()) == null) {
            event.setQuitMessage(ChatColor.GREEN + event.getPlayer().getName() + ChatColor.YELLOW + " " + Lang.getMessage("msg16"));
        } else if ("male".equals(Main.base.getString(event.getPlayer().getName()))) {
            event.setQuitMessage(ChatColor.GREEN + event.getPlayer().getName() + ChatColor.YELLOW + " " + Lang.getMessage("msg16"));
        } else if ("female".equals(Main.base.getString(event.getPlayer().getName()))) {
            event.setQuitMessage(ChatColor.GREEN + event.getPlayer().getName() + ChatColor.YELLOW + " " + Lang.getMessage("msg17"));
        }
    }

    @EventHandler
    public void PlayerKickEvent(PlayerKickEvent event) {
        if (Main.base.getString(event.getPlayer().getName()) == null) {
            // setLeaveMessage sets the text shown when the player is kicked. The three cases
            // mirror the quit handler, with msg18 for male or unregistered players and msg19 for
            // female ones.
            event.setLeaveMessage(ChatColor.GREEN + event.getPlayer().getName() + ChatColor.YELLOW + " " + Lang.getMessage("msg18"));
        } else if ("male".equals(Main.base.getString(event.getPlayer().getName()))) {
            event.setLeaveMessage(ChatColor.GREEN + event.getPlayer().getName() + ChatColor.YELLOW + " " + Lang.getMessage("msg18"));
        } else if ("female".equals(Main.base.getString(event.getPlayer().getName()))) {
            event.setLeaveMessage(ChatColor.GREEN + event.getPlayer().getName() + ChatColor.YELLOW + " " + Lang.getMessage("msg19"));
        }
    }

    @EventHandler
    public void AsyncPlayerChatEvent(AsyncPlayerChatEvent event) {
        // Unregistered players are muted only when options.chat is false. The method does not
        // return after cancelling, but the prefix step below matches neither gender for them and
        // so leaves the format alone.
        if (Main.base.getString(event.getPlayer().getName()) == null) {
            if (Main.config.getBoolean("options.chat") == false) {
                event.getPlayer().sendMessage(ChatColor.RED + Lang.getMessage("msg3"));
                event.setCancelled(true);
            }
        }
        if (Main.config.getBoolean("options.prefix.enable") == true) {
            // The message is passed as a format argument so '%' in chat text is not parsed as a format specifier
            if ("male".equals(Main.base.getString(event.getPlayer().getName()))) {
                // The player name and the configured prefix go into the format string itself, so a
                // '%' in the prefix would be read as a format specifier. Example: prefix "[M]" and
                // name Steve give "[M] <Steve> %2$s".
                event.setFormat(Main.config.getString("options.prefix.male") + " <" + event.getPlayer().getName() + "> %2$s");
            } else if ("female".equals(Main.base.getString(event.getPlayer().getName()))) {
                event.setFormat(Main.config.getString("options.prefix.female") + " <" + event.getPlayer().getName() + "> %2$s");
            }
        }
    }
}
