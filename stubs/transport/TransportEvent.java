// Stand-in for the transport runtime's event, as a backend decorates it.
package transport;

public class TransportEvent {
}
