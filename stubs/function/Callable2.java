// Stand-in for Kotlin's function of no arguments.
package function;

public interface Callable2 {
    Object call();
}
