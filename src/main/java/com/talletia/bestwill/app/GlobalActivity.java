/*
 * Base activity that joins the app-wide ordered "global_event" broadcast. Each instance registers
 * a receiver whose priority comes from a shared static counter and passes every BusEvent to
 * onGlobalEvent. It then puts the event back into the result extras with its count increased by
 * one.
 */
package com.talletia.bestwill.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.talletia.bestwill.event.BusEvent;

public class GlobalActivity extends Activity {

	/**
	 * Shared by all instances. The first registration gets 100, the next ones 99, 98 and so on.
	 * After 1 comes 0, and the call that then sees 0 starts again at 100.
	 */
	private static int eventCounter = 0;


	private GlobalEventReceiver eventReceiver;

	public boolean onGlobalEvent(BusEvent busevent) {
		return false;
	}


	private class GlobalEventReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			BusEvent m = (BusEvent) intent.getSerializableExtra("global_event_data");
			if (m != null) {
				// A true result from onGlobalEvent ends the broadcast for lower-priority
				// receivers. The result extras are still set below.
				if (onGlobalEvent(m)) {
					abortBroadcast();
				}
				// The count is increased before the event is stored in the result extras.
				m.setCount(m.getCount() + 1);
				Bundle b=new Bundle();
				b.putSerializable("global_event_data", m);
				setResultExtras(b);
			}
		}
	}


	private void init() {
		eventReceiver=new GlobalEventReceiver();
		//做一个连续性的要求，先进来的后出去
		if(eventCounter==0){
			eventCounter=100;
		}else{
			--eventCounter;
		}
		IntentFilter ift = new IntentFilter("global_event");
		ift.setPriority(eventCounter);
		// 动态注册
		registerReceiver(eventReceiver, ift);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}


	@Override
	protected void onDestroy() {
		unregisterReceiver(eventReceiver);
		super.onDestroy();
	}
}
