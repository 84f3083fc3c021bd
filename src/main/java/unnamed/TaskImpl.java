/*
 * Task completed once, with a result or an exception, through TaskCompletionSource. State changes
 * under a lock, then queued listeners are dispatched outside it. A listener added after completion
 * is dispatched when it is added. Each listener runs through its executor, the direct one by
 * default, so it may run on the thread that completed the task.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

final class TaskImpl<TResult> extends Task<TResult> {
    @GuardedBy("lock")
    private TResult result;
    @GuardedBy("lock")
    private Exception exception;
    private final Object lock;
    private final CallbackQueue<TResult> callbacks;
    @GuardedBy("lock")
    private boolean complete;
    private volatile boolean canceled;

    @GuardedBy("lock")
    private final void checkNotComplete() {
        // Throws IllegalStateException, so a second set call fails and the first outcome stays.
        Preconditions.checkState(!this.complete, "Task is already complete");
    }

    private final void dispatchIfComplete() {
        synchronized (this.lock) {
            if (!this.complete) {
                return;
            }
        }

        // Runs outside the lock; if another thread is already draining, that thread runs the new
        // listener, otherwise this call does.
        this.callbacks.dispatch(this);
    }

    TaskImpl() {
        this.lock = new Object();
        this.callbacks = new CallbackQueue<>();
    }

    @Override
    public final Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return this.addOnCompleteListener(TaskExecutors.directExecutor, listener);
    }

    @Override
    public final Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        this.callbacks.addCallback(new ExecutorCompletionListener<>(executor, listener));
        // Needed because the set calls dispatch only the listeners queued at that time; a later
        // listener would otherwise never run.
        this.dispatchIfComplete();
        return this;
    }

    public final void setException(Exception cause) {
        Preconditions.checkNotNull(cause, "Exception must not be null");
        synchronized (this.lock) {
            this.checkNotComplete();
            this.complete = true;
            this.exception = cause;
        }
        // Listeners run after the lock is released, so they and other threads can read this task's
        // state while they run.
        this.callbacks.dispatch(this);
    }

    public final void setResult(TResult result) {
        synchronized (this.lock) {
            this.checkNotComplete();
            this.complete = true;
            this.result = result;
        }
        this.callbacks.dispatch(this);
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (this.lock) {
            // False both for a task not yet complete and for one completed with an exception.
            return this.complete && !this.canceled && this.exception == null;
        }
    }

    @Override
    public final Exception getException() {
        synchronized (this.lock) {
            return this.exception;
        }
    }

    public final boolean trySetException(Exception cause) {
        Preconditions.checkNotNull(cause, "Exception must not be null");
        synchronized (this.lock) {
            // The first completion wins; later try calls return false and leave the result and
            // exception as they are.
            if (this.complete) {
                return false;
            }
            this.complete = true;
            this.exception = cause;
        }
        this.callbacks.dispatch(this);
        return true;
    }

    public final boolean trySetResult(TResult result) {
        synchronized (this.lock) {
            if (this.complete) {
                return false;
            }
            this.complete = true;
            this.result = result;
        }
        this.callbacks.dispatch(this);
        return true;
    }
}
