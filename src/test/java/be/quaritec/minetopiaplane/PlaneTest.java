/*
 * Runs the plugin end to end. Each test builds a fresh Server rooted in a temporary folder under
 * target, loads the plugin from the test class path through its plugin.yml, and then drives it
 * with typed lines. It checks both the printed output and the YAML files written under
 * plugins/Minetopia-Plane. The player Tester starts as op in world at 0 64 0, so commands are
 * allowed until a test types deop. Time moves only through wait lines, and each second is 20
 * scheduler ticks.
 */
package be.quaritec.minetopiaplane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Each test starts the stand-in server in a folder under target/ and loads the plugin as it would. */
public class PlaneTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder(new File("target"));
    private Server server;

    @Before
    public void start() throws Exception {
        // Creating the Server also registers it as Bukkit's server, so the plugin's static Bukkit
        // calls reach this instance.
        server = new Server(folder.getRoot());
        server.loadPlugin(getClass().getClassLoader());
    }

    /** Types the lines as the player would and returns what they printed. */
    private List<String> type(String... lines) {
        // Recording the output size first means only lines printed by these inputs are returned;
        // the copy keeps later output from changing the returned list.
        int from = server.getOutput().size();
        for (String line : lines) {
            server.type(line);
        }
        return new ArrayList<>(server.getOutput().subList(from, server.getOutput().size()));
    }

    private File file(String name) {
        // The folder name matches the plugin name in plugin.yml, because the Server places each
        // plugin's data folder at plugins/ followed by that name.
        return new File(folder.getRoot(), "plugins/Minetopia-Plane/" + name);
    }

    private YamlConfiguration bestemmingen() {
        // Reads the file again from disk, so it sees only what the plugin has saved, not data the
        // plugin holds only in memory.
        return YamlConfiguration.loadConfiguration(file("bestemmingen.yml"));
    }

    private void edit(String name, String from, String to) throws Exception {
        String text = new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
        // Plain text replacement: if the from text is absent, the file is rewritten unchanged and
        // the test fails on its later checks.
        Files.write(file(name).toPath(), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void startCreatesBothFilesAndWiresCommandAndMenu() {
        assertTrue(file("bestemmingen.yml").exists());
        // 30 is the departure delay in the bundled config.yml, which was copied on first start.
        assertEquals(30, YamlConfiguration.loadConfiguration(file("config.yml")).getInt("Settings.TijdTotVertrek"));
        assertTrue(type("/plane info").contains("[Tester] This plugin is made by SkyHopper"));
        // Slot 40 holds the CLOSE barrier, so clicking it ends with the inventory closing.
        List<String> menu = type("/plane openmenu", "click 40");
        assertEquals("[Tester closes the inventory]", menu.get(menu.size() - 1));
    }

    @Test
    public void helpListsCommandsAndWithoutPermissionOnlyHelpAndInfo() {
        List<String> help = type("/plane");
        assertEquals(help, type("/plane help"));
        assertTrue(help.contains("[Tester] /plane openmenu - Koop een ticket."));
        // After deop only help and info are listed, with blank lines between the entries.
        assertEquals(Arrays.asList("[Tester] ---------------------", "[Tester] ", "[Tester] /plane help - Bekijk de commands.", "[Tester] ",
                "[Tester] /plane info - Bekijk info over deze plugin.", "[Tester] ", "[Tester] ---------------------"), type("deop", "/plane help"));
    }

    @Test
    public void createStoresDestinationWherePlayerStands() {
        // The player is moved first so the stored location differs from the start point, world 0
        // 64 0.
        type("tp world_nether 10 70 -5 90 45");
        assertEquals(Arrays.asList("[Tester] De bestemming Parijs is aangemaakt met €25 reiskosten."), type("/plane create Parijs 25 1"));
        YamlConfiguration data = bestemmingen();
        assertEquals(Arrays.asList("Parijs"), data.getStringList("Events"));
        assertEquals("Parijs", data.getString("Bestemmingen.Parijs.Naam"));
        assertEquals(25, data.getInt("Bestemmingen.Parijs.Reiskosten"));
        assertEquals(1, data.getInt("Bestemmingen.Parijs.ReisTijd"));
        String place = "";
        for (String key : new String[]{"World", "X", "Y", "Z", "Yaw", "Pitch"}) {
            place += data.getString("Bestemmingen.Parijs.Location." + key) + " ";
        }
        // Coordinates, yaw and pitch come back as decimals, so the typed 10 and 90 read as 10.0
        // and 90.0.
        assertEquals("world_nether 10.0 70.0 -5.0 90.0 45.0 ", place);
    }

    @Test
    public void removeDropsDestinationAndEventsEntry() {
        type("/plane create Parijs 25 1", "/plane create Rome 10 2");
        assertEquals(Arrays.asList("[Tester] De bestemming Parijs is verwijderd!"), type("/plane remove Parijs"));
        // getString gives null here only because the whole Parijs section was removed.
        assertNull(bestemmingen().getString("Bestemmingen.Parijs"));
        assertEquals(Arrays.asList("Rome"), bestemmingen().getStringList("Events"));
    }

    @Test
    public void zetbestemmingMovesDestinationAndKeepsCostAndTime() {
        type("/plane create Parijs 25 3", "tp world_nether 7 80 9 0 0");
        assertEquals(Arrays.asList("[Tester] Bestemming is geupdate van Parijs"), type("/plane zetbestemming Parijs"));
        YamlConfiguration data = bestemmingen();
        assertEquals("world_nether", data.getString("Bestemmingen.Parijs.Location.World"));
        // The new X of 7 shows the location was replaced, while the cost of 25 and the time of 3
        // stay as they were created.
        assertEquals(7, data.getInt("Bestemmingen.Parijs.Location.X"));
        assertEquals(25, data.getInt("Bestemmingen.Parijs.Reiskosten"));
        assertEquals(3, data.getInt("Bestemmingen.Parijs.ReisTijd"));
    }

    @Test
    public void openmenuShowsTicketPerDestination() {
        type("/plane create Parijs 25 1", "/plane create Rome 10 2");
        List<String> menu = type("/plane openmenu");
        // 13 lines: the opens header, two tickets, nine glass panes in slots 27 to 35, and the
        // barrier in slot 40.
        assertEquals(13, menu.size());
        assertEquals("[Tester opens] Ticket Menu", menu.get(0));
        // A travel time of 1 reads as singular minuut, and 2 as plural minuten.
        assertEquals("  slot 0: PAPER:0 x1 \"Parijs\" [Reis Kosten: €25, Reis Tijd: 1 minuut]", menu.get(1));
        assertEquals("  slot 1: PAPER:0 x1 \"Rome\" [Reis Kosten: €10, Reis Tijd: 2 minuten]", menu.get(2));
        for (int i = 27; i < 36; i++) {
            // Pane slot i is printed at index i - 24: the header and two tickets take indexes 0 to
            // 2, so slot 27 lands at index 3.
            assertEquals("  slot " + i + ": STAINED_GLASS_PANE:15 x1 \" \"", menu.get(i - 24));
        }
        assertEquals("  slot 40: BARRIER:0 x1 \"CLOSE\"", menu.get(12));
    }

    @Test
    public void pageTwoBarrierFrom28Destinations() {
        // D1 to D27 fill slots 0 to 26, and no Pagina 2 barrier appears yet.
        for (int i = 1; i < 28; i++) {
            type("/plane create D" + i + " 1 1");
        }
        assertFalse(type("/plane openmenu").contains("  slot 44: BARRIER:0 x1 \"Pagina 2\""));
        // The 28th destination brings the Pagina 2 barrier into slot 44 and is listed in slot 27.
        type("/plane create D28 1 1");
        List<String> menu = type("/plane openmenu");
        assertTrue(menu.contains("  slot 44: BARRIER:0 x1 \"Pagina 2\""));
        assertTrue(menu.contains("  slot 27: PAPER:0 x1 \"D28\" [Reis Kosten: €1, Reis Tijd: 1 minuut]"));
    }

    @Test
    public void buyingTicketChargesAndFliesToDestination() {
        type("tp world_nether 10 70 -5 90 45", "/plane create Parijs 25 1", "tp world 0 64 0 0 0", "/plane openmenu");
        // Buying closes the menu, charges the 25 through a console eco take command, and starts
        // the 30 second countdown.
        assertEquals(Arrays.asList("[Tester closes the inventory]", "[console dispatches] eco take Tester 25",
                "[Tester] De vlucht vertrekt in 30 seconden"), type("click 0"));
        // Trace of the 30 second countdown: nothing for the first 14 s, the 15 second notice at 15
        // s, and departure at 30 s; the 1 minute flight then lands at 59 + 1 = 60 s later.
        assertEquals(Arrays.asList(), type("wait 14"));
        assertEquals(Arrays.asList("[Tester] De vlucht vertrekt in 15 seconden"), type("wait 1"));
        assertEquals(Arrays.asList("[Tester] De vlucht is vertrokken, Totale reistijd 1 minuut"), type("wait 15"));
        assertEquals(Arrays.asList(), type("wait 59"));
        // On arrival the player is moved to the stored Parijs location and shown a title for 100
        // ticks.
        assertEquals(Arrays.asList("[Tester teleported] world_nether 10.0 70.0 -5.0 90.0 45.0",
                "[Tester title] U bent aangekomen. | Parijs (100 ticks)"), type("wait 1"));
    }

    @Test
    public void secondTicketWithinCooldownIsRefused() {
        // The first click buys Rome; reopening the menu and clicking again falls inside the
        // cooldown.
        type("/plane create Rome 10 2", "/plane openmenu", "click 0", "/plane openmenu");
        List<String> second = type("click 0");
        assertEquals(2, second.size());
        assertTrue(second.get(1).startsWith("[Tester] Je hebt een cooldown! Je kan pas terug een ticket kopen in "));
        // The first flight still runs: 30 s after it was bought, the 15 second notice and the
        // departure appear, reporting Rome's 2 minutes.
        assertEquals(Arrays.asList("[Tester] De vlucht vertrekt in 15 seconden", "[Tester] De vlucht is vertrokken, Totale reistijd 2 minuten"), type("wait 30"));
    }

    @Test
    public void arrivalIsChatMessageWhenTitleIsOff() throws Exception {
        type("/plane create Parijs 25 1");
        // Turns the arrival title off; the reload below makes the plugin read the edited
        // config.yml.
        edit("config.yml", "AangekomenTextInBeeld: true", "AangekomenTextInBeeld: false");
        type("/plane reload", "/plane openmenu", "click 0");
        // 90 s covers the 30 s countdown plus the 1 minute flight.
        List<String> arrival = type("wait 90");
        assertEquals("[Tester] U bent aangekomen bij uw bestemming.", arrival.get(arrival.size() - 1));
    }

    @Test
    public void clicksOtherThanTicketsAreCancelledAndBarrierCloses() {
        type("/plane create Parijs 25 1", "/plane openmenu");
        // Slot 30 holds a pane and slot 20 is empty; neither click prints a takes line or anything
        // else.
        assertEquals(Arrays.asList(), type("click 30", "click 20"));
        assertEquals(Arrays.asList("[Tester closes the inventory]"), type("click 40"));
    }

    @Test
    public void reloadReadsEditedFileFromDisk() throws Exception {
        type("/plane create Parijs 25 1");
        edit("bestemmingen.yml", "Reiskosten: 25", "Reiskosten: 40");
        assertEquals(Arrays.asList("[Tester] Plugin files zijn herladen!"), type("/plane reload"));
        type("/plane openmenu");
        // subList(1, 2) skips the close line and picks the charge, which shows the reloaded cost
        // of 40 instead of 25.
        assertEquals(Arrays.asList("[console dispatches] eco take Tester 40"), type("click 0").subList(1, 2));
    }

    @Test
    public void infoIsShownWithoutPermission() {
        assertTrue(type("deop", "/plane info").contains("[Tester] Version: 1.2"));
    }

    @Test
    public void consoleGetsNoticeAndUnknownSubcommandGetsUsage() {
        // Console lines have their leading slash stripped before dispatch; a console sender only
        // receives this notice.
        assertEquals(Arrays.asList("[console] ---------------------", "[console] Deze commands zijn niet bedoeld voor de console!",
                "[console] ---------------------"), type("console /plane create Parijs 25 1"));
        assertEquals(Arrays.asList("[Tester] /plane [help|create|remove|zetbestemming|openmenu|reload|info]"), type("/plane vlieg"));
    }

    @Test
    public void createAsksForFirstMissingArgumentInOrder() {
        assertEquals("[Tester] Geef een naam op voor de bestemming.", type("/plane create").get(2));
        assertEquals("[Tester] Geef reiskosten op, Als je geen reiskosten wil zet dan 0 neer.", type("/plane create Parijs").get(2));
        assertEquals("[Tester] Geef een tijd op hoelang de vlucht duurt (In minuten)", type("/plane create Parijs 25").get(2));
        assertNull(bestemmingen().getString("Bestemmingen.Parijs"));
        // The non-number cost abc creates nothing named X, so Rome is the only entry in Events.
        type("/plane create X abc 1", "/plane create Rome 10 2");
        assertEquals(Arrays.asList("Rome"), bestemmingen().getStringList("Events"));
    }

    @Test
    public void existingNameIsRefusedAndUnknownNameIsNotFound() {
        type("/plane create Parijs 25 1");
        assertEquals(Arrays.asList("[Tester] De bestemming die u probeert te maken bestaad al!"), type("/plane create Parijs 99 9"));
        // The refused second create leaves the first cost of 25 in place.
        assertEquals(25, bestemmingen().getInt("Bestemmingen.Parijs.Reiskosten"));
        String notFound = "[Tester] De bestemming is niet gevonden probeer het opnieuw!";
        assertEquals(Arrays.asList(notFound, notFound), type("/plane remove Rome", "/plane zetbestemming Rome"));
    }

    @Test
    public void commandsAreRefusedWithoutPermission() {
        type("/plane create Parijs 25 1", "deop");
        String refused = "[Tester] U heeft hier geen toegang tot!";
        // Four subcommands give the refusal worded with U; reload gives a different message worded
        // with Jij.
        assertEquals(Arrays.asList(refused, refused, refused, refused, "[Tester] Jij hebt hier geen toegang tot!"), type("/plane create Rome 10 2",
                "/plane remove Parijs", "/plane zetbestemming Parijs", "/plane openmenu", "/plane reload"));
        // Parijs survives the refused remove.
        assertEquals(Arrays.asList("Parijs"), bestemmingen().getStringList("Events"));
    }
}
