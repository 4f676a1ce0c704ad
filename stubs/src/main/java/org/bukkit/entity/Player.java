// Stand-in for the Bukkit API: a player on the stand-in server; what is sent to it prints as
// "[NAME] text".
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;
	private final boolean op;
	private final Set<String> permissions;
	private World world;
	private int foodLevel = 20;

	public Player(String name, World world, boolean op, Set<String> permissions) {
		this.name = name;
		this.world = world;
		this.op = op;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	/**
	 * Fixed by the name, as on a server in offline mode, so a player who rejoins keeps their data.
	 */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public boolean isOp() {
		return op;
	}

	/**
	 * An operator has every permission; anyone else only the nodes granted.
	 */
	public boolean hasPermission(String name) {
		return op || permissions.contains(name);
	}

	public World getWorld() {
		return world;
	}

	public void teleport(World world) {
		this.world = world;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int value) {
		foodLevel = value;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
