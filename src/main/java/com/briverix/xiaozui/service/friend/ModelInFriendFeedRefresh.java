/*
 * Adds nothing to ModelInFeedRefresh; it gives the friend feed-refresh reply its own type.
 */
package com.briverix.xiaozui.service.friend;

import com.briverix.xiaozui.service.feed.ModelInFeedRefresh;

public class ModelInFriendFeedRefresh extends ModelInFeedRefresh{

}
