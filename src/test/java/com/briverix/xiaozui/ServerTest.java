package com.briverix.xiaozui;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.briverix.util.action.BaseAction;

import standin.StandIn;

/** A test of the app against the stand-in server: a fresh one (empty state) for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected StandIn server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    /**
     * The app's requests of this test end against this test's server before it stops: one left
     * running (PostAction retries a refused connection for up to a minute) would reach the next
     * test's server with this test's session, and post its reply into the next test's looper.
     */
    @After
    public void stopServer() throws InterruptedException {
        long end = System.currentTimeMillis() + 120000;
        while (requestRuns()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("a request of the app still runs");
            }
            Thread.sleep(20);
        }
        server.stop();
    }

    /** Whether a thread of BaseAction.startAction (one request of the app) is alive. */
    protected static boolean requestRuns() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals(BaseAction.class.getName()) && frame.getMethodName().equals("run")) {
                    return true;
                }
            }
        }
        return false;
    }
}
