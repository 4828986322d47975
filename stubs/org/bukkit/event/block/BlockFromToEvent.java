/*
 * Stand-in for the Bukkit server API: liquid flows from a block into the block beside it.
 */
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;

public class BlockFromToEvent extends BlockEvent implements Cancellable {
	
	private final Block toBlock;
	
	public BlockFromToEvent(Block block, Block toBlock) {
		super(block);
		this.toBlock = toBlock;
	}
	
	public Block getToBlock() {
		return toBlock;
	}
}
