// Stand-in for the Umeng update SDK's answer to an update check.
package com.umeng.update;

public class UpdateResponse {
}
