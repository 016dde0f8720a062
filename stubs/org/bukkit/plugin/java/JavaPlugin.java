// Stand-in for the Bukkit API of a Minecraft server, which no registry here serves.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

/** A plugin, with its config.yml in the data folder that the loading server gives it. */
public abstract class JavaPlugin {
	private final Path configFile = Bukkit.getServer().dataFolder.toPath().resolve("config.yml");
	private FileConfiguration config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	private InputStream bundledConfig() {
		return getClass().getClassLoader().getResourceAsStream("config.yml");
	}

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	public void reloadConfig() {
		Yaml yaml = new Yaml();
		try (InputStream bundled = bundledConfig()) {
			// Malformed YAML throws here; Bukkit logs it and keeps only the bundled defaults.
			config = new FileConfiguration(yaml.load(bundled), Files.exists(configFile) ? yaml.load(Files.readString(configFile)) : Map.of());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Copies the bundled config.yml into the data folder unless a config.yml is there already. */
	public void saveDefaultConfig() {
		if (Files.exists(configFile)) return;
		try (InputStream bundled = bundledConfig()) {
			Files.createDirectories(configFile.getParent());
			Files.copy(bundled, configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
