// Stand-in for the transport runtime's backend, handed in by whoever registers it.
package backends;

public interface TransportBackend {
}
