/*
 * Runs two startup requests against the test server and loads the data reply into the local
 * database tables. Each reply arrives as a Message on a main-looper Handler, which copies it into
 * a list. reply() waits for the oldest message, checks that arg1 marks a correct connection, and
 * unpacks the PostParam stored under PostAction.BUNDLE_KEY. InitDatabase runs before the inserts,
 * and the queries then check values from the place, level and schedule tables.
 */
package com.briverix.xiaozui.service;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.briverix.xiaozui.ServerTest;
import com.briverix.xiaozui.Wait;
import com.briverix.xiaozui.database.DataUtil;
import com.briverix.xiaozui.database.DatabaseHelper;
import com.briverix.xiaozui.database.SQLSelect;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.init.ActionInitData;
import com.briverix.xiaozui.service.init.ActionInitVersion;
import com.briverix.xiaozui.service.init.ModelInInitData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class InitDataTest extends ServerTest {

    private final List<Message> replies = new ArrayList<Message>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message.obtain(msg) copies the message because the looper recycles the original once
            // handleMessage returns.
            replies.add(Message.obtain(msg));
        }
    };

    private PostParam reply() {
        Wait.until(() -> !replies.isEmpty());
        // Replies are taken in arrival order, so each startAction is followed by its own reply()
        // before the next request is sent.
        Message msg = replies.remove(0);
        assertEquals(PostAction.CORRECT_TO_CONNECT, msg.arg1);
        return (PostParam) msg.getData().getSerializable(PostAction.BUNDLE_KEY);
    }

    @Test
    public void versionAndDataFromTheServerFillTheTables() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new ActionInitVersion(4, handler).startAction();
        assertEquals("1", ActionInitVersion.getRetVersionFromParam(reply()).getApi());

        new ActionInitData(1, handler).startAction();
        ModelInInitData data = ActionInitData.getRetDataFromParam(reply());
        DataUtil.InitDatabase(context);
        DataUtil.insertIngredient(context, data.getIngredient_list());
        DataUtil.insertPlace(context, data.getPlace_tag());
        DataUtil.insertLevel(context, data.getLevel_list());
        DataUtil.insertSchedule(context, data.getSchedule_template());

        assertEquals("学校", SQLSelect.queryPlace(context, "2"));
        assertEquals("小苗", SQLSelect.queryLevel(context, "2").get(DatabaseHelper.LEVEL_APPEARANCE_NAME));
        // The level's AQ zone comes back as the text of a list, so it is compared with "[100,
        // 300]".
        assertEquals("[100, 300]", SQLSelect.queryLevel(context, "2").get(DatabaseHelper.LEVEL_AQ_ZONE));
        // String.valueOf turns the returned ids into list text, which checks both the five ids and
        // their order.
        assertEquals("[1, 2, 3, 4, 5]", String.valueOf(SQLSelect.queryTemplateIds(context)));
        assertEquals("饭前半小时喝水更好", SQLSelect.queryScheduleDescription(context, "1", 2));
    }
}
