/*
 * Decides who receives each chat message. If the speaker holds a radio, the message goes to every
 * online player with a radio in the same hotbar slot, so the slot number acts as the channel.
 * Otherwise only players within a box around the speaker get it: 40 blocks normally, 75 and red
 * for messages ending in "!", and 5 and grey for text wrapped in parentheses.
 */
package me.norrinor.id.misc;

import me.norrinor.id.item.CustomItems;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatHandler implements Listener
{
	
	@EventHandler
	public void onChat (AsyncPlayerChatEvent e)
	{
		//Radios!
		if(CustomItems.RADIO.itemEqualsThis(e.getPlayer().getItemInHand()))
		{
			// The speaker's held slot index is the channel, so a radio in slot 3 reaches only
			// radios kept in slot 3.
			int channel = e.getPlayer().getInventory().getHeldItemSlot();
			
			// Default recipients are dropped first, and the speaker is added back so they always
			// see their own line.
			e.getRecipients().clear();
			
			e.getRecipients().add(e.getPlayer());
			e.setMessage(ChatColor.GREEN + e.getMessage());
			for(Player r : Bukkit.getOnlinePlayers())
			{
				if(CustomItems.RADIO.itemEqualsThis(r.getInventory().getItem(channel)))
				{
					e.getRecipients().add(r);
				}
			}
		}
		else
		{
			int range = 40;
			//YELLING!
			if(e.getMessage().endsWith("!"))
			{
				range = 75;
				e.setMessage(ChatColor.RED + e.getMessage());
			}
			else if(e.getMessage().startsWith("(") && e.getMessage().endsWith(")"))
			{
				range = 5;
				e.setMessage(ChatColor.GRAY + e.getMessage());
			}
			
			e.getRecipients().clear();
			
			e.getRecipients().add(e.getPlayer());
			
			// Chat comes off the main thread, which may change the world's entity lists meanwhile, so
			// the online players are looked through instead. The range is a half-extent on each
			// axis, so the reach is a cube in the speaker's world, not a sphere.
			Location from = e.getPlayer().getLocation();
			for(Player r : Bukkit.getOnlinePlayers())
			{
				Location to = r.getLocation();
				if(to.getWorld() == from.getWorld() && Math.abs(to.getX() - from.getX()) <= range
						&& Math.abs(to.getY() - from.getY()) <= range && Math.abs(to.getZ() - from.getZ()) <= range)
				{
					e.getRecipients().add(r);
				}
			}
		}		
	}

}
