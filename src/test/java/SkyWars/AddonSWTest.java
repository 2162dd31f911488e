/*
 * Drives the AddonSW plug-in through console lines and checks what it prints. console() sends
 * System.out into a buffer, starts the server on its first call only, and clears the buffer on
 * every call. Each result therefore holds just the output of that batch, and a config written
 * before the first call is already on disk when the plug-in is enabled. restoreOut puts the real
 * stdout back after each test.
 */
package SkyWars;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

public class AddonSWTest {
	/**
	 * Three players join and then move into a world named arena, so all three are alive in the
	 * same world.
	 */
	private static final String[] ARENA = { "join Ana", "join Bob", "join Cy", "world Ana arena", "world Bob arena", "world Cy arena" };
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Created once per test and reused by later console() calls, so players and scheduled tasks
	 * carry over between calls.
	 */
	private Server server;

	@After
	public void restoreOut() {
		System.setOut(stdout);
	}

	private String console(String... lines) throws Exception {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		if (server == null)
			server = Bukkit.start(plugins.getRoot());
		out.reset();
		for (String line : lines)
			server.console(line);
		// Decoded as UTF-8 so the § colour codes compare equal.
		return out.toString("UTF-8");
	}

	private File config() {
		return new File(plugins.getRoot(), "AddonSW/config.yml");
	}

	private void writeConfig(String yml) throws Exception {
		// The plug-in folder does not exist yet when a test writes its config before the server
		// starts.
		config().getParentFile().mkdirs();
		Files.write(config().toPath(), yml.getBytes("UTF-8"));
	}

	@Test
	public void startWritesEveryMissingKey() throws Exception {
		writeConfig("Lobby: hub\n");
		console();
		Map<String, Object> expected = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
		// The expected file is the bundled defaults, with the test's Lobby value kept over the
		// default one.
		expected.put("Lobby", "hub");
		assertEquals(expected, new Yaml().load(Files.newInputStream(config().toPath())));
	}

	@Test
	public void authorIsGreetedOnJoin() throws Exception {
		String out = console("join Devname77", "join Ana");
		assertTrue(out.contains("[Devname77] §aEste servidor esta usando tu plugin AddonSW"));
		assertFalse(out.contains("[Ana]"));
	}

	@Test
	public void addonswAnswersPlayersOnly() throws Exception {
		// A line whose second word starts with / runs as that player; a bare command line runs
		// from the console.
		String out = console("join Ana", "Ana /addonsw", "addonsw");
		assertTrue(out.contains("[Ana] §aAddon de SkyWars programado por§e Devname77"));
		assertTrue(out.contains("[Console] §cTienes que ser un jugador para hacer esto :v"));
	}

	@Test
	public void reloadReadsTheEditedFile() throws Exception {
		// Only Ana gets the addonsw.reload permission.
		console("join Ana addonsw.reload", "join Bob");
		writeConfig("Lobby: arena\n");
		// With Lobby set to arena, entering arena expects the bare name, as entering the lobby
		// does in arenaTagStartsAtZeroAndLobbyClearsIt.
		assertTrue(console("addonswreload", "world Ana arena").endsWith("[NametagEdit] Ana\n"));
		writeConfig("Lobby: world\n");
		assertTrue(console("Ana /addonswreload", "world Ana arena").endsWith("[NametagEdit] §eAna§e 0\n"));
		assertTrue(console("Bob /addonswreload").endsWith("[Bob] §cYou don't have permissions to do this.\n"));
	}

	@Test
	public void micruLeavesThenJoinsFortyTicksLater() throws Exception {
		// After 39 ticks only the leave has run; the 40th tick below runs the join.
		String out = console("join Ana", "Ana /micru Ana", "tick 39");
		assertTrue(out.contains("Ana issued server command: /sw leave"));
		assertFalse(out.contains("/sw join"));
		assertTrue(console("tick 1").contains("Ana issued server command: /sw join"));
	}

	@Test
	public void micruRefusals() throws Exception {
		// Ana quits while her rejoin is pending, so tick 40 must not produce a /sw join.
		String out = console("join Ana", "Ana /micru", "Ana /micru Zed", "micru Ana", "Ana /micru Ana", "quit Ana", "tick 40");
		assertTrue(out.contains("[Ana] §c\n") && out.contains("[Ana] \n"));
		assertTrue(out.contains("[Console] §cTienes que ser un jugador para realizar eso."));
		assertFalse(out.contains("/sw join"));
	}

	@Test
	public void arenaTagStartsAtZeroAndLobbyClearsIt() throws Exception {
		assertTrue(console("join Ana", "world Ana arena").endsWith("[NametagEdit] §eAna§e 0\n"));
		assertTrue(console("world Ana world").endsWith("[NametagEdit] Ana\n"));
	}

	@Test
	public void killerSeesTheKillOnTagAndActionBar() throws Exception {
		console(ARENA);
		String out = console("kill Bob Ana");
		assertTrue(out.contains("[NametagEdit] §eAna§e 1\n") && out.contains("[NametagEdit] §eBob§e\n"));
		assertTrue(out.contains("[Ana action bar] §aHas matado a §eBob\n"));
		// Dee joins in world, outside the arena; Ana then dies with no killer, and no handler may
		// throw.
		out = console("join Dee", "kill Cy Dee", "kill Ana");
		assertTrue(out.contains("[NametagEdit] §eDee§e 1\n") && !out.contains("Could not pass"));
	}

	@Test
	public void victimGetsTheDeathMessage52TicksLater() throws Exception {
		console(ARENA);
		// Bob killed Cy before dying, hence Tus kills 1; nothing reaches Bob until the 52nd tick.
		assertFalse(console("kill Cy Bob", "kill Bob Ana", "tick 51").contains("[Bob]"));
		String out = console("tick 1");
		assertTrue(out.contains("[Bob] §eQuedan §a2 §ejugadores. Tus kills: §a1\n[Bob] §f§7§m"));
		assertTrue(out.contains("[Bob] §f§a§l[Jugar de nuevo] §f§c§l[Salir] <click: /micru Bob> <click: /leave>\n"));
	}

	@Test
	public void switchedOffJobsStayQuiet() throws Exception {
		writeConfig("NameTagInGame: false\nActionBarInKill: false\ndisplayStatsOnDeath: false\n");
		console(ARENA);
		String out = console("kill Bob Ana", "tick 52");
		assertFalse(out.contains("[NametagEdit]") || out.contains("action bar") || out.contains("Quedan"));
		assertTrue(out.contains("[Bob] §f§c§lHas muerto!"));
		// Overwrites the whole file, so only TextOnKillState is set when addonswreload rereads it.
		writeConfig("TextOnKillState: false\n");
		assertFalse(console("addonswreload", "kill Cy Ana", "tick 52").contains("[Cy]"));
	}
}
