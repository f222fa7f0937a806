/*
 * Drives ThreadManager pools with one worker, blocking that worker first so that submitted tasks
 * queue and the order they leave the queue can be observed. The record helper logs each task's
 * name in a shared list. The block helper hands back the latch that frees the worker. Other tests
 * cancel a task before its run and during it. The last test runs work through ThreadPool, the
 * TaskFutureListener form of submit and AsyncTask, whose post step needs the main looper idled.
 */
package com.tencent.component.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.component.app.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** One priority pool behind ThreadManager, ThreadPool, TaskExecutor and AsyncTask. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ThreadManagerTest {
    /**
     * Synchronized because tasks append from pool threads while the test thread reads.
     */
    private final List<String> ran = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Each task logs its name when it runs and returns that name as its result.
     */
    private ThreadTask record(final String name) {
        return new ThreadTask() {
            public Object run(ThreadContext context) {
                ran.add(name);
                return name;
            }
        };
    }

    /** Occupies the single worker of pool until the returned latch is released. */
    private CountDownLatch block(ThreadManager pool) throws InterruptedException {
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        pool.submit(new ThreadTask() {
            public Object run(ThreadContext context) {
                started.countDown();
                try {
                    // Waits at most 5 seconds, so a test that never releases still frees the
                    // worker.
                    release.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // end the block
                }
                return null;
            }
        });
        // Returns only once the worker is inside the task, so everything submitted afterwards
        // waits in the queue.
        assertTrue(started.await(5, TimeUnit.SECONDS));
        return release;
    }

    @Test
    public void waitingTasksRunByPriorityThenInOrder() throws Exception {
        ThreadManager pool = new ThreadManager("test", 1);
        CountDownLatch release = block(pool);
        pool.submit(record("low"), null, ThreadPriority.LOW);
        pool.submit(record("normal 1"));
        pool.submit(record("high"), null, ThreadPriority.HIGH);
        ThreadFuture last = pool.submit(record("normal 2"));
        release.countDown();
        // normal 2 finishing does not mean low has run, since low comes after it.
        last.waitDone();
        // end has the same LOW priority and is queued after low, so once it is done both have run
        // on the single worker.
        pool.submit(record("end"), null, Priority.LOW).waitDone();

        // HIGH runs first, then the NORMAL tasks in submission order, then the LOW tasks in
        // submission order.
        assertEquals(java.util.Arrays.asList("high", "normal 1", "normal 2", "low", "end"), ran);
    }

    @Test
    public void taskCancelledBeforeItStartsIsSkippedButItsListenerHears() throws Exception {
        ThreadManager pool = new ThreadManager("test", 1);
        CountDownLatch release = block(pool);
        final List<String> heard = Collections.synchronizedList(new ArrayList<String>());
        final CountDownLatch completed = new CountDownLatch(1);
        ThreadFuture future = pool.submit(record("cancelled"), new ThreadTaskListener() {
            public void onStart(ThreadFuture f) {
                heard.add("start");
            }

            public void onComplete(ThreadFuture f) {
                heard.add("complete cancelled=" + f.isCancelled());
                completed.countDown();
            }
        }, Priority.NORMAL);
        // Cancelled while still queued behind the blocking task.
        future.cancel();
        release.countDown();
        // The listener's onComplete releases this latch; the wait is capped at 5 seconds.
        assertTrue(completed.await(5, TimeUnit.SECONDS));

        // A skipped task has no result, but its future still counts as done.
        assertNull(future.get());
        assertTrue(future.isDone());
        assertTrue(ran.isEmpty());
        // The listener hears start as well as complete, even though the task body never ran.
        assertEquals(java.util.Arrays.asList("start", "complete cancelled=true"), heard);
    }

    @Test
    public void cancelReachesTheRunningTaskThroughItsContext() throws Exception {
        final CountDownLatch running = new CountDownLatch(1);
        final CountDownLatch cancelHeard = new CountDownLatch(1);
        ThreadFuture future = ThreadManager.getInstance().submit(new ThreadTask() {
            public Object run(ThreadContext context) {
                // The listener is set before running is counted down, so the cancel on the test
                // thread always finds it in place.
                context.setCancelListener(new CancelListener() {
                    public void onCancel() {
                        cancelHeard.countDown();
                    }
                });
                running.countDown();
                // Spins until cancel marks the context; yielding gives other threads a turn.
                while (!context.isCancelled()) {
                    Thread.yield();
                }
                return "stopped";
            }
        });
        assertTrue(running.await(5, TimeUnit.SECONDS));
        future.cancel();
        assertTrue(cancelHeard.await(5, TimeUnit.SECONDS));
        // A task that returns after cancel keeps its value, so get yields stopped and not null.
        assertEquals("stopped", future.get());
    }

    @Test
    public void olderNamesRunOnTheSamePool() throws Exception {
        // The Job and JobContext form runs on the shared pool; a job that is not cancelled returns
        // job.
        Future job = ThreadPool.getInstance().submit(new Job() {
            public Object run(JobContext context) {
                return context.isCancelled() ? "cancelled" : "job";
            }
        });
        assertEquals("job", job.get());

        final CountDownLatch done = new CountDownLatch(1);
        final Object[] result = new Object[1];
        // The TaskFutureListener form passes the task's return value through getResult once the
        // task is done.
        new ThreadManager("encrypt", 1).submit(record("encrypt"), new TaskFutureListener() {
            public void onTaskBegin(TaskFuture f) {
            }

            public void onTaskDone(TaskFuture f) {
                result[0] = f.getResult();
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("encrypt", result[0]);

        final List<String> steps = Collections.synchronizedList(new ArrayList<String>());
        AsyncTask<String, Void, String> task = new AsyncTask<String, Void, String>() {
            protected String doInBackground(String... params) {
                // Records whether the background step ran on the main looper; the assertion below
                // requires that it did not.
                steps.add("background main=" + (Looper.myLooper() == Looper.getMainLooper()));
                return params[0];
            }

            protected void onPostExecute(String value) {
                steps.add("post " + value);
            }
        };
        // onPostExecute is posted to the main looper, which Robolectric runs only when idled, so
        // the loop idles it every 20 ms for up to 5 seconds until both steps are recorded.
        task.execute("x");
        for (int i = 0; i < 250 && steps.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(java.util.Arrays.asList("background main=false", "post x"), steps);
        assertFalse(task.isCancelled());
    }
}
