// Stand-in for the Bukkit API of a Minecraft server, which no registry here serves.
package org.bukkit;

public record World(String name) {
	public String getName() {
		return name;
	}
}
