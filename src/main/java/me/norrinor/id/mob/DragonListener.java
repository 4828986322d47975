/*
 * Stops the Ender Dragon from damaging the world, and lets a playing player wake it by clicking a
 * dragon egg. The click removes the egg and alerts everyone. Five seconds later a dragon spawns
 * where the egg was. Twenty seconds after that, DragonRunnable starts its repeating drops.
 */
package me.norrinor.id.mob;

import me.norrinor.id.Uncrafted;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.ComplexEntityPart;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityCreatePortalEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class DragonListener implements Listener{

	@EventHandler
	public void onHitEgg(PlayerInteractEvent e) {
		if(!Uncrafted.isPlaying(e.getPlayer()))
			return;
		
		// Clicks on air carry no block, so they end here before getType is read.
		if(e.getClickedBlock() == null)
			return;
		
		if(e.getClickedBlock().getType() == Material.DRAGON_EGG) {
			e.getClickedBlock().setType(Material.AIR);
			Bukkit.getServer().broadcastMessage(ChatColor.GOLD + "The Dragon has awoken!");
			for(Player p : Bukkit.getOnlinePlayers()) {
				p.playSound(p.getLocation(), Sound.ENDERMAN_STARE, 10, 1F);
			}
			// The block is already air, but its location is still where the egg stood, so the
			// dragon spawns there.
			Location loc = e.getClickedBlock().getLocation();

			e.getClickedBlock().getWorld().playEffect(loc, Effect.ENDER_SIGNAL, 0);
			// A delay of 100 ticks is five seconds. The nested task waits another 400 ticks before
			// the first DragonRunnable runs.
			Bukkit.getScheduler().scheduleSyncDelayedTask(Uncrafted.instance, new Runnable() {

				@Override
				public void run() {
					EnderDragon ed = loc.getWorld().spawn(loc, EnderDragon.class);
					Bukkit.getScheduler().scheduleSyncDelayedTask(Uncrafted.instance, new DragonRunnable(ed), 400);
				}

			}, 100);
		}
	}

	/**
	 * HIGH priority runs after normal and lower handlers, so the emptied block list is what the
	 * explosion finally uses.
	 */
	@EventHandler(priority=EventPriority.HIGH)
	public void onDragonBreakBlock(EntityExplodeEvent e) {
		// The dragon's body sections are separate ComplexEntityPart entities, so explosions tied
		// to a part are caught through its parent as well as the dragon itself.
		if (e.getEntity() instanceof ComplexEntityPart
				&& ((ComplexEntityPart)e.getEntity()).getParent() instanceof EnderDragon) {
			e.blockList().clear();
		}
		if (e.getEntity() instanceof EnderDragon){
			e.blockList().clear();
		}
	}
	
	@EventHandler
	public void onDragonMakePortal(EntityCreatePortalEvent e) {
		if (e.getEntity() instanceof EnderDragon)
			e.setCancelled(true);
	}
}
