package me.zalronix.hunger.commands;

import me.zalronix.hunger.Main;
import me.zalronix.hunger.util.Util;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Executor for /bhunger; every action needs byehunger.admin and takes exactly one argument.
 */
public class CommandHandler implements CommandExecutor {

	private Main plugin;
	public CommandHandler(Main instance) {
		plugin = instance;
	}
	
	/**
	 * Returning false makes Bukkit send the usage text from plugin.yml; this happens for two
	 * arguments and for an unknown single argument.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		//Handles the bhunger command for ByeHunger
        if(cmd.getName().equalsIgnoreCase("bhunger")) {
        	
        	//Checks if user has the permission byehunger.admin
            if(!sender.hasPermission("byehunger.admin")) {
               sender.sendMessage(ChatColor.RED + "You do not have no permissions.");
                return true;
            }
            
            //If length is less than 1 current action is undefined requiring help display
            if(args.length < 1) {
            	helpDisplay(sender);
            	return true;
            }
            
            //If the length is greater than two the current action doesn't exist causing a help display
            if(args.length > 2) {
            	helpDisplay(sender);
            	return true;
            }
            
            //As long as the length equals one we are good to parse the action supplied by user.
            if(args.length == 1) {
            	
            	//If the user supplies reload then we reload the files redefining the current values
            	if(args[0].equalsIgnoreCase("reload")) {
            		// reloadConfig rereads config.yml from disk, discarding unsaved changes;
            		// saving right after writes the reloaded values back.
            		plugin.reloadConfig();
            		plugin.saveConfig();
            		// Same reload-then-save order for the data file.
            		plugin.storage.reloadFile();
            		plugin.storage.saveFile();
					Util.log("Configuration and data reloaded and saved...");
					Util.send(sender, "&aSuccessfully reloaded all files!");
					return true;
            	}
            	
            	//If the user supplies toggle then we are going to get the config boolean and invert it,
            	// then we notify the sender of success and new boolean.
            	if(args[0].equalsIgnoreCase("toggle")) {
            		// The flip is saved to config.yml at once, so a reload keeps it.
            		if(plugin.getConfig().getBoolean("global_disablehunger")) {
            			plugin.getConfig().set("global_disablehunger", false);
            			plugin.saveConfig();
            			Util.send(sender, "&bSuccessfully set '&eglobal_disablehunger&b' in config to &efalse!");
            			Util.send(sender, "&cPlayers may now lose hunger.");
            			return true;
            		} else if(!plugin.getConfig().getBoolean("global_disablehunger")) {
            			plugin.getConfig().set("global_disablehunger", true);
            			plugin.saveConfig();
            			Util.send(sender, "&bSuccessfully set '&eglobal_disablehunger&b' in config to &etrue!");
            			Util.send(sender, "&aPlayers with the permission byehunger.use or a value of (true) in data.yml may no longer use "
            					+ "hunger.");
            			return true;
            		}        		
            	}
            }
        }
		return false;
	}
	
	 /**
	  * This method is exclusively used for displaying help to a user.
	  * @param sender
	  */
	private void helpDisplay(CommandSender sender) {
	    Util.send(sender, "&c&m----------------------------------------------");
	    Util.send(sender, "&e/byehunger <toggle> - Toggle boolean on config.");
	    Util.send(sender, "&e/byehunger reload - Reloads configuration file.");
	    Util.send(sender, "&c&m----------------------------------------------");
	  }
}
