// Stand-in for Bukkit's EntityType: the types that the plugins name, and sheep for any other.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, SKELETON, ZOMBIE, BLAZE, CAVE_SPIDER, CHICKEN, COW, CREEPER, PIG, PIG_ZOMBIE, ENDER_DRAGON, ENDERMAN, GHAST,
    IRON_GOLEM, MAGMA_CUBE, MUSHROOM_COW, OCELOT, SILVERFISH, SLIME, SNOWMAN, WOLF, VILLAGER, SQUID, SPIDER, GIANT,
    WITHER, WITCH, BAT, HORSE, SHEEP
}
