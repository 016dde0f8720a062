// Stand-in for the Bukkit API of a Minecraft server, which no registry here serves.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/** Keeps the messages sent to it. */
public class CommandSender {
	public final List<String> messages = new ArrayList<>();

	public void sendMessage(String message) {
		messages.add(message);
	}
}
