// Stand-in for the Bukkit API: the base of a plug-in's main class, with its description, data
// folder plugins/<name>/, config.yml and declared commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {

	/**
	 * The description of the plug-in being created, so that it is there in field initialisers.
	 */
	private static PluginDescriptionFile loading;

	private final PluginDescriptionFile description = loading;
	private final File dataFolder = new File(getServer().getWorldContainer(), "plugins/" + description.getName());
	private final File configFile = new File(dataFolder, "config.yml");
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	public JavaPlugin() {
		description.getCommands().forEach((name, properties) -> {
			PluginCommand command = new PluginCommand(name, String.valueOf(properties.getOrDefault("usage", "")));
			commands.put(name, command);
			for (Object alias : (List<?>) properties.getOrDefault("aliases", List.of())) {
				commands.put(alias.toString(), command);
			}
		});
	}

	/**
	 * Creates the main class named by the plugin.yml that the loader holds.
	 */
	public static JavaPlugin load(ClassLoader loader) throws IOException, ReflectiveOperationException {
		try (InputStream stream = loader.getResourceAsStream("plugin.yml")) {
			loading = new PluginDescriptionFile(stream);
		}
		return (JavaPlugin) Class.forName(loading.getMain(), true, loader).getConstructor().newInstance();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/**
	 * @return the command declared under that name or alias in plugin.yml, or null
	 */
	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(configFile);
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			getServer().getLogger().severe("Could not save " + configFile + ": " + e);
		}
	}
}
