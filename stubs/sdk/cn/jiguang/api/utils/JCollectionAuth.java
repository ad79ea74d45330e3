// Stand-in for JCore's data-collection switch (cn.jiguang.api.utils.JCollectionAuth). Nothing is
// collected either way.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    /**
     * Does nothing here, unlike JCore, which applies the collection switch.
     */
    public static void setAuth(Context context, boolean enabled) { }
}
