package me.zalronix.hunger.files;

import java.io.File;
import java.io.IOException;

import me.zalronix.hunger.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The data file handler, holding each player's Users.<uuid>.Hunger flag in data.yml.
 */
public class DataStorage {

	private File file;
	private FileConfiguration data;

	/**
	 * Loads data.yml from the plugin's data folder, creating the file when it is missing.
	 */
	public void setupFile() {
		file = new File(Main.getInstance().getDataFolder(), "data.yml");
		reloadFile();
		saveFile();
	}

	public FileConfiguration getFile() {
		return data;
	}

	public void saveFile() {
		try {
			data.save(file);
		} catch (IOException e) {
			Main.getInstance().log("Could not save data.yml: " + e);
		}
	}

	/**
	 * Rereads data.yml from disk, dropping changes not yet saved.
	 */
	public void reloadFile() {
		data = YamlConfiguration.loadConfiguration(file);
	}
}
