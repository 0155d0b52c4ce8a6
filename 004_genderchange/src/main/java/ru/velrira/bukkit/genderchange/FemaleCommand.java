/*
 * Handles the female command in two modes. With no argument, a player records their own value
 * once; with a name, an admin sets or overwrites anyone's value. Both modes write "female" into
 * Main.base under the name, save it to base.yml in the plugin folder and add the player to the
 * configured options.femalegroup through the PermissionsEx manager. Any exception in those steps,
 * including a missing permission manager, is reported to the sender as msg10. Every path returns
 * true, so Bukkit never shows the command's usage text.
 */
package ru.velrira.bukkit.genderchange;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class FemaleCommand implements CommandExecutor {

    private Main plugin;

    public FemaleCommand(Main plugin) {
        this.plugin = plugin;
    }

    /**
     * Returns the PermissionsEx manager or null. Callers dereference the result directly, so a
     * null ends in a NullPointerException that their catch blocks turn into msg10.
     */
    private PermissionManager getPermissionManager() {
        if (PermissionsEx.getPermissionManager() == null) {
            return null;
        }
        return PermissionsEx.getPermissionManager();
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) {
            if (sender.hasPermission("genderchange.user")) {
                if (!(sender instanceof Player)) {
                    sender.sendMessage(ChatColor.RED + "[GenderChange] " + Lang.getMessage("msg6"));
                    return true;
                } else {
                    // Any stored value, male or female, blocks a second self-choice with msg7.
                    // Changing it afterwards needs the admin form of either command.
                    if (Main.base.getString(sender.getName()) != null) {
                        sender.sendMessage(ChatColor.RED + "[GenderChange] " + Lang.getMessage("msg7"));
                        return true;
                    } else if (plugin != null) {
                        try {
                            getPermissionManager().getUser((Player) sender).addGroup(Main.config.getString("options.femalegroup"));
                            // The record is stored and the file written after the group is added.
                            // A failure in the group step therefore leaves no record, and the
                            // player may try again.
                            Main.base.set(sender.getName(), "female");
                            Main.base.save(plugin.getDataFolder() + "/base.yml");
                            sender.sendMessage(ChatColor.RED + "[GenderChange] " + Lang.getMessage("msg9"));
                            return true;
                        } catch (Exception e) {
                            sender.sendMessage(ChatColor.RED + "[GenderChange] " + Lang.getMessage("msg10"));
                            return true;
                        }
                    } else {
                        sender.sendMessage(ChatColor.RED + "[GenderChange] " + Lang.getMessage("msg8"));
                        return true;
                    }
                }
            } else {
                sender.sendMessage(ChatColor.RED + "[GenderChange] " + Lang.getMessage("msg11"));
                return true;
            }
        }
        // Only args[0] is used, and further arguments are ignored. The target must pass
        // hasPlayedBefore, so a name that never joined gets msg12.
        if (args.length > 0) {
            if (sender.hasPermission("genderchange.admin")) {
                if (!Bukkit.getOfflinePlayer(args[0]).hasPlayedBefore()) {
                    sender.sendMessage(ChatColor.RED + "[GenderChange] " + Lang.getMessage("msg12"));
                    return true;
                } else if (plugin != null) {
                    try {
                        // Unlike the self path, here the record is overwritten and saved before
                        // any group change. An exception in the group steps therefore still leaves
                        // "female" stored.
                        Main.base.set(args[0], "female");
                        Main.base.save(plugin.getDataFolder() + "/base.yml");
                        // The male group is removed first, so an admin switch does not leave the
                        // player in both configured groups.
                        if (getPermissionManager().getUser(args[0]).inGroup(Main.config.getString("options.malegroup")) == true) {
                            getPermissionManager().getUser(args[0]).removeGroup(Main.config.getString("options.malegroup"));
                        }
                        getPermissionManager().getUser(args[0]).addGroup(Main.config.getString("options.femalegroup"));
                        sender.sendMessage(ChatColor.RED + "[GenderChange] " + Lang.getMessage("msg13") + " " + args[0] + " " + Lang.getMessage("msg15"));
                        return true;
                    } catch (Exception e) {
                        sender.sendMessage(ChatColor.RED + "[GenderChange] " + Lang.getMessage("msg10"));
                        return true;
                    }
                } else {
                    sender.sendMessage(ChatColor.RED + "[GenderChange] " + Lang.getMessage("msg8"));
                    return true;
                }
            } else {
                sender.sendMessage(ChatColor.RED + "[GenderChange] " + Lang.getMessage("msg11"));
                return true;
            }
        }
        return true;
    }
}
