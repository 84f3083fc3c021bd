/*
 * Executor that runs each command at once on the calling thread.
 */
package unnamed;

import java.util.concurrent.Executor;

final class DirectExecutor implements Executor {
    @Override
    public final void execute(Runnable command) {
        command.run();
    }
}
