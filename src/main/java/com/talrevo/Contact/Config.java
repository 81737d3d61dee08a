/*
 * Wraps a Bukkit Configuration stored in plugins/Contact/config.yml and addresses values by dotted
 * paths such as "Config.Users.bob.skype". The constructor loads the file when it exists and
 * creates it otherwise. The setters save the whole file after every change.
 */
package com.talrevo.Contact;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.bukkit.util.config.Configuration;

public class Config {

	/**
	 * Stays null if creating the file throws, and every accessor dereferences it.
	 */
	Configuration config = null;
	private static File file = new File("plugins/Contact/config.yml");
	private static File folder = new File("plugins/Contact");
	Contact plugin = null;
	public String ConfigSection = "Config.Config";
	public String UserSection = "Config.Users";
	
	public Config(Contact plugin){
		this.plugin = plugin;
		
		// An existing file is wrapped and loaded; a new one is created only when the file is absent.
		if(getConfig() != null) {
            this.config = getConfig();
            Load();
		} else {
            try {
				createConfig();
			} catch (IOException ex) {
                plugin.log("config failed");

			}
		}
	}
	
	public String getString(String Section, String Key) {
        return config.getString(Section + "." + Key);
	}
	
	/**
	 * Cast to String, so a missing entry gives null and a non-text value throws
	 * ClassCastException, which is caught, logged and turned into null.
	 */
	public String getPlayerService(String player, String Key){
		try{
			plugin.log("[a]"+ UserSection + "." + player + "." + Key);
			plugin.log("[a]" + config.getProperty(UserSection + "." + player + "." + Key));
			return (String) config.getProperty(UserSection + "." + player + "." + Key);
		}catch (Exception ex){
        	plugin.log(ex.getMessage());
			 return null;
	    }

	}
	
	/**
	 * Returns the raw value; for a player key that is the nested map holding all of that player's
	 * services.
	 */
	public Object getNode(String Section, String Key) {
		try{
			plugin.log("[b]"+ Section + "." + Key);
			return config.getProperty(Section + "." + Key);
		}catch (Exception ex){
        	plugin.log(ex.getMessage());
			 return null;
	    }
	}
	
	public void SetNode (String Section, String Key, Object Value) {
		config.setProperty(Section + "." + Key, Value);
		Save();
	}
	
	public List<String> getNodes(String Section) {
        return config.getKeys(Section);
	}
	
	public void SetuserService(String Service, String Name, String Player){
		config.setProperty(UserSection + "." + Player + "." + Service, Name);
		Save();
	}
	
    public Map<String, Object> getAllNodes() {
        try {
            return config.getAll();
        } catch(Exception Ex) {
            return null;
        }
    }
	
	public boolean configExists() { return file.exists(); }	
	public void Load() { config.load(); }	
	public void Save() { config.save(); }
	
	/**
	 * Returns a fresh, unloaded Configuration on each call, so the constructor keeps the second
	 * instance it builds and must call Load on it.
	 */
	public Configuration getConfig() {
        if(file.exists())
        {
            return new Configuration(file);
        }
        return null;
	}
	
	/**
	 * Makes the folder and an empty file, then saves so the new Configuration writes out its empty
	 * content.
	 */
	public void createConfig() throws IOException {
        if(folder.exists())
        {
            folder.delete();
        }
        folder.mkdir();
        file.createNewFile();
        config = new Configuration(file);
        Save();
	}
	
}
