/*
 * Serves event years over HTTP from a local SyncServer and drives the sync screen's Sync and
 * Update buttons. It reads results from syncCanvas statics and from the event store. The app
 * reaches each server through http.proxyHost and http.proxyPort, so each test sets the port of the
 * server it means to hit. The class's screen and buttons stay static across tests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import syncserver.SyncServer;

public class SyncTest {

    private static SyncServer server;
    private static syncCanvas sync;

    /**
     * Port 0 lets the system choose a free port, which getPort later reports.
     */
    @BeforeClass
    public static void openSyncScreen() throws Exception {
        server = new SyncServer(0, new File("stubs/syncserver/data"));
        server.start();
        // Only the proxy host is fixed here, because each test picks its server by setting
        // http.proxyPort.
        System.setProperty("http.proxyHost", "127.0.0.1");
        canvasScreen calendar = Emulator.start();
        calendar.pointerPressed(40, 305); // Options
        calendar.pointerPressed(120, 245); // Sync Events
        sync = (syncCanvas) Emulator.showing(syncCanvas.class);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The wait polls up to 10 s (400 × 25 ms) while either worker thread flag is set. It then
     * paints once and returns the message that the paint shows.
     */
    private static String tapAndWait(int x, int y) throws Exception {
        sync.pointerPressed(x, y);
        sync.pointerReleased(x, y);
        for (int i = 0; i < 400 && (syncCanvas.syncServerThreadFlag || syncCanvas.updateEventsThreadFlag); i++) {
            Thread.sleep(25);
        }
        Emulator.paint(sync);
        return syncCanvas.displMsgStr;
    }

    private static String tapSync() throws Exception {
        return tapAndWait(120, 55);
    }

    private static String tapFirstUpdate() throws Exception {
        return tapAndWait(190, 89);
    }

    /** A sync server stand-in on a data folder of the given years, each a copy of 1419's file. */
    private static SyncServer serve(String[] years) throws Exception {
        Path folder = Files.createTempDirectory("years");
        String data = new String(Files.readAllBytes(new File("stubs/syncserver/data/1419.xml").toPath()), "UTF-8");
        for (int i = 0; i < years.length; i++) {
            Files.write(folder.resolve(years[i] + ".xml"), data.replaceAll("1419", years[i]).getBytes("UTF-8"));
        }
        SyncServer other = new SyncServer(0, folder.toFile());
        other.start();
        System.setProperty("http.proxyPort", String.valueOf(other.getPort()));
        return other;
    }

    @Test
    public void eachUpdateButtonStoresItsOwnYear() throws Exception {
        SyncServer twoYears = serve(new String[] {"1420", "1421"});
        try {
            assertEquals("Connection Successful", tapSync());
            // uptButEn[1] being 1 means a second year's Update button is enabled.
            assertEquals(1, syncCanvas.uptButEn[1]);
            assertEquals("Successfully Events updated", tapAndWait(190, 124)); // second Update
        } finally {
            twoYears.stop();
            // The buttons are static, so they are reset here for the tests that follow.
            syncCanvas.initSync(); // the buttons as the screen opens again
        }
        eventUiController events = new eventUiController();
        events.moveRecord(1421, 1);
        // Only the year whose button was tapped is stored, so 1420 reads back "0" in its first
        // field, not its year.
        assertEquals("1421", events.eventName[0]);
        events.moveRecord(1420, 1);
        assertEquals("0", events.eventName[0]);
    }

    @Test
    public void syncListsTheServersYearsAndUpdateStoresOne() throws Exception {
        // The proxy port is set again because another test may have pointed it at a different
        // server.
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        assertEquals("Connection Successful", tapSync());
        assertEquals("1419", syncCanvas.returnYearData[0]);
        assertEquals(1, syncCanvas.uptButEn[0]);
        assertEquals(0, syncCanvas.uptButEn[1]);

        assertEquals("Successfully Events updated", tapFirstUpdate());
        eventUiController events = new eventUiController();
        events.moveRecord(1419, 1);
        assertEquals("Poila Baisakh,Rabindra Jayanti", events.eventName[2]);
        assertEquals("6,13", events.eventName[9]);
        // Storing 1419 leaves the bundled 1418 rows in place.
        events.moveRecord(1418, 12);
        assertEquals("Chaitra", events.eventName[1]);
    }

    /**
     * Rewriting a year that the store already holds replaces its rows rather than adding new ones,
     * so the record count stays the same. Row index 4 is month 5 (Vadra), and its changed field
     * reads back from eventName[2].
     */
    @Test
    public void updateReplacesTheRowsOfAYearTheStoreHolds() {
        eventUiController events = new eventUiController();
        events.parseXML("/event.xml", "NORMAL", 0);
        events.fieldValue[4][2] = "Changed";
        int records = events.openDB();
        events.writetoRecord();
        events.closeDB();
        assertEquals(records, events.openDB());
        events.closeDB();
        events.moveRecord(1418, 5);
        assertEquals("Changed", events.eventName[2]);
        assertEquals("Vadra", events.eventName[1]);
    }

    @Test
    public void failuresShowTheirMessages() throws Exception {
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        // The static fields are written directly so that Update asks the server for a year it does
        // not have.
        syncCanvas.returnYearData[0] = "1500"; // a year the server does not have
        syncCanvas.uptButEn[0] = 1;
        assertEquals("Server Not Available", tapFirstUpdate());

        // Opening and then closing a socket yields a port where nothing listens, so the connect
        // fails.
        ServerSocket closed = new ServerSocket(0); // a port where nothing listens
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        closed.close();
        assertEquals("Connection Failed", tapSync());
    }
}
