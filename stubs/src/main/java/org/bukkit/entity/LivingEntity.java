// Stand-in for Bukkit's LivingEntity: an entity of one type, killed by a player or by nothing.
package org.bukkit.entity;

public class LivingEntity {
    private final EntityType type;
    private final Player killer;

    public LivingEntity(EntityType type, Player killer) {
        this.type = type;
        this.killer = killer;
    }

    public EntityType getType() {
        return type;
    }

    public Player getKiller() {
        return killer;
    }
}
