// Stand-in for the Bukkit API of a Minecraft server, which no registry here serves.
package org.bukkit.configuration.file;

import java.util.Map;

/** The values read from a plugin's config.yml over those of the config.yml bundled in its jar. */
public class FileConfiguration {
	private final Map<String, Object> defaults;
	private final Map<String, Object> values;

	public FileConfiguration(Map<String, Object> defaults, Map<String, Object> values) {
		this.defaults = defaults;
		this.values = values;
	}

	private Object get(String path) {
		// Top-level keys only; Bukkit also follows dotted paths into sections.
		return values.getOrDefault(path, defaults.get(path));
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	public FileConfiguration options() {
		return this;
	}

	/** Whether saving copies the bundled values into the file: never set here, as the plugin only reads it. */
	public boolean copyDefaults() {
		return false;
	}
}
