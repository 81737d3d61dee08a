// Stand-in for the Bukkit API: a plugin's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> description;

	public PluginDescriptionFile(InputStream stream) {
		description = new Yaml().load(stream);
	}

	public String getMain() {
		// A missing main key gives "null" here; Bukkit rejects such a description.
		return String.valueOf(description.get("main"));
	}

	public String getVersion() {
		return String.valueOf(description.get("version"));
	}
}
