// Stand-in for the Bukkit API of a Minecraft server, which no registry here serves.
package org.bukkit;

import java.util.List;
import java.util.logging.Logger;

import org.bukkit.entity.Player;

/** Hands each call on to the one running server. */
public final class Bukkit {
	/**
	 * Each new Server replaces it; Bukkit's setServer refuses a second server.
	 */
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static Logger getLogger() {
		return server.getLogger();
	}

	public static List<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}
}
