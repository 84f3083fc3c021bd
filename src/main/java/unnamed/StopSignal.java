package unnamed;

/**
 * Synchronized so a stop set on one thread is seen by another polling isStopped; it never resets.
 */
public class StopSignal {
	private boolean stopped = false;
	public synchronized void stop() {
		stopped = true;
	}
	public synchronized boolean isStopped() {
		return stopped;
	}
}
