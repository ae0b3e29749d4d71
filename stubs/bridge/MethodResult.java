// Stand-in for the Flutter engine's answer to a method call, with what goes back to Dart.
package bridge;

public interface MethodResult {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
