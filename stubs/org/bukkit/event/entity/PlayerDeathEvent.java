// Stand-in for Bukkit's PlayerDeathEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

/**
 * Carries no drops or death message.
 */
public class PlayerDeathEvent extends PlayerEvent {
	public PlayerDeathEvent(Player player) {
		super(player);
	}

	public Player getEntity() {
		return getPlayer();
	}

	public EntityType getEntityType() {
		return EntityType.PLAYER;
	}
}
