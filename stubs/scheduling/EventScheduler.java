// Stand-in for the transport runtime's scheduler: its backends by name, the guard of its critical
// sections, and the store of the events scheduled for each target.
package scheduling;

import backends.TransportBackend;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import transport.TransportEvent;
import transport.TransportTarget;

public class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger("EventScheduler");
    public final Map<String, TransportBackend> backendRegistry = new HashMap<>();
    public final Guard guard = new Guard();
    public final Map<TransportTarget, List<TransportEvent>> store = new HashMap<>();

    public static final class Guard {
        /**
         * Runs the section under this guard's monitor; the transport runtime's guard runs it in a
         * database transaction.
         */
        public synchronized void runCriticalSection(Runnable section) {
            section.run();
        }
    }
}
