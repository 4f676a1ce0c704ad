package me.zalronix.hunger;

import java.util.Arrays;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * The configuration file handler for ByeHunger
 */
public class Configuration {
	
	/**
	 * Instance of the plugin called Main
	 */
	private Main plugin;
	
	/**
	 * Creates the configuration handler for the given plugin instance.
	 * @param instance
	 */
	public Configuration(Main instance) {
	  plugin = instance;
	}
	
	/**
	 * Configuration loader to setup default file.
	 */
	protected void loadConfiguration() {
		 // Defaults only fill keys missing from config.yml, and copyDefaults makes them get
		 // written out, so existing values survive and saveConfig persists the merged file.
		 FileConfiguration c = plugin.getConfig();
		    c.options().header("The main configuration file for ByeHunger by SampleDev.");
		    c.addDefault("check_updates", true);
		    c.addDefault("global_disablehunger", true);
		    c.addDefault("disabled_worlds", Arrays.asList("your_world"));
		    c.options().copyDefaults(true);
		    plugin.saveConfig();
		 }
	 }
