/*
 * Robolectric tests run the _WService sync service against a small local SOAP server. They check
 * how its internet check decides between marking itself online and queuing two sync tasks, or
 * marking itself offline and queuing none. AsyncTask work goes to a paused executor, so each test
 * decides when background tasks run and can count them. startServer points
 * AppSettings.URL_NETWORK_SERVICE_ at the local server and records every request. Further tests
 * check that repeated starts keep one timer thread, that destroying the service stops it, and that
 * the installed crash handler forwards to the handler that was there before.
 */
package in.org.caltevio.socialwork_tamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The background sync service and the crash handler it installs. */
@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {

    /**
     * Tasks wait here instead of running, so runAll both executes them and returns how many ran.
     */
    private final PausedExecutorService backgroundTasks = new PausedExecutorService();
    /**
     * Filled on the server's thread with each call's SOAPAction header, a space and the request
     * body.
     */
    private final List<String> requests = new ArrayList<>();
    /**
     * Saved in setUp and restored in tearDown, since starting the service replaces the
     * process-wide default handler.
     */
    private Thread.UncaughtExceptionHandler previousHandler;
    private HttpServer server;
    /** What the web service answers to every call. */
    private String result = "";

    @Before
    public void setUp() {
        GlossaryFixture.load("AB", 3);
        // Must happen before the service starts, so its AsyncTasks land in the paused executor.
        ShadowPausedAsyncTask.overrideExecutor(backgroundTasks);
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        // Only the tests that call startServer have a server to stop; stop(0) closes it without
        // waiting.
        if (server != null) {
            server.stop(0);
        }
    }

    /** A web service on this machine that answers every SOAP call with an empty result. */
    private void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress when
        // building the service URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                // The whole body is read before replying, so the request is recorded in full.
                in.transferTo(body);
                requests.add(exchange.getRequestHeaders().getFirst("SOAPAction") + " " + body.toString("UTF-8"));
            }
            // result is spliced into the Result element, so "" gives an empty result and "down"
            // gives another status.
            byte[] reply = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                    + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                    + "<Response xmlns=\"http://glossary.example/\"><Result>" + result + "</Result></Response>"
                    + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            // The length is announced in the headers, so exactly reply.length bytes must follow.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        AppSettings.URL_NETWORK_SERVICE_ = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Starts the service and waits for its timer's first internet check to be under way. */
    private void startServiceAndRunTheFirstCheck() throws InterruptedException {
        // startCommand(0, 1) passes no flags and start id 1. The check is queued from the
        // service's timer, so the loop sleeps and idles the main looper, for up to about five
        // seconds, until a task appears.
        Robolectric.buildService(_WService.class).create().startCommand(0, 1);
        for (int i = 0; i < 500 && !backgroundTasks.hasQueuedTasks(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(AppSettings.IS_SERVICE_STARTED_WEB_THREAD);
        // Exactly one task, the internet check, is waiting; running it and then idling the looper
        // delivers its outcome on the main thread.
        assertEquals(1, backgroundTasks.runAll());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlineServiceMarksItselfOnlineAndStartsBothSyncTasks() throws Exception {
        startServer();

        startServiceAndRunTheFirstCheck();

        // The one request carried a quoted SOAPAction and a SOAP body, both in the
        // glossary.example namespace.
        assertEquals(1, requests.size());
        assertTrue(requests.get(0).startsWith("\"http://glossary.example/\" "));
        assertTrue(requests.get(0).contains("<soap:Body>"));
        assertTrue(requests.get(0).contains(" xmlns=\"http://glossary.example/\""));
        assertEquals(1, _WService.M_IS_INTERNET_CONNECTED);
        assertTrue(AppSettings.IS_SERVICE_STARTED_WEB_THREAD);
        // An empty result counts as online, and two more tasks are left queued, one for each sync
        // task.
        assertEquals(2, backgroundTasks.runAll());
    }

    @Test
    public void offlineServiceMarksItselfOfflineAndStartsNothing() throws Exception {
        // Starting from 1 shows that the check itself resets the flag to 0; no local server is
        // started in this test.
        _WService.M_IS_INTERNET_CONNECTED = 1;

        startServiceAndRunTheFirstCheck();

        assertEquals(0, _WService.M_IS_INTERNET_CONNECTED);
        assertFalse(AppSettings.IS_SERVICE_STARTED_WEB_THREAD);
        assertFalse(backgroundTasks.hasQueuedTasks());
    }

    @Test
    public void serviceAnsweringAnotherStatusMarksItselfOfflineAndStartsNothing() throws Exception {
        // Any result other than empty is handled like being offline, even though the server
        // answered.
        result = "down";
        startServer();
        _WService.M_IS_INTERNET_CONNECTED = 1;

        startServiceAndRunTheFirstCheck();

        assertEquals(1, requests.size());
        assertEquals(0, _WService.M_IS_INTERNET_CONNECTED);
        assertFalse(backgroundTasks.hasQueuedTasks());
    }

    @Test
    public void repeatedStartsKeepOneCheckTimerAndDestroyStopsIt() throws Exception {
        // Timer threads that already existed are excluded, so only those started by the service
        // are counted.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());

        ServiceController<_WService> service =
                Robolectric.buildService(_WService.class).create().startCommand(0, 1).startCommand(0, 2);
        assertEquals(1, newTimerThreads(before));
        service.destroy();
        assertEquals(0, newTimerThreads(before));
    }

    /** The threads of java.util.Timer started since {@code before} that are still alive once stopped ones end. */
    private static int newTimerThreads(Set<Thread> before) throws InterruptedException {
        int alive = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-") && !before.contains(thread)) {
                thread.join(500);
                alive += thread.isAlive() ? 1 : 0;
            }
        }
        return alive;
    }

    @Test
    public void crashHandlerPassesCrashesOnToThePreviousHandler() throws Exception {
        List<Throwable> passedOn = new ArrayList<>();
        // This lambda stands in as the previous handler and records what the installed handler
        // passes on.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> passedOn.add(error));

        Robolectric.buildService(_WService.class).create().startCommand(0, 1);
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(installed instanceof CrashHandler);
        RuntimeException crash = new RuntimeException("crash");
        // Calling the handler directly plays out a crash without throwing on any thread.
        installed.uncaughtException(Thread.currentThread(), crash);

        assertEquals(1, passedOn.size());
        assertSame(crash, passedOn.get(0));
    }
}
