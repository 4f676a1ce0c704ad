package me.zalronix.hunger.updater;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import me.zalronix.hunger.Main;

/**
 * Reads the newest published version of the plugin from the Spigot update API, or from the URL in
 * the Java system property updater.url when that is set.
 */
public class SpigotUpdater {

	/**
	 * The update API address for the resource number in the plugin's download link.
	 */
	private static final String UPDATE_URL = "https://api.spigotmc.org/legacy/update.php?resource=4378";

	private static String highest;
	private static boolean updateAvailable;

	private Main plugin;

	public SpigotUpdater(Main instance) {
		plugin = instance;
	}

	/**
	 * Fetches the newest version; an unreachable address counts as no update.
	 */
	public void checkUpdates() {
		updateAvailable = false;
		try (InputStream in = new URL(System.getProperty("updater.url", UPDATE_URL)).openStream()) {
			highest = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
			updateAvailable = isNewer(highest, plugin.getDescription().getVersion());
		} catch (IOException e) {
			plugin.log("Could not check for updates: " + e);
		}
	}

	/**
	 * Compares the dotted numbers from the left; a missing number counts as 0.
	 */
	private static boolean isNewer(String version, String running) {
		String[] a = version.split("\\.");
		String[] b = running.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = number(a, i);
			int y = number(b, i);
			if (x != y) {
				return x > y;
			}
		}
		return false;
	}

	private static int number(String[] parts, int i) {
		return i < parts.length ? Integer.parseInt("0" + parts[i].replaceAll("\\D.*", "")) : 0;
	}

	/**
	 * @return true when the last check found a version newer than the running one
	 */
	public static boolean updateAvailable() {
		return updateAvailable;
	}

	/**
	 * @return the newest published version that the last check read
	 */
	public static String getHighest() {
		return highest;
	}
}
