/*
 * Listens to player events and keeps a player's food level at the full value of 20 while
 * disablehunger is on. It also tells operators about an update on join. Each handler reads the
 * config fresh on every event, so a toggle or reload takes effect at once. When use_permission is
 * false every player is covered; otherwise only holders of byehunger.use are. Players in worlds
 * named in disabled_worlds are left alone either way.
 */
package me.zalronix.hunger.listeners;

import java.util.List;

import me.zalronix.hunger.Main;
import me.zalronix.hunger.updater.SpigotUpdater;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class EventListener implements Listener {

	private Main plugin;

	public EventListener(Main instance) {
		plugin = instance;
	}

	@EventHandler
	public void onJoinUpdateNotice(PlayerJoinEvent e) {
		// Null when update checks are disabled, so no notice is sent.
		if (plugin.updater == null) {
			return;
		}
		Player p = e.getPlayer();
		if (!p.isOp()) {
			return;
		}
		if (SpigotUpdater.updateAvailable() && p.isOp()) {
			plugin.send(p, "&c&m-------------------------------------");
			plugin.send(p, "&eByeHunger " + SpigotUpdater.getHighest() + " &eis now avaliable!");
			plugin.send(p, "&fDownload now @ &ehttp://www.spigotmc.org/resources/byehunger.4378/");
			plugin.send(p, "&c&m-------------------------------------");
			return;
		}
	}
	
	@EventHandler
	public void onHungerChange(FoodLevelChangeEvent e){
		if(e.getEntity() instanceof Player){
			if(plugin.getConfig().getBoolean("disablehunger") == true){
				// With use_permission off, every player qualifies and the permission is not
				// checked.
				if (plugin.getConfig().getBoolean("use_permission") == false) {
					List<String> worlds = plugin.getConfig().getStringList("disabled_worlds");
					// Hunger stays active in the listed worlds
					boolean inDisabledWorld = false;
					for (String w : worlds) {
						// An unknown or unloaded world name yields null, which never equals the
						// player's world, so that name is skipped.
						World world = Bukkit.getWorld(w);
						if (e.getEntity().getWorld().equals(world)) {
							inDisabledWorld = true;
						}
					}
					if (!inDisabledWorld) {
						// Raises any lower new level to 20; for example, a drop to 19 becomes 20,
						// and the change itself is not cancelled on this path.
						if(e.getFoodLevel() < 20){
							e.setFoodLevel(20);
						}
					}
					return;					
				}else if(e.getEntity().hasPermission("byehunger.use")){
					List<String> worlds = plugin.getConfig().getStringList("disabled_worlds");
					boolean inDisabledWorld = false;
					for (String w : worlds) {
						World world = Bukkit.getWorld(w);
						if (e.getEntity().getWorld().equals(world)) {
							inDisabledWorld = true;
						}
					}
					if (!inDisabledWorld) {
						// Outside the listed worlds the change is dropped.
						e.setCancelled(true);
						if(e.getFoodLevel() < 20){
							e.setFoodLevel(20);
						}
					}
					return;				
				}
			}
		}
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		if(plugin.getConfig().getBoolean("disablehunger") == true){
			if (plugin.getConfig().getBoolean("use_permission") == false) {
				List<String> worlds = plugin.getConfig().getStringList("disabled_worlds");
				boolean inDisabledWorld = false;
				for (String w : worlds) {
					World world = Bukkit.getWorld(w);
					if (p.getWorld().equals(world)) {
						inDisabledWorld = true;
					}
				}
				if (!inDisabledWorld) {
					if(p.getFoodLevel() < 20){
						p.setFoodLevel(20);
					}
				}
				return;					
			}else if(p.hasPermission("byehunger.use")){
				List<String> worlds = plugin.getConfig().getStringList("disabled_worlds");
				boolean inDisabledWorld = false;
				for (String w : worlds) {
					World world = Bukkit.getWorld(w);
					if (p.getWorld().equals(world)) {
						inDisabledWorld = true;
					}
				}
				if (!inDisabledWorld) {
					if(p.getFoodLevel() < 20){
						p.setFoodLevel(20);
					}
				}
				return;				
			}
		}
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e){
		Player p = e.getPlayer();
		if(plugin.getConfig().getBoolean("disablehunger") == true){
			if (plugin.getConfig().getBoolean("use_permission") == false) {
				List<String> worlds = plugin.getConfig().getStringList("disabled_worlds");
				boolean inDisabledWorld = false;
				for (String w : worlds) {
					World world = Bukkit.getWorld(w);
					if (p.getWorld().equals(world)) {
						inDisabledWorld = true;
					}
				}
				if (!inDisabledWorld) {
					if(p.getFoodLevel() < 20){
						p.setFoodLevel(20);
					}
				}
				return;					
			}else if(p.hasPermission("byehunger.use")){
				List<String> worlds = plugin.getConfig().getStringList("disabled_worlds");
				boolean inDisabledWorld = false;
				for (String w : worlds) {
					World world = Bukkit.getWorld(w);
					if (p.getWorld().equals(world)) {
						inDisabledWorld = true;
					}
				}
				if (!inDisabledWorld) {
					if(p.getFoodLevel() < 20){
						p.setFoodLevel(20);
					}
				}
				return;				
			}
		}
	}
}
