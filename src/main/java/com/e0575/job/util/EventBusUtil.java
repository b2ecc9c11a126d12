package com.e0575.job.util;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {

    /**
     * Posts an event to the app's EventBus (screens subscribe to EventBean, WeexBean, ...).
     */
    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
