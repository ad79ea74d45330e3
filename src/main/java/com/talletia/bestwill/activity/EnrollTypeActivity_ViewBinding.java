/*
 * Binds EnrollTypeActivity's back button, title, tab layout and pager with ButterKnife.
 * Back-button clicks are forwarded through a debouncing listener to the activity's onClick. unbind
 * nulls those fields, detaches the listener and clears target, and throws if it is called again.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talletia.bestwill.R;

public class EnrollTypeActivity_ViewBinding implements Unbinder {

	public EnrollTypeActivity target;

	public View viewBack;

	public EnrollTypeActivity_ViewBinding(final EnrollTypeActivity target, View view) {
		super();
		this.target = target;
		View view2 = Utils.findRequiredView(view, R.id.fl_back, "field 'fl_back' and method 'onClick'");
		target.fl_back = (FrameLayout) Utils.castView(view2, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
		// Kept so unbind can remove its listener.
		this.viewBack = view2;
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		target.tv_titlename = ((TextView) Utils.findRequiredViewAsType(view, R.id.tv_titlename, "field 'tv_titlename'", TextView.class));
		target.TabLayout = ((SlidingTabLayout) Utils.findRequiredViewAsType(view, R.id.Tablayout, "field 'TabLayout'", SlidingTabLayout.class));
		target.vp = ((ViewPager) Utils.findRequiredViewAsType(view, R.id.vp, "field 'vp'", ViewPager.class));
	}

	public void unbind() {
		EnrollTypeActivity enrollTypeActivity = this.target;
		// A null target means the bindings were already cleared.
		if (enrollTypeActivity == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.target = null;
			enrollTypeActivity.fl_back = null;
			enrollTypeActivity.tv_titlename = null;
			enrollTypeActivity.TabLayout = null;
			enrollTypeActivity.vp = null;
			this.viewBack.setOnClickListener((View.OnClickListener) null);
			this.viewBack = null;
		}
	}
}
