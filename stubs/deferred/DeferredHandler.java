// Stand-in for Firebase's handler of a deferred component, handed in by its caller.
package deferred;

public interface DeferredHandler {
}
