/*
 * Stand-in for the Bukkit server API: a piston pushes out the blocks in front of it. Their list
 * can't be changed; a handler cancels the push instead.
 */
package org.bukkit.event.block;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;

public class BlockPistonExtendEvent extends BlockEvent implements Cancellable {
	
	private final List<Block> blocks;
	
	public BlockPistonExtendEvent(Block piston, List<Block> blocks) {
		super(piston);
		this.blocks = Collections.unmodifiableList(new ArrayList<>(blocks));
	}
	
	public List<Block> getBlocks() {
		return blocks;
	}
}
