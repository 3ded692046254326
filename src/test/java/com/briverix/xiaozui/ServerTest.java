package com.briverix.xiaozui;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

/** A test of the app against the stand-in server: a fresh one (empty state) for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected StandIn server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
