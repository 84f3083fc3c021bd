package unnamed;

import java.util.concurrent.Executor;

/**
 * Executors for task listeners.
 */
public final class TaskExecutors {
    public static final Executor directExecutor = new DirectExecutor();
}
