// Stand-in for the PermissionsEx plugin: hands out the one permission manager of the stand-in server.
package ru.tehkode.permissions.bukkit;

import ru.tehkode.permissions.PermissionManager;

public final class PermissionsEx {
    private static final PermissionManager MANAGER = new PermissionManager();

    private PermissionsEx() {
    }

    public static PermissionManager getPermissionManager() {
        return MANAGER;
    }
}
