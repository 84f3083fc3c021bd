/*
 * Callback that receives the task once it has completed.
 */
package unnamed;

interface CompletionListener<TResult> {
    void onComplete(Task<TResult> task);
}
