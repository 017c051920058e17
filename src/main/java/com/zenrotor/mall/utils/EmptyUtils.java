/*
 * Treats only null as empty; empty strings and empty collections count as non-empty here.
 */
package com.zenrotor.mall.utils;

public class EmptyUtils {

    public static boolean isEmpty(Object obj) {
        return obj == null;
    }
}
