/*
 * Entry point of the plugin, which keeps players' food level full. On enable it publishes itself
 * as a static instance, then wires the bhunger command and the event listener, then loads the
 * config defaults, and last runs the optional update check. The command handler and the listener
 * read and change settings through this class's config. The updater field is left null when update
 * checks are off, and the listener relies on that to skip its join notice.
 */
package me.zalronix.hunger;

import me.zalronix.hunger.commands.CommandHandler;
import me.zalronix.hunger.listeners.EventListener;
import me.zalronix.hunger.updater.SpigotUpdater;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public static Main plugin;
	protected Configuration config = new Configuration(this);
	public SpigotUpdater updater = null;
	/**
	 * Filled when the object is constructed, so both the enable and disable log lines can use it.
	 */
	PluginDescriptionFile pdf = getDescription();

	public void onEnable() {
		// Set first, so any code that reaches the plugin through getInstance during the rest of
		// enabling finds it.
		plugin = this;
		log("ByeHunger by " + pdf.getAuthors() + " v" + pdf.getVersion() + " Loading!");
		registerCommands();
		registerEvents();
		config.loadConfiguration();
		// Runs after loadConfiguration, so check_updates already has its default of true when the
		// file lacks it.
		doUpdateCheck();
	}

	public void onDisable() {
		log("ByeHunger by " + pdf.getAuthors() + " v" + pdf.getVersion() + " Unloading!");
	}

	public void log(String msg) {
		getServer().getLogger().info(msg);
	}

	public void registerEvents() {
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new EventListener(this), this);
	}

	public void registerCommands() {
		this.getCommand("bhunger").setExecutor(new CommandHandler(this));
	}

	// Basic methods
	public void send(CommandSender sender, String msg) {
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
	}

	public void send(Player p, String msg) {
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
	}

	public void doUpdateCheck() {
		if (getConfig().getBoolean("check_updates")) {
			// Only created when checks are enabled; listeners treat a null updater as "no check
			// was made".
			updater = new SpigotUpdater(this);
			updater.checkUpdates();
			if (SpigotUpdater.updateAvailable()) {
				System.out.println("----------------------------");
				System.out.println("     ByeHunger Updater");
				System.out.println(" ");
				System.out.println("An update for ByeHunger has been found!");
				System.out.println("ByeHunger " + SpigotUpdater.getHighest());
				System.out.println("You are running " + getDescription().getVersion());
				System.out.println(" ");
				System.out.println("Download at http://www.spigotmc.org/resources/byehunger.4378/");
				System.out.println("----------------------------");
			} else {
				System.out.println("----------------------------");
				System.out.println("     ByeHunger Updater");
				System.out.println(" ");
				System.out.println("You are running " + getDescription().getVersion());
				System.out.println("The latest version");
				System.out.println("of ByeHunger!");
				System.out.println(" ");
				System.out.println("----------------------------");
			}
		}
	}
	
	/**
	 * Returns null until onEnable has run.
	 */
	public static Main getInstance(){
		return plugin;
	}

}
