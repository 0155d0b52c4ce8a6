// Stand-in for Bukkit's Material: the ores that the plugins name, stone for any other block, the pickaxes
// that harvest them, and air for an empty hand.
package org.bukkit;

public enum Material {
    EMERALD_ORE, DIAMOND_ORE, GOLD_ORE, IRON_ORE, COAL_ORE, REDSTONE_ORE, GLOWING_REDSTONE_ORE, LAPIS_ORE, QUARTZ_ORE, STONE,
    WOOD_PICKAXE, STONE_PICKAXE, IRON_PICKAXE, GOLD_PICKAXE, DIAMOND_PICKAXE, AIR
}
