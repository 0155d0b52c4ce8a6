// Stand-in for PermissionsEx's PermissionManager: the users' groups, held in memory by player name.
package ru.tehkode.permissions;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class PermissionManager {
    private final Map<String, PermissionUser> users = new HashMap<>();

    public PermissionUser getUser(Player player) {
        return getUser(player.getName());
    }

    public PermissionUser getUser(String name) {
        return users.computeIfAbsent(name, PermissionUser::new);
    }
}
