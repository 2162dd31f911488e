// Stand-in for Bukkit's Bukkit class; main is the server console.
package org.bukkit;

import java.io.*;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server;
	}

	/**
	 * Returns the server itself, unlike Bukkit, which returns a separate BukkitScheduler.
	 */
	public static Server getScheduler() {
		return server;
	}

	public static Server start(File plugins) throws ReflectiveOperationException {
		server = new Server();
		server.load(plugins);
		return server;
	}

	public static void main(String[] args) throws Exception {
		Server s = start(new File(args.length > 0 ? args[0] : "plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;)
			s.console(line);
		s.plugin.onDisable();
	}
}
