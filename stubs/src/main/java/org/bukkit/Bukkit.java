// Stand-in for the Bukkit API: static access to the one running stand-in server.
package org.bukkit;

public final class Bukkit {

	static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	/**
	 * @return the loaded world of that name, or null when none is loaded
	 */
	public static World getWorld(String name) {
		return server.getWorld(name);
	}
}
