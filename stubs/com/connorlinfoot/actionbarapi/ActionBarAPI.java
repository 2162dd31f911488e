// Stand-in for the ActionBarAPI plug-in: prints the action bar.
package com.connorlinfoot.actionbarapi;

import org.bukkit.entity.Player;

public class ActionBarAPI {
	public static void sendActionBar(Player player, String text, int duration) {
		System.out.println("[" + player.getName() + " action bar] " + text);
	}
}
