// Stand-in for Firebase's source of a task's value, handed in by its caller.
package messaging;

public interface ValueSource {
    Object compute() throws Exception;
}
