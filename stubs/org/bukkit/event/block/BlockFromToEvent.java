/*
 * Stand-in for the Bukkit server API: liquid flows from a block.
 */
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;

public class BlockFromToEvent extends BlockEvent implements Cancellable {
	
	public BlockFromToEvent(Block block) {
		super(block);
	}
}
