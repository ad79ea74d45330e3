// Stand-in for the Umeng push message (com.umeng.message.entity.UMessage): the raw JSON of a
// message and its "extra" key/value pairs.
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {

    public Map<String, String> extra;

    private final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
        JSONObject extras = raw.optJSONObject("extra");
        if (extras != null) {
            extra = new HashMap<String, String>();
            Iterator<String> keys = extras.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, extras.optString(key));
            }
        }
    }

    public JSONObject getRaw() {
        return raw;
    }
}
