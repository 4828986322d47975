/*
 * Enforces building rules for players who are playing and not in creative mode. Blocks placed by
 * one player take several hits from anyone else to break, and listed dirt, wood and stone kinds
 * need the matching tool. Areas for which ConfigData.getPlaceInside returns non-null are shielded
 * from breaking, placing, explosions, fire, liquid flow, pistons and hanging-entity breaks.
 * Per-block ownership lives in Uncrafted.blockDataMap: an entry is written on place and removed
 * once a player breaks the block. The tool checks rate the held item 0, 1 or 2 and act on the
 * event by that rating.
 */
package me.norrinor.id.build;

import me.norrinor.id.Uncrafted;
import me.norrinor.id.io.BlockData;
import me.norrinor.id.io.ConfigData;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.hanging.HangingBreakEvent;

public class BuildingListener implements Listener{
	/////////////////////////////
	//Place/Break Damage Blocks//
	/////////////////////////////
	@EventHandler
	public void onPlayerPlace(BlockPlaceEvent e){
		// Creative players and those not playing are skipped, so only survival placements get a
		// recorded owner.
		if(!Uncrafted.isPlaying(e.getPlayer())||e.getPlayer().getGameMode()==GameMode.CREATIVE)
			return;
		
		// An existing entry at this location is kept rather than overwritten.
		if(!(Uncrafted.blockDataMap.containsKey(e.getBlock().getLocation()))){
			Uncrafted.blockDataMap.put(e.getBlock().getLocation(), new BlockData(e.getPlayer().getName()));
		}
	}
	
	@EventHandler
	public void onPlayerBreak(BlockBreakEvent e){
		if(!Uncrafted.isPlaying(e.getPlayer())||e.getPlayer().getGameMode()==GameMode.CREATIVE)
			return;
		// Blocks without a recorded placer, such as natural terrain, break normally here.
		if(!(Uncrafted.dataExists(e.getBlock().getLocation())))
			return;
		
		// The placer breaks their own block freely. Anyone else only adds damage until the count
		// reaches 3.
		if(!e.getPlayer().getName().equals(Uncrafted.getData(e.getBlock().getLocation()).placer)){
			if(Uncrafted.getData(e.getBlock().getLocation()).damage<3){
				Uncrafted.getData(e.getBlock().getLocation()).damage++;//Add damage count
				e.setCancelled(true);
				// If the count was 0, the first hit raises it to 1 and reports 4 - 1 = 3. The hits
				// that raise it to 2 and 3 report 2 and 1, and the next hit reaches the else
				// branch and lets the block break.
				int damageLeft = (BlockData.MAX_DAMAGE-Uncrafted.getData(e.getBlock().getLocation()).damage);
				e.getPlayer().sendMessage(ChatColor.GOLD + "Block Damaged. Hit it "+damageLeft+" more times to break it.");
			}else{
				// The entry is dropped and the event is left uncancelled, so this break goes
				// through.
				Uncrafted.blockDataMap.remove(e.getBlock().getLocation());
			}
		}
	}
	
	/////////////////////////////
	//Tool Effectiveness Checks//
	/////////////////////////////
	
	// HIGHEST runs this after the other break rules, and a break that one of them refused is left
	// alone, so a tool never clears a block that stays protected.
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBreakCheckTool(BlockBreakEvent e){
		if(!Uncrafted.isPlaying(e.getPlayer())||e.getPlayer().getGameMode()==GameMode.CREATIVE||e.isCancelled())
			return;
		
		/////////
		//Dirt//
		/////////
		if(isShovelBlock(e.getBlock().getType())){
			
			/////////
			//Hand//
			/////////
			if(isShovel(e.getPlayer().getItemInHand().getType())==0){
				// A rating of 0 means a bare hand or any unlisted item, so the break is cancelled.
				e.setCancelled(true);
				e.getPlayer().sendMessage(ChatColor.RED + "You need a shovel to break this!");
				
			//////////////////////
			//Slightly Effective//
			//////////////////////
			}else if(isShovel(e.getPlayer().getItemInHand().getType())==1){
				// A rating of 1 clears the block directly to air while the event itself continues.
				// A rating of 2 leaves the break untouched. The axe and pickaxe branches below
				// follow the same scale.
				e.getBlock().setType(Material.AIR);
			}
		
		///////
		//Log//
		///////	
		}else if(isAxeBlock(e.getBlock().getType())){
			
			/////////
			//Hand//
			/////////
			if(isAxe(e.getPlayer().getItemInHand().getType())==0){
				e.setCancelled(true);
				e.getPlayer().sendMessage(ChatColor.RED + "You need an axe to break this!");
				
			//////////////////////
			//Slightly Effective//
			//////////////////////
			}else if(isAxe(e.getPlayer().getItemInHand().getType())==1){
				e.getBlock().setType(Material.AIR);
			}
		
		//////////
		//Stones//
		//////////	
		}else if(isPickaxeBlock(e.getBlock().getType())){
			
			/////////
			//Hand//
			/////////
			if(isPickaxe(e.getPlayer().getItemInHand().getType())==0){
				e.setCancelled(true);
				e.getPlayer().sendMessage(ChatColor.RED + "You need a pickaxe to break this!");
			
			//////////////////////
			//Slightly Effective//
			//////////////////////
			}else if(isPickaxe(e.getPlayer().getItemInHand().getType())==1){
				e.getBlock().setType(Material.AIR);
			}
		}
		
		// A break that went through takes the owner entry with it, whoever broke the block, so a
		// block placed here later is not credited to the old placer.
		if(!e.isCancelled())
			Uncrafted.blockDataMap.remove(e.getBlock().getLocation());
	}
	
	/**
	 * Only the listed types need a shovel. A type found in none of the three block lists breaks
	 * with any tool.
	 */
	public static boolean isShovelBlock(Material m){
		if(m==Material.CLAY||m==Material.GRASS||m==Material.DIRT||m==Material.SOIL||m==Material.GRAVEL||m==Material.SAND||
			m==Material.SOUL_SAND||m==Material.SNOW||m==Material.SNOW_BLOCK)
			return true;
		return false;
	}
	
	public static boolean isAxeBlock(Material m){
		if(m==Material.WOOD||m==Material.LOG||m==Material.LOG_2)
			return true;
		
		return false;
	}
	
	public static boolean isPickaxeBlock(Material m){
		// This list is checked after the shovel and axe lists in onBreakCheckTool, so only types
		// missing from those lists reach the pickaxe branch.
		if(m==Material.OBSIDIAN||m==Material.COAL_ORE||m==Material.IRON_ORE||m==Material.IRON_ORE||m==Material.GOLD_ORE||m==Material.REDSTONE_ORE||
			m==Material.LAPIS_ORE||m==Material.DIAMOND_ORE||m==Material.EMERALD_ORE||m==Material.ANVIL||m==Material.COAL_BLOCK||m==Material.DIAMOND_BLOCK||
			m==Material.EMERALD_BLOCK||m==Material.IRON_BLOCK||m==Material.REDSTONE_BLOCK||m==Material.IRON_FENCE||m==Material.IRON_DOOR||m==Material.DISPENSER||
			m==Material.DROPPER||m==Material.FURNACE||m==Material.GOLD_BLOCK||m==Material.ENDER_STONE||m==Material.HOPPER||m==Material.LAPIS_BLOCK||m==Material.QUARTZ_ORE||
			m==Material.BRICK_STAIRS||m==Material.BRICK||m==Material.CAULDRON||m==Material.COBBLESTONE||m==Material.COBBLESTONE_STAIRS||m==Material.COBBLE_WALL||
			m==Material.MOSSY_COBBLESTONE||m==Material.NETHER_BRICK||m==Material.NETHER_FENCE||m==Material.NETHER_BRICK_STAIRS||m==Material.STEP||m==Material.STONE||
			m==Material.SMOOTH_BRICK||m==Material.SMOOTH_STAIRS||m==Material.HARD_CLAY||m==Material.STAINED_CLAY||m==Material.QUARTZ_BLOCK||m==Material.QUARTZ_STAIRS||
			m==Material.SANDSTONE||m==Material.SANDSTONE_STAIRS||m==Material.BREWING_STAND||m==Material.ICE||m==Material.PACKED_ICE||m==Material.NETHERRACK)
			return true;
		
		return false;
	}
	
	/**
	 * Returns 2 for iron, diamond and gold, 1 for wood and stone, and 0 for anything else,
	 * including an empty hand. isAxe and isPickaxe use the same scale.
	 */
	public static int isShovel(Material m){
		if(m==Material.IRON_SPADE||m==Material.DIAMOND_SPADE||m==Material.GOLD_SPADE)//Effective
			return 2;
		
		if(m==Material.WOOD_SPADE||m==Material.STONE_SPADE)//Slightly Effective
			return 1;
		
		return 0;//Not Effective
	}
	
	public static int isAxe(Material m){
		if(m==Material.IRON_AXE||m==Material.DIAMOND_AXE||m==Material.GOLD_AXE)//Effective
			return 2;
		
		if(m==Material.WOOD_AXE||m==Material.STONE_AXE)//Slightly Effective
			return 1;
		
		return 0;//Not Effective
	}
	
	public static int isPickaxe(Material m){
		if(m==Material.IRON_PICKAXE||m==Material.DIAMOND_PICKAXE||m==Material.GOLD_PICKAXE)//Effective
			return 2;
		
		if(m==Material.WOOD_PICKAXE||m==Material.STONE_PICKAXE)//Slightly Effective
			return 1;
		
		return 0;//Not Effective
	}
	
	////////////////////
	//Inside Place Zone
	////////////////////
	@EventHandler
	public void onBreakInsidePlace(BlockBreakEvent e){
		if(!Uncrafted.isPlaying(e.getPlayer())||e.getPlayer().getGameMode()==GameMode.CREATIVE)
			return;
		
		// A non-null result means the block lies in a protected area. This handler runs alongside
		// the other break handlers for the same event.
		if(ConfigData.getPlaceInside(e.getBlock().getLocation())!=null){
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + "This is a protected area.");
		}
	}
	
	@EventHandler
	public void onPlaceInsidePlace(BlockPlaceEvent e){
		if(!Uncrafted.isPlaying(e.getPlayer())||e.getPlayer().getGameMode()==GameMode.CREATIVE)
			return;
		
		if(ConfigData.getPlaceInside(e.getBlock().getLocation())!=null){
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + "This is a protected area.");
		}
	}
	
	@EventHandler
	public void onExplosionInsidePlace(EntityExplodeEvent e){
		// Removing an entry from the block list keeps the explosion from destroying that block,
		// while the rest of the list still breaks.
		for(int i=0;i<e.blockList().size();i++){
			if(ConfigData.getPlaceInside(e.blockList().get(i).getLocation())!=null){
				e.blockList().remove(i);
				i--;//Recheck the index that the next block moved into
			}
		}
	}
	
	@EventHandler
	public void onBlockBurnInsidePlace(BlockBurnEvent e){
		// Cancelling keeps the block from burning away inside a protected area.
		if(ConfigData.getPlaceInside(e.getBlock().getLocation())!=null){
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onLiquidFlowInsidePlace(BlockFromToEvent e){
		// Flow is stopped when it starts or ends inside a protected area.
		if(ConfigData.getPlaceInside(e.getBlock().getLocation())!=null||ConfigData.getPlaceInside(e.getToBlock().getLocation())!=null){
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onPistonPushInsidePlace(BlockPistonExtendEvent e){
		// The pushed blocks can't be taken out of the event's list, so a push that moves a
		// protected block is cancelled as a whole.
		for(int i=0;i<e.getBlocks().size();i++){
			if(ConfigData.getPlaceInside(e.getBlocks().get(i).getLocation())!=null){
				e.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void onBreakHangingInsidePlace(HangingBreakEvent e){
		// Covers hanging entities such as paintings and item frames, which are not blocks, so the
		// block handlers above never see them.
		if(ConfigData.getPlaceInside(e.getEntity().getLocation())!=null){
			e.setCancelled(true);
		}
	}
}
