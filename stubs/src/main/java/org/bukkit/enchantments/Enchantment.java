// Stand-in for Bukkit's Enchantment: the enchantments that the plugins name.
package org.bukkit.enchantments;

public enum Enchantment {
    SILK_TOUCH
}
