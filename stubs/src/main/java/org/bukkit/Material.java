// Stand-in for Bukkit's Material: the ores that the plugins name, and stone for any other block.
package org.bukkit;

public enum Material {
    EMERALD_ORE, DIAMOND_ORE, GOLD_ORE, IRON_ORE, COAL_ORE, REDSTONE_ORE, GLOWING_REDSTONE_ORE, LAPIS_ORE, QUARTZ_ORE, STONE
}
