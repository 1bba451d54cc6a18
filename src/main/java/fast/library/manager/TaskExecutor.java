/*
 * Runs Runnables on a thread pool that is built lazily on first use and rebuilt if the previous
 * pool was shut down.
 */
package fast.library.manager;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
	private ThreadPoolExecutor executor;
	private int corePoolSize;
	private int maximumPoolSize;
	private long keepAliveTime;

	TaskExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
		this.corePoolSize = corePoolSize;
		this.maximumPoolSize = maximumPoolSize;
		this.keepAliveTime = keepAliveTime;
	}

	/**
	 * Synchronized so concurrent callers never build two pools; a null worker is ignored.
	 */
	public synchronized void execute(Runnable mWorker) {
		if (mWorker == null) {
			return;
		}
		if (executor == null || executor.isShutdown()) {
			// keepAliveTime is in milliseconds; with an unbounded queue the pool does not grow
			// past corePoolSize, and extra tasks wait in the queue.
			executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize,
					keepAliveTime, TimeUnit.MILLISECONDS,
					new LinkedBlockingQueue<Runnable>(),
					Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
		}
		 executor.execute(mWorker);
	}
}
