/*
 * Handles the expchange command, which shows and edits the experience amounts that the event
 * listener reads from Main.config. After a permission check, no arguments print usage lines, the
 * words mobs or blocks list the keys of that config section, one argument shows the current amount
 * for a key, and two arguments parse an integer and store it. A new value is set in memory and
 * then written to config.yml, so it takes effect for the next event even before a restart. Every
 * path answers with a message from Lang in the configured language.
 */
package ru.velrira.bukkit.expbuster;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ExpChangeCommand implements CommandExecutor {
	/**
	 * Used only to locate the plugin's data folder when config.yml is saved.
	 */
	private Main plugin;
	
	public ExpChangeCommand(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Without the expbuster permission the sender gets msg13 and nothing else runs.
		if (sender.hasPermission("expbuster")) {
			if (args.length == 0) {
				sender.sendMessage(ChatColor.GREEN + "/expchange" + " <mob> <value>" + ChatColor.GRAY + " - " + ChatColor.YELLOW + Lang.getMessage("msg3"));
				sender.sendMessage(ChatColor.GREEN + "/expchange" + " <block> <value>" + ChatColor.GRAY + " - " + ChatColor.YELLOW + Lang.getMessage("msg14"));
				sender.sendMessage(ChatColor.GREEN + "/expchange" + " mobs" + ChatColor.GRAY + " - " + ChatColor.YELLOW + Lang.getMessage("msg4"));
				sender.sendMessage(ChatColor.GREEN + "/expchange" + " blocks" + ChatColor.GRAY + " - " + ChatColor.YELLOW + Lang.getMessage("msg21"));
				return true;
			}
			if (args.length > 0) {
				// The list keywords are matched, ignoring case, before the argument count is
				// checked, so "/expchange MOBS 5" prints the mob list and sets nothing.
				if (args[0].equalsIgnoreCase("mobs")) {
		            String moblist = ChatColor.YELLOW + Lang.getMessage("msg5") + ": ";
		            for (String mob : Main.config.getConfigurationSection("mobs").getKeys(false)) {
		                moblist += mob + ", ";
		            }
		            // Cuts the trailing ", " after the last key, so keys a and b give "prefix: a,
		            // b."; with an empty section the cut removes the ": " of the prefix instead.
		            moblist = moblist.substring(0, moblist.length() - 2);
		            moblist += ".";
					sender.sendMessage(moblist);
					moblist = null;
					return true;
				} else if (args[0].equalsIgnoreCase("blocks")) {
		            String blocklist = ChatColor.YELLOW + Lang.getMessage("msg16") + ": ";
		            for (String block : Main.config.getConfigurationSection("blocks").getKeys(false)) {
		            	blocklist += block + ", ";
		            }
		            blocklist = blocklist.substring(0, blocklist.length() - 2);
		            blocklist += ".";
		            sender.sendMessage(blocklist);
					blocklist = null;
					return true;
				} else if (args.length == 1) {
					// Key lookup is case sensitive, unlike the list keywords. The mobs section is
					// searched first, so a name found in both sections resolves to the mob.
					if (Main.config.getConfigurationSection("mobs").getKeys(false).contains(args[0])) {
						sender.sendMessage(ChatColor.YELLOW + Lang.getMessage("msg17") + " " + ChatColor.GREEN + args[0] + " " + ChatColor.YELLOW + Lang.getMessage("msg19") + " " + ChatColor.GREEN + Main.config.getInt("mobs." + args[0]) + ChatColor.YELLOW + ".");
						return true;
					} else if (Main.config.getConfigurationSection("blocks").getKeys(false).contains(args[0])) {
						sender.sendMessage(ChatColor.YELLOW + Lang.getMessage("msg18") + " " + ChatColor.GREEN + args[0] + " " + ChatColor.YELLOW + Lang.getMessage("msg19") + " " + ChatColor.GREEN + Main.config.getInt("blocks." + args[0]) + ChatColor.YELLOW + ".");
						return true;
					} else {
						sender.sendMessage(ChatColor.RED + Lang.getMessage("msg6"));
						return true;
					}
				} else {
					if (args.length > 1) {
						// An unknown key is rejected with msg6 before the value is parsed.
						if ((Main.config.getConfigurationSection("mobs").getKeys(false).contains(args[0])) || (Main.config.getConfigurationSection("blocks").getKeys(false).contains(args[0]))) {

						} else {
							sender.sendMessage(ChatColor.RED + Lang.getMessage("msg6"));
							return true;
						}
						// Integer.valueOf throws for non-numeric text and for numbers outside int
						// range, e.g. 3000000000, and both cases answer msg7.
						try {
							if (Integer.valueOf(args[1]) > Integer.MAX_VALUE) {
								sender.sendMessage(ChatColor.RED + Lang.getMessage("msg20") + " " + ChatColor.YELLOW + Integer.MAX_VALUE + ChatColor.RED + ".");
								return true;
							}
						} catch (Exception e) {
							sender.sendMessage(ChatColor.RED + Lang.getMessage("msg7"));
							return true;
						}
					} else {
						sender.sendMessage(ChatColor.RED + Lang.getMessage("msg9"));
						return true;
					}
					if ((Main.config.getConfigurationSection("mobs").getKeys(false).contains(args[0])) || (Main.config.getConfigurationSection("blocks").getKeys(false).contains(args[0]))) {

					} else return true;
					if (Main.config.getConfigurationSection("mobs").getKeys(false).contains(args[0])) {
						// A value equal to the stored one gets msg12 and returns before anything
						// is set or saved.
						if (Main.config.getInt("mobs." + args[0]) == Integer.valueOf(args[1])) {
							sender.sendMessage(ChatColor.RED + Lang.getMessage("msg12"));
							return true;
						} else {
							try {
								// The in-memory config changes before the save, so if saving
								// throws, the sender sees msg8 but the new amount is still active
								// for the event listener.
								Main.config.set("mobs." + args[0], Integer.valueOf(args[1]));
								// Writes the whole configuration, not just this key, to config.yml
								// in the plugin's data folder.
								Main.config.save(plugin.getDataFolder() + "/config.yml");
								sender.sendMessage(ChatColor.YELLOW + Lang.getMessage("msg10") + " " + ChatColor.GREEN + args[0] + ChatColor.YELLOW + " " + Lang.getMessage("msg11") + " " + ChatColor.GREEN + args[1] + ChatColor.YELLOW + ".");
								return true;
							} catch (Exception e) {
								sender.sendMessage(ChatColor.RED + Lang.getMessage("msg8"));
								return true;
							}
						}
					} else if (Main.config.getConfigurationSection("blocks").getKeys(false).contains(args[0])) {
						// Same compare, set and save as the mob branch, with msg15 for an
						// unchanged block value.
						if (Main.config.getInt("blocks." + args[0]) == Integer.valueOf(args[1])) {
							sender.sendMessage(ChatColor.RED + Lang.getMessage("msg15"));
							return true;
						} else {
							try {
								Main.config.set("blocks." + args[0], Integer.valueOf(args[1]));
								Main.config.save(plugin.getDataFolder() + "/config.yml");
								sender.sendMessage(ChatColor.YELLOW + Lang.getMessage("msg10") + " " + ChatColor.GREEN + args[0] + ChatColor.YELLOW + " " + Lang.getMessage("msg11") + " " + ChatColor.GREEN + args[1] + ChatColor.YELLOW + ".");
								return true;
							} catch (Exception e) {
								sender.sendMessage(ChatColor.RED + Lang.getMessage("msg8"));
								return true;
							}
						}
					} else return true;
				}
			}
		} else {
			sender.sendMessage(ChatColor.RED + Lang.getMessage("msg13"));
			return true;
		}
		return true;
	}
}
