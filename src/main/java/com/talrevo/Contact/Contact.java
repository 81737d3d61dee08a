/*
 * Plugin entry point: on enable it gathers the server, plugin manager, logger and description,
 * then builds the shared Config and the command listener and registers the listener for event
 * types through the plugin manager.
 */
package com.talrevo.Contact;

import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Contact extends JavaPlugin
{

    private Logger log = null;
    public Server server = null;
    private PluginManager pm = null;
    private Config config = null;
    private CPListener pListen = null;
    private PluginDescriptionFile pdf = null;
    
	@Override
	public void onDisable() {		
        log.info("[Contact] Disabled");
	}
	
	@Override
	public void onEnable() {		
		server = this.getServer();
		pm = server.getPluginManager();
        // Assigned before Config is built because the Config constructor calls log when creating
        // the file fails.
        log = server.getLogger();
        pdf = this.getDescription();
        
		config = new Config(this);
		// Created after Config so the listener receives the loaded instance.
		pListen = new CPListener(this, config);
		
        this.pm.registerEvent(Event.Type.PLAYER_COMMAND_PREPROCESS, this.pListen, Event.Priority.Normal, this);
        this.pm.registerEvent(Event.Type.PLAYER_INTERACT, this.pListen, Event.Priority.Normal, this);
        log("[Contact] Is successfully enabled! (V"+ this.pdf.getVersion() + ")");
	}
	
    public void log(String msg)
    {
        log.info(msg);
    }

}
