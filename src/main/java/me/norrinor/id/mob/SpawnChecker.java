/*
 * Spawns mobs around players standing inside a place. run goes through the online players and
 * counts down each place's spawn cooldown. When the cooldown reaches zero, it resets it and calls
 * spawnMobs for that place. The cooldown lives on the shared PlaceData, so two players in one
 * place each count it down in the same run.
 */
package me.norrinor.id.mob;

import java.util.Random;

import me.norrinor.id.Uncrafted;
import me.norrinor.id.io.ConfigData;
import me.norrinor.id.io.PlaceData;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class SpawnChecker implements Runnable{

	@Override
	public void run() {
		for(Player p : Bukkit.getOnlinePlayers()) {
			if(!Uncrafted.isPlaying(p) || p.getGameMode() == GameMode.CREATIVE)
				continue;
			
			PlaceData data = ConfigData.getPlaceInside(p.getLocation());
			if(data == null || data.level == LocationLevel.NO_MOBS)
				continue;

			// With the reset value 2, a place spawns on every third run that finds a player inside
			// it.
			if(data.spawnCooldown > 0) {
				data.spawnCooldown--;
			} else {
				data.spawnCooldown = PlaceData.SPAWN_COOLDOWN_LENGTH;
				spawnMobs(data);
			}
		}
	}

	public static void spawnMobs(PlaceData data) {
		Random rand = Uncrafted.rand;

		// The cap is checked only here, before the round. DEFAULT at 74 tracked mobs can still
		// gain up to 35 in one round.
		if(data.mobs.size() >= data.level.getMaxMobs())
			return;

		for(int i = 0, groups = rand.nextInt(data.level.getMaxGroups()) + 1; i < groups; i++) {
			// A group centre falls anywhere in the place rectangle, from data.x to data.x + width
			// - 1.
			int x = data.x + rand.nextInt(data.width);
			int z = data.z + rand.nextInt(data.length);

			for(int j = 0, size = rand.nextInt(data.level.getMaxSpawn()) + 1; j < size; j++) {
				// Group members scatter from 5 below to 4 above the centre on each axis, and each
				// one stands on the highest block there.
				int finalX = x - 5 + rand.nextInt(10);
				int finalZ = z - 5 + rand.nextInt(10);
				Location loc = new Location(data.w, finalX, data.w.getHighestBlockYAt(finalX, finalZ), finalZ);
				LivingEntity le = data.level.spawn(loc);
				
				// Both records are needed: place ids drive the cap above, and spawnedMobs is the
				// list MobEffectApplier buffs and MobKillListener prunes.
				data.mobs.add(le.getEntityId());
				PlaceData.spawnedMobs.add(le);
			}
		}

	}

}
