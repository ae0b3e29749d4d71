// Stand-in for the transport runtime's backend that decorates an event before it is scheduled.
package delivery;

import backends.TransportBackend;

import transport.TransportEvent;

public interface EventBackend extends TransportBackend {
    TransportEvent decorate(TransportEvent event);
}
