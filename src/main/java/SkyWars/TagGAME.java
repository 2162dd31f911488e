/*
 * Keeps per-player kill counts in the shared sw.votes map and shows them as NametagEdit suffixes.
 * Counts are keyed by player name joined with the world name, so each world keeps its own count.
 * Entering any world other than the configured Lobby resets that count to 0 and applies the tag,
 * while entering the Lobby clears it. On a death, separate handlers gated by config flags update
 * the killer's count, send the killer an action bar and send the victim a delayed, clickable chat
 * menu.
 */
package SkyWars;

import ak.CookLoco.SkyWars.api.SkyWarsAPI;

import com.connorlinfoot.actionbarapi.ActionBarAPI;
import com.nametagedit.plugin.NametagEdit;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;

public class TagGAME implements Listener {
	private static sw main;
	

	public TagGAME(sw plugin) {
		TagGAME.main = plugin;
	}
    @EventHandler
	public void onWorldChange(PlayerChangedWorldEvent e){
    	//when player changed world.
    	
    	Player p = e.getPlayer();

    	String world = sw.instence.getConfig().getString("Lobby");
    	
    	if (e.getPlayer().getWorld().getName().equalsIgnoreCase(world)){
    		NametagEdit.getApi().clearNametag(p);
    		NametagEdit.getApi().reloadNametag(p);
    		//Removes the tag.
    	} else {
    		
    	    // For example, player Alex entering world arena1 stores key "Alexarena1" as 0; the
    	    // bare world-name key is zeroed too.
    	    sw.votes.put(p.getName() + p.getWorld().getName(), 0);
    	    sw.votes.put(p.getWorld().getName(), 0);
    	    
    	    SetNameTag(p);
    	}
	}
    
	public void SetNameTag(Player p){
		
		NametagEdit.getApi().setPrefix(p, "§e");  
	    // Reads the count under the same name-plus-world key, so the suffix shows the count for
	    // the player's current world.
	    NametagEdit.getApi().setSuffix(p, "§e " + sw.votes.get(p.getName() + p.getWorld().getName()));
	    //Show the kill count in the name tag
		
	}
    
    @EventHandler
    public void onKill(PlayerDeathEvent e)
    {
    	Player player = e.getEntity();
    	
    	if (sw.instence.getConfig().getBoolean("NameTagInGame")){
            	  	
            NametagEdit.getApi().setPrefix(player, "§e");
            NametagEdit.getApi().setSuffix(player, "§e");
            
    	}
    }
    
    @EventHandler
	public void onDeath(PlayerDeathEvent e){
	  
    if (e.getEntityType() == EntityType.PLAYER) {
        Player player = e.getEntity();
        Player killer = e.getEntity().getKiller();
        
        	  	  
        if (sw.instence.getConfig().getBoolean("NameTagInGame")){  	
      // The killer is null when no player caused the death, for example a fall, so then only the
      // victim's suffix is reset.
      if (killer != null) {
      addkill(killer);    	
      SetNameTag(killer); 
      }
      NametagEdit.getApi().setSuffix(player, "§e");
      
      
      String world = sw.instence.getConfig().getString("Lobby");
      if (!e.getEntity().getWorld().getName().equalsIgnoreCase(world)){
      NametagEdit.getApi().setSuffix(player, "§e");
      }
      
      
        }
     
	}
   }
    
    public void addkill(Player p){
	    // getOrDefault starts from 0 when no key exists, so a first kill stores 1.
	    sw.votes.put(p.getName() + p.getWorld().getName(), sw.votes.getOrDefault(p.getName() + p.getWorld().getName(), 0) + 1 );
	   // Set the tag value per player
    }
	    
    public void remvkill(Player p){
	   sw.votes.put(p.getName() + p.getWorld().getName(), sw.votes.get(p.getName() + p.getWorld().getName()) - 1 );
    }
    
      @SuppressWarnings("deprecation")
      @EventHandler
   public void onDeath2(PlayerDeathEvent event){
	   
	  if (event.getEntityType() == EntityType.PLAYER && sw.instence.getConfig().getBoolean("ActionBarInKill")) {
        	  
    	  Player p = event.getEntity();
    	  
    	  //Show the action bar to the killer
    	  if (p.getKiller() != null) ActionBarAPI.sendActionBar(p.getKiller(), sw.instence.getConfig().getString("ActionBarText").replace("&", "§").replace("%killed%", p.getName()), 80);
      }
   
          if (sw.instence.getConfig().getBoolean("TextOnKillState")){
      		
        	  final Player player = event.getEntity();
        	  // Runs 52 ticks after the death, about 2.6 seconds at 20 ticks per second, on the
        	  // server's main thread.
        	  Bukkit.getScheduler().scheduleSyncDelayedTask(sw.instence, new Runnable(){//Timer to display the info
            	@Override
            	public void run() {
            		
            	displaystats(player);
            	
            	//Making the skywars text lines.
            	TextComponent text1 = new TextComponent(sw.instence.getConfig().getString("TextOnKill1").replace("&", "§"));
         		player.spigot().sendMessage(text1);
            	
            	TextComponent text2 = new TextComponent(sw.instence.getConfig().getString("TextOnKill2").replace("&", "§"));
         		player.spigot().sendMessage(text2);
         		
         		
         		
         		//Here the configurable part.
         		//Leave
         		TextComponent text3 = new TextComponent(sw.instence.getConfig().getString("TextOnKill3").replace("&", "§"));
         		TextComponent text4 = new TextComponent();
         		text4.setText(sw.instence.getConfig().getString("TextOnKill4").replace("&", "§"));
         		text4.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/leave"));
         		text4.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(sw.instence.getConfig().getString("TextOnKillHoverEvent1").replace("&", "§")).create()));
         		// text4 is attached to text3 as an extra and keeps its own /leave click, while the
         		// rest of text3 uses the play-again click set below.
         		text3.addExtra(text4);
         		
         		//Play again
             	text3.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/micru " + player.getName()));
         		text3.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(sw.instence.getConfig().getString("TextOnKillHoverEvent1").replace("&", "§")).create()));
                player.spigot().sendMessage(text3);

         		TextComponent text5 = new TextComponent(sw.instence.getConfig().getString("TextOnKill5").replace("&", "§"));
 				player.spigot().sendMessage(text5);
            	} //Runnable
            }, 52); 
            	
   
          } //TextOnkillCheck
          
   }
	  
    public void displaystats(Player player){ //Print the stats
    	if (sw.instence.getConfig().getBoolean("displayStatsOnDeath")){
         int alivePlayers = SkyWarsAPI.getSkyPlayer(player).getArena().getAlivePlayers(); //Get the players alive
    	 // One is added to the alive count, e.g. 3 alive players give a %playersleft% of 4.
    	 int playersleft = alivePlayers + 1;
    	 String s = sw.instence.getConfig().getString("displayStatsMsg").replace("&", "§").replace("%playersleft%", playersleft + ""); 
      
    	 // %kills% takes the count under the victim's name-plus-world key; replaceAll reads it as
    	 // a regex, and it has no special characters, so it matches literally.
    	 player.sendMessage(s.replaceAll("%kills%", sw.votes.get(player.getName() + player.getWorld().getName()) + ""));
    }
   }   	 
	    
}
