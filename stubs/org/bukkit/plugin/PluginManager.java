// Stand-in for the Bukkit API: keeps the registered listeners and hands events to them.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<Event.Type, List<PlayerListener>> listeners = new EnumMap<Event.Type, List<PlayerListener>>(Event.Type.class);

	public void registerEvent(Event.Type type, PlayerListener listener, Event.Priority priority, JavaPlugin plugin) {
		// Priority and plugin are ignored, so listeners run in registration order; Bukkit orders
		// them by priority.
		listeners.computeIfAbsent(type, t -> new ArrayList<PlayerListener>()).add(listener);
	}

	public void callEvent(PlayerCommandPreprocessEvent event) {
		for (PlayerListener listener : listeners.getOrDefault(Event.Type.PLAYER_COMMAND_PREPROCESS, List.of())) {
			listener.onPlayerCommandPreprocess(event);
		}
	}
}
