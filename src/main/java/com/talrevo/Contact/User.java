/*
 * Represents one player's stored services. Reads and removals go straight through Config to the
 * lowercased player path, while additions pass through a local map that is then written out entry
 * by entry.
 */
package com.talrevo.Contact;

import java.util.HashMap;

public class User {
	private Config config = null;
	private Contact plugin;
	public String player = null;
	/**
	 * Starts empty and is never filled from the file, so it holds only entries added through this
	 * instance.
	 */
	private HashMap<String, String> ContactInfo = new HashMap<String, String>();
	
	public User(String player, Config config, Contact plugin)
	{
		this.config = config;
		this.plugin = plugin;
		this.player = player;
	}
	
	public String getValue(String Key)
	{
		return config.getPlayerService(player.toLowerCase(), Key);
	}
	
	public void RemoveContactInfo(String Key)
	{		
		// Checked first so the file is only saved when an entry is actually removed.
		if (config.config.getNode(config.UserSection+ "." + player.toLowerCase() + "." + Key) != null)
		{
			config.config.removeProperty(config.UserSection+ "." + player.toLowerCase() + "." + Key);
			config.Save();
		}	
	}
	
	public void AddContactInfo(String Key, String Value)
	{
		for(String key : ContactInfo.keySet()){
			if (key == Key){
			ContactInfo.remove(Key);
			break;
			}
		}
		ContactInfo.put(Key, Value);
		
		SavePlayer();
	}
	
	public void SavePlayer()
	{
		for(String key : ContactInfo.keySet()){
			config.SetuserService(key, ContactInfo.get(key), player.toLowerCase());
		}
		config.Load();
	}
}
