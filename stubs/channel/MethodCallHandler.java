// Stand-in for the Flutter engine's handler of the method calls that come from Dart.
package channel;

import bridge.MethodResult;

public interface MethodCallHandler {
    void onMethodCall(MethodCall call, MethodResult result);
}
