/*
 * Stand-in for the Bukkit server API: a player says something in chat; the message goes to
 * the event's own set of recipients.
 */
package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {
	
	private String message;
	private final Set<Player> recipients;
	
	public AsyncPlayerChatEvent(Player player, String message, Set<Player> recipients) {
		super(player);
		this.message = message;
		this.recipients = recipients;
	}
	
	public String getMessage() {
		return message;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	public Set<Player> getRecipients() {
		return recipients;
	}
}
