/*
 * Shared Robolectric base for the app's tests. A static block starts a mock server and publishes
 * its URL as the ussd.api property. Subclasses call launch, which creates MainActivity and then
 * pumps the main looper through await until synced sees rows in every table. Row counts come from
 * opening the database file directly, so they show what the app itself wrote.
 */
package uz.nisd.ussdmobildiler;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One server for every test, as ApiClient reads its address once: it serves stubs/api, or fails. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Must name every entity table. synced waits for each name here to hold a row, so a table
     * whose stub stays empty makes launch fail.
     */
    static final String[] TABLES = {"banner", "bonus", "category", "code", "company", "dealer", "internet",
            "minute", "service", "sms", "tarif"};
    static final MockWebServer server = new MockWebServer();
    /**
     * volatile because the dispatcher reads it on the server's thread while tests write it on
     * theirs; setUp resets it to false before each test.
     */
    static volatile boolean failing;
    static final java.util.logging.Logger log = java.util.logging.Logger.getLogger(MockWebServer.class.getName());

    static {
        // Raises the server's logger to WARNING, so routine request logging stays out of test
        // output.
        log.setLevel(java.util.logging.Level.WARNING);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    // With failing set, the connection drops before any response, so the app sees
                    // a network error. Otherwise a request for /bonus is answered with the
                    // contents of stubs/api/bonus.
                    return failing ? new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
                            : new MockResponse().setBody(new String(Files.readAllBytes(Paths.get("stubs/api" + request.getPath()))));
                } catch (java.io.IOException e) {
                    // A path with no stub file is answered with 404, so a missing stub shows up as
                    // an HTTP error rather than an exception on the server thread.
                    return new MockResponse().setResponseCode(404);
                }
            }
        });
        try {
            server.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // Set in the static block, so it is in place before ApiClient first reads BASE_URL.
        // server.url("/") ends in a slash, which Retrofit requires of a base URL.
        System.setProperty("ussd.api", server.url("/").toString());
    }

    Application app;

    @Before
    public void setUp() {
        // Each test starts with the server answering normally, whatever an earlier test set.
        failing = false;
        app = RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until done holds, for five seconds at the most, and tells whether it held. */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        // 250 rounds with a 20 ms sleep give the five-second limit. idle runs queued main-thread
        // work, such as Retrofit callbacks posted there.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    long rows(String table) {
        // Opens the app's "ussd" file outside Room with flags 0, which is read-write.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("ussd").getPath(), null, 0)) {
            return DatabaseUtils.queryNumEntries(db, table);
        } catch (RuntimeException e) {
            // Before the first sync, the file or table may not exist yet. That counts as zero
            // rows, so await keeps waiting instead of failing.
            return 0;
        }
    }

    /**
     * True only once each of the eleven tables in TABLES holds at least one row.
     */
    boolean synced() {
        for (String table : TABLES)
            if (rows(table) == 0)
                return false;
        return true;
    }

    /** MainActivity as the launcher opens it, once its first sync has stored every list. */
    MainActivity launch() throws InterruptedException {
        // setupActivity drives the activity through create, start and resume. The assertion then
        // fails the test if any table is still empty after five seconds.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(await(this::synced));
        return activity;
    }
}
