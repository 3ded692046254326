package com.briverix.xiaozui.service.meal;

import com.briverix.xiaozui.service.schedule.ModelInScheduleCheck;

//饮食服务返回的model对象
public class ModelInMealRecord extends ModelInScheduleCheck {

}
