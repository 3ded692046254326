/*
 * Serializable, immutable holder for a schedule's id, name and tip flag, all set once in the
 * constructor and read through getters. The fixed serialVersionUID keeps stored instances readable
 * while the fields stay the same.
 */
package com.briverix.xiaozui.tool;

import java.io.Serializable;

public class CheckModel implements Serializable {
    
    private static final long serialVersionUID = -6321705521107937268L;
    private String scheduleId;
    private String scheduleName;
    private boolean tipFlag;
    
    
    public CheckModel(String scheduleId,String scheduleName,boolean tipFlag){
        this.scheduleId = scheduleId;
        this.scheduleName = scheduleName;
        this.tipFlag = tipFlag;
    }
    
    
    
    public String getScheduleId() {
        return scheduleId;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public boolean isTipFlag() {
        return tipFlag;
    }
    
}
