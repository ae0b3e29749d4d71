// Stand-in for Firebase's lazy set of components: providers wait until its values exist.
package components;

import inject.ValueProvider;

import java.util.HashSet;
import java.util.Set;

public class DeferredSet {
    public final Set<ValueProvider> providers = new HashSet<>();
    public Set<Object> values;
}
