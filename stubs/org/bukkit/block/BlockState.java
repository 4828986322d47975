/*
 * Stand-in for the Bukkit server API: a snapshot of a block; its metadata is the block's.
 */
package org.bukkit.block;

import org.bukkit.metadata.MetadataValue;

public class BlockState {
	
	private final Block block;
	
	BlockState(Block block) {
		this.block = block;
	}
	
	public Block getBlock() {
		return block;
	}
	
	public void setMetadata(String key, MetadataValue value) {
		block.setMetadata(key, value);
	}
	
	public boolean hasMetadata(String key) {
		return block.hasMetadata(key);
	}
}
