/*
 * Checks that a DeferredAction given an EventScheduler and a TransportTarget passes the event
 * through the backend registered under the target's name and stores what the backend returns under
 * that target, or only logs a warning when no backend has that name. Also checks that
 * JobInfoSchedulerService finishes a started job without asking for a reschedule.
 */
package app.upi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import delivery.EventBackend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import scheduling.EventScheduler;

import transport.TransportEvent;
import transport.TransportTarget;

@RunWith(RobolectricTestRunner.class)
public class EventTransportTest {
    @Test
    public void eventsAreStoredDecoratedByTheirRegisteredBackend() {
        EventScheduler scheduler = new EventScheduler();
        TransportEvent decorated = new TransportEvent();
        // Returns a different event, so the stored one must be the backend's output, not the
        // input.
        scheduler.backendRegistry.put("cct", (EventBackend) event -> decorated);
        TransportTarget target = new TransportTarget("cct");
        new DeferredAction(scheduler, target, null, new TransportEvent()).run();
        assertEquals(Map.of(target, List.of(decorated)), scheduler.store);

        List<String> warnings = new ArrayList<>();
        // Collects each record and rejects it, so nothing prints; the filter is reset afterwards
        // because LOGGER is static.
        EventScheduler.LOGGER.setFilter(record -> warnings.add(record.getLevel() + " " + record.getMessage()) && false);
        new DeferredAction(scheduler, new TransportTarget("missing"), null, new TransportEvent()).run();
        EventScheduler.LOGGER.setFilter(null);
        assertEquals(List.of("WARNING Transport backend 'missing' is not registered"), warnings);
        assertEquals(1, scheduler.store.size());
    }

    @Test
    public void startedJobIsFinishedWithoutReschedule() {
        JobInfoSchedulerService service = Robolectric.setupService(JobInfoSchedulerService.class);
        assertEquals(true, service.onStartJob(null));
        // onStartJob only posts to the main looper; the job is finished once that work runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, shadowOf(service).getIsJobFinished());
        assertEquals(false, shadowOf(service).getIsRescheduleNeeded());
    }
}
