// Stand-in for Play services' task completion source, which also keeps the received push messages
// by their id.
package tasks;

import executors.ResultFuture;

import futures.FutureBase;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import messaging.PushMessage;

public class CompletionStore {
    private static final CompletionStore INSTANCE = new CompletionStore();
    public final Map<String, PushMessage> messages = new ConcurrentHashMap<>();
    public final FutureBase future = new ResultFuture();

    public static CompletionStore getInstance() {
        return INSTANCE;
    }

    public void storeMessage(PushMessage message) {
        messages.put(message.getMessageId(), message);
    }

    public void setException(Exception e) {
        // A second call is ignored here; Play services' setException throws once the task is
        // complete.
        future.setException(e);
    }
}
