// Stand-in for the Bukkit API of a Minecraft server, which no registry here serves.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

/** A player online with a fixed world and ping; keeps its tab list entry as last set. */
public class Player extends CommandSender {
	private final String name;
	private final World world;
	private final int ping;
	public String listName, header, footer;

	public Player(String name, World world, int ping) {
		this.name = name;
		this.world = world;
		this.ping = ping;
	}

	public String getName() {
		return name;
	}

	public World getWorld() {
		return world;
	}

	public int getPing() {
		return ping;
	}

	public void setPlayerListName(String name) {
		// Null stays null here; Bukkit resets the entry to the player's name.
		listName = name;
	}

	public void setPlayerListHeaderFooter(String header, String footer) {
		this.header = header;
		this.footer = footer;
	}
}
