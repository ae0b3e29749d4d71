// Stand-in for Firebase's optional component, which takes its provider once.
package components;

import deferred.DeferredHandler;

import inject.ValueProvider;

public class OptionalValue {
    public static final ValueProvider EMPTY = () -> null;
    public volatile ValueProvider delegate = EMPTY;
    public DeferredHandler handler;

    public OptionalValue(DeferredHandler handler) {
        this.handler = handler;
    }
}
