/*
 * Drives the plug-in through ServerRun.run, which starts it on the test server with the given
 * console lines and returns everything printed, then checks that output and the files in the
 * plug-in folder. Each test gets its own empty folder, so config.yml and data.yml are absent
 * unless a test writes them before running. No test here writes newest.txt, so the update check
 * has nothing to read.
 */
package me.zalronix.hunger;

import static me.zalronix.hunger.ServerRun.count;
import static me.zalronix.hunger.ServerRun.file;
import static me.zalronix.hunger.ServerRun.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PluginTest {

	/**
	 * JUnit fills this field with a new folder for each test method, so runs never share files.
	 */
	@TempDir
	Path dir;

	@Test
	void enableWritesConfigAndDataAndDisableLogs() throws Exception {
		// With no lines the console reader ends at once, so this only enables and then disables
		// the plug-in.
		String out = run(dir);
		// Log records print as "[LEVEL] message", so output that starts with "[INFO] " begins with
		// a logger line.
		assertTrue(out.startsWith("[INFO] ") && out.contains(" by [SampleDev] v1.0 Loading!\n"), out);
		assertTrue(out.contains(" by [SampleDev] v1.0 Unloading!\n"), out);
		// The header prints as a "# " line, followed by the keys in the order they were added, as
		// the test server's YAML writer saves them.
		assertEquals("# The main configuration file for ByeHunger by SampleDev.\ncheck_updates: true\n"
				+ "global_disablehunger: true\ndisabled_worlds:\n- your_world\n", Files.readString(file(dir, "config.yml")));
		assertTrue(Files.exists(file(dir, "data.yml")));
	}

	@Test
	void firstJoinWritesFalseAndRejoinKeepsTrue() throws Exception {
		// The UUID is derived from the name, so joining as Alex again in a later run finds the
		// same Users entry.
		run(dir, "join Alex food=5");
		Path data = file(dir, "data.yml");
		assertTrue(Files.readString(data).matches("Users:\n  [0-9a-f-]{36}:\n    Hunger: false\n"), Files.readString(data));

		// Flipping the stored flag on disk makes the second run start with Alex toggled; the
		// shorter config.yml also turns the update check off.
		Files.writeString(data, Files.readString(data).replace("false", "true"));
		Files.writeString(file(dir, "config.yml"), "check_updates: false\n");
		String out = run(dir, "join Alex food=5");
		// Alex joined with food 5, so "food 20" shows that the join raised it for a player whose
		// flag is true.
		assertTrue(out.contains("Alex food 20") && !out.contains("No hunger value"), out);
		assertTrue(Files.readString(data).contains("Hunger: true"));
	}

	@Test
	void bhungerCommand() throws Exception {
		// Toggling three times from the default true gives false, true, false, and after the
		// reload the fourth toggle gives true again, hence two of each message below.
		String out = run(dir, "join Pat", "as Pat bhunger toggle", "bhunger", "bhunger a b c", "bhunger a b", "byehunger foo",
				"bhunger toggle", "bhunger toggle", "bhunger toggle", "bhunger reload", "bhunger toggle",
				"join Alex perm=byehunger.toggle", "as Alex hunger on", "bhunger reload", "as Alex hunger on");
		assertTrue(out.contains("[Pat] §cYou do not have no permissions.\n"), out);
		assertEquals(2, count(out, "[console] §e/byehunger reload - Reloads configuration file.\n"), out);
		assertTrue(out.contains("[console] /bhunger <toggle|reload>\n[console] /byehunger <toggle|reload>\n"), out);
		assertEquals(2, count(out, "[console] §bSuccessfully set '§eglobal_disablehunger§b' in config to §efalse!\n"), out);
		assertEquals(2, count(out, "config to §etrue!\n[console] §aPlayers with the permission byehunger.use"), out);
		assertEquals(2, count(out, "[console] §aSuccessfully reloaded all files!\n"), out);
		// Alex's flag, set before the reload, is still seen after it.
		assertTrue(out.contains("[Alex] §aYou have successfully toggled no hunger!\n[INFO] Configuration and data reloaded and saved...\n"
				+ "[console] §aSuccessfully reloaded all files!\n[Alex] §cYou already have no hunger toggled!\n"), out);
	}

	@Test
	void hungerCommand() throws Exception {
		// The console and a player without byehunger.toggle are refused; Alex's first three calls
		// have no argument, too many arguments or an unknown one, and each gets the usage.
		String out = run(dir, "hunger on", "join Nob", "as Nob hunger on", "join Alex perm=byehunger.toggle",
				"as Alex hunger", "as Alex hunger on off", "as Alex hunger maybe", "as Alex hunger off",
				"as Alex hunger on", "as Alex hunger on", "as Alex hunger off");
		assertTrue(out.contains("[console] You must be a player!\n"), out);
		assertTrue(out.contains("[Nob] §cYou do not have enough permissions!\n"), out);
		assertEquals(3, count(out, "[Alex] §cUsage: /hunger <on|off>\n"), out);
		assertTrue(out.contains("[Alex] §cYou already have no hunger de-toggled!\n[Alex] §aYou have successfully toggled no hunger!\n"
				+ "[Alex] §cYou already have no hunger toggled!\n[Alex] §aYou have successfully de-toggled no hunger!\n"), out);
	}

	@Test
	void refillByFlagPermissionSettingAndWorld() throws Exception {
		Files.writeString(file(dir, "config.yml"), "check_updates: false\nglobal_disablehunger: true\ndisabled_worlds:\n- nether\n- end\n");
		// Trace: Flag joins at 5 with no refill, toggles on, and a change to 4 becomes 20; after
		// rejoining in nether at 5, a change to 3 and a move both stay at 3. Joiner, who has
		// byehunger.use, is refilled on join, while Plain keeps 4. User stays at 5 and then 3 in
		// nether until moving into world gives 20.
		String out = run(dir, "join Flag food=5 perm=byehunger.toggle", "as Flag hunger on", "food Flag 4",
				"join Flag food=5 world=nether", "food Flag 3", "move Flag",
				"join Joiner food=5 perm=byehunger.use", "join Plain food=5", "food Plain 4",
				"join User food=5 perm=byehunger.use world=nether", "food User 3", "move User", "move User world",
				"bhunger toggle", "food Flag 2");
		assertTrue(out.contains("Flag food 5\n") && out.contains("Flag food 20\nFlag food 5\nFlag food 3\nFlag food 3\n"), out);
		assertTrue(out.contains("Joiner food 20\n") && out.contains("Plain food 4\n"), out);
		assertTrue(out.contains("User food 5\nUser food 3\nUser food 3\nUser food 20\n"), out);
		// After the console toggle turns the global setting off, the change to 2 goes through;
		// Flag is still in nether at this point.
		assertTrue(out.contains("Flag food 2\n"), out);
	}
}
