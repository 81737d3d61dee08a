// Stand-in for the Bukkit API: the listener for player events; a plugin overrides what it handles.
package org.bukkit.event.player;

public class PlayerListener {
	public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event) {
	}
}
