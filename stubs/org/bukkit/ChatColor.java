// Stand-in for the Bukkit API of a Minecraft server, which no registry here serves.
package org.bukkit;

/** Each format prints as the section sign and its code. */
public enum ChatColor {
	BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, BLUE, GREEN, AQUA, RED,
	LIGHT_PURPLE, YELLOW, WHITE, MAGIC, BOLD, STRIKETHROUGH, UNDERLINE, ITALIC, RESET;

	@Override
	public String toString() {
		return "\u00a7" + "0123456789abcdefklmnor".charAt(ordinal());
	}
}
