package unnamed;

/**
 * Called once when the task it was added to completes.
 */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
