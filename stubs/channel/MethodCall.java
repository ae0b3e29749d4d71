// Stand-in for the Flutter engine's method call: a method name and its arguments from Dart.
package channel;

import java.util.Map;

public class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /**
     * Non-Map arguments give null; Flutter's MethodCall throws ClassCastException for them, apart
     * from JSONObject.
     */
    public Object argument(String key) {
        return arguments instanceof Map ? ((Map<?, ?>) arguments).get(key) : null;
    }
}
