package me.zalronix.hunger.listeners;

import java.util.List;

import me.zalronix.hunger.Main;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Keeps food at the maximum of 20 for players whose hunger is off, checked on food change, join
 * and move.
 */
public class EventListener implements Listener {
	
	private Main plugin;
	public EventListener(Main instance) {
		plugin = instance;
	}
	
	/**
	 * Refill applies only while global_disablehunger is true, and then to players with the data
	 * flag set or with byehunger.use.
	 */
	@EventHandler
	  public void onHungerChange(FoodLevelChangeEvent e) {
			//Only players are handled.
		  if(!(e.getEntity() instanceof Player))return;
			
			//Checks if the event entity is instance of player and hunger is globally disabled.
		  if(e.getEntity() instanceof Player && plugin.getConfig().getBoolean("global_disablehunger")) {
			  
			  //Checks if the player has no hunger toggled.
			  if(plugin.storage.getFile().getBoolean("Users." + e.getEntity().getUniqueId() + ".Hunger")) {
				 
				  //If no hunger toggled checking for disabled worlds.
				  List<String> worlds = plugin.getConfig().getStringList("disabled_worlds");
				  boolean inDisabledWorld = false;
				 
				  //For each string in worlds getting a world instance.
				  for(String w : worlds) {
					  // getWorld returns null for a name with no loaded world; equals(null) is
					  // false, so such an entry matches no world.
					  World world = Bukkit.getWorld(w);
					  
					  //If the player is in this listed world their hunger stays.
					  if(e.getEntity().getWorld().equals(world)) {
						  inDisabledWorld = true;
					  }
				  }
				  //Outside every listed world their hunger is replenished.
				  if(!inDisabledWorld && e.getFoodLevel() < 20) {
					  e.setFoodLevel(20);
				  }
				  //If no hunger toggled but the player has permission to no hunger.
			  } else if (e.getEntity().hasPermission("byehunger.use")) {
				  
				  //Checking for disabled worlds and getting a world instance.
				  List<String> worlds = plugin.getConfig().getStringList("disabled_worlds");
				  boolean inDisabledWorld = false;
				  for(String w : worlds) {
					  World world = Bukkit.getWorld(w);
					  
					  //If the player is in this listed world their hunger stays.
					  if(e.getEntity().getWorld().equals(world)) {
						  inDisabledWorld = true;
					  }
				  }
				  if(!inDisabledWorld && e.getFoodLevel() < 20) {
					  e.setFoodLevel(20);
				  }
			  }
		  } 
	  }
	  
	//Replenishes the player's hunger as soon as they join.
	 @EventHandler
	  public void onJoin(PlayerJoinEvent e) {
		  // Same rules as onHungerChange, applied on join so the food bar is full right away.
		  Player p = e.getPlayer();
		  
		  //If global disable hunger is toggled true
		  if(plugin.getConfig().getBoolean("global_disablehunger")) {
			  
			  //If the user has hunger toggled in data.yml
			  if(plugin.storage.getFile().getBoolean("Users." + p.getUniqueId() + ".Hunger")) {
				  List<String> worlds = plugin.getConfig().getStringList("disabled_worlds");
				  boolean inDisabledWorld = false;
				  for(String w : worlds) {
					  World world = Bukkit.getWorld(w);
					  if(p.getWorld().equals(world)) {
						  inDisabledWorld = true;
					  }
				  }
				  if(!inDisabledWorld && p.getFoodLevel() < 20) {
					  p.setFoodLevel(20);
				  }
			  }
			  //Otherwise replenish hunger if the player has permission to do so.
			  else if(p.hasPermission("byehunger.use")) {
				  List<String> worlds = plugin.getConfig().getStringList("disabled_worlds");
				  boolean inDisabledWorld = false;
				  for(String w : worlds) {
					  World world = Bukkit.getWorld(w);
					  if(p.getWorld().equals(world)) {
						  inDisabledWorld = true;
					  }
				  }
				  if(!inDisabledWorld && p.getFoodLevel() < 20) {
					  p.setFoodLevel(20);
				  }
			  }
		  }
	 }
	
	 @EventHandler
	 public void onMove(PlayerMoveEvent e) {
		 // Runs on every movement, repeating the refill check and reading the config and data file
		 // each time.
		 Player p = e.getPlayer();
		 if(plugin.getConfig().getBoolean("global_disablehunger")) {
			 if(plugin.storage.getFile().getBoolean("Users." + p.getUniqueId() + ".Hunger")) {
				 List<String> worlds = plugin.getConfig().getStringList("disabled_worlds");
				 boolean inDisabledWorld = false;
				 for(String w : worlds) {
					 World world = Bukkit.getWorld(w);
					  if(p.getWorld().equals(world)) {
						  inDisabledWorld = true;
					  }
				 }
				 if(!inDisabledWorld && p.getFoodLevel() < 20) {
					 p.setFoodLevel(20);
				 }
			 } else if(p.hasPermission("byehunger.use")) {
				 List<String> worlds = plugin.getConfig().getStringList("disabled_worlds");
				 boolean inDisabledWorld = false;
				 for(String w : worlds) {
					 World world = Bukkit.getWorld(w);
					  if(p.getWorld().equals(world)) {
						  inDisabledWorld = true;
					  }
				 }
				 if(!inDisabledWorld && p.getFoodLevel() < 20) {
					 p.setFoodLevel(20);
				 }
			 }
		 }
	 }

}
