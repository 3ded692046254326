package com.briverix.xiaozui.service.target;

/**
 * <p>
 * ClassName:ModelInTargetDeleteTopic
 * </p>
 * <p>
 * Description:删除话题返回数据
 * </p>
 *
 */
public class ModelInTargetDeleteTopic extends ModelInTargetAddTopic {

}
