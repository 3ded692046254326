package com.briverix.xiaozui.friend;

import com.briverix.xiaozui.ServerTest;
import com.briverix.xiaozui.Users;

import org.junit.Before;

import standin.Store;

/** The relatives and message tests: two users the server holds, a mother and her son (me). */
public abstract class FamilyTest extends ServerTest {

    protected Store.User mother;
    protected Store.User me;

    @Before
    public void addMotherAndMe() {
        mother = Users.add(server, "13800000001", "妈妈");
        me = Users.add(server, "13800000002", "小明");
    }
}
