/*
 * Intercepts every player command before it is dispatched and handles /contact with the
 * subcommands get, set and remove, after logging the command and up to four arguments. Get reloads
 * the shared Config and reads another player's service through a User, while set and remove act on
 * the sender's own entries, keyed by the lowercased sender name. Every /contact message it
 * handles, errors included, cancels the event so no other handler runs it. Other commands pass
 * through after logging.
 */
package com.talrevo.Contact;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerListener;

public class CPListener extends PlayerListener{

	Contact plugin = null;
	Config config = null;
	
	public CPListener(Contact plugin, Config config){
		this.config = config;
		this.plugin = plugin;
	}
	
	@Override 
	public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event){
		Player player = event.getPlayer();		
		// Takes the first space-separated token and drops its leading character, so "/contact get
		// Bob skype" gives "contact".
		String cmd = event.getMessage().split(" ")[0].substring(1);
		plugin.log("[cmd]" + cmd);
		String[] args = null;
		
		try {
			// Skips the slash, the command and one space. With nothing after the command the
			// substring throws and args stays empty.
			args = event.getMessage().substring(cmd.length() + 2).split(" ");
		}catch(Exception ex){
			args = new String[0];
		}

		// Debug logging only, capped at the first four arguments.
		if (args.length >= 1){
			plugin.log("[args[0]]" + args[0]);
		}
		if(args.length >= 2){
			plugin.log("[args[1]]" + args[1]);
		}
		if(args.length >= 3){
			plugin.log("[args[2]]" + args[2]);
		}
		if(args.length >= 4){
			plugin.log("[args[3]]" + args[3]);
		}
			
		// Matched case-insensitively; any other command is left uncancelled.
		if(cmd.equalsIgnoreCase("contact")){
			if(args.length >= 1){
				if(args[0].equalsIgnoreCase("get")){
					if(player.hasPermission("contact.get")){
						// Exactly get, player and service: "/contact get Bob skype" gives three
						// arguments, and a fourth word is rejected.
						if(args.length == 3){
							
							boolean player_exists = false;
							User target = new User(args[1], config, plugin);
							// Reloads from disk so the check below reads what is currently in the
							// file.
							config.Load();
							// Anything stored under the player counts as the player existing.
							if(config.getNode(config.UserSection, args[1].toLowerCase()) != null)
							{
								player_exists = true;
							}

							if(player_exists){
								// Each getValue call reads the config again, so a found value is
								// fetched twice.
								if(target.getValue(args[2]) != null)
								{
									player.sendMessage(ChatColor.GREEN + "[Contact] Player: " + target.player + ", Has Service: " + args[2] + "! Name: " + target.getValue(args[2]));
									event.setCancelled(true);
								}
								else
								{
									player.sendMessage(ChatColor.RED + "[Contact] This player hasn't setup this Service!");
									event.setCancelled(true);
								}
							}
							else
							{
								player.sendMessage(ChatColor.RED + "[Contact] This player has no Services setup!");
								event.setCancelled(true);
							}															
						}else {player.sendMessage(ChatColor.RED + "[Contact] I'm sorry, incorrect amount of arguments!");player.sendMessage(ChatColor.RED + "[Contact] try: /contact get <playername> <Service> (no <> included!)");event.setCancelled(true);}
					}else {player.sendMessage(ChatColor.RED + "[Contact] I'm sorry " + player.getName() + ", I can't let you do that!");event.setCancelled(true); }
				}else if(args[0].equalsIgnoreCase("set")){
					if(player.hasPermission("contact.own")){
						if(args.length == 3){
							// The sender's name is lowercased so entries written here line up with
							// the lowercased lookups done by get and remove.
							User target = new User(player.getName().toLowerCase(), config, plugin);
							// The service is the first word after set and its value is the second;
							// the file is saved immediately.
							target.AddContactInfo(args[1], args[2]);
							player.sendMessage(ChatColor.GREEN + "[Contact] Service: " + args[1] + " added, with value: " + args[2] + ".");
							event.setCancelled(true);
						}else {player.sendMessage(ChatColor.RED + "[Contact] I'm sorry, incorrect amount of arguments!");player.sendMessage(ChatColor.RED + "[Contact] try: /contact set <Service> <Name> (no <> included!)");event.setCancelled(true);}
					}else {player.sendMessage(ChatColor.RED + "[Contact] I'm sorry " + player.getName() + ", I can't let you do that!");event.setCancelled(true); }
				}else if(args[0].equalsIgnoreCase("remove")){
					if(player.hasPermission("contact.own")){
						if(args.length == 2){
							User target = new User(player.getName().toLowerCase(), config, plugin);
							// Does nothing when the service is absent, yet the success message
							// below is still sent.
							target.RemoveContactInfo(args[1]);
							player.sendMessage(ChatColor.GREEN + "[Contact] Service: " + args[1] + " removed.");
							event.setCancelled(true);
						}else {player.sendMessage(ChatColor.RED + "[Contact] I'm sorry, incorrect amount of arguments!");player.sendMessage(ChatColor.RED + "[Contact] try: /contact remove <Service> (no <> included!)");event.setCancelled(true);}
					}else {player.sendMessage(ChatColor.RED + "[Contact] I'm sorry " + player.getName() + ", I can't let you do that!");event.setCancelled(true); }
				}else{player.sendMessage(ChatColor.RED + "[Contact] I'm sorry, Argument not found!");event.setCancelled(true);}
			}else{player.sendMessage(ChatColor.RED + "[Contact] I'm sorry, but you really need to enter some arguments.");event.setCancelled(true);}
		}
	}
	
}
