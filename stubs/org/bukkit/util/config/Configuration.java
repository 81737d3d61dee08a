// Stand-in for the Bukkit API: a YAML file held as nested maps, addressed by dotted paths such as
// "Config.Users.bob.mail". SnakeYAML reads and writes the file.
package org.bukkit.util.config;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class Configuration {
	private final File file;
	private Map<String, Object> root = new LinkedHashMap<String, Object>();

	/** Starts empty, as the API does: the file is read only by load(). */
	public Configuration(File file) {
		this.file = file;
	}

	public void load() {
		try (Reader reader = new FileReader(file)) {
			Object content = new Yaml().load(reader);
			root = content instanceof Map ? cast(content) : new LinkedHashMap<String, Object>();
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}

	public void save() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new FileWriter(file)) {
			new Yaml(options).dump(root, writer);
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}

	public Object getProperty(String path) {
		Map<String, Object> parent = parent(path, false);
		return parent == null ? null : parent.get(lastKey(path));
	}

	public void setProperty(String path, Object value) {
		parent(path, true).put(lastKey(path), value);
	}

	public void removeProperty(String path) {
		Map<String, Object> parent = parent(path, false);
		if (parent != null) {
			parent.remove(lastKey(path));
		}
	}

	/** What is stored at the path, or null when nothing is. */
	public Object getNode(String path) {
		return getProperty(path);
	}

	public String getString(String path) {
		Object value = getProperty(path);
		return value == null ? null : value.toString();
	}

	/** The keys directly under the path, or null when no section stands there. */
	public List<String> getKeys(String path) {
		Object node = getProperty(path);
		return node instanceof Map ? new ArrayList<String>(cast(node).keySet()) : null;
	}

	/** Every stored value, by its dotted path. */
	public Map<String, Object> getAll() {
		Map<String, Object> all = new LinkedHashMap<String, Object>();
		addAll("", root, all);
		return all;
	}

	private static void addAll(String prefix, Map<String, Object> section, Map<String, Object> all) {
		for (Map.Entry<String, Object> entry : section.entrySet()) {
			if (entry.getValue() instanceof Map) {
				addAll(prefix + entry.getKey() + ".", cast(entry.getValue()), all);
			} else {
				all.put(prefix + entry.getKey(), entry.getValue());
			}
		}
	}

	/** The section that holds the path's last key; with create, the sections on the way are made. */
	private Map<String, Object> parent(String path, boolean create) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = section.get(keys[i]);
			if (!(child instanceof Map)) {
				if (!create) {
					return null;
				}
				child = new LinkedHashMap<String, Object>();
				section.put(keys[i], child);
			}
			section = cast(child);
		}
		return section;
	}

	private static String lastKey(String path) {
		return path.substring(path.lastIndexOf('.') + 1);
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> cast(Object section) {
		return (Map<String, Object>) section;
	}
}
