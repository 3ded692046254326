package com.briverix.xiaozui.service.target;

/**
 * <p>
 * ClassName:ModelInTargetDelete
 * </p>
 * <p>
 * Description:删除目标返回数据
 * </p>
 * 
 */

public class ModelInTargetDelete extends ModelInTargetPublish {

}
