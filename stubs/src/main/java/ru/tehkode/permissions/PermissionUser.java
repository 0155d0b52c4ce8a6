// Stand-in for PermissionsEx's PermissionUser: one player's groups; each change is printed.
package ru.tehkode.permissions;

import java.util.HashSet;
import java.util.Set;

import standin.Server;

public class PermissionUser {
    private final String name;
    private final Set<String> groups = new HashSet<>();

    PermissionUser(String name) {
        this.name = name;
    }

    /**
     * Groups live only in memory here, whereas PermissionsEx saves them to its backend.
     */
    public void addGroup(String group) {
        groups.add(group);
        Server.print("[PermissionsEx] " + name + " added to group " + group);
    }

    public void removeGroup(String group) {
        groups.remove(group);
        Server.print("[PermissionsEx] " + name + " removed from group " + group);
    }

    public boolean inGroup(String group) {
        return groups.contains(group);
    }
}
