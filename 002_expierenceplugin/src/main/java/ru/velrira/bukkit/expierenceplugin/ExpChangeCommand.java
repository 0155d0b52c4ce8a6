/*
 * Lets a permitted sender view or change the experience value stored per mob under the mobs
 * section of the shared static Main.config. The first argument "mobs" lists the configured mob
 * names; otherwise it expects a mob name and an integer, rejects unknown mobs, non-integers and
 * unchanged values, then writes and saves the config. Every path returns true, so Bukkit never
 * prints its own usage text.
 */
package ru.velrira.bukkit.expierenceplugin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ExpChangeCommand implements CommandExecutor {
	
	/**
	 * Used only to find the data folder when saving.
	 */
	private Main plugin;
	
	public ExpChangeCommand(Main plugin){
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command c, String label, String[] args) {
		
		if (!sender.hasPermission("expchange")) {
			sender.sendMessage(ChatColor.RED + Main.config.getString("lang.msg13"));
			return true;
		}
		
		// Checked before the argument count, so "/expchange mobs" works alone; the keyword ignores
		// case.
		if (args.length > 0 && args[0].equalsIgnoreCase("mobs")){
			
			String moblist = ChatColor.YELLOW + Main.config.getString("lang.msg5") + ": ";
			
			for (String mob : Main.config.getConfigurationSection("mobs").getKeys(false)){
				moblist += mob + ", ";
			}
			// drop the trailing separator
			moblist = moblist.substring(0, moblist.length() - 2);
			// With no mobs, the substring removes the ": " instead, leaving just msg5 and a
			// period.
			moblist += ".";
			
			sender.sendMessage(moblist);
			
		return true;
		}
		
		if (args.length < 2) {
			sender.sendMessage(ChatColor.GREEN + "/expchange <mob> <value>"
					+ ChatColor.GRAY + " - " + ChatColor.YELLOW
					+ Main.config.getString("lang.msg3"));

			sender.sendMessage(ChatColor.GREEN + "/expchange mobs"
					+ ChatColor.GRAY + " - " + ChatColor.YELLOW
					+ Main.config.getString("lang.msg4"));
			
			return true;
		}

		// Matching against the top-level mob keys is case-sensitive.
		if (!Main.config.getConfigurationSection("mobs").getKeys(false)
				.contains(args[0])) {
			sender.sendMessage(ChatColor.RED
					+ Main.config.getString("lang.msg6"));
			return true;
		}

		try {
			// A non-integer makes Integer.valueOf throw, reported as msg7; the comparison unboxes,
			// so "20" against a stored 20 counts as unchanged.
			if (Main.config.getInt("mobs." + args[0]) == Integer.valueOf(args[1])) {
				sender.sendMessage(ChatColor.RED
					+ Main.config.getString("lang.msg12"));
				
				return true;
			}
		} catch (Exception ex) {
			sender.sendMessage(ChatColor.RED + Main.config.getString("lang.msg7"));
			
			return true;
		}

		try {
			// If saving fails, the new value stays set in memory.
			Main.config.set("mobs." + args[0], Integer.valueOf(args[1]));
			Main.config.save(plugin.getDataFolder() + "/config.yml");
			sender.sendMessage(ChatColor.GREEN
					+ Main.config.getString("lang.msg10") + " " + args[0] + " "
					+ Main.config.getString("lang.msg11") + " " + args[1] + ".");

			return true;
		} catch (Exception ex) {
			sender.sendMessage(ChatColor.RED + Main.config.getString("lang.msg8") );
			Bukkit.getConsoleSender().sendMessage(
					ChatColor.RED + Main.config.getString("lang.msg9")
							+ ": " + ex.toString());

			return true;
		}
	}
}
