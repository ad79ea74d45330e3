/*
 * Connects UniversityDetailsActivity's annotated fields and click handler to the inflated layout.
 * The constructor looks up each view in source by id and stores it in the target's field, and any
 * missing view fails at construction. The favorite view and the fl_back view share a debounced
 * listener that forwards to target.onClick. unbind nulls every field and detaches both listeners,
 * and calling it a second time throws.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.talletia.bestwill.R;
import com.talletia.bestwill.ui.RoundImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UniversityDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    public UniversityDetailsActivity target;

    /**
     * Both clickable views are kept so that unbind can remove their listeners; backView has no
     * matching field on the activity.
     */
    public View favoriteView;
    public View backView;

    public UniversityDetailsActivity_ViewBinding(final UniversityDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
        target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
        target.tvSchoolNumber = Utils.findRequiredViewAsType(source, R.id.tvSchoolNumber, "field 'tvSchoolNumber'", TextView.class);
        target.tvSchoolLocation = Utils.findRequiredViewAsType(source, R.id.tvSchoolLocation, "field 'tvSchoolLocation'", TextView.class);
        target.ivSchoolicon = Utils.findRequiredViewAsType(source, R.id.ivSchoolicon, "field 'ivSchoolicon'", RoundImageView.class);
        target.mTvNature = Utils.findRequiredViewAsType(source, R.id.mTvNature, "field 'mTvNature'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.mTvType, "field 'mTvType'", TextView.class);
        target.mTv985 = Utils.findRequiredViewAsType(source, R.id.mTv985, "field 'mTv985'", TextView.class);
        target.mTv211 = Utils.findRequiredViewAsType(source, R.id.mTv211, "field 'mTv211'", TextView.class);
        target.mTvsly = Utils.findRequiredViewAsType(source, R.id.mTvsly, "field 'mTvsly'", TextView.class);
        target.mMiTab = Utils.findRequiredViewAsType(source, R.id.mMiTab, "field 'mMiTab'", MagicIndicator.class);
        target.mFlTab = Utils.findRequiredViewAsType(source, R.id.mFlTab, "field 'mFlTab'", FrameLayout.class);
        target.mVpMain = Utils.findRequiredViewAsType(source, R.id.mVpMain, "field 'mVpMain'", ViewPager.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.tv_university_level = Utils.findRequiredViewAsType(source, R.id.tv_university_level, "field 'tv_university_level'", TextView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        // The view is fetched raw and cast separately because the uncast reference is also needed
        // for favoriteView and the listener.
        view = Utils.findRequiredView(source , R.id.tvuniversityfavorite, "field 'tvuniversityfavorite' and method 'onClick'");
        target.tvuniversityfavorite = Utils.castView(view ,R.id.tvuniversityfavorite,"field 'tvuniversityfavorite'", TextView.class);
        this.favoriteView = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so one
        // tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // fl_back is bound only for its click, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        UniversityDetailsActivity target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.ivBg = null;
        target.tvSchoolName = null;
        target.tvSchoolNumber = null;
        target.tvSchoolLocation = null;
        target.ivSchoolicon = null;
        target.mTvNature = null;
        target.mTvType = null;
        target.mTv985 = null;
        target.mTv211 = null;
        target.mTvsly = null;
        target.mMiTab = null;
        target.mFlTab = null;
        target.mVpMain = null;
        target.mTvTitle = null;
        target.tv_university_level = null;
        target.appBarLayout = null;
        target.tvuniversityfavorite = null;

        // Detaching the listeners stops the views from keeping a reference to the destroyed
        // activity.
        this.favoriteView.setOnClickListener(null);
        this.favoriteView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
