/*
 * Serves 20000 bytes from a local HTTP server at /app.apk (404 elsewhere) and calls downloadUpdate
 * on the update channel. Progress sent to Dart must rise from 0 to 100 with steps between, then
 * the installer opens the saved file. Failures must answer DOWNLOAD_FAILED and open nothing.
 */
package com.mama555.counter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private static final String CHANNEL = "com.mama555.counter/update";
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * server() runs before apk is assigned; that works because the handler reads apk only when a
     * request comes in.
     */
    private final HttpServer server = server();
    private final byte[] apk = new byte[20000];

    private HttpServer server() {
        try {
            // Port 0 lets the system pick a free port.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                boolean found = exchange.getRequestURI().getPath().equals("/app.apk");
                // A length of -1 tells the server the 404 has no body.
                exchange.sendResponseHeaders(found ? 200 : 404, found ? apk.length : -1);
                exchange.getResponseBody().write(found ? apk : new byte[0]);
                exchange.close();
            });
            server.start();
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void stop() {
        // stop(0) frees the port at once for the next test.
        server.stop(0);
    }

    private List<String> download(String path) throws InterruptedException {
        // An empty path gives an empty url, to test a malformed link.
        String url = path.isEmpty() ? "" : "http://127.0.0.1:" + server.getAddress().getPort() + path;
        List<String> answers = Answer.call(CHANNEL, "downloadUpdate", Map.of("url", url, "fileName", "update.apk")).answers;
        // The download answers from its own thread, so poll until it has.
        Answer.await(() -> !answers.isEmpty());
        return answers;
    }

    @Test
    public void downloadReportsRisingProgressThenOpensTheInstaller() throws Exception {
        // A fixed seed gives the same varied content on every run.
        new Random(1).nextBytes(apk);
        assertEquals(List.of("success true"), download("/app.apk"));
        // Each message reads like "downloadProgress 37".
        List<Integer> progress = Answer.sent(CHANNEL).stream().map(m -> Integer.valueOf(m.replace("downloadProgress ", ""))).collect(Collectors.toList());
        // The list equals its distinct sorted self only if every report is higher than the one
        // before.
        assertEquals(progress.stream().distinct().sorted().collect(Collectors.toList()), progress);
        assertEquals(List.of(0, 100), List.of(progress.get(0), progress.get(progress.size() - 1)));
        assertEquals(true, progress.size() > 3);
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive", installer.getAction() + " " + installer.getType());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, installer.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertArrayEquals(apk, Files.readAllBytes(Paths.get(installer.getData().getPath())));
    }

    @Test
    public void failedDownloadsAnswerDownloadFailed() throws Exception {
        assertEquals(List.of("error DOWNLOAD_FAILED Download failed with HTTP 404"), download("/gone.apk"));
        // An empty url fails with the message of java.net.URL's MalformedURLException.
        assertEquals(List.of("error DOWNLOAD_FAILED no protocol: "), download(""));
        assertEquals(List.of("notImplemented"), Answer.call(CHANNEL, "checkUpdate", null).answers);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
