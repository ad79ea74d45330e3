// Stand-in for the old Weibo SDK's utilities (com.sina.weibo.sdk.utils.Utility).
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {

    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
