// Stand-in for the SkyWars plug-in's API: the arena is the player's world, alive are those not dead there.
package ak.CookLoco.SkyWars.api;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class SkyWarsAPI {
	private final World world;

	private SkyWarsAPI(World world) {
		this.world = world;
	}

	public static SkyWarsAPI getSkyPlayer(Player player) {
		return new SkyWarsAPI(player.getWorld());
	}

	public SkyWarsAPI getArena() {
		return this;
	}

	public int getAlivePlayers() {
		int alive = 0;
		for (Player player : Bukkit.getServer().getOnlinePlayers())
			if (!player.dead && player.getWorld().getName().equals(world.getName()))
				alive++;
		return alive;
	}
}
