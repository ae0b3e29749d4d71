// Stand-in for the Flutter engine's answer to a method call, as a channel hands it in.
package channel;

public interface MethodChannelResult {
}
