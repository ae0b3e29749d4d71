// Stand-in for Firebase's precondition checks.
package collect;

public class Checks {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
