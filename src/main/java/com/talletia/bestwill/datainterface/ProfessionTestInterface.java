/*
 * Stores each account's profession test history as one JSON array string in a private
 * SharedPreferences file, keyed by the account. saveTestHistroy appends a {time, result} object to
 * the end of the array. getTestHistroy reads the array from the end so the most recently saved
 * record comes first, and delTestHistroy rewrites the array without the matching records. Every
 * public method reads the whole array, changes it and writes it all back. The methods are
 * synchronized on the class so these read-modify-write steps never interleave within the process.
 * apply() updates the in-memory preferences at once, so a following read already sees the write.
 */
package com.talletia.bestwill.datainterface;

import android.content.Context;
import android.content.SharedPreferences;

import com.talletia.bestwilldata.entity.NameCodeEntity;
import com.talletia.bestwilldata.entity.TestHistroyEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.AppContextHolder;

/**
 * The profession test records kept on the device, per account: each record is its save time and
 * the six types with their scores as "name,score;name,score;...". Newest records come first.
 */
public class ProfessionTestInterface {
    private static final String PREFS = "profession_test";

    private static SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * A null account becomes the key "null" through String.valueOf. An unknown key yields "[]" and
     * so an empty array. Stored text that does not parse also yields an empty array, so the next
     * save replaces it with only the new record.
     */
    private static JSONArray records(String account) {
        try {
            return new JSONArray(prefs().getString(String.valueOf(account), "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public static synchronized List<TestHistroyEntity> getTestHistroy(String account) {
        List<TestHistroyEntity> out = new ArrayList<>();
        JSONArray all = records(account);
        // Walks backwards because saves append. For example, records saved with times 100 then 200
        // come back as [200, 100].
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject record = all.optJSONObject(i);
            // Entries that are not JSON objects are skipped rather than failing the whole read.
            if (record == null) {
                continue;
            }
            List<NameCodeEntity> entries = new ArrayList<>();
            // A missing result gives "", which splits into one part and adds nothing. Only pairs
            // with exactly one comma become entries: "R,5;I,3;x" yields two. The score stays text.
            for (String pair : record.optString("result").split(";")) {
                String[] parts = pair.split(",");
                if (parts.length == 2) {
                    NameCodeEntity entry = new NameCodeEntity();
                    entry.setName(parts[0]);
                    entry.setCode(parts[1]);
                    entries.add(entry);
                }
            }
            TestHistroyEntity history = new TestHistroyEntity();
            // A record without a time reads as 0.
            history.setTime(record.optLong("time"));
            history.setL_Histroy(entries);
            out.add(history);
        }
        return out;
    }

    /**
     * No duplicate check is made. Two saves with the same time both stay until a delete removes
     * them together.
     */
    public static synchronized void saveTestHistroy(String account, long time, String result) {
        JSONArray all = records(account);
        JSONObject record = new JSONObject();
        try {
            record.put("time", time);
            record.put("result", result);
        } catch (JSONException e) {
            // If the object cannot be built, nothing is written and the stored history is
            // unchanged.
            return;
        }
        all.put(record);
        prefs().edit().putString(String.valueOf(account), all.toString()).apply();
    }

    public static synchronized void delTestHistroy(String account, long time) {
        JSONArray all = records(account);
        JSONArray kept = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject record = all.optJSONObject(i);
            // Drops every record whose time equals the argument, as well as any non-object
            // entries. A time of 0 also matches records that have no time.
            if (record != null && record.optLong("time") != time) {
                kept.put(record);
            }
        }
        prefs().edit().putString(String.valueOf(account), kept.toString()).apply();
    }
}
