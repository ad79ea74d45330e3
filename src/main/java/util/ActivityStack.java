/*
 * Process-wide registry of open activities kept in one static Stack and reached through a lazily
 * created singleton. Activities are added on request, looked up by exact class, finished one at a
 * time, or all finished just before the process exits.
 */
package util;

import android.app.Activity;

import java.util.List;
import java.util.Stack;

/**
 * @ClassName : ActivityStack
 */
public class ActivityStack {
	public static ActivityStack instance;
	/**
	 * Static, so every instance and caller works on the same stack.
	 */
	public static Stack<Activity> activityStack = new Stack<>();
	public static ActivityStack getInstance() {
		if (instance == null) {
			synchronized (ActivityStack.class) {
				if (instance == null) {
					instance = new ActivityStack();
				}
			}
		}
		return instance;
	}
	public void addActivity(Activity activity){
		if (activityStack == null) {
			activityStack = new Stack<>();
		}
		activityStack.add(activity);
	}
	/**
	 * Returns the first registered activity whose runtime class equals cls exactly, so subclasses
	 * don't match; null when none is found.
	 */
	public Activity getActivity(Class<?> cls){
		Activity activity = null;
		if (activityStack !=null && activityStack.size()>0) {
			for (Activity act : activityStack) {
				if (act.getClass().equals(cls)) {
					activity = act;
					break;
				}
			}
		}
		return activity;
	}
	/**
	 * A null argument is ignored.
	 */
	public void finishActivity(Activity activity){
		if (activity !=null) {
			activityStack.remove(activity);
			activity.finish();
		}
	}
	public void exitApp(){
		if (activityStack !=null && activityStack.size()>0) {
			// Activities are collected during the loop and removed afterwards, since removing from
			// the stack while iterating it would throw ConcurrentModificationException.
			List<Activity> deleteListActivity = new Stack<>();
			for (Activity activity : activityStack) {
				if (activity != null){
					deleteListActivity.add(activity);
					activity.finish();
				}
			}
			activityStack.removeAll(deleteListActivity);
		}
		System.gc();
		// Terminates the process right after the finish calls, without waiting for the activities
		// to close.
		System.exit(0);
	}
}
