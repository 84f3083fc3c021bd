/*
 * Producer side of a task: gives the task to consumers and completes it once with a result or an
 * exception. The set methods throw if the task is already complete; the try methods return false
 * instead.
 */
package unnamed;

public class TaskCompletionSource<TResult> {
    private final TaskImpl<TResult> task = new TaskImpl<>();

    public Task<TResult> getTask() {
        return this.task;
    }

    public void setException(Exception cause) {
        this.task.setException(cause);
    }

    public void setResult(TResult result) {
        this.task.setResult(result);
    }

    public boolean trySetException(Exception cause) {
        return this.task.trySetException(cause);
    }

    public boolean trySetResult(TResult result) {
        return this.task.trySetResult(result);
    }
}
