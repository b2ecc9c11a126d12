/*
 * Holds a list of name/value options, reusing the SubListBean type nested in ResumeSet, plus one
 * integer interval; the list stays null and the interval zero until set.
 */
package com.e0575.job.bean.setting;

import com.e0575.job.bean.setting.ResumeSet.CityOptionsBean.SubListBean;
import java.util.List;

public class AppNotice {
    public List<SubListBean> typeOptions;

    public List<SubListBean> getTypeOptions() {
        return typeOptions;
    }

    public void setTypeOptions(List<SubListBean> typeOptions) {
        this.typeOptions = typeOptions;
    }

    public int getUnreadStatisticsIntervalTimeLength() {
        return unreadStatisticsIntervalTimeLength;
    }

    public void setUnreadStatisticsIntervalTimeLength(int unreadStatisticsIntervalTimeLength) {
        this.unreadStatisticsIntervalTimeLength = unreadStatisticsIntervalTimeLength;
    }

    /**
     * Declared after its accessors; field order has no effect on behaviour.
     */
    public int unreadStatisticsIntervalTimeLength;

}
