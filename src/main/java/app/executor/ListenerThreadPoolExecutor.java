/*
 * A thread pool that reports to listeners on the Android main thread. After each task finishes,
 * afterExecute runs on the worker thread and posts one onTaskFinished callback per TaskListener
 * through mainHandler. It then posts onIdle to every IdleListener if this worker is the only
 * active one and the queue is empty. The listener lists are created lazily by the add methods, so
 * they stay null until the first registration. The constructors only pass their arguments through
 * to ThreadPoolExecutor.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ListenerThreadPoolExecutor extends ThreadPoolExecutor {

    /**
     * Bound to the main looper, so every listener callback runs on the main thread, after
     * afterExecute has returned, in the order it was posted.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public List<TaskListener> taskListeners;
    public List<IdleListener> idleListeners;

    private final AtomicInteger runningTasks = new AtomicInteger();

    public ListenerThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }

    public ListenerThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }

    public ListenerThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }

    public ListenerThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, handler);
    }

    /**
     * Creates the list on first use. Duplicates are kept, so adding the same listener twice gives
     * two callbacks per event.
     */
    public void addIdleListener(IdleListener listener) {
        if (idleListeners == null) {
            idleListeners = new CopyOnWriteArrayList<>();
        }
        idleListeners.add(listener);
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        runningTasks.incrementAndGet();
    }

    @Override
    public void afterExecute(final Runnable task, final Throwable t) {
        // The Throwable is never forwarded, so listeners cannot tell a failed task from a
        // successful one.
        super.afterExecute(task, t);
        // 每个任务结束后在主线程通知任务监听器
        if (taskListeners != null && taskListeners.size() > 0) {

            // The task is the Runnable the worker ran. For work given to submit() this is the
            // FutureTask wrapper, not the caller's Runnable.
            for (final TaskListener listener : taskListeners) {

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onTaskFinished(task);
                    }
                });

            }
        }
        // 最后一个任务结束且队列为空时通知空闲监听器
        if (runningTasks.decrementAndGet() == 0 && getQueue().size() == 0) {
            // Reached only when no other task is still running and nothing is queued. Only the
            // last worker to finish sees the running count drop to 0.
            if (idleListeners != null && idleListeners.size() > 0) {
                for (final IdleListener listener : idleListeners) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onIdle();
                        }
                    });
                }
            }
        }
    }

    /**
     * Creates the list lazily, in the same way as addIdleListener.
     */
    public void addTaskListener(TaskListener listener) {
        if (taskListeners == null) {
            taskListeners = new CopyOnWriteArrayList<>();
        }
        taskListeners.add(listener);
    }

    /**
     * Call this only after at least one addIdleListener, because the list is null until then.
     */
    public void removeIdleListener(IdleListener listener) {
        idleListeners.remove(listener);
    }

    /**
     * Call this only after at least one addTaskListener, because the list is null until then.
     */
    public void removeTaskListener(TaskListener listener) {
        taskListeners.remove(listener);
    }

    public interface TaskListener {
        void onTaskFinished(Runnable task);
    }

    public interface IdleListener {
        void onIdle();
    }
}
