package me.zalronix.hunger;

import me.zalronix.hunger.commands.CommandHandler;
import me.zalronix.hunger.commands.NoConsoleCommand;
import me.zalronix.hunger.files.DataStorage;
import me.zalronix.hunger.listeners.EventListener;
import me.zalronix.hunger.updater.SpigotUpdater;
import me.zalronix.hunger.util.Util;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The main API class for ByeHunger
 */
public class Main extends JavaPlugin implements Listener {
	
	 /**
	 * The main instance for the plugin.
	 */
	public static Main plugin;
	
	/**
	 * The configuration instance for the plugin.
	 * @see Configuration
	 */
	protected Configuration config = new Configuration(this);
	
	/**
	 * The data storage for the plugin.
	 * @see DataStorage
	 */
	public DataStorage storage = new DataStorage();
	
	/**
	 * The Spigot update checker for the plugin.
	 * @see SpigotUpdater
	 */
	public SpigotUpdater updater = null;
	/**
	 * Captured once when the plugin object is built and reused by the enable and disable log
	 * lines.
	 */
	PluginDescriptionFile pdf = this.getDescription();
	
	@Override
	  public void onEnable() {
	      // Set first so getInstance is non-null for everything the later steps run; onDisable
	      // clears it again.
	      plugin = this;
	      log("ByeHunger by " + pdf.getAuthors() + " v" + pdf.getVersion() + " Loading!");
	      registerCommands();
	      registerEvents();
	      config.loadConfiguration();
	      // Runs after loadConfiguration, so a missing check_updates reads its default.
	      doUpdateCheck();
	      storage.setupFile();
	  }
	
	@Override
	public void onDisable() {
		plugin = null;
		log("ByeHunger by " + pdf.getAuthors() + " v" + pdf.getVersion() + " Unloading!");
	}
	
	/**
	 * Prints a message to the console with the servers default logger.
	 * @param msg
	 */
	public void log(String msg) {
		this.getServer().getLogger().info(msg);
	}
	
	/**
	 * Registers events when called.
	 */
	public void registerEvents() {
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(this, this);
		pm.registerEvents(new EventListener(this), this);
	}
	
	/**
	 * Registers commands when called.
	 */
	public void registerCommands() {
		this.getCommand("bhunger").setExecutor(new CommandHandler(this));
		this.getCommand("hunger").setExecutor(new NoConsoleCommand(this));
	}
	
	/**
	 * Method checks for updates for the plugin.
	 */
	public void doUpdateCheck() {
		// updater stays null when checking is off; onJoinUpdateNotice relies on that null to skip
		// the notice.
		if(getConfig().getBoolean("check_updates")) {
			updater = new SpigotUpdater(this);
			updater.checkUpdates();
			if(SpigotUpdater.updateAvailable()) {
				System.out.println("----------------------------");
				System.out.println("     ByeHunger Updater");
				System.out.println(" ");
				System.out.println("An update for ByeHunger has been found!");
				System.out.println("ByeHunger " + SpigotUpdater.getHighest());
				System.out.println("You are running " + this.getDescription().getVersion());
				System.out.println(" ");
				System.out.println("Download at http://www.spigotmc.org/resources/byehunger.4378/");
				System.out.println("----------------------------");
			} else {
				System.out.println("----------------------------");
				System.out.println("     ByeHunger Updater");
				System.out.println(" ");
				System.out.println("You are running " + this.getDescription().getVersion());
				System.out.println("The latest version");
				System.out.println("of ByeHunger!");
				System.out.println(" ");
				System.out.println("----------------------------");
			}
		}
	}
	
	@EventHandler
	public void onJoinUpdateNotice(PlayerJoinEvent e) {
		// Null means the update check did not run while this plugin instance was enabled.
		if(updater == null)return;
		Player p = e.getPlayer();
		if(!p.isOp()) return;
			 if(SpigotUpdater.updateAvailable() && p.isOp()) {
				 Util.send(p, "&c&m-------------------------------------");
				 Util.send(p, "&eByeHunger " + SpigotUpdater.getHighest() + " &eis now avaliable!");
				 Util.send(p, "&fDownload now @ &ehttp://www.spigotmc.org/resources/byehunger.4378/");
				 Util.send(p, "&c&m-------------------------------------");
			 }
	}
	
	/**
	 * LOWEST runs before the NORMAL-priority join handler in EventListener, so the Hunger entry
	 * exists before it is read there.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onJoin(PlayerJoinEvent e) {
		if(!storage.getFile().contains("Users." + e.getPlayer().getUniqueId() + ".Hunger")) {
			Util.log("No hunger value found for " + e.getPlayer().getName() + ", creating...");
			// New players start with no-hunger toggled off; the file is saved only when an entry
			// is created.
			storage.getFile().set("Users." + e.getPlayer().getUniqueId() + ".Hunger", false);
		storage.saveFile();
		}
	}
	
	/**
	 * Returns an instance of the main plugin class for use in other classes.
	 * @return the current plugin instance, or null while disabled
	 */
	public static Main getInstance() { return plugin; }
}
