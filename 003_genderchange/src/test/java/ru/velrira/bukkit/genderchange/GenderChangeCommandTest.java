package ru.velrira.bukkit.genderchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Server;

public class GenderChangeCommandTest
{
	@ClassRule
	public static TemporaryFolder plugins = new TemporaryFolder();
	private static final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private static File base;

	@BeforeClass
	public static void start() throws Exception
	{
		Server.out = new PrintStream(output, true);
		Server.load(GenderChangeCommandTest.class.getClassLoader(), plugins.getRoot());
		// base.yml holds each player's recorded gender; the tests read it and append to it
		// directly.
		base = new File(plugins.getRoot(), "GenderChange/base.yml");
	}

	private static String run(String... lines)
	{
		output.reset();
		for (String line : lines)
		{
			Server.handle(line);
		}
		return output.toString();
	}

	@Test
	public void startAndEachCommandAnswers()
	{
		// From the console, genderchange and gc with no argument print usage, while male and
		// female refuse a sender that is not a player.
		assertEquals("/genderchange [player] - shows the gender recorded for a player\n/gc [player] - shows the gender recorded for a player\n"
				+ "[GenderChange] Only a player can choose a gender.\n[GenderChange] Only a player can choose a gender.\n",
				run("genderchange", "gc", "male", "female"));
	}

	@Test
	public void gcShowsTheRecordOfAPlayer()
	{
		// Olga records female first, so gc has a record to show.
		run("olga: female");
		assertEquals("[GenderChange] The gender recorded for that player is female.\n[GenderChange] That player has no record.\n",
				run("gc olga", "gc nobody"));
	}

	@Test
	public void reloadReadsTheFilesAgainForAnAdminOnly() throws Exception
	{
		// Appends a record without going through the plugin. CREATE covers a base.yml not yet
		// written, and the reload below must read it before gc can see kate.
		Files.write(base.toPath(), "kate: female\n".getBytes("UTF-8"), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		run("op admin");
		assertEquals("[admin] [GenderChange] The files are read again.\n", run("admin: genderchange reload"));
		assertEquals("[GenderChange] The gender recorded for that player is female.\n", run("gc kate"));
		assertEquals("[liam] [GenderChange] You do not have permission to do that.\n", run("liam: gc reload"));
	}

	@Test
	public void maleWritesBaseThroughTheSharedCommand() throws Exception
	{
		// The PermissionsEx line comes from moving mia into the male group and is printed before
		// the plugin's confirmation.
		assertEquals("[PermissionsEx] mia added to group male\n[mia] [GenderChange] Your gender is saved.\n", run("mia: male"));
		assertTrue(new String(Files.readAllBytes(base.toPath()), "UTF-8").contains("mia: male\n"));
	}
}
