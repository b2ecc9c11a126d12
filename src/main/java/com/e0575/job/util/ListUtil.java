package com.e0575.job.util;

import java.util.Collection;

public class ListUtil {

    /**
     * True for null and for an empty list.
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
