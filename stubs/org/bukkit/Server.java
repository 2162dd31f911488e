// Stand-in for the Minecraft server: players, plug-in, commands, events, tasks and console lines.
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server extends PluginManager {
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private final CommandSender console = s -> System.out.println("[Console] " + s);
	JavaPlugin plugin;
	private long tick;

	void load(File plugins) throws ReflectiveOperationException {
		Map<String, Object> yml = new Yaml().load(new InputStreamReader(getClass().getClassLoader().getResourceAsStream("plugin.yml")));
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		String name = (String) yml.get("name");
		plugin.init(name, new File(plugins, name));
		for (Object cmd : ((Map<?, ?>) yml.get("commands")).keySet())
			commands.put((String) cmd, new Command(plugin));
		plugin.onLoad();
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public Command getPluginCommand(String name) {
		return commands.get(name);
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		// Keyed by the Runnable, so scheduling the same instance again replaces its time, whereas
		// Bukkit queues a second run and returns a task id.
		tasks.put(task, tick + delay);
	}

	public void dispatchCommand(CommandSender sender, String line) {
		String[] a = line.split(" ");
		Command cmd = commands.get(a[0]);
		if (cmd == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		// Calls the executor directly and ignores its result; Bukkit also checks the command's
		// plugin.yml permission and shows usage when the executor returns false.
		cmd.executor.onCommand(sender, cmd, a[0], Arrays.copyOfRange(a, 1, a.length));
	}

	public void console(String line) {
		String[] a = line.split(" ");
		Player p = a.length > 1 ? players.get(a[1]) : null;
		switch (a[0]) {
		case "join":
			p = new Player(a[1], new World("world"));
			p.permissions = Arrays.asList(a).subList(2, a.length);
			players.put(a[1], p);
			callEvent(new PlayerJoinEvent(p));
			break;
		case "world":
			p.world = new World(a[2]);
			p.dead = false;
			callEvent(new PlayerChangedWorldEvent(p));
			break;
		case "kill":
			p.killer = a.length > 2 ? players.get(a[2]) : null;
			p.dead = true;
			callEvent(new PlayerDeathEvent(p));
			break;
		case "quit":
			p.online = false;
			players.remove(a[1]);
			break;
		case "tick":
			for (int i = Integer.parseInt(a[1]); i > 0; i--) {
				tick++;
				for (Runnable task : new ArrayList<>(tasks.keySet()))
					if (tasks.get(task) <= tick) {
						tasks.remove(task);
						task.run();
					}
			}
			break;
		default:
			if (a.length > 1 && a[1].startsWith("/"))
				players.get(a[0]).performCommand(line.substring(a[0].length() + 2));
			else
				dispatchCommand(console, line);
		}
	}
}
