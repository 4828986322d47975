/*
 * Stand-in for the Bukkit server API: a piston pushes out; handlers may take blocks out
 * of the event's own list of the blocks it moves.
 */
package org.bukkit.event.block;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Block;

public class BlockPistonExtendEvent extends BlockEvent {
	
	private final List<Block> blocks;
	
	public BlockPistonExtendEvent(Block piston, List<Block> blocks) {
		super(piston);
		this.blocks = new ArrayList<>(blocks);
	}
	
	public List<Block> getBlocks() {
		return blocks;
	}
}
