/*
 * Handles the genderchange command. With no arguments it prints usage, with "reload" it re-runs
 * ConfigHandler.init for admins, and otherwise it looks up the first argument in Main.base and
 * reports the stored string. All text comes from Lang by message key, and every branch returns
 * true, so Bukkit never prints the command's registered usage text.
 */
package ru.velrira.bukkit.genderchange;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class GenderChangeCommand implements CommandExecutor
{
	private Main plugin;
	
	public GenderChangeCommand(Main plugin)
	{
		this.plugin = plugin;
	}

    @Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		// With no arguments only the user permission is checked, and control falls through to the
		// final return after printing usage.
		if (args.length == 0)
		{
			if (!sender.hasPermission("genderchange.user"))
			{
				sender.sendMessage(ChatColor.RED + "[GenderChange] " + Lang.getMessage("msg11"));
				return true;
			}
    		sender.sendMessage(ChatColor.GREEN + "/" + label + " [" + Lang.getMessage("msg20") + "] - " + Lang.getMessage("msg21"));
		}
		if (args.length > 0)
		{
			// "reload" is matched case-insensitively before any lookup, so a base key spelled that
			// way can never be queried.
			if (args[0].equalsIgnoreCase("reload"))
			{
				if (!sender.hasPermission("genderchange.admin"))
				{
					sender.sendMessage(ChatColor.RED + "[GenderChange] " + Lang.getMessage("msg11"));
					return true;
				}
				
				ConfigHandler.init(plugin);
				sender.sendMessage(ChatColor.GREEN + "[GenderChange] " + Lang.getMessage("msg24"));
			}
			else
			{
				if (!sender.hasPermission("genderchange.user"))
				{
					sender.sendMessage(ChatColor.RED + "[GenderChange] " + Lang.getMessage("msg11"));
					return true;
				}
	    		// The raw first argument is the lookup key, and a missing key reports msg22
	    		// instead of printing null.
	    		if (Main.base.getString(args[0]) == null)
	    		{
	        		sender.sendMessage(ChatColor.RED + "[GenderChange] " + Lang.getMessage("msg22"));
	        		return true;
	    		}
	    		
	    		sender.sendMessage(ChatColor.GREEN + "[GenderChange] " + Lang.getMessage("msg23") + Main.base.getString(args[0]) + ".");
			}
		}
		return true;
	}
	
}
