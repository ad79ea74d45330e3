/*
 * Wraps one private SharedPreferences file for strings, ints, booleans, longs and string lists.
 * The single-value put methods use commit, which writes before returning; putStringArrayList uses
 * apply, which returns at once and writes in the background. A list is stored as a count under the
 * key itself plus one string per item under the key followed by its index.
 */
package util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc: 缓存工具类
 **/
public class SpUtils {
    /**
     * Every SpUtils instance opens the same named file, so values written through one instance are
     * visible through any other.
     */
    public final SharedPreferences prefs;

    public SpUtils(Context context) {
        prefs = context.getSharedPreferences("SpUtil2025", Context.MODE_PRIVATE);
    }

    /**
     * 保存数据
     */
    @SuppressLint("ApplySharedPref")
    public void putString2(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    /**
     * 获取保存的数据
     */
    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    /**
     * 保存数据
     */
    @SuppressLint("ApplySharedPref")
    public void putInt2(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    /**
     * 获取保存的数据
     */
    public int getInt(String key) {
        // Missing keys read as 0, so callers cannot tell an unset value from a stored 0.
        return prefs.getInt(key, 0);
    }

    /**
     * 保存数据
     */
    @SuppressLint("ApplySharedPref")
    public void putBoolean2(String key, Boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    /**
     * 获取保存的数据
     */
    public Boolean getBoolean(String key, Boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /**
     * 保存数据
     */
    @SuppressLint("ApplySharedPref")
    public void putLong2(String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }

    /**
     * 获取保存的数据
     */
    public long getLong(String key) {
        return prefs.getLong(key, 0);
    }

    /**
     * 保存List<String>
     */
    @SuppressLint("ApplySharedPref")
    public void putStringList(String key, List<String> list) {
        SharedPreferences.Editor editor = prefs.edit();

        // Example: key tags with list [a, b] writes tags=2, tags0=a and tags1=b. The list must be
        // non-null.
        editor.putInt(key, list.size());
        for (int i = 0; i < list.size(); i++) {
            editor.remove(key + i);
            editor.putString(key + i, list.get(i));
        }
        editor.commit();
    }

    /**
     * 获取List<String>
     */
    public List<String> getStringList(String key) {
        List<String> list = new ArrayList<String>();
        int size = prefs.getInt(key, 0);
        for (int i = 0; i < size; i++) {
            // A missing item key adds null to the list rather than throwing.
            list.add(prefs.getString(key + i, null));
        }
        return list;
    }

    /**
     * 保存数据
     *
     * @param key   关键字
     */
    public void putStringArrayList(String key, ArrayList<String> array) {
        SharedPreferences.Editor editor = prefs.edit();
        // 取得总共有多少元素
        int totalCount = prefs.getInt(key, 0);

        // 判断是否为null或元素为空
        if (array == null || array.size() < 1) {
            for (int i = 0; i < totalCount; i++) {
                editor.remove(key + i);
            }

            editor.remove(key);
            editor.apply();
            return;
        }

        // 先将count设置进去
        editor.putInt(key, array.size());

        for (int i = 0; i < array.size(); i++) {
            editor.putString(key + i, array.get(i));
        }

        // Removes items left over from a longer earlier list; for example, an old count of 5 and a
        // new size of 2 removes key2 to key4.
        for (int i = array.size(); i < totalCount; i++) {
            editor.remove(key + i);
        }

        editor.apply();
    }

    /**
     * 获取数据
     */
    public ArrayList<String> getStringArrayList(String key) {
        ArrayList<String> array = new ArrayList<String>();
        // 取得总共有多少元素
        int totalCount = prefs.getInt(key, 0);
        for (int i = 0; i < totalCount; i++) {
            array.add(prefs.getString(key + i, null));
        }
        return array;
    }
}
