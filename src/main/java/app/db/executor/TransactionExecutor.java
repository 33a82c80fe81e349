/*
 * Serializes tasks: each one is queued, and the next is handed to the wrapped executor only after
 * the one before it finishes.
 */
package app.db.executor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs the tasks given to it one at a time, in order, on the wrapped executor.
 */
public final class TransactionExecutor implements Executor {

    public final Executor executor;
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public Runnable active;

    public TransactionExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        // scheduleNext runs in finally, so a task that throws still starts the next one. active
        // stays non-null while a task runs, so execute(B) during A only queues B, and B starts
        // when A ends.
        tasks.offer(() -> {
            try {
                command.run();
            } finally {
                scheduleNext();
            }
        });
        if (active == null) {
            scheduleNext();
        }
    }

    public synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
