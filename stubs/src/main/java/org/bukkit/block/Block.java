// Stand-in for Bukkit's Block: a block of one material.
package org.bukkit.block;

import java.util.Collection;
import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Block {
    private final Material type;

    public Block(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    /**
     * The items that breaking this block with the tool gives: none when the pickaxe is too weak to
     * harvest it. The stand-in drops one item of the block's own material.
     */
    public Collection<ItemStack> getDrops(ItemStack tool) {
        return level(tool.getType()) < needed(type) ? Collections.<ItemStack>emptyList() : Collections.singletonList(new ItemStack(type));
    }

    private static int needed(Material block) {
        switch (block) {
        case STONE: case COAL_ORE: case QUARTZ_ORE:
            return 1;
        case IRON_ORE: case LAPIS_ORE:
            return 2;
        default:
            return 3;
        }
    }

    private static int level(Material tool) {
        switch (tool) {
        case WOOD_PICKAXE: case GOLD_PICKAXE:
            return 1;
        case STONE_PICKAXE:
            return 2;
        case IRON_PICKAXE:
            return 3;
        case DIAMOND_PICKAXE:
            return 4;
        default:
            return 0;
        }
    }
}
