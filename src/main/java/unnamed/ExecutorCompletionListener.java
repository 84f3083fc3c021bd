/*
 * Adapts a user OnCompleteListener to the queue's CompletionListener by posting delivery to a
 * chosen executor. The null check here only avoids scheduling; CompletionRunnable checks the field
 * again under the same lock when it runs.
 */
package unnamed;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

final class ExecutorCompletionListener<TResult> implements CompletionListener<TResult> {
    final Object lock;
    @GuardedBy("lock")
    OnCompleteListener<TResult> listener;
    private final Executor executor;

    public ExecutorCompletionListener(Executor executor, OnCompleteListener<TResult> listener) {
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }
        executor.execute(new CompletionRunnable(this, task));
    }
}
