/*
 * Mirror of the female command for the value "male" and options.malegroup. Without arguments, a
 * player records their own choice once; with a name, an admin sets or overwrites another player's
 * value. The value lives in Main.base keyed by player name and is saved to base.yml in the
 * plugin's data folder, while the group change goes through PermissionsEx. Failures such as a
 * failed save or a missing permission manager are caught and reported as msg10. The method returns
 * true in every case, so Bukkit's usage message never appears.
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

public class MaleCommand implements CommandExecutor {

    private Main plugin;

    public MaleCommand(Main plugin) {
        this.plugin = plugin;
    }

    /**
     * Returns null when PermissionsEx has no manager. The getUser calls below then throw, and the
     * surrounding catch reports msg10.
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
                // The self path needs a Player for the cast when adding the group, so console and
                // other senders get msg6.
                if (!(sender instanceof Player)) {
                    sender.sendMessage(ChatColor.RED + "[GenderChange] " + Lang.getMessage("msg6"));
                    return true;
                } else {
                    // A player who already has either value gets msg7 and nothing changes.
                    // Switching then needs the admin form with a name.
                    if (Main.base.getString(sender.getName()) != null) {
                        sender.sendMessage(ChatColor.RED + "[GenderChange] " + Lang.getMessage("msg7"));
                        return true;
                    } else if (plugin != null) {
                        try {
                            getPermissionManager().getUser((Player) sender).addGroup(Main.config.getString("options.malegroup"));
                            // The value is saved to base.yml after the group change. If adding
                            // the group throws, no record is written and the player may try again.
                            Main.base.set(sender.getName(), "male");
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
        if (args.length > 0) {
            if (sender.hasPermission("genderchange.admin")) {
                // Only args[0] is read, and extra arguments are ignored. A name the server has
                // never seen fails hasPlayedBefore and gets msg12.
                if (!Bukkit.getOfflinePlayer(args[0]).hasPlayedBefore()) {
                    sender.sendMessage(ChatColor.RED + "[GenderChange] " + Lang.getMessage("msg12"));
                    return true;
                } else if (plugin != null) {
                    try {
                        // The record is overwritten and written to disk before the group steps, so
                        // an exception there still leaves "male" stored.
                        Main.base.set(args[0], "male");
                        Main.base.save(plugin.getDataFolder() + "/base.yml");
                        // Removing the female group first keeps the player from ending up in both
                        // configured groups.
                        if (getPermissionManager().getUser(args[0]).inGroup(Main.config.getString("options.femalegroup")) == true) {
                            getPermissionManager().getUser(args[0]).removeGroup(Main.config.getString("options.femalegroup"));
                        }
                        getPermissionManager().getUser(args[0]).addGroup(Main.config.getString("options.malegroup"));
                        // The reply joins msg13, the target name and msg14 with single spaces; for
                        // target Alex it reads the msg13 text, then "Alex", then the msg14 text.
                        sender.sendMessage(ChatColor.RED + "[GenderChange] " + Lang.getMessage("msg13") + " " + args[0] + " " + Lang.getMessage("msg14"));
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
