/*
 * Adds nothing to ModelInFeedHistory; it gives the friend feed-history reply its own type.
 */
package com.briverix.xiaozui.service.friend;

import com.briverix.xiaozui.service.feed.ModelInFeedHistory;

public class ModelInFriendFeedHistory extends ModelInFeedHistory{

}
