/*
 * Shows each online player a tab-list header with a configured server name and their own ping, a
 * footer with the online count, and a list name tagged with the dimension they are in. Config
 * values are read into fields when the plugin is enabled and again on the tireload command. A
 * repeating task rebuilds every player's tab entries from those fields, so a reload takes effect
 * on the task's next run without restarting it.
 */
package com.jalveno.plugins;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin {
	/**
	 * Raw config values. The color fields hold codes such as "&A", which the timer task turns into
	 * chat colors on each run.
	 */
	String the_world;
	int good_lower;
	int good_upper;
	int average_lower;
	int average_upper;
	int undesirable_lower;
	String world_color_config;
	String good_color_config;
	String average_color_config;
	String undesirable_color_config;
	String over_color;
	String nether_color;
	String end_color;
	
	public void onEnable()
	{
		Bukkit.getLogger().info("========================");
		Bukkit.getLogger().info("TAB INFO PLUGIN ENABLED!");
		Bukkit.getLogger().info("========================");
		getConfig().options().copyDefaults();
        // Writes the bundled config.yml into the plugin folder only when no file exists there yet,
        // so the reads below find the shipped keys on first start.
        saveDefaultConfig();
		the_world = this.getConfig().getString("World");
		good_lower = this.getConfig().getInt("good_ping_lower_limit");
		good_upper = this.getConfig().getInt("good_ping_upper_limit");
		average_lower = this.getConfig().getInt("average_ping_lower_limit");
		average_upper = this.getConfig().getInt("average_ping_upper_limit");
		undesirable_lower = this.getConfig().getInt("undesirable_ping_lower_limit");
		world_color_config = this.getConfig().getString("world_color");
		good_color_config = this.getConfig().getString("good_color");
		average_color_config = this.getConfig().getString("average_color");
		undesirable_color_config = this.getConfig().getString("undesirable_color");
		over_color = this.getConfig().getString("over_color");
		nether_color = this.getConfig().getString("nether_color");
		end_color = this.getConfig().getString("end_color");
		// Runs on the main server thread with no initial delay and then every 20 ticks, about once
		// a second at the normal tick rate.
		new BukkitRunnable()
        {
            @Override
            public void run()
            {
            	// config color codes and the chat colors they stand for, index by index
            	String colors_code[] = {"&0","&1","&2","&3","&4","&5","&6","&7","&8","&9","&A","&B","&C","&D","&E","&F","&K","&L","&M","&N","&O","&R"};
            	String colors[] = {ChatColor.BLACK+"",ChatColor.DARK_BLUE+"",ChatColor.DARK_GREEN+"",ChatColor.DARK_AQUA+"",ChatColor.DARK_RED+"",
            		ChatColor.DARK_PURPLE+"",ChatColor.GOLD+"",ChatColor.GRAY+"",ChatColor.DARK_GRAY+"",ChatColor.BLUE+"",ChatColor.GREEN+"",
            		ChatColor.AQUA+"",ChatColor.RED+"",ChatColor.LIGHT_PURPLE+"",ChatColor.YELLOW+"",ChatColor.WHITE+"",ChatColor.MAGIC+"",
            		ChatColor.BOLD+"",ChatColor.STRIKETHROUGH+"",ChatColor.UNDERLINE+"",ChatColor.ITALIC+"",ChatColor.RESET+""};
            	// Each lookup below scans the parallel arrays for an exact, case-sensitive match,
            	// so "&a" matches nothing. A code with no match leaves an empty prefix, and that
            	// text keeps its default color.
            	int first = 0;
            	String final_world_color = "";
            	for(first = 0; first < colors.length; first++) {
            		if (world_color_config.equals(colors_code[first])) {
            			final_world_color = colors[first];
            			break;
            		}
            	}
            	first = 0;
            	String overworld_color = "";
            	for(first = 0; first < colors.length; first++) {
            		if (over_color.equals(colors_code[first])) {
            			overworld_color = colors[first];
            			break;
            		}
            	}
            	first = 0;
            	String thenether_color = "";
            	for(first = 0; first < colors.length; first++) {
            		if (nether_color.equals(colors_code[first])) {
            			thenether_color = colors[first];
            			break;
            		}
            	}
            	first = 0;
            	String theend_color = "";
            	for(first = 0; first < colors.length; first++) {
            		if (end_color.equals(colors_code[first])) {
            			theend_color = colors[first];
            			break;
            		}
            	}
            	first = 0;
            	String good_color = "";
            	for(first = 0; first < colors.length; first++) {
            		if (good_color_config.equals(colors_code[first])) {
            			good_color = colors[first];
            			break;
            		}
            	}
            	first = 0;
            	String average_color = "";
            	for(first = 0; first < colors.length; first++) {
            		if (average_color_config.equals(colors_code[first])) {
            			average_color = colors[first];
            			break;
            		}
            	}
            	first = 0;
            	String undesirable_color = "";
            	for(first = 0; first < colors.length; first++) {
            		if (undesirable_color_config.equals(colors_code[first])) {
            			undesirable_color = colors[first];
            			break;
            		}
            	}
            	try {
            		if (Bukkit.getServer().getOnlinePlayers().size() != 0) {
	            		for(Player online : Bukkit.getOnlinePlayers()) {
	    					String world = online.getWorld().getName();
	    					// The checks run in this order, so a world named "world_nether"
	    					// becomes The Nether and "world_the_end" becomes The End. Any name
	    					// containing neither, including custom worlds, is shown as The
	    					// Overworld.
	    					if (world.contains("nether")) world = thenether_color+"The Nether";
	    					else if (world.contains("end")) world = theend_color+"The End";
	    					else {
	    						world = overworld_color+"The Overworld";
	    					}
	    					
	    					// Ranges are tested in the order good, average, undesirable. With good
	    					// 0 to 100, average 101 to 200 and undesirable from 201, a ping of 150
	    					// fails the first test and is shown in the average color as "150 ms".
	    					// A ping that falls inside none of the ranges leaves the ping text
	    					// empty.
	    					int ping = online.getPing();
	    					String ping_string = "";
	    					if (ping >= good_lower && ping <= good_upper) ping_string = good_color+ping+" ms";
	    					else if (ping >= average_lower && ping <= average_upper) ping_string = average_color+ping+" ms";
	    					else if (ping >= undesirable_lower) ping_string = undesirable_color+ping+" ms";
	    					// The header is the server-name line followed by the player's own ping
	    					// line, and the footer counts every online player.
	    					online.setPlayerListHeaderFooter(final_world_color+the_world+"\n"+ChatColor.WHITE+"PING: "+ping_string, "ONLINE PLAYERS: "+Bukkit.getOnlinePlayers().size());
	    					// Rebuilt from the account name on every run, so the dimension tag
	    					// follows the player between worlds.
	    					online.setPlayerListName(online.getName() + " - [" + world + ChatColor.WHITE + "]");
	    				}
            		}
            	} catch (Exception ex) {
            		// An error stops the update for the remaining players in this run only, and
            		// the timer fires again on schedule.
            		Bukkit.getLogger().info(ex.getMessage());
            	}
            		
            }  
        }.runTaskTimer(this, 0, 20);
	}

	@SuppressWarnings("deprecation")
	public void onDisable() {
		// Only logs, because Bukkit's scheduler cancels this plugin's tasks when the plugin is
		// disabled.
		Bukkit.getLogger().info("=========================");
		Bukkit.getLogger().info("TAB INFO PLUGIN DISABLED!");
		Bukkit.getLogger().info("=========================");
	}
	
	/**
	 * Only a player running tireload triggers a reload. Console senders and other commands fall
	 * through to false, and Bukkit then shows the command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			if (cmd.getName().equalsIgnoreCase("tireload")) {
				// Re-reads the file from disk before the fields are refreshed, and the running
				// task picks up the new limits and codes on its next run.
				this.reloadConfig();
				the_world = this.getConfig().getString("World");
				good_lower = this.getConfig().getInt("good_ping_lower_limit");
				good_upper = this.getConfig().getInt("good_ping_upper_limit");
				average_lower = this.getConfig().getInt("average_ping_lower_limit");
				average_upper = this.getConfig().getInt("average_ping_upper_limit");
				undesirable_lower = this.getConfig().getInt("undesirable_ping_lower_limit");
				world_color_config = this.getConfig().getString("world_color");
				good_color_config = this.getConfig().getString("good_color");
				average_color_config = this.getConfig().getString("average_color");
				undesirable_color_config = this.getConfig().getString("undesirable_color");
				over_color = this.getConfig().getString("over_color");
				nether_color = this.getConfig().getString("nether_color");
				end_color = this.getConfig().getString("end_color");
				sender.sendMessage("TabInfo plugin reloaded.");
				return true;
			}
			
		}
		// False is returned when nothing was reloaded.
		return false;
	}
}
