// Stand-in for the Bukkit API: the event types and priorities that listeners register for.
package org.bukkit.event;

public abstract class Event {
	public enum Type {
		PLAYER_COMMAND_PREPROCESS, PLAYER_INTERACT
	}

	public enum Priority {
		Normal
	}
}
