/*
 * Binds EnrollListActivity's view fields and click handlers to a root view with ButterKnife. The
 * constructor looks up each id under the given root and casts it into the matching activity field.
 * For the six clickable ids it also sets a DebouncingOnClickListener that forwards to the
 * activity's onClick. It keeps those clicked views so unbind can detach their listeners and null
 * both the activity's fields and its own. target doubles as the bound flag: unbind clears it, and
 * a second unbind throws.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;
import com.talletia.bestwill.view.EnrollListRighterView;

public class EnrollListActivity_ViewBinding implements Unbinder {

	public EnrollListActivity target;

	/**
	 * Views that hold click listeners, kept only so unbind can remove them. The location, search
	 * and share views have no field in the activity.
	 */
	public View viewShare;
	public View viewSchoolLocation;
	public View viewBack;
	public View viewSchoolLevel;
	public View viewSchoolType;
	public View viewSearch;

	public EnrollListActivity_ViewBinding(final EnrollListActivity target, View view) {
		super();
		this.target = target;
		// findRequiredView throws if the id is absent under the root, and this text names the
		// field and method in that error message.
		View view2 = Utils.findRequiredView(view, R.id.fl_back, "field 'flBack' and method 'onClick'");
		target.flBack = (FrameLayout) Utils.castView(view2, R.id.fl_back, "field 'flBack'", FrameLayout.class);
		viewBack = view2;
		// The debouncing listener drops repeat taps that land before the first click has been
		// handled. It then calls the activity's single onClick, which switches on the view id.
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		target.tv_titlename = ((TextView) Utils.findRequiredViewAsType(view, R.id.tv_titlename, "field 'tv_titlename'", TextView.class));
		view2 = Utils.findRequiredView(view, R.id.ll_school_level, "field 'llSchoolLevel' and method 'onClick'");
		target.llSchoolLevel = (LinearLayout) Utils.castView(view2, R.id.ll_school_level, "field 'llSchoolLevel'", LinearLayout.class);
		viewSchoolLevel = view2;
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view2 = Utils.findRequiredView(view, R.id.ll_school_type, "field 'llSchoolType' and method 'onClick'");
		target.llSchoolType = (LinearLayout) Utils.castView(view2, R.id.ll_school_type, "field 'llSchoolType'", LinearLayout.class);
		viewSchoolType = view2;
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// Fields with no click handler are looked up and cast in one step.
		target.llSchoolFilter = ((LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll_school_filter, "field 'llSchoolFilter'", LinearLayout.class));
		target.mighterView = ((EnrollListRighterView) Utils.findRequiredViewAsType(view, R.id.rv_major, "field 'mighterView'", EnrollListRighterView.class));
		target.mDrawerLayout = ((DrawerLayout) Utils.findRequiredViewAsType(view, R.id.drawLayout, "field 'mDrawerLayout'", DrawerLayout.class));
		target.ll_search_major = ((LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll_search_major, "field 'll_search_major'", LinearLayout.class));
		target.tv_searchmajor_word = ((TextView) Utils.findRequiredViewAsType(view, R.id.tv_searchmajor_word, "field 'tv_searchmajor_word'", TextView.class));
		target.tv_school_location = ((TextView) Utils.findRequiredViewAsType(view, R.id.tv_school_location, "field 'tv_school_location'", TextView.class));
		target.tv_school_type = ((TextView) Utils.findRequiredViewAsType(view, R.id.tv_school_type, "field 'tv_school_type'", TextView.class));
		target.tv_school_level = ((TextView) Utils.findRequiredViewAsType(view, R.id.tv_school_level, "field 'tv_school_level'", TextView.class));
		target.rcy_history = ((RecyclerView) Utils.findRequiredViewAsType(view, R.id.rcy_history, "field 'rcy_history'", RecyclerView.class));
		target.srl = ((SmartRefreshLayout) Utils.findRequiredViewAsType(view, R.id.srl, "field 'srl'", SmartRefreshLayout.class));
		target.edtSearch = ((EditText) Utils.findRequiredViewAsType(view, R.id.edt_search, "field 'edtSearch'", EditText.class));
		// The location row, search button and share icon are bound for clicks only, with no
		// activity field.
		view2 = Utils.findRequiredView(view, R.id.ll_school_location, "method 'onClick'");
		viewSchoolLocation = view2;
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view2 = Utils.findRequiredView(view, R.id.tv_search, "method 'onClick'");
		viewSearch = view2;
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view2 = Utils.findRequiredView(view, R.id.im_share, "method 'onClick'");
		viewShare = view2;
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	public void unbind() {
		EnrollListActivity this_ = target;
		// A null target means unbind already ran.
		if (this_ == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			target = null;
			this_.flBack = null;
			this_.tv_titlename = null;
			this_.llSchoolLevel = null;
			this_.llSchoolType = null;
			this_.llSchoolFilter = null;
			this_.mighterView = null;
			this_.mDrawerLayout = null;
			this_.ll_search_major = null;
			this_.tv_searchmajor_word = null;
			this_.tv_school_location = null;
			this_.tv_school_type = null;
			this_.tv_school_level = null;
			this_.rcy_history = null;
			this_.srl = null;
			this_.edtSearch = null;
			// Removing the listeners stops these views from calling back into an activity whose
			// fields are now null.
			this.viewSchoolLevel.setOnClickListener((View.OnClickListener) null);
			this.viewSchoolLevel = null;
			this.viewSchoolType.setOnClickListener((View.OnClickListener) null);
			this.viewSchoolType = null;
			this.viewSchoolLocation.setOnClickListener((View.OnClickListener) null);
			this.viewSchoolLocation = null;
			this.viewBack.setOnClickListener((View.OnClickListener) null);
			this.viewBack = null;
			this.viewSearch.setOnClickListener((View.OnClickListener) null);
			this.viewSearch = null;
			this.viewShare.setOnClickListener((View.OnClickListener) null);
			this.viewShare = null;
		}
	}
}
