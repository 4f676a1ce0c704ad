// Stand-in for the Bukkit API: a world; the server loads one instance per name, so worlds compare
// by identity.
package org.bukkit;

public class World {
}
