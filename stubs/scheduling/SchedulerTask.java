// Stand-in for the transport runtime's critical section that puts a scheduled event in the store.
package scheduling;

import java.util.ArrayList;

import transport.TransportEvent;
import transport.TransportTarget;

public final class SchedulerTask implements Runnable {
    public final EventScheduler scheduler;
    public final TransportTarget target;
    public final TransportEvent event;
    public final int type;

    public SchedulerTask(EventScheduler scheduler, TransportTarget target, TransportEvent event, int type) {
        this.scheduler = scheduler;
        this.target = target;
        this.event = event;
        this.type = type;
    }

    @Override
    public void run() {
        // Only lists the event in memory; the runtime persists it and schedules an upload.
        scheduler.store.computeIfAbsent(target, key -> new ArrayList<>()).add(event);
    }
}
