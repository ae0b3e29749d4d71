// Stand-in for the Flutter engine's handler of the method calls that come from Dart.
package channel;

public interface MethodCallHandler {
    void onMethodCall(MethodCall call, MethodChannelResult result);
}
