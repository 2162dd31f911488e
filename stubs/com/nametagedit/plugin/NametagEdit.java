// Stand-in for the NametagEdit plug-in's API: prints the tag others see.
package com.nametagedit.plugin;

import java.util.*;

import org.bukkit.entity.Player;

public class NametagEdit {
	private static final NametagEdit api = new NametagEdit();
	private final Map<Player, String[]> tags = new HashMap<>();

	public static NametagEdit getApi() {
		return api;
	}

	private String[] tag(Player player) {
		return tags.computeIfAbsent(player, p -> new String[] { "", "" });
	}

	public void setPrefix(Player player, String prefix) {
		tag(player)[0] = prefix;
		reloadNametag(player);
	}

	public void setSuffix(Player player, String suffix) {
		tag(player)[1] = suffix;
		reloadNametag(player);
	}

	public void clearNametag(Player player) {
		tags.remove(player);
		reloadNametag(player);
	}

	public void reloadNametag(Player player) {
		// Prints prefix, name and suffix rather than changing the tag shown over the player.
		System.out.println("[NametagEdit] " + tag(player)[0] + player.getName() + tag(player)[1]);
	}
}
