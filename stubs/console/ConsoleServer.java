// Stand-in for the Minecraft server: enables the plugin that plugin.yml names, then turns each
// line of standard input, "<player> <message>", into that player's PlayerCommandPreprocessEvent.
// The arguments name the permissions that every player has.
package console;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleServer implements Server {
	private final Logger logger = Logger.getLogger("Minecraft");
	private final PluginManager pluginManager = new PluginManager();
	private final PrintStream out;
	private final List<String> permissions;
	public final JavaPlugin plugin;

	public ConsoleServer(PrintStream out, List<String> permissions) throws Exception {
		this.out = out;
		this.permissions = permissions;
		new File("plugins").mkdirs();
		// plugin.yml is read from the classpath here, whereas Bukkit reads it from each plugin jar
		// in the plugins folder.
		PluginDescriptionFile description = new PluginDescriptionFile(ConsoleServer.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.initialize(this, description);
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Logger getLogger() {
		return logger;
	}

	/** Passes "<player> <message>" through the plugin manager; prints it when no plugin cancelled it. */
	public PlayerCommandPreprocessEvent command(String line) {
		String[] words = line.split(" ", 2);
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(new ConsolePlayer(words[0]), words[1]);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			// An uncancelled command is only printed here, whereas a real server would go on to
			// run it.
			out.println(words[0] + ": " + words[1] + " goes on to the server");
		}
		return event;
	}

	private class ConsolePlayer implements Player {
		private final String name;

		ConsolePlayer(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void sendMessage(String message) {
			out.println(name + " <- " + message);
		}

		public boolean hasPermission(String permission) {
			return permissions.contains(permission);
		}
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		ConsoleServer server = new ConsoleServer(System.out, Arrays.asList(args));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (line.contains(" ")) {
				server.command(line);
			}
		}
		server.plugin.onDisable();
	}
}
