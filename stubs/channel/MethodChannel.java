// Stand-in for the Flutter engine's method channel: what the app sends to Dart is written to the
// Android log under the channel's name, and Dart's calls reach the handler set under that name.
package channel;

import android.util.Log;

import bridge.MethodResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MethodChannel {
    public static final Map<String, MethodCallHandler> handlers = new ConcurrentHashMap<>();
    public final String name;

    public MethodChannel(String name) {
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        handlers.put(name, handler);
    }

    /**
     * Only logs and never answers result, while Flutter sends the call to Dart.
     */
    public void invokeMethod(String method, Object arguments, MethodResult result) {
        Log.i(name, method + " " + arguments);
    }
}
