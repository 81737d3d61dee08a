/*
 * Runs the Contact plugin inside ConsoleServer with a chosen set of permissions and drives it with
 * "<player> <command>" lines. Each test checks whether the event was cancelled, what was printed
 * to players, what was logged and what landed in config.yml. Before each test the config file and
 * log list are emptied, so no test sees another's data. Calling start again builds a fresh server
 * and plugin that load the saved file, which is how persistence across a restart is checked.
 */
package com.talrevo.Contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.util.config.Configuration;
import org.junit.Before;
import org.junit.Test;

import console.ConsoleServer;

/** Starts the plugin as the console server does, in the scratch folder that surefire runs in. */
public class ContactTest {
	/**
	 * Relative path, so it resolves against the working directory, where ConsoleServer creates the
	 * plugins folder.
	 */
	private static final File CONFIG = new File("plugins/Contact/config.yml");
	/**
	 * Static because the handler that fills it is attached once to the shared "Minecraft" logger
	 * and outlives each test; clearPluginFolder empties it.
	 */
	private static final List<String> logged = new ArrayList<String>();
	private final ByteArrayOutputStream replies = new ByteArrayOutputStream();
	private ConsoleServer server = null;

	static {
		Logger.getLogger("Minecraft").addHandler(new Handler() {
			public void publish(LogRecord record) {
				logged.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
	}

	@Before
	public void clearPluginFolder() {
		// The file goes first because File.delete fails on a directory that still has entries.
		CONFIG.delete();
		CONFIG.getParentFile().delete();
		logged.clear();
	}

	private void start(String... permissions) throws Exception {
		// Each call makes a new server and plugin, so the plugin enables again and reads whatever
		// config.yml the previous instance saved.
		server = new ConsoleServer(new PrintStream(replies, true), Arrays.asList(permissions));
	}

	/** Sends the line, checks whether the plugin cancelled it, and gives back what the server printed. */
	private String send(String line, boolean cancelled) {
		// Reset so the returned text holds only this command's replies.
		replies.reset();
		// The line is the assertion message, so a failure names the command that was or wasn't
		// cancelled.
		assertEquals(line, cancelled, server.command(line).isCancelled());
		return replies.toString();
	}

	@Test
	public void enableCreatesConfigAndDisableLogs() throws Exception {
		start();
		assertTrue(CONFIG.isFile());
		assertTrue(logged.contains("[Contact] Is successfully enabled! (V1.0)"));
		server.plugin.onDisable();
		assertTrue(logged.contains("[Contact] Disabled"));
	}

	@Test
	public void setThenGetIgnoresNameCase() throws Exception {
		start("contact.get", "contact.own");
		send("Alice /contact set mail alice@example.org", true);
		// "ALICE" must find the entry saved under the lower-case key checked below.
		assertTrue(send("bob /contact get ALICE mail", true).contains("Has Service: mail! Name: alice@example.org"));
		Configuration stored = new Configuration(CONFIG);
		stored.load();
		assertEquals("alice@example.org", stored.getProperty("Config.Users.alice.mail"));
	}

	@Test
	public void removeDropsTheService() throws Exception {
		start("contact.get", "contact.own");
		send("alice /contact set mail alice@example.org", true);
		// Restarting first makes the removal act on data loaded back from the file rather than on
		// memory.
		start("contact.get", "contact.own");
		assertTrue(send("alice /contact remove mail", true).contains("Service: mail removed."));
		assertFalse(send("bob /contact get alice mail", true).contains("alice@example.org"));
	}

	@Test
	public void setSurvivesRestart() throws Exception {
		start("contact.get", "contact.own");
		send("alice /contact set mail alice@example.org", true);
		start("contact.get", "contact.own");
		// A second write after the restart must keep the earlier service, not replace the user's
		// section.
		send("alice /contact set irc alice", true);
		assertTrue(send("bob /contact get alice mail", true).contains("Name: alice@example.org"));
	}

	@Test
	public void guardsReplyAndCancel() throws Exception {
		start();
		for (String command : new String[] {"get bob mail", "set mail x", "remove mail"}) {
			assertTrue(send("alice /contact " + command, true).contains("I can't let you do that!"));
		}
		start("contact.get", "contact.own");
		assertTrue(send("alice /contact get bob", true).contains("try: /contact get <playername> <Service>"));
		assertTrue(send("alice /contact set mail", true).contains("try: /contact set <Service> <Name>"));
		assertTrue(send("alice /contact remove", true).contains("try: /contact remove <Service>"));
		assertTrue(send("alice /contact list", true).contains("Argument not found!"));
		assertTrue(send("alice /contact", true).contains("you really need to enter some arguments."));
		// Commands other than /contact, with or without arguments, must reach the server
		// uncancelled.
		send("alice /help me", false);
		send("alice /help", false);
	}

	@Test
	public void getTellsUnsetServiceFromNoServices() throws Exception {
		start("contact.get", "contact.own");
		send("alice /contact set mail alice@example.org", true);
		assertTrue(send("bob /contact get alice irc", true).contains("This player hasn't setup this Service!"));
		// Bob never set anything, so this reply differs from the unset-service one above.
		assertTrue(send("alice /contact get bob mail", true).contains("This player has no Services setup!"));
	}
}
