package app.net;

import okhttp3.internal.Util;

/**
 * Runnable implementation which always sets its thread name.
 */
public abstract class NamedRunnable implements Runnable {
    public final String threadName;

    public NamedRunnable(String format, Object... args) {
        this.threadName = Util.format(format, args);
    }

    @Override
    public final void run() {
        // The previous name is restored in finally, so a reused thread gets its own name back even
        // when execute throws.
        String oldThreadName = Thread.currentThread().getName();
        Thread.currentThread().setName(this.threadName);
        try {
            execute();
        } finally {
            Thread.currentThread().setName(oldThreadName);
        }
    }

    /**
     * Augment this to do work. This is invoked on the named thread.
     */
    public abstract void execute();
}
