/*
 * Holds a process-wide TaskExecutor created lazily under a lock, so every caller of getPool, such
 * as LoadingPage.load, shares the same pool.
 */
package fast.library.manager;

import java.util.HashMap;
import java.util.Map;

public class ThreadPoolHolder {
    private static TaskExecutor pool = null;
    private static Object poolLock = new Object();
    private static TaskExecutor secondaryPool = null;
    private static Object secondaryLock = new Object();
    private static Map<String, TaskExecutor> namedPools = new HashMap<String, TaskExecutor>();
    private static Object namedLock = new Object();

    public static TaskExecutor getPool() {
        synchronized (poolLock) {
            if (pool == null) {
                // Ten threads with a 5 ms keep-alive.
                pool = new TaskExecutor(10, 10, 5);
            }
            return pool;
        }
    }

}
