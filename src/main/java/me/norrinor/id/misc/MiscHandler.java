/*
 * Event listeners that enforce survival-mode rules. For playing players, experience is never
 * gained, and unconscious non-creative players cannot interact, hit or break blocks. Enchanting
 * tables and anvils are blocked for them. For everyone, bed spawn points are reset to the world
 * spawn. Natural mob spawning is limited to a few passive types at a reduced rate.
 */
package me.norrinor.id.misc;

import me.norrinor.id.Uncrafted;
import me.norrinor.id.health.Ailments;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class MiscHandler implements Listener
{
	
	@EventHandler
	public void preventGainingExp(PlayerExpChangeEvent e)
	{
		if(Uncrafted.isPlaying(e.getPlayer()))
		{
			// Zeroing the amount keeps the event going while the player gains nothing.
			e.setAmount(0);
		}
	}
	
	@EventHandler
	public void preventKnockedOutInteract(PlayerInteractEvent e)
	{
		if(!Uncrafted.isPlaying(e.getPlayer()))
		{
			return;
		}
		// Creative players are exempt from every restriction in this listener.
		if(e.getPlayer().getGameMode() == GameMode.CREATIVE)
		{
			return;
		}
		if(Uncrafted.hasAilment(e.getPlayer(), Ailments.UNCONSCIOUSNESS))
		{
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void preventKnockedOutHitting(EntityDamageByEntityEvent e)
	{
		// Only player attackers are restricted; damage from mobs or other sources passes through.
		if(!(e.getDamager() instanceof Player))
		{
			return;
		}
		if(!Uncrafted.isPlaying((Player)e.getDamager()))
		{
			return;
		}
		if(((Player) e.getDamager()).getGameMode() == GameMode.CREATIVE)
		{
			return;
		}
		if(Uncrafted.hasAilment(((Player)e.getDamager()), Ailments.UNCONSCIOUSNESS))
		{
			e.setCancelled(true);
		}
	}
	
	/**
	 * HIGH priority runs this after lower-priority listeners, so its cancellation is applied late
	 * in the chain.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void preventKnockedOutBlockBreak(BlockBreakEvent e)
	{
		if(!Uncrafted.isPlaying(e.getPlayer()))
		{
			return;
		}
		if(e.getPlayer().getGameMode() == GameMode.CREATIVE)
		{
			return;
		}
		if(Uncrafted.hasAilment(e.getPlayer(), Ailments.UNCONSCIOUSNESS))
		{
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void preventEnchantingUse(PlayerInteractEvent e)
	{
		if(!Uncrafted.isPlaying(e.getPlayer()))
		{
			return;
		}
		if(e.getPlayer().getGameMode() == GameMode.CREATIVE)
		{
			return;
		}
		// getClickedBlock is non-null for this action, so the type check below cannot hit null.
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK)
		{
			if(e.getClickedBlock().getType() == Material.ENCHANTMENT_TABLE 
					|| e.getClickedBlock().getType() == Material.ANVIL)
			{
				e.setCancelled(true);
				e.getPlayer().sendMessage(ChatColor.RED + "Enchanting tables & anvils are disabled.");
			}
		}
	}
	
	@EventHandler
	public void disallowSpawnChange(PlayerBedLeaveEvent e)
	{
		// This runs for every player, playing or not. Re-issuing the world spawn as the player's
		// spawnpoint through the console undoes the bed spawn that sleeping would set.
		Location spawn = e.getPlayer().getWorld().getSpawnLocation();
		double x = spawn.getX();
		double y = spawn.getY();
		double z = spawn.getZ();
		// The coordinates are passed as doubles, e.g. "spawnpoint Steve 0.0 64.0 0.0".
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "spawnpoint " + e.getPlayer().getName() + " " + x + " " + y + " " + z);
	}
	
	/**
	 * Prevent natural spawning of mobs other than passive animals, and reduce the passive ones
	 */
	@EventHandler
	public void reduceOrDisableNormalSpawning(CreatureSpawnEvent e)
	{
		// Spawns for any reason other than natural, such as eggs or spawners, are never touched.
		if(e.getSpawnReason() == CreatureSpawnEvent.SpawnReason.NATURAL)
		{
			// Every natural spawn outside this set of animals is cancelled outright.
			if(e.getEntityType() != EntityType.COW
					&& e.getEntityType() != EntityType.SHEEP
					&& e.getEntityType() != EntityType.CHICKEN
					&& e.getEntityType() != EntityType.PIG
					&& e.getEntityType() != EntityType.SQUID
					&& e.getEntityType() != EntityType.OCELOT
					&& e.getEntityType() != EntityType.WOLF
					&& e.getEntityType() != EntityType.HORSE
					)
			{
				e.setCancelled(true);
				return;
			}
			// Allowed animals survive 1 time in 20, so 95% of their natural spawns are cancelled.
			if(Uncrafted.rand.nextInt(20) != 0)
			{
				e.setCancelled(true);
			}
		}
	}
	
}
