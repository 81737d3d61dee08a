// Stand-in for the Bukkit API: a player who sends commands and gets replies.
package org.bukkit.entity;

public interface Player {
	String getName();

	void sendMessage(String message);

	boolean hasPermission(String permission);
}
