/*
 * Handles the plugin's custom item uses for players who pass Uncrafted.isPlaying. Right-clicking a
 * medical item treats the user's own ailments, and hitting another player with one treats that
 * player. The flintlock pistol spends one gunpowder per shot and fires a tagged snowball, and
 * flintlockPistolHit later recognises that tag to set the damage. Ender pearl teleports are turned
 * into explosions. Every treatment reads and changes the per-player record from Uncrafted.getData:
 * its ailments collection and its timer fields.
 */
package me.norrinor.id.item;

import me.norrinor.id.Uncrafted;
import me.norrinor.id.health.Ailments;
import me.norrinor.id.io.PlayerData;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;

public class ItemUseHandler implements Listener
{
	/**
	 * Only right-clicks in air or on a block count; left-clicks fall through untouched. If the
	 * held item matches a known medical item, the vanilla interaction is cancelled whether or not
	 * the item was used, so the item's base behaviour never runs.
	 */
	@EventHandler
	public void onMedicalUseSelf(PlayerInteractEvent e)
	{
		if (!Uncrafted.isPlaying(e.getPlayer())) return;
		
		Player p = e.getPlayer();
		
		if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)
		{
			// Starts true and is cleared only when no medical item matched, so cancellation covers
			// exactly the recognised items.
			boolean deny = true;
			
			if (CustomItems.BANDAGE.itemEqualsThis(e.getItem()))
			{
				if (Uncrafted.hasAilment(p, Ailments.BLEEDING))
				{
					p.sendMessage(ChatColor.AQUA + "You have bandaged yourself and are no longer bleeding.");
					Uncrafted.getData(p).ailments.remove(Ailments.BLEEDING);
					
					// Consumes one item: a stack of 3 becomes 2, and a stack of 1 clears the hand
					// slot, because an amount of zero is not set on the stack.
					if (e.getItem().getAmount() > 1) e.getItem().setAmount(e.getItem().getAmount() - 1);
					else p.setItemInHand(null);
					
				}
				else
				{
					p.sendMessage(ChatColor.GOLD + "You are not bleeding.");
				}
			}
			else if (CustomItems.HEALING_HERBS.itemEqualsThis(e.getItem()))
			{
				p.sendMessage(ChatColor.GOLD + "You cannot use Healing Herbs on yourself. Find a friend to do it for you!");
			}
			else if (CustomItems.SPLINT.itemEqualsThis(e.getItem()))
			{
				if (Uncrafted.hasAilment(p, Ailments.BROKEN_BONE))
				{
					p.sendMessage(ChatColor.AQUA + "You have splinted yourself.");
					Uncrafted.getData(p).ailments.remove(Ailments.BROKEN_BONE);
					// A broken bone is replaced by its splinted form, not cured outright, and its
					// timer restarts at zero.
					Uncrafted.getData(p).ailments.add(Ailments.SPLINTED_BROKEN_BONE);
					
					Uncrafted.getData(p).splintedTime = 0;
					
					if (e.getItem().getAmount() > 1) e.getItem().setAmount(e.getItem().getAmount() - 1);
					else p.setItemInHand(null);
				}
				else
				{
					p.sendMessage(ChatColor.GOLD + "You don't have a broken bone.");
				}
			}
			else if (CustomItems.ANTI_ZOMBIE_VACCINE.itemEqualsThis(e.getItem()))
			{
				if (Uncrafted.hasAilment(p, Ailments.ZOMBIE_PLAGUE))
				{
					p.sendMessage(ChatColor.AQUA + "You have cured the Zombie Plague!");
					Uncrafted.getData(p).ailments.remove(Ailments.ZOMBIE_PLAGUE);
					
					if (e.getItem().getAmount() > 1) e.getItem().setAmount(e.getItem().getAmount() - 1);
					else p.setItemInHand(null);
				}
				else
				{
					p.sendMessage(ChatColor.GOLD + "You don't have the Zombie Plague.");
				}
			}
			else if (CustomItems.ANTIBIOTICS.itemEqualsThis(e.getItem()))
			{
				if (Uncrafted.hasAilment(p, Ailments.COMMON_DISEASE))
				{
					p.sendMessage(ChatColor.AQUA + "You have cured the Common Disease.");
					Uncrafted.getData(p).ailments.remove(Ailments.COMMON_DISEASE);
					
					if (e.getItem().getAmount() > 1) e.getItem().setAmount(e.getItem().getAmount() - 1);
					else p.setItemInHand(null);
				}
				else
				{
					p.sendMessage(ChatColor.GOLD + "You do not have the Common Disease.");
				}
			}
			else if (CustomItems.HEAT_PACK.itemEqualsThis(e.getItem()))
			{
				if (Uncrafted.getData(p).heatPackTime == 0)
				{
					p.sendMessage(ChatColor.AQUA + "You have applied a heat pack");
					Uncrafted.getData(p).heatPackTime = PlayerData.TEMP_PACK_MAX;
				}
				else
				{
					p.sendMessage(ChatColor.GOLD + "You have already applied a heat pack.");
				}
			}
			else if (CustomItems.ICE_PACK.itemEqualsThis(e.getItem()))
			{
				if (Uncrafted.getData(p).icePackTime == 0)
				{
					p.sendMessage(ChatColor.AQUA + "You have applied an ice pack");
					Uncrafted.getData(p).icePackTime = PlayerData.TEMP_PACK_MAX;
				}
				else
				{
					p.sendMessage(ChatColor.GOLD + "You have already applied an ice pack.");
				}
			}
			else
			{
				deny = false;
			}
			
			if (deny)
			{
				// Denying both the block use and the item use, and cancelling the event, stops
				// both the clicked block and the held item from acting.
				e.setUseInteractedBlock(Event.Result.DENY);
				e.setCancelled(true);
				e.setUseItemInHand(Event.Result.DENY);
			}
		}
	}
	
	/**
	 * Runs when one player hits another. If the attacker holds a medical item, the treatment goes
	 * to the player who was hit and messages are sent to both. Both players must pass isPlaying.
	 */
	@EventHandler
	public void onMedicalUseOther(EntityDamageByEntityEvent e)
	{
		if (!(e.getDamager() instanceof Player)) return;
		if (!(e.getEntity() instanceof Player)) return;
		
		Player d = (Player) e.getDamager();
		Player p = (Player) e.getEntity();
		
		ItemStack i = d.getItemInHand();
		
		if (!Uncrafted.isPlaying(d) || !Uncrafted.isPlaying(p)) return;
		
		if (CustomItems.BANDAGE.itemEqualsThis(i))
		{
			// Cancels the hit, so the bandage swing deals no damage, even when the target is not
			// bleeding.
			e.setCancelled(true);
			
			if (Uncrafted.hasAilment(p, Ailments.BLEEDING))
			{
				d.sendMessage(ChatColor.AQUA + "You have bandaged " + p.getDisplayName() + ".");
				p.sendMessage(ChatColor.AQUA + d.getDisplayName() + " has bandaged you.");
				Uncrafted.getData(p).ailments.remove(Ailments.BLEEDING);
				
				if (i.getAmount() > 1) i.setAmount(i.getAmount() - 1);
				else d.setItemInHand(null);
			}
			else
			{
				d.sendMessage(ChatColor.GOLD + p.getDisplayName() + " does not need to be bandaged.");
			}
		}
		else if (CustomItems.HEALING_HERBS.itemEqualsThis(i))
		{
			d.sendMessage(ChatColor.AQUA + "You have applied healing herbs to " + p.getDisplayName() + "'s wounds.");
			p.sendMessage(ChatColor.AQUA + d.getDisplayName() + " has applied healing herbs to your wounds.");
			
			// Adds 2 health up to 18, so 17 becomes 19 and 18 becomes 20. Any higher value is set
			// straight to max health.
			if (p.getHealth() <= 18)
			{
				p.setHealth(p.getHealth() + 2);
			}
			else
			{
				p.setHealth(p.getMaxHealth());
			}
			
			if (i.getAmount() > 1) i.setAmount(i.getAmount() - 1);
			else d.setItemInHand(null);
		}
		else if (CustomItems.SPLINT.itemEqualsThis(i))
		{
			if (Uncrafted.hasAilment(p, Ailments.BROKEN_BONE))
			{
				d.sendMessage(ChatColor.AQUA + "You have splinted " + p.getDisplayName() + "'s broken bone.");
				p.sendMessage(ChatColor.AQUA + d.getDisplayName() + " has splinted your broken bone.");
				Uncrafted.getData(p).ailments.remove(Ailments.BROKEN_BONE);
				Uncrafted.getData(p).ailments.add(Ailments.SPLINTED_BROKEN_BONE);
				
				Uncrafted.getData(p).splintedTime = 0;
				
				if (i.getAmount() > 1) i.setAmount(i.getAmount() - 1);
				else d.setItemInHand(null);
			}
			else
			{
				d.sendMessage(ChatColor.GOLD + "They don't have a broken bone.");
			}
		}
		else if (CustomItems.ANTI_ZOMBIE_VACCINE.itemEqualsThis(i))
		{
			if (Uncrafted.hasAilment(p, Ailments.ZOMBIE_PLAGUE))
			{
				d.sendMessage(ChatColor.AQUA + "You have cured " + p.getDisplayName() + "'s case of the Zombie Plague.");
				p.sendMessage(ChatColor.AQUA + d.getDisplayName() + " has cured your case of the Zombie Plague.");
				Uncrafted.getData(p).ailments.remove(Ailments.ZOMBIE_PLAGUE);
				
				if (i.getAmount() > 1) i.setAmount(i.getAmount() - 1);
				else d.setItemInHand(null);
			}
			else
			{
				d.sendMessage(ChatColor.GOLD + "They don't have the Zombie Plague.");
			}
		}
		else if (CustomItems.ANTIBIOTICS.itemEqualsThis(i))
		{
			if (Uncrafted.hasAilment(p, Ailments.COMMON_DISEASE))
			{
				d.sendMessage(ChatColor.AQUA + "You have cured " + p.getDisplayName() + "'s case of the Common Disease.");
				p.sendMessage(ChatColor.AQUA + d.getDisplayName() + " has cured your case of the Common Disease.");
				Uncrafted.getData(p).ailments.remove(Ailments.COMMON_DISEASE);
				
				if (i.getAmount() > 1) i.setAmount(i.getAmount() - 1);
				else d.setItemInHand(null);
			}
			else
			{
				d.sendMessage(ChatColor.GOLD + "They don't have the Common Disease.");
			}
		}
		else if (CustomItems.REVIVAL_SYRINGE.itemEqualsThis(i))
		{
			if (Uncrafted.hasAilment(p, Ailments.UNCONSCIOUSNESS))
			{
				d.sendMessage(ChatColor.AQUA + "You have revived " + p.getDisplayName());
				p.sendMessage(ChatColor.AQUA + "You have been revived by " + d.getDisplayName());
				
				Uncrafted.getData(p).ailments.remove(Ailments.UNCONSCIOUSNESS);
				// Clearing unconsciousness also resets its timer to zero.
				Uncrafted.getData(p).unconsciousnessTime = 0;
				
				if (i.getAmount() > 1) i.setAmount(i.getAmount() - 1);
				else d.setItemInHand(null);
			}
		}
	}
	
	/**
	 * The radio and the pistol have their vanilla item use denied. Unlike onMedicalUseSelf, the
	 * pistol fires on any interact action, not only right-clicks.
	 */
	@EventHandler
	public void onOtherUse(PlayerInteractEvent e)
	{
		if (!Uncrafted.isPlaying(e.getPlayer())) return;
		
		if (CustomItems.RADIO.itemEqualsThis(e.getItem())) e.setUseItemInHand(Event.Result.DENY);
		else if (CustomItems.FLINTLOCK_PISTOL.itemEqualsThis(e.getItem())) e.setUseItemInHand(Event.Result.DENY);

		
		if (CustomItems.FLINTLOCK_PISTOL.itemEqualsThis(e.getItem()))
		{
			Player p = e.getPlayer();
			
			e.setUseItemInHand(Event.Result.DENY);
			e.setCancelled(true);
			
			// Sulphur (gunpowder) is used as ammunition
			if (p.getInventory().contains(Material.SULPHUR))
			{
				// first gives the lowest slot holding gunpowder, so shots drain the earliest stack
				// first.
				int ammoSlot = p.getInventory().first(Material.SULPHUR);
				
				int ammoAmount = p.getInventory().getItem(ammoSlot).getAmount();
				
				if (ammoAmount > 1) p.getInventory().getItem(ammoSlot).setAmount(ammoAmount - 1);
				else p.getInventory().setItem(ammoSlot, null);
				
				// Resends the inventory so the client sees the gunpowder that was just removed.
				p.updateInventory();
				
				p.getWorld().playSound(p.getLocation(), Sound.FIREWORK_LARGE_BLAST2, 100, 1);
				p.getWorld().playSound(p.getLocation(), Sound.FIREWORK_LARGE_BLAST, 100, 1);
				
				// The smoke effect goes one block along the view direction and one block up. If it
				// fails, the trace is printed and the shot still fires.
				try
				{
					Uncrafted.fireworkEffectPlayer.playFirework(p.getWorld(), p.getLocation()
							.add(p.getLocation().getDirection()).add(0, 1, 0),
							FireworkEffect.builder().with(FireworkEffect.Type.BALL).withColor(Color.fromRGB(64, 64, 64),
							Color.fromRGB(255, 226, 162), Color.fromRGB(227, 168, 114), Color.fromRGB(253, 176, 127),
							Color.fromRGB(65, 46, 29), Color.WHITE).build());
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
				
				Snowball sb = p.launchProjectile(Snowball.class);
				// This metadata key is what flintlockPistolHit checks. Snowballs without it keep
				// their normal damage.
				sb.setMetadata("id_pistolball", new FixedMetadataValue(Uncrafted.instance, null));
			}
			else
			{
				p.getWorld().playSound(p.getLocation(), Sound.CLICK, 1, 1);
			}
		}
	}

	
	/**
	 * Any ender pearl throw by a playing player is cancelled and replaced by an explosion of power
	 * 4 at the landing spot.
	 */
	@EventHandler
	public void onGrenadeExplode(PlayerTeleportEvent e)
	{
		if (!Uncrafted.isPlaying(e.getPlayer())) return;
		
		if (e.getCause() == PlayerTeleportEvent.TeleportCause.ENDER_PEARL)
		{
			e.setCancelled(true);
			e.getTo().getWorld().createExplosion(e.getTo(), 4);
		}
	}
	
	/**
	 * Raises damage to 15.0 only for snowballs carrying the pistol tag. Other damagers and
	 * untagged snowballs are left as they are.
	 */
	@EventHandler
	public void flintlockPistolHit(EntityDamageByEntityEvent e)
	{
		if (e.getDamager() instanceof Snowball)
		{
			if (!e.getDamager().hasMetadata("id_pistolball")) return;
			
			e.setDamage(15.0);
		}
	}
}
