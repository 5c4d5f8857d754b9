/*
 * Tests the mirroring screen, which serves a score page over HTTP on port 8080 and pushes live
 * scores over a WebSocket on port 9003, with real sockets on the loopback address. setUp writes
 * one event, one competition and two teams straight into the database and stores their ids in
 * preferences, so the score screen opens on that competition; it also marks mobile data down, so
 * each test chooses its own network. The servers live in static fields of MirroringActivity, so
 * tearDown stops and clears them; a server left running would hold its port and break the next
 * test.
 */
package com.selsalor.score_counter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import app.model.DatabaseHelper;
import java.io.InputStream;
import java.net.*;
import java.util.concurrent.*;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class MirroringTest {
    /**
     * Application context shared by the database, the preferences and the shadowed system
     * services.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Kept in a field so tearDown can close the WebSocket even when an assertion fails first.
     */
    private WebSocketClient client;

    @Before
    public void setUp() {
        resetStatics();
        DatabaseHelper db = new DatabaseHelper(ctx);
        // The helper's own database field is opened writable for raw inserts, and it is closed
        // again before any activity opens the database.
        db.database = db.getWritableDatabase();
        ContentValues v = new ContentValues();
        // One ContentValues is reused: each put adds or overwrites a key, so the competition row
        // also carries the event's date and description, and team rows add competition_id and
        // total_scrore on top.
        v.put("date", "2024-01-01 10:00:00"); v.put("name", "Cup"); v.put("description", "-");
        // insert returns the new row id as a long; it is turned into a string for the foreign-key
        // columns and the preferences.
        String eventId = "" + db.database.insert("fazz_events", null, v);
        v.put("event_id", eventId); v.put("name", "Final");
        String compId = "" + db.database.insert("fazz_competitions", null, v);
        v.put("competition_id", compId); v.put("total_scrore", "0");
        // Team names come from the string resources, so they match the names the screen sends.
        v.put("name", ctx.getString(R.string.label_team_1));
        db.database.insert("acme_teams", null, v);
        v.put("name", ctx.getString(R.string.label_team_2));
        db.database.insert("acme_teams", null, v);
        db.database.close();
        // apply writes to disk later but updates the in-memory preferences at once, so activities
        // built afterwards read both ids.
        ctx.getSharedPreferences("preferences", 0).edit()
                .putString(ctx.getString(R.string.pref_key_events_id), eventId)
                .putString(ctx.getString(R.string.pref_key_competitions_id), compId).apply();
        net(ConnectivityManager.TYPE_MOBILE, false);
    }

    @After
    public void tearDown() throws Exception {
        if (client != null) client.closeBlocking();
        if (MirroringActivity.httpServer != null) MirroringActivity.httpServer.stop();
        if (MirroringActivity.mirrorServer != null) MirroringActivity.mirrorServer.stop();
        resetStatics();
    }

    private static void resetStatics() {
        MirroringActivity.httpServer = null;
        MirroringActivity.mirrorServer = null;
        MirroringActivity.addressLines = null;
    }

    /**
     * Replaces the connectivity shadow's info for one network type with a connected or a
     * disconnected state.
     */
    private void net(int type, boolean up) {
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(type,
                ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                        type, 0, true, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /**
     * Wi-Fi becomes connected and the Wi-Fi manager reports a fixed IPv4 address, which the screen
     * shows with port 8080.
     */
    private void wifiUp() throws Exception {
        net(ConnectivityManager.TYPE_WIFI, true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf((WifiManager) ctx.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    private static MirroringActivity open(Intent intent) {
        return Robolectric.buildActivity(MirroringActivity.class, intent).setup().get();
    }

    private static String text(android.widget.TextView v) {
        return v.getText().toString();
    }

    /**
     * True when nothing accepts a connection on that loopback port, which shows that a server has
     * stopped.
     */
    private static boolean refused(int port) {
        try (Socket s = new Socket("127.0.0.1", port)) {
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    @Test
    public void mirrorsTheScoreboardFromStartToStop() throws Exception {
        StartCalculatingScores scores = Robolectric.buildActivity(StartCalculatingScores.class).setup().get();
        // The mirroring screen is reached from the score screen's menu, and its intent is reused
        // below to reopen it.
        scores.onOptionsItemSelected(new RoboMenuItem(R.id.action_mirroring));
        Intent intent = shadowOf(scores).getNextStartedActivity();
        assertEquals(MirroringActivity.class.getName(), intent.getComponent().getClassName());
        MirroringActivity m = open(intent);
        assertEquals("Start", text(m.buttonLabel));

        wifiUp();
        // Start switches the label to Stop and shows the access message with the Wi-Fi address and
        // HTTP port.
        m.startStopButton.performClick();
        assertEquals("Stop", text(m.buttonLabel));
        assertEquals(m.getString(R.string.message__access_scrore_screen), text(m.ipLabelText));
        assertEquals("192.168.1.23:8080", text(m.ipAddressText));

        String page;
        try (InputStream in = new URL("http://127.0.0.1:8080/").openStream()) {
            page = new String(in.readAllBytes(), "UTF-8");
        }
        // The served page holds the score element and refers to the WebSocket port.
        assertTrue(page.contains("id=\"score1\"") && page.contains(":9003"));

        BlockingQueue<String> got = new LinkedBlockingQueue<>();
        // The socket server may not be listening yet, so a fresh client tries for up to 10 seconds
        // with one-second timeouts.
        long end = System.currentTimeMillis() + 10000;
        do {
            client = new WebSocketClient(new URI("ws://127.0.0.1:9003")) {
                public void onOpen(ServerHandshake h) {}
                public void onMessage(String s) { got.add(s); }
                public void onClose(int c, String r, boolean remote) {}
                public void onError(Exception e) {}
            };
        } while (!client.connectBlocking(1, TimeUnit.SECONDS) && System.currentTimeMillis() < end);
        assertTrue(client.isOpen());

        // One point for team 1 is pushed as JSON holding both teams and the competition name.
        scores.scorePlusButtonTeam1.performClick();
        JSONObject json = new JSONObject(got.poll(10, TimeUnit.SECONDS));
        assertEquals("1", json.getJSONObject("team_1").getString("score"));
        assertEquals("Team 1", json.getJSONObject("team_1").getString("name"));
        assertEquals("T1", json.getJSONObject("team_1").getString("logo"));
        assertEquals("0", json.getJSONObject("team_2").getString("score"));
        assertEquals("Final", json.getString("comptition_name"));

        // A second instance runs through to destroy, yet the static servers keep running, so a
        // newly opened screen still shows Stop and the address.
        Robolectric.buildActivity(MirroringActivity.class, intent).setup().pause().stop().destroy();
        m = open(intent);
        assertEquals("Stop", text(m.buttonLabel));
        assertEquals("192.168.1.23:8080", text(m.ipAddressText));

        // Stop resets the label and the address and closes both ports.
        m.startStopButton.performClick();
        assertEquals("Start", text(m.buttonLabel));
        assertEquals("-", text(m.ipAddressText));
        assertFalse(MirroringActivity.httpServer.isAlive());
        assertTrue(refused(8080));
        assertTrue(refused(9003));
    }

    @Test
    public void withoutNetworkStartsNothing() {
        // Mobile is down and Wi-Fi was never set, so Start shows the not-connected message and
        // creates no server.
        MirroringActivity m = open(null);
        m.startStopButton.performClick();
        assertEquals(m.getString(R.string.message__not_conneted_wifi), text(m.ipAddressText));
        assertEquals("-", text(m.ipLabelText));
        assertEquals("Start", text(m.buttonLabel));
        assertNull(MirroringActivity.httpServer);
        assertNull(MirroringActivity.mirrorServer);
        assertTrue(refused(8080));
    }

    @Test
    public void mobileNetworkAloneStartsBothServers() {
        // Mobile data alone is enough: both servers start and the shown address ends with the HTTP
        // port.
        net(ConnectivityManager.TYPE_MOBILE, true);
        MirroringActivity m = open(null);
        m.startStopButton.performClick();
        assertEquals("Stop", text(m.buttonLabel));
        assertTrue(text(m.ipAddressText).endsWith(":8080"));
        assertTrue(MirroringActivity.httpServer.isAlive());
        assertNotNull(MirroringActivity.mirrorServer);
    }

    @Test
    public void busyHttpPortShowsTheErrorAndStartsNoSocketServer() throws Exception {
        wifiUp();
        MirroringActivity m = open(null);
        // Holding port 8080 while Start is pressed makes the HTTP server fail; the socket closes
        // before the asserts, which show an error, "-" and Start, with no socket server created.
        try (ServerSocket busy = new ServerSocket(8080)) {
            m.startStopButton.performClick();
        }
        assertNotEquals(m.getString(R.string.message__access_scrore_screen), text(m.ipLabelText));
        assertEquals("-", text(m.ipAddressText));
        assertEquals("Start", text(m.buttonLabel));
        assertNull(MirroringActivity.mirrorServer);
    }
}
