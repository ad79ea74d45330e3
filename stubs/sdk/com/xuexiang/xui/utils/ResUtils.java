// Stand-in for XUI's resource helper (com.xuexiang.xui.utils.ResUtils): reads the app's resources
// through the running Application.
package com.xuexiang.xui.utils;

import android.content.Context;
import android.content.res.ColorStateList;

public final class ResUtils {

    /**
     * Finds the Application by reflection, so no XUI.init is needed, unlike XUI.
     */
    private static Context context() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no running Application", e);
        }
    }

    public static int getColor(int id) {
        return context().getColor(id);
    }

    public static ColorStateList getColors(int id) {
        return context().getColorStateList(id);
    }

    public static int getDimensionPixelSize(int id) {
        return context().getResources().getDimensionPixelSize(id);
    }
}
