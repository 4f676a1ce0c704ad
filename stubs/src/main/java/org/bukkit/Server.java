// Stand-in for the Bukkit server. Its API part gives the plug-in a logger, the plugin manager and
// the loaded worlds; its host part loads one plug-in jar, enables it, runs console lines from
// standard input until "stop" or their end, and disables it:
//   CMD ARGS...                                             the console runs a command
//   join NAME [op] [world=W] [food=N] [perm=NODE]...         a player joins
//   as NAME CMD ARGS...                                     the player runs a command
//   food NAME N                                             a food level change to N
//   move NAME [W]                                           the player moves (into world W)
// What is sent to a player prints as "[NAME] text", to the console as "[console] text"; after
// join, food and move the server prints "NAME food N".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final File worldContainer;
	private final Logger logger = Logger.getAnonymousLogger();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println("[console] " + message);
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};
	private JavaPlugin plugin;

	private Server(File worldContainer) {
		this.worldContainer = worldContainer;
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				System.out.println("[" + record.getLevel() + "] " + record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		load("world");
	}

	/**
	 * java -jar stubs.jar PLUGIN.jar, in the folder that is to hold plugins/.
	 */
	public static void main(String[] args) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() });
		start(new File("."), loader, new BufferedReader(new InputStreamReader(System.in)));
	}

	/**
	 * Loads and enables the plug-in whose plugin.yml the loader holds, runs the console lines and
	 * disables it.
	 */
	public static void start(File worldContainer, ClassLoader loader, BufferedReader console) throws Exception {
		Server server = new Server(worldContainer);
		Bukkit.server = server;
		server.plugin = JavaPlugin.load(loader);
		server.plugin.onEnable();
		for (String line; (line = console.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			if (words[0].equals("stop")) {
				break;
			}
			if (!words[0].isEmpty()) {
				server.run(words);
			}
		}
		server.plugin.onDisable();
	}

	private void run(String[] words) {
		Player player = words.length > 1 ? players.get(words[1]) : null;
		switch (words[0]) {
		case "join":
			player = join(words);
			pluginManager.callEvent(new PlayerJoinEvent(player));
			break;
		case "as":
			dispatch(player, Arrays.copyOfRange(words, 2, words.length));
			return;
		case "food":
			FoodLevelChangeEvent event = new FoodLevelChangeEvent(player, Integer.parseInt(words[2]));
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				player.setFoodLevel(event.getFoodLevel());
			}
			break;
		case "move":
			if (words.length > 2) {
				player.teleport(load(words[2]));
			}
			pluginManager.callEvent(new PlayerMoveEvent(player));
			break;
		default:
			dispatch(console, words);
			return;
		}
		System.out.println(player.getName() + " food " + player.getFoodLevel());
	}

	private Player join(String[] words) {
		String world = "world";
		boolean op = false;
		int food = 20;
		Set<String> permissions = new HashSet<>();
		for (String option : Arrays.copyOfRange(words, 2, words.length)) {
			String value = option.substring(option.indexOf('=') + 1);
			if (option.equals("op")) {
				op = true;
			} else if (option.startsWith("world=")) {
				world = value;
			} else if (option.startsWith("food=")) {
				food = Integer.parseInt(value);
			} else if (option.startsWith("perm=")) {
				permissions.add(value);
			}
		}
		Player player = new Player(words[1], load(world), op, permissions);
		player.setFoodLevel(food);
		players.put(words[1], player);
		return player;
	}

	private void dispatch(CommandSender sender, String[] words) {
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private World load(String name) {
		return worlds.computeIfAbsent(name, key -> new World());
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public File getWorldContainer() {
		return worldContainer;
	}

	public Logger getLogger() {
		return logger;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
