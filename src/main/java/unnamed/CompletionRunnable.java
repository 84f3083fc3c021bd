/*
 * Runnable that an executor runs to hand a task to an ExecutorCompletionListener's user listener.
 * It holds that listener's lock and skips delivery if the listener field is null.
 */
package unnamed;

final class CompletionRunnable implements Runnable {
    private final ExecutorCompletionListener listener;
    private final Task task;

    CompletionRunnable(ExecutorCompletionListener listener, Task task) {
        this.listener = listener;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (this.listener.lock) {
            if (this.listener.listener != null) {
                this.listener.listener.onComplete(this.task);
            }
        }
    }
}
