/*
 * Downloads a file over HTTP into the activity's cache directory on the thread that invokes it,
 * sending progress and the outcome back through the UI thread. It posts UiUpdateTask type 0 with
 * 0, then each changed percentage, then 100, and finally DeferredAction type 0 to install the file
 * and answer the method call. Any exception on the way instead posts DispatchTask type 0, which
 * answers the same result with an error.
 */
package app.upi;

import bridge.MethodResult;

import com.mama555.counter.MainActivity;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class FileDownloadTask implements Function0<Unit> {
    public final String url;
    public final MainActivity activity;
    public final String fileName;
    public final MethodResult result;

    public FileDownloadTask(String url, MainActivity mainActivity, String fileName, MethodResult methodResult) {
        this.url = url;
        this.activity = mainActivity;
        this.fileName = fileName;
        this.result = methodResult;
    }

    @Override
    public final Unit invoke() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Timeouts in milliseconds: 20 seconds to connect and 60 seconds between reads.
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(60000);
            connection.setRequestMethod("GET");
            connection.setInstanceFollowRedirects(true);
            connection.connect();
            int responseCode = connection.getResponseCode();
            // Any status outside 200 to 299 throws, and the outer catch turns that into a
            // DOWNLOAD_FAILED answer.
            if (responseCode < 200 || responseCode >= 300) {
                throw new IllegalStateException("Download failed with HTTP " + responseCode);
            }
            activity.runOnUiThread(new UiUpdateTask(activity, 0, 0));
            int contentLength = connection.getContentLength();
            // Progress is only reported when the size is known.
            long totalBytes = contentLength > 0 ? contentLength : -1L;
            // External cache is preferred; the internal cache is used when it is unavailable.
            File cacheDir = activity.getExternalCacheDir();
            if (cacheDir == null) {
                cacheDir = activity.getCacheDir();
            }
            File file = new File(cacheDir, fileName);
            InputStream inputStream = connection.getInputStream();
            try {
                FileOutputStream stream = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int lastProgress = -1;
                    long downloadedBytes = 0L;
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read < 0) {
                            break;
                        }
                        stream.write(buffer, 0, read);
                        if (totalBytes > 0L) {
                            downloadedBytes += read;
                            // Example: 4096 of 10000 bytes gives 40; the cap at 99 keeps 100 for
                            // the post after the file is closed, and only changed values are
                            // posted, so at most one update per percent is sent.
                            int progress = Math.min((int) (100 * downloadedBytes / totalBytes), 99);
                            if (progress != lastProgress) {
                                activity.runOnUiThread(new UiUpdateTask(activity, progress, 0));
                                lastProgress = progress;
                            }
                        }
                    }
                } catch (Throwable e) {
                    // closeFinally closes the stream while keeping the original throwable, which
                    // is then rethrown to the outer handlers.
                    CloseableKt.closeFinally(stream, e);
                    throw e;
                }
                stream.close();
            } catch (Throwable e) {
                CloseableKt.closeFinally(inputStream, e);
                throw e;
            }
            inputStream.close();
            connection.disconnect();
            // 100 and the install step are posted only after both streams are closed and the
            // connection released.
            activity.runOnUiThread(new UiUpdateTask(activity, 100, 0));
            activity.runOnUiThread(new DeferredAction(activity, file, result, 0));
        } catch (Exception e) {
            if (connection != null) {
                // The connection is released on failure too, before the error is posted.
                connection.disconnect();
            }
            activity.runOnUiThread(new DispatchTask(0, result, e));
        }
        return Unit.INSTANCE;
    }
}
