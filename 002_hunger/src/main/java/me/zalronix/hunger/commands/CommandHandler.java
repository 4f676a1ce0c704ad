/*
 * Handles /bhunger for senders with the admin permission. No arguments, or more than two, shows
 * help. "reload" rereads and saves the config file. "toggle" flips disablehunger and saves it. Any
 * other single argument shows help and returns false, and exactly two arguments also fall through
 * to return false.
 */
package me.zalronix.hunger.commands;

import me.zalronix.hunger.Main;
import me.zalronix.hunger.util.Util;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandHandler implements CommandExecutor {

	private Main plugin;

	public CommandHandler(Main instance) {
		plugin = instance;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("bhunger")) {
			// Checked before any argument handling, so users without the permission never see the
			// help text.
			if (!sender.hasPermission("byehunger.admin")) {
				sender.sendMessage(ChatColor.RED + "You do not have no permissions.");
				return true;
			}
			if (args.length < 1) {
				helpDisplay(sender);
				return true;
			} else if (args.length > 2) {
				helpDisplay(sender);
				return true;
			} else if (args.length == 1) {
				if (args[0].equalsIgnoreCase("reload")) {
					// reloadConfig rereads the file from disk, and saveConfig then writes the
					// reloaded values back to it.
					plugin.reloadConfig();
					plugin.saveConfig();
					Util.log("Configuration reloaded and saved...");
					Util.send(sender, "&aSuccessfully reloaded the configuration file!");
					return true;
				} else if (args[0].equalsIgnoreCase("toggle")) {
					// Flips and saves disablehunger; the listeners read it on every event, so the
					// change applies at once.
					if (plugin.getConfig().getBoolean("disablehunger")) {
						plugin.getConfig().set("disablehunger", false);
						plugin.saveConfig();
						Util.send(sender, "&bSuccessfully set '&edisablehunger&b' in config to &efalse!");
						Util.send(sender, "&cPlayers may now lose hunger.");
						return true;
					} else if (!plugin.getConfig().getBoolean("disablehunger")) {
						plugin.getConfig().set("disablehunger", true);
						plugin.saveConfig();
						Util.send(sender, "&bSuccessfully set '&edisablehunger&b' in config to &etrue!");
						Util.send(sender, "&aPlayers may no longer lose hunger.");
						return true;
					}				
				} else {
					// Falls through to the return false below, after the help has been shown.
					helpDisplay(sender);
				}
			}
		}
		return false;
	}

	private void helpDisplay(CommandSender sender) {
		Util.send(sender, "&c&m----------------------------------------------");
		Util.send(sender, "&e/byehunger <toggle> - Toggle boolean on config.");
		Util.send(sender, "&e/byehunger reload - Reloads configuration file.");
		Util.send(sender, "&c&m----------------------------------------------");
	}
}
