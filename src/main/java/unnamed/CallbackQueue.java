/*
 * Holds completion listeners for one task and runs them in the order they were added. The queue is
 * created on the first add, and only one thread drains it at a time while others may keep adding.
 * Each listener is polled under the lock but run outside it, so a callback can add more listeners
 * without waiting on this loop.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

final class CallbackQueue<TResult> {
    @GuardedBy("lock")
    private Queue<CompletionListener<TResult>> callbacks;
    @GuardedBy("lock")
    private boolean draining;
    private final Object lock;

    public CallbackQueue() {
        this.lock = new Object();
    }

    public final void dispatch(Task<TResult> task) {
        // Only one caller drains the queue at a time
        synchronized (this.lock) {
            // Returns early when nothing has been queued yet, or when another thread is already
            // draining; that thread picks up new listeners before it stops.
            if (this.callbacks == null || this.draining) {
                return;
            }
            this.draining = true;
        }

        while (true) {
            CompletionListener<TResult> callback = null;
            synchronized (this.lock) {
                callback = this.callbacks.poll();
                // The flag is cleared under the same lock as the empty poll, so a later dispatch
                // can start a new drain.
                if (callback == null) {
                    this.draining = false;
                    break;
                }
            }

            callback.onComplete(task);
        }
    }

    public final void addCallback(CompletionListener<TResult> callback) {
        synchronized (this.lock) {
            if (this.callbacks == null) {
                this.callbacks = new ArrayDeque<>();
            }
            this.callbacks.add(callback);
        }
    }
}
