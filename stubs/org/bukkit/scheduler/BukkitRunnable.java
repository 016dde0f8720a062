// Stand-in for the Bukkit API of a Minecraft server, which no registry here serves.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	/** First run delay ticks from now, then every period ticks. */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		// A second call only reschedules here; Bukkit throws IllegalStateException.
		Bukkit.getServer().schedule(this, delay, period);
	}
}
