// Stand-in for Bukkit's Player: a named player of the stand-in server; its messages are printed.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

import standin.Server;

public class Player extends LivingEntity implements CommandSender {
    private final String name;
    private boolean op;
    private GameMode gameMode = GameMode.SURVIVAL;
    private ItemStack itemInHand = new ItemStack(Material.AIR);

    public Player(String name) {
        super(EntityType.PLAYER, null);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        Server.print("[" + name + "] " + message);
    }

    /** An op has every permission; others have those that an enabled plugin gives by default. */
    @Override
    public boolean hasPermission(String permission) {
        return op || Server.defaultPermissions.contains(permission);
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public void setItemInHand(ItemStack itemInHand) {
        this.itemInHand = itemInHand;
    }
}
