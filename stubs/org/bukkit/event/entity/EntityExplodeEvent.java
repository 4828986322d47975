/*
 * Stand-in for the Bukkit server API: an entity explodes; the blocks it would break are
 * the event's own list.
 */
package org.bukkit.event.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class EntityExplodeEvent extends EntityEvent {
	
	private final List<Block> blocks;
	
	public EntityExplodeEvent(Entity what, List<Block> blocks) {
		super(what);
		this.blocks = new ArrayList<>(blocks);
	}
	
	public List<Block> blockList() {
		return blocks;
	}
}
