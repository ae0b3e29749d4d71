// Stand-in for Guava's settable future.
package executors;

import futures.FutureBase;

public final class ResultFuture extends FutureBase {
}
