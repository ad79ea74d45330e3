/*
 * name is final and read through three aliases, getName, getAction and getType. data and count are
 * mutable, with setPayload as an alias of setData and getCode as an alias of getCount.
 */
package com.talletia.bestwill.event;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * An app-wide event of the older screens, sent as an ordered broadcast "global_event" with itself
 * under "global_event_data". Every open screen (GlobalActivity) gets it, the newest first, and
 * counts itself in; GlobalEventUnConsumeReceiver, last in line, acts only on events no screen
 * took (count 0).
 */
public class BusEvent<T> implements Serializable {

    public static final String ACTION = "global_event";
    public static final String EXTRA = "global_event_data";

    private final String name;
    private T data;
    /**
     * post never changes it; only setCount writes it.
     */
    private int count;

    public BusEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getAction() {
        return name;
    }

    public String getType() {
        return name;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setPayload(T data) {
        this.data = data;
    }

    /** How many screens took the event so far. */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCode() {
        return count;
    }

    public void post(Context context) {
        Intent intent = new Intent(ACTION);
        // setPackage limits delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        // The event is serialized into the intent, so data must be Serializable or null.
        intent.putExtra(EXTRA, this);
        // No receiver permission is required; ordered delivery runs the receivers one at a time.
        context.sendOrderedBroadcast(intent, null);
    }

    public void broadcast(Context context) {
        post(context);
    }
}
