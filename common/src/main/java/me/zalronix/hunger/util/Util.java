package me.zalronix.hunger.util;

import me.zalronix.hunger.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

/**
 * Messaging and logging helpers shared by the commands and listeners.
 */
public class Util {

	/**
	 * Sends a message after turning '&' colour codes such as "&a" into chat colours.
	 * @param sender
	 * @param msg
	 */
	public static void send(CommandSender sender, String msg) {
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
	}

	/**
	 * Prints a message to the console through the plugin's logger.
	 * @param msg
	 */
	public static void log(String msg) {
		Main.getInstance().log(msg);
	}
}
