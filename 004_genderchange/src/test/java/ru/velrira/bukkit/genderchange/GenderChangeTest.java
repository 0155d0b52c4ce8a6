package ru.velrira.bukkit.genderchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.plugin.java.JavaPlugin;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ru.tehkode.permissions.bukkit.PermissionsEx;
import standin.Server;

public class GenderChangeTest {
    @ClassRule
    public static TemporaryFolder plugins = new TemporaryFolder();
    private static final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private static JavaPlugin plugin;
    private static String started;

    @BeforeClass
    public static void start() throws Exception {
        Server.out = new PrintStream(output, true);
        plugin = Server.load(GenderChangeTest.class.getClassLoader(), plugins.getRoot());
        // Keeps what enabling printed, before any run call resets the buffer.
        started = output.toString();
    }

    private static String run(String... lines) {
        output.reset();
        for (String line : lines) {
            Server.handle(line);
        }
        return output.toString();
    }

    /**
     * Reads base.yml from disk each time, so assertions see what the plugin last saved.
     */
    private static String base() throws Exception {
        return new String(Files.readAllBytes(new File(plugins.getRoot(), "GenderChange/base.yml").toPath()), "UTF-8");
    }

    private static boolean inGroup(String name, String group) {
        return PermissionsEx.getPermissionManager().getUser(name).inGroup(group);
    }

    @Test
    public void startWritesTheDefaultFilesLogsAndTheCommandsAnswer() {
        assertTrue(new File(plugins.getRoot(), "GenderChange/config.yml").isFile());
        assertTrue(new File(plugins.getRoot(), "GenderChange/lang.yml").isFile());
        assertEquals("[GenderChange] GenderChange plugin is enabled.\n", started);
        assertEquals("[GenderChange] Only a player can choose a gender.\n[GenderChange] Only a player can choose a gender.\n", run("male", "female"));
        // Calls onDisable directly to capture its log line alone; the plugin is not enabled again
        // afterwards.
        output.reset();
        plugin.onDisable();
        assertEquals("[GenderChange] GenderChange plugin is disabled.\n", output.toString());
    }

    @Test
    public void aPlayerWithNoRecordChoosesOnce() throws Exception {
        // Carl has no record, so choosing male moves him into the group and saves it. His second
        // choice below is refused.
        assertEquals("[PermissionsEx] carl added to group male\n[carl] [GenderChange] Your gender is saved.\n", run("carl: male"));
        run("dana: female");
        assertTrue(base().contains("carl: male\n") && base().contains("dana: female\n"));
        assertTrue(inGroup("dana", "female"));
        assertEquals("[carl] [GenderChange] You have chosen your gender already.\n", run("carl: female"));
    }

    @Test
    public void anAdminOverwritesTheRecordOfAPlayerWhoHasJoined() throws Exception {
        // Erin must join first, because the stub's getOfflinePlayer answers hasPlayedBefore from
        // the server's joined list. Admin is made op to change another player's record.
        run("join erin", "erin: female", "op admin");
        assertEquals("[PermissionsEx] erin removed from group female\n[PermissionsEx] erin added to group male\n"
                + "[admin] [GenderChange] Player erin is now male.\n", run("admin: male erin"));
        assertTrue(base().contains("erin: male\n"));
        assertTrue(inGroup("erin", "male"));
        assertFalse(inGroup("erin", "female"));
        // Nobody never joined, so the offline player reports no play before and the change is
        // refused.
        assertEquals("[admin] [GenderChange] That player has never played on this server.\n", run("admin: female nobody"));
        assertEquals("[erin] [GenderChange] You do not have permission to do that.\n", run("erin: female erin"));
    }

    @Test
    public void joinQuitAndKickTextsFollowTheRecord() {
        // Fred has no record, so joining also prompts him to choose and the texts use the male
        // words. After gina records female, they switch to her and she.
        assertEquals("[fred] Choose your gender with /male or /female.\nfred joined the game. Welcome him!\n"
                + "fred left the game. Goodbye to him!\nfred was kicked. He has left the game.\n", run("join fred", "quit fred", "kick fred"));
        run("gina: female");
        assertEquals("gina joined the game. Welcome her!\ngina left the game. Goodbye to her!\n"
                + "gina was kicked. She has left the game.\n", run("join gina", "quit gina", "kick gina"));
    }

    @Test
    public void chatShowsThePrefixAndNeedsARecordWhenChatIsOff() {
        run("hank: male", "ivy: female");
        assertEquals("[M] <hank> hi\n[F] <ivy> hi\n<jack> hi\n", run("chat hank hi", "chat ivy hi", "chat jack hi"));
        // Changes the shared static config in place. The finally block turns chat back on for the
        // other tests.
        Main.config.set("options.chat", false);
        try {
            // With options.chat off, a player without a record is prompted and the line is
            // cancelled instead of shown.
            assertEquals("[jack] Choose your gender with /male or /female.\n(chat of jack cancelled)\n", run("chat jack hi"));
        } finally {
            Main.config.set("options.chat", true);
        }
    }
}
