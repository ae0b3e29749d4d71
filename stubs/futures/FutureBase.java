// Stand-in for Guava's abstract future: completed once with a value or a failure, which releases
// whoever waits on it.
package futures;

import java.util.concurrent.ExecutionException;

public abstract class FutureBase {
    public static final Object NULL_VALUE = new Object();
    public static final Atomic ATOMIC = new Atomic();
    volatile Object value;

    public static final class Atomic {
        public boolean casValue(FutureBase future, Object expect, Object update) {
            synchronized (future) {
                if (future.value != expect) {
                    return false;
                }
                future.value = update;
                return true;
            }
        }
    }

    /**
     * Only wakes threads waiting in get; Guava's complete also runs the future's listeners.
     */
    public static void complete(FutureBase future) {
        synchronized (future) {
            future.notifyAll();
        }
    }

    public boolean setException(Throwable cause) {
        if (ATOMIC.casValue(this, null, new Failure(cause))) {
            complete(this);
            return true;
        }
        return false;
    }

    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (value == null) {
            wait();
        }
        if (value instanceof Failure) {
            throw new ExecutionException(((Failure) value).cause);
        }
        return value == NULL_VALUE ? null : value;
    }

    private static final class Failure {
        final Throwable cause;

        Failure(Throwable cause) {
            this.cause = cause;
        }
    }
}
