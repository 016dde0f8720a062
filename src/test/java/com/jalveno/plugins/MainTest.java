/*
 * Checks the plugin end to end: each test writes an optional config.yml into a temporary plugins
 * folder, builds a Server that loads and enables the plugin, joins players, then runs ticks and
 * compares tab list entries, log lines and command replies. The config must exist before the
 * Server is built, since its constructor enables the plugin at once. Each tab list check follows
 * tick(20), one second of ticks, so the plugin's scheduled update has already run.
 */
package com.jalveno.plugins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs Main as the stand-in server loads it from plugin.yml. */
class MainTest {
	@TempDir
	Path plugins;

	Path config() {
		return plugins.resolve("TabInfo/config.yml");
	}

	/**
	 * A null config leaves no file, so enabling meets a first start.
	 */
	Server start(String config) throws Exception {
		if (config != null) {
			Files.createDirectories(config().getParent());
			Files.writeString(config(), config);
		}
		return new Server(plugins.toFile());
	}

	@Test
	void firstStartWritesConfigAndBannersAreLogged() throws Exception {
		List<String> log = new ArrayList<>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				log.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		};
		// The Minecraft logger is the one Server.getLogger returns; the handler comes off again
		// before the assertions so later tests log as usual.
		Logger.getLogger("Minecraft").addHandler(handler);
		start(null).disable();
		Logger.getLogger("Minecraft").removeHandler(handler);
		// The bundled config is read relative to the working directory, so this test must run from
		// the project root.
		assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(config()));
		// The disable banner is one sign longer, 25 against 24.
		String enabled = "========================", disabled = "=========================";
		assertEquals(List.of(enabled, "TAB INFO PLUGIN ENABLED!", enabled, disabled, "TAB INFO PLUGIN DISABLED!", disabled), log);
	}

	@Test
	void existingConfigIsKeptAndUsed() throws Exception {
		String config = "World: Lobby\nworld_color: '&B'\n";
		Server server = start(config);
		Player alex = server.join("Alex", "world", 40);
		server.tick(20);
		assertEquals(config, Files.readString(config()));
		assertEquals("§bLobby\n§fPING: §a40 ms", alex.header);
	}

	@Test
	void tabListShowsWorldPingAndCount() throws Exception {
		Server server = start(null);
		Player alex = server.join("Alex", "world", 40);
		Player steve = server.join("Steve", "world_nether", 150);
		Player ender = server.join("Ender", "world_the_end", 300);
		server.tick(20);
		assertEquals("Alex - [§aThe Overworld§f]", alex.listName);
		assertEquals("Steve - [§cThe Nether§f]", steve.listName);
		assertEquals("Ender - [§dThe End§f]", ender.listName);
		assertEquals("§6Survival\n§fPING: §a40 ms", alex.header);
		assertEquals("§6Survival\n§fPING: §e150 ms", steve.header);
		assertEquals("§6Survival\n§fPING: §c300 ms", ender.header);
		assertEquals("ONLINE PLAYERS: 3", alex.footer);
	}

	@Test
	void pingInNoBandUnknownColourAndNetherBeforeEnd() throws Exception {
		// With these values, end_nether is expected as The Nether, and the header has no colour
		// before Survival and nothing after PING.
		Server server = start("good_ping_lower_limit: 10\nworld_color: '&a'\n");
		Player alex = server.join("Alex", "end_nether", 5);
		server.tick(20);
		assertEquals("Alex - [§cThe Nether§f]", alex.listName);
		assertEquals("Survival\n§fPING: ", alex.header);
	}

	@Test
	void tireloadReadsEditedConfigForPlayersOnly() throws Exception {
		Server server = start(null);
		Player alex = server.join("Alex", "world", 40);
		CommandSender console = new CommandSender();
		// The file changes after start: the console's reload brings no reply and keeps the old
		// header, while a player's reload returns true, replies and shows Lobby.
		Files.writeString(config(), "World: Lobby\n");
		server.dispatchCommand(console, "tireload");
		server.tick(20);
		assertEquals(List.of(), console.messages);
		assertEquals("§6Survival\n§fPING: §a40 ms", alex.header);
		assertTrue(server.dispatchCommand(alex, "tireload"));
		server.tick(20);
		assertEquals(List.of("TabInfo plugin reloaded."), alex.messages);
		assertEquals("§6Lobby\n§fPING: §a40 ms", alex.header);
	}
}
