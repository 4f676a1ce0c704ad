/*
 * Writes default settings into the plugin's config and saves it, so keys missing from the file are
 * added while values already set are kept.
 */
package me.zalronix.hunger;

import java.util.Arrays;

import org.bukkit.configuration.file.FileConfiguration;

public class Configuration {

	private Main plugin;

	public Configuration(Main instance) {
		plugin = instance;
	}

	protected void loadConfiguration() {
		FileConfiguration c = plugin.getConfig();
		c.options().header("The main configuration file for ByeHunger by ExampleAuthor.");
		// Settings
		c.addDefault("check_updates", true);
		c.addDefault("disablehunger", true);
		c.addDefault("use_permission", true);
		c.addDefault("disabled_worlds", Arrays.asList("your_world"));
		// Without copyDefaults the defaults would only be used in memory and would never be
		// written to the file on disk.
		c.options().copyDefaults(true);
		plugin.saveConfig();
	}
}
