package me.zalronix.hunger;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Test helper: starts the plug-in of this module on the stand-in server, as the start command does,
 * in a folder of the test's, and returns what it printed. The update check reads newest.txt there.
 */
class ServerRun {

	static String run(Path dir, String... lines) throws Exception {
		System.setProperty("updater.url", dir.resolve("newest.txt").toUri().toString());
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		try {
			Server.start(dir.toFile(), ServerRun.class.getClassLoader(), new BufferedReader(new StringReader(String.join("\n", lines))));
		} finally {
			System.setOut(out);
		}
		return printed.toString(StandardCharsets.UTF_8);
	}

	/**
	 * @return the file in the plug-in's data folder, plugins/<name from plugin.yml>/
	 */
	static Path file(Path dir, String name) throws Exception {
		Path folder = dir.resolve("plugins").resolve(new PluginDescriptionFile(ServerRun.class.getResourceAsStream("/plugin.yml")).getName());
		Files.createDirectories(folder);
		return folder.resolve(name);
	}

	static int count(String text, String part) {
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}
}
