package com.zenrotor.mall.utils;

import java.util.Collection;

public class EmptyUtils {

    public static boolean isEmpty(Object obj) {
        return obj == null
                || obj instanceof CharSequence && ((CharSequence) obj).length() == 0
                || obj instanceof Collection && ((Collection<?>) obj).isEmpty();
    }
}
