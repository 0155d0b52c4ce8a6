// Stand-in for the Minecraft server that hosts the plugins: it loads plugin jars as a server would,
// then runs the console lines that standard input gives, commands and game actions alike.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Server {
    public static final PluginManager pluginManager = new PluginManager();
    /** Names of the players who have joined. */
    public static final Set<String> joined = new HashSet<>();
    /** Permissions that an enabled plugin's plugin.yml gives every player by default. */
    public static final Set<String> defaultPermissions = new HashSet<>();
    /** Where the server prints its output. */
    public static PrintStream out = System.out;
    public static final CommandSender console = new CommandSender() {
        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public void sendMessage(String message) {
            print(message);
        }

        @Override
        public boolean hasPermission(String permission) {
            // The console holds every permission here, even ones whose plugin.yml default is
            // false.
            return true;
        }
    };
    private static final List<JavaPlugin> plugins = new ArrayList<>();
    private static final Map<String, PluginCommand> commands = new HashMap<>();
    private static final Map<String, Player> players = new HashMap<>();

    private Server() {
    }

    public static void main(String[] args) throws Exception {
        for (String jar : args) {
            // Each jar is enabled at once, in the order given, whereas Bukkit orders plugins by
            // their declared dependencies before enabling any.
            load(new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, Server.class.getClassLoader()), new File("plugins"));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            handle(line);
        }
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
    }

    /**
     * Loads the plugin whose plugin.yml the class loader holds: creates its main class, gives it its data
     * folder inside pluginsFolder and its commands, and enables it.
     */
    public static JavaPlugin load(ClassLoader loader, File pluginsFolder) throws Exception {
        YamlConfiguration description;
        InputStream in = Objects.requireNonNull(loader.getResourceAsStream("plugin.yml"), "no plugin.yml");
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            description = YamlConfiguration.loadConfiguration(reader);
        }
        Map<String, PluginCommand> own = new HashMap<>();
        ConfigurationSection declared = description.getConfigurationSection("commands");
        for (String name : declared == null ? new HashSet<String>() : declared.getKeys(false)) {
            PluginCommand command = new PluginCommand(name);
            own.put(name, command);
            // putIfAbsent lets the first plugin loaded keep a shared name or alias. Bukkit also
            // registers each command under a plugin-name prefix, which this stub does not.
            commands.putIfAbsent(name, command);
            Object aliases = declared.get(name + ".aliases");
            for (Object alias : aliases instanceof List ? (List<?>) aliases : Arrays.asList(aliases)) {
                if (alias != null) {
                    commands.putIfAbsent(alias.toString(), command);
                }
            }
        }
        ConfigurationSection permissions = description.getConfigurationSection("permissions");
        for (Map.Entry<String, Object> permission : permissions == null ? new HashMap<String, Object>().entrySet()
                : permissions.getValues(false).entrySet()) {
            if (permission.getValue() instanceof ConfigurationSection
                    && ((ConfigurationSection) permission.getValue()).getBoolean("default")) {
                defaultPermissions.add(permission.getKey());
            }
        }
        String name = description.getString("name");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(name, new File(pluginsFolder, name), own);
        plugin.onEnable();
        plugins.add(plugin);
        return plugin;
    }

    /** Runs one console line; the README lists the lines it knows. */
    public static void handle(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
            case "":
                return;
            case "op":
                player(words[1]).setOp(true);
                print(words[1] + " is now op");
                return;
            case "join":
                PlayerJoinEvent join = new PlayerJoinEvent(player(words[1]), words[1] + " joined the game");
                pluginManager.callEvent(join);
                joined.add(words[1]);
                print(join.getJoinMessage());
                return;
            case "quit":
                PlayerQuitEvent quit = new PlayerQuitEvent(player(words[1]), words[1] + " left the game");
                pluginManager.callEvent(quit);
                print(quit.getQuitMessage());
                return;
            case "kick":
                PlayerKickEvent kick = new PlayerKickEvent(player(words[1]), words[1] + " left the game");
                pluginManager.callEvent(kick);
                print(kick.getLeaveMessage());
                return;
            case "chat":
                // The chat event runs on the console thread here, not asynchronously as on a live
                // server.
                AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player(words[1]), line.trim().split("\\s+", 3)[2]);
                pluginManager.callEvent(chat);
                print(chat.isCancelled() ? "(chat of " + words[1] + " cancelled)" : String.format(chat.getFormat(), words[1], chat.getMessage()));
                return;
            case "kill":
                Player killer = "-".equals(words[1]) ? null : player(words[1]);
                EntityDeathEvent death = new EntityDeathEvent(
                        new LivingEntity(EntityType.valueOf(words[2].toUpperCase()), killer), Integer.parseInt(words[3]));
                pluginManager.callEvent(death);
                print("dropped exp: " + death.getDroppedExp());
                return;
            case "hold":
                ItemStack item = new ItemStack(Material.valueOf(words[2].toUpperCase()));
                if (words.length > 3) {
                    item.addEnchantment(Enchantment.valueOf(words[3].toUpperCase()), 1);
                }
                player(words[1]).setItemInHand(item);
                print(words[1] + " holds " + String.join(" ", Arrays.copyOfRange(words, 2, words.length)));
                return;
            case "break":
                Player breaker = player(words[1]);
                breaker.setGameMode(words.length > 4 ? GameMode.valueOf(words[4].toUpperCase()) : GameMode.SURVIVAL);
                BlockBreakEvent blockBreak = new BlockBreakEvent(
                        new Block(Material.valueOf(words[2].toUpperCase())), breaker, Integer.parseInt(words[3]));
                pluginManager.callEvent(blockBreak);
                print("exp to drop: " + blockBreak.getExpToDrop());
                return;
            default:
                if (words[0].endsWith(":")) {
                    dispatch(player(words[0].substring(0, words[0].length() - 1)), Arrays.copyOfRange(words, 1, words.length));
                } else {
                    dispatch(console, words);
                }
            }
        } catch (Exception e) {
            print("Error in '" + line + "': " + e);
        }
    }

    /** Prints a line of the server's output without its colour codes. */
    public static void print(String text) {
        out.println(String.valueOf(text).replaceAll("\u00a7.", ""));
    }

    private static Player player(String name) {
        // Any name mentioned gets a player, whether or not it joined, whereas a server only finds
        // online players.
        return players.computeIfAbsent(name, Player::new);
    }

    private static void dispatch(CommandSender sender, String[] words) {
        String label = words[0].startsWith("/") ? words[0].substring(1) : words[0];
        PluginCommand command = commands.get(label.toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command: " + label);
        } else {
            command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
        }
    }
}
