/*
 * Replaces vanilla experience drops with per-type amounts read from the static Main.config that
 * the expchange command also edits. A mob death with a killer is matched by entity type to a key
 * under "mobs", and an ore broken by a survival player is matched by material to a key under
 * "blocks". The matched integer overwrites the event's experience, and types without a branch keep
 * whatever the server already set. Amounts are looked up on every event, so a value changed in
 * memory by the command applies to the next kill or break.
 */
package ru.velrira.bukkit.expbuster;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

public class EventListener implements Listener {	
	@EventHandler
	public void EntityDeathEvent(EntityDeathEvent event) {
		// Deaths with no killer, such as falls or fire, return here and keep the server's default
		// experience.
		if (event.getEntity().getKiller() == null) return;
		if (event.getEntity().getKiller().getType().equals(EntityType.PLAYER)) {
			// Each key is the type name lowercased without underscores, e.g. CAVE_SPIDER reads
			// mobs.cavespider and PIG_ZOMBIE reads mobs.pigzombie; since an entity has one type,
			// at most one branch runs.
			if (event.getEntityType().equals(EntityType.SKELETON)) {
				// getInt yields 0 for a path missing from the config and its defaults, so a
				// deleted key removes the drop instead of restoring vanilla experience.
				event.setDroppedExp(Main.config.getInt("mobs.skeleton"));
			} else if (event.getEntityType().equals(EntityType.ZOMBIE)) {
				event.setDroppedExp(Main.config.getInt("mobs.zombie"));
			} else if (event.getEntityType().equals(EntityType.BLAZE)) {
				event.setDroppedExp(Main.config.getInt("mobs.blaze"));
			} else if (event.getEntityType().equals(EntityType.CAVE_SPIDER)) {
				event.setDroppedExp(Main.config.getInt("mobs.cavespider"));
			} else if (event.getEntityType().equals(EntityType.CHICKEN)) {
				event.setDroppedExp(Main.config.getInt("mobs.chicken"));
			} else if (event.getEntityType().equals(EntityType.COW)) {
				event.setDroppedExp(Main.config.getInt("mobs.cow"));
			} else if (event.getEntityType().equals(EntityType.CREEPER)) {
				event.setDroppedExp(Main.config.getInt("mobs.creeper"));
			} else if (event.getEntityType().equals(EntityType.PIG)) {
				event.setDroppedExp(Main.config.getInt("mobs.pig"));
			} else if (event.getEntityType().equals(EntityType.PIG_ZOMBIE)) {
				event.setDroppedExp(Main.config.getInt("mobs.pigzombie"));
			} else if (event.getEntityType().equals(EntityType.ENDER_DRAGON)) {
				event.setDroppedExp(Main.config.getInt("mobs.enderdragon"));
			} else if (event.getEntityType().equals(EntityType.ENDERMAN)) {
				event.setDroppedExp(Main.config.getInt("mobs.enderman"));
			} else if (event.getEntityType().equals(EntityType.GHAST)) {
				event.setDroppedExp(Main.config.getInt("mobs.ghast"));
			} else if (event.getEntityType().equals(EntityType.IRON_GOLEM)) {
				event.setDroppedExp(Main.config.getInt("mobs.irongolem"));
			} else if (event.getEntityType().equals(EntityType.MAGMA_CUBE)) {
				event.setDroppedExp(Main.config.getInt("mobs.magmacube"));
			} else if (event.getEntityType().equals(EntityType.MUSHROOM_COW)) {
				event.setDroppedExp(Main.config.getInt("mobs.mushroomcow"));
			} else if (event.getEntityType().equals(EntityType.OCELOT)) {
				event.setDroppedExp(Main.config.getInt("mobs.ocelot"));
			} else if (event.getEntityType().equals(EntityType.SILVERFISH)) {
				event.setDroppedExp(Main.config.getInt("mobs.silverfish"));
			} else if (event.getEntityType().equals(EntityType.SLIME)) {
				event.setDroppedExp(Main.config.getInt("mobs.slime"));
			} else if (event.getEntityType().equals(EntityType.SNOWMAN)) {
				event.setDroppedExp(Main.config.getInt("mobs.snowman"));
			} else if (event.getEntityType().equals(EntityType.WOLF)) {
				event.setDroppedExp(Main.config.getInt("mobs.wolf"));
			} else if (event.getEntityType().equals(EntityType.VILLAGER)) {
				event.setDroppedExp(Main.config.getInt("mobs.villager"));
			} else if (event.getEntityType().equals(EntityType.SQUID)) {
				event.setDroppedExp(Main.config.getInt("mobs.squid"));
			} else if (event.getEntityType().equals(EntityType.SPIDER)) {
				event.setDroppedExp(Main.config.getInt("mobs.spider"));
			} else if (event.getEntityType().equals(EntityType.GIANT)) {
				event.setDroppedExp(Main.config.getInt("mobs.giant"));
			} else if (event.getEntityType().equals(EntityType.WITHER)) {
				event.setDroppedExp(Main.config.getInt("mobs.wither"));
			} else if (event.getEntityType().equals(EntityType.WITCH)) {
				event.setDroppedExp(Main.config.getInt("mobs.witch"));
			} else if (event.getEntityType().equals(EntityType.BAT)) {
				event.setDroppedExp(Main.config.getInt("mobs.bat"));
			} else if (event.getEntityType().equals(EntityType.HORSE)) {
				event.setDroppedExp(Main.config.getInt("mobs.horse"));
			} 
			if (event.getDroppedExp() > Integer.MAX_VALUE) event.setDroppedExp(Integer.MAX_VALUE);
		} else return;
	}
	
	@EventHandler
	public void BlockBreakEvent(BlockBreakEvent event) {
		// Creative and other non-survival modes return before any change, so their breaks keep the
		// event's own experience value.
		if (!event.getPlayer().getGameMode().equals(GameMode.SURVIVAL)) return;
		// So do breaks with silk touch or with a tool too weak to harvest the block, which earn no
		// experience.
		ItemStack tool = event.getPlayer().getItemInHand();
		if (tool.containsEnchantment(Enchantment.SILK_TOUCH) || event.getBlock().getDrops(tool).isEmpty()) return;
		// Only these ores get a configured amount; every other block keeps the experience already
		// on the event.
		if (event.getBlock().getType().equals(Material.EMERALD_ORE)) {
			event.setExpToDrop(Main.config.getInt("blocks.emerald"));
		} else if (event.getBlock().getType().equals(Material.DIAMOND_ORE)) {
			event.setExpToDrop(Main.config.getInt("blocks.diamond"));
		} else if (event.getBlock().getType().equals(Material.GOLD_ORE)) {
			event.setExpToDrop(Main.config.getInt("blocks.gold"));
		} else if (event.getBlock().getType().equals(Material.IRON_ORE)) {
			event.setExpToDrop(Main.config.getInt("blocks.iron"));
		} else if (event.getBlock().getType().equals(Material.COAL_ORE)) {
			event.setExpToDrop(Main.config.getInt("blocks.coal"));
		} else if ((event.getBlock().getType().equals(Material.REDSTONE_ORE)) || (event.getBlock().getType().equals(Material.GLOWING_REDSTONE_ORE))) {
			event.setExpToDrop(Main.config.getInt("blocks.redstone"));
		} else if (event.getBlock().getType().equals(Material.LAPIS_ORE)) {
			event.setExpToDrop(Main.config.getInt("blocks.lapis"));
		} else if (event.getBlock().getType().equals(Material.QUARTZ_ORE)) {
			event.setExpToDrop(Main.config.getInt("blocks.quartz"));
		}
		if (event.getExpToDrop() > Integer.MAX_VALUE) event.setExpToDrop(Integer.MAX_VALUE);
	}
}
