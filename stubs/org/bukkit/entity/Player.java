// Stand-in for Bukkit's Player; what it is shown prints as [Name] text.
package org.bukkit.entity;

import java.util.List;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	public World world;
	public Player killer;
	public boolean online = true, dead;
	public List<String> permissions;

	public Player(String name, World world) {
		this.name = name;
		this.world = world;
	}

	public String getName() {
		return name;
	}

	public World getWorld() {
		return world;
	}

	public Player getKiller() {
		return killer;
	}

	public boolean isOnline() {
		return online;
	}

	/**
	 * Checks only the list given at join; Bukkit also grants operators and plugin.yml defaults.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean performCommand(String command) {
		System.out.println(name + " issued server command: /" + command);
		Bukkit.getServer().dispatchCommand(this, command);
		return true;
	}

	/**
	 * Returns the player itself rather than Bukkit's Player.Spigot object.
	 */
	public Player spigot() {
		return this;
	}

	public void sendMessage(BaseComponent component) {
		sendMessage(component.toLegacyText() + clicks(component));
	}

	private static String clicks(BaseComponent component) {
		String clicks = component.getClickEvent() == null ? "" : " <click: " + component.getClickEvent().getValue() + ">";
		if (component.getExtra() != null)
			for (BaseComponent extra : component.getExtra())
				clicks += clicks(extra);
		return clicks;
	}
}
