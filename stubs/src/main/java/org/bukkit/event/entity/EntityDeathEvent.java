// Stand-in for Bukkit's EntityDeathEvent: an entity dies and drops experience.
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

/**
 * Unlike Bukkit's, this event carries no list of item drops.
 */
public class EntityDeathEvent {
    private final LivingEntity entity;
    private int droppedExp;

    public EntityDeathEvent(LivingEntity entity, int droppedExp) {
        this.entity = entity;
        this.droppedExp = droppedExp;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public EntityType getEntityType() {
        return entity.getType();
    }

    public int getDroppedExp() {
        return droppedExp;
    }

    public void setDroppedExp(int droppedExp) {
        this.droppedExp = droppedExp;
    }
}
