/*
 * Launches the app against the test server of ServerTest and checks its start: the splash loads
 * the data and hands over to the guide, a pause and resume while it waits sends the version
 * request and opens the guide only once, and with no server the splash stays open and shows the
 * network error.
 */
package com.briverix.xiaozui.initilize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.Screens;
import com.briverix.xiaozui.ServerTest;
import com.briverix.xiaozui.Wait;
import com.briverix.xiaozui.app.AppInfo;
import com.briverix.xiaozui.database.SQLSelect;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends ServerTest {

    @Test
    public void firstStartLoadsTheDataAndShowsTheGuide() throws Exception {
        Activity splash = Screens.launch();
        assertTrue(splash instanceof InitilizeActivity);
        Screens.next(GuideActivity.class);
        assertTrue(splash.isFinishing());
        assertEquals("1", AppInfo.api);
        assertTrue(AppInfo.isInitData);
        // The place found by id in the local database is only there once the start has stored the
        // data it loaded.
        assertEquals("餐厅", SQLSelect.queryPlace(splash, "4"));
    }

    @Test
    public void aPauseWhileTheStartWaitsForTheServerStartsNothingTwice() throws Exception {
        Robolectric.buildActivity(InitilizeActivity.class).setup().pause().resume();
        Screens.next(GuideActivity.class);
        // Gives a second start, if the resume caused one, time to send its request before the log
        // is counted.
        Thread.sleep(500);
        Wait.until(() -> !requestRuns());
        assertEquals(1, server.log().stream().filter(line -> line.startsWith("POST /init/version")).count());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void withNoServerTheSplashShowsTheNetworkError() throws Exception {
        server.stop(); // this start finds no server (the stop after the test then does nothing)
        Activity splash = Screens.launch();
        String error = splash.getString(R.string.string_netconnect_stop_restart);
        // the app retries the connection 30 times, 2 s apart, before it gives up
        Wait.until(() -> error.equals(Screens.toast()), 90000);
        assertTrue(!splash.isFinishing());
    }
}
