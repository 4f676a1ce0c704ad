/*
 * Handles /hunger for players: it rejects non-player senders and players without byehunger.toggle,
 * then reads the per-player Users.<uuid>.Hunger flag from the data file and sets it to true for
 * "on" or false for "off", saving the file at once. A request that would not change the flag gets
 * a notice instead, and any other argument count or word gets the usage line.
 */
package me.zalronix.hunger.commands;

import me.zalronix.hunger.Main;
import me.zalronix.hunger.util.Util;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class NoConsoleCommand implements CommandExecutor {
	
	private Main plugin;
	public NoConsoleCommand(Main instance) {
		plugin = instance;
	}
	
	public boolean onCommand(CommandSender sender, Command c, String label, String[] args) {
		// Senders that are not players are turned away because the flag is keyed by the player's
		// UUID.
		if(!(sender instanceof Player)) {
			sender.sendMessage("You must be a player!");
			return true;
		}
		Player p = (Player) sender;
		if(p.hasPermission("byehunger.toggle")) {
			if(args.length > 1) {
				Util.send(p, "&cUsage: /hunger <on|off>");
				return true;
			}
			if(args.length < 1) {
				Util.send(p, "&cUsage: /hunger <on|off>");
				return true;
			}
			if(args.length == 1) {
				if(args[0].equalsIgnoreCase("on")) {
					// A missing key reads as false, so a player who was never given a flag can
					// still switch it on.
					if(plugin.storage.getFile().getBoolean("Users." + p.getUniqueId() + ".Hunger")) {
						Util.send(p, "&cYou already have no hunger toggled!");
						return true;
					}
					if(!plugin.storage.getFile().getBoolean("Users." + p.getUniqueId() + ".Hunger")) {
						plugin.storage.getFile().set("Users." + p.getUniqueId() + ".Hunger", true);
						plugin.storage.saveFile();
						Util.send(p, "&aYou have successfully toggled no hunger!");
						return true;
					}
				} else if(!args[0].equalsIgnoreCase("off")) {
					Util.send(p, "&cUsage: /hunger <on|off>");
					return true;
				}
				// Only "off" reaches this point, since "on" always returns above and any other
				// word returns at the usage check.
				if(args[0].equalsIgnoreCase("off")) {
					if(!plugin.storage.getFile().getBoolean("Users." + p.getUniqueId() + ".Hunger")) {
						Util.send(p, "&cYou already have no hunger de-toggled!");
						return true;
					}
					if(plugin.storage.getFile().getBoolean("Users." + p.getUniqueId() + ".Hunger")) {
						plugin.storage.getFile().set("Users." + p.getUniqueId() + ".Hunger", false);
						plugin.storage.saveFile();
						Util.send(p, "&aYou have successfully de-toggled no hunger!");
						return true;
					} 
				} else if(!args[0].equalsIgnoreCase("on")) {
					Util.send(p, "&cUsage: /hunger <on|off>");
					return true;
				}
			}
		} else {
			Util.send(p, "&cYou do not have enough permissions!");
			return true;
		}
		return false;
	}

}
