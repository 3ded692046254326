/*
 * Polls a condition, running pending main-looper work before each check, and fails with
 * AssertionError after the timeout, which is 20 s by default.
 */
package com.briverix.xiaozui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds: replies of the stand-in arrive from other threads. */
public final class Wait {

    public static void until(BooleanSupplier condition) {
        until(condition, 20000);
    }

    public static void until(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            // Idling first lets callbacks posted from background threads run, so the condition
            // sees their effects.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The sleep gives the threads that post work time between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
