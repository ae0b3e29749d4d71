// Stand-in for Firebase's provider of a component's value.
package inject;

public interface ValueProvider {
    Object get();
}
