// Stand-in for the Bukkit API of a Minecraft server, which no registry here serves.
// It does the host's part and no more: it loads the plugin that plugin.yml names, keeps the players
// online, runs the scheduler tick by tick and hands the commands that plugin.yml declares to the plugin.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	/** The plugin's data folder: its name from plugin.yml in the given plugins folder. */
	public final File dataFolder;
	private final Map<String, Object> description;
	private final JavaPlugin plugin;
	private final List<Player> players = new ArrayList<>();
	/** Each task with the tick of its next run and its period. */
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	private long ticks;

	/** Becomes the server that Bukkit hands on to, then loads and enables the plugin. */
	public Server(File plugins) throws ReflectiveOperationException {
		Bukkit.server = this;
		description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		dataFolder = new File(plugins, (String) description.get("name"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	public List<Player> getOnlinePlayers() {
		return players;
	}

	public Player join(String name, String world, int ping) {
		Player player = new Player(name, new World(world), ping);
		players.add(player);
		return player;
	}

	public void schedule(Runnable task, long delay, long period) {
		tasks.put(task, new long[] {ticks + delay, period});
	}

	/** Runs count ticks, 20 to a second, each task on the ticks when it is due. */
	public void tick(int count) {
		for (long end = ticks + count; ticks < end; ticks++) {
			for (Map.Entry<Runnable, long[]> task : tasks.entrySet()) {
				// A period of 0 runs a task once here, where Bukkit runs it every tick.
				if (task.getValue()[0] == ticks) {
					task.getValue()[0] += task.getValue()[1];
					task.getKey().run();
				}
			}
		}
	}

	/**
	 * Hands the line to the plugin when plugin.yml declares its first word as a command;
	 * false when it is not or the plugin finds it misused.
	 */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		// Unlike Bukkit, the first word must match exactly: no aliases and no change of case.
		return ((Map<?, ?>) description.get("commands")).containsKey(words[0])
				&& plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void disable() {
		plugin.onDisable();
	}

	private void show() {
		for (Player player : players)
			System.out.println(player.listName + "\n" + player.header + "\n" + player.footer + "\n" + player.messages + "\n");
	}

	/**
	 * Each argument NAME:WORLD:PING makes a player join; then each line of standard input, NAME COMMAND,
	 * is a command typed by that player or by the console. Shows the tab list after a second and after each command.
	 */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		for (String arg : args) {
			String[] player = arg.split(":");
			server.join(player[0], player[1], Integer.parseInt(player[2]));
		}
		server.tick(20);
		server.show();
		CommandSender console = new CommandSender() {
			@Override
			public void sendMessage(String message) {
				System.out.println(message);
			}
		};
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = input.readLine()) != null;) {
			String[] words = line.split(" ", 2);
			CommandSender sender = words[0].equals("console") ? console
					: server.players.stream().filter(p -> p.getName().equals(words[0])).findFirst().orElse(null);
			server.dispatchCommand(sender, words[1]);
			server.tick(20);
			server.show();
		}
		server.disable();
	}
}
