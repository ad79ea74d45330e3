/*
 * Connects a ProbabilityTestActivity to its inflated layout. The constructor looks up each
 * required view in source by id and casts it into the activity's matching field. Clickable views
 * also get a debounced listener that hands the clicked view to the activity's single onClick.
 * Those clickable views are kept in this object's own fields as well, so unbind can detach their
 * listeners. unbind nulls every field and listener it set and throws if called a second time.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.talletia.bestwill.R;
import com.androidkun.xtablayout.XTabLayout;
import com.talletia.bestwill.view.ChoiceSchoolRighterView2;

public class ProbabilityTestActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    public ProbabilityTestActivity target;
    /**
     * Each View field from here down holds the exact view that got a click listener. unbind uses
     * these to clear the listeners after the activity's own fields have already been nulled.
     */
    public View flBackView;
    public View flSearchView;
    public View llSchoolLevelView;
    public View llSchoolTypeView;
    public View llSchoolFilterView;
    public View llSearchMajorView;
    public View llSeerecommendView;
    public View clickOnlyView;
    public View tvGo2willformView;
    public View tvschoolFirstView;
    public View tvsubjectFirstView;

    /**
     * source is the root searched for every id. findRequiredView throws IllegalStateException
     * naming the field when an id is absent, and castView throws when the view is not of the
     * stated class. A layout lacking any of these ids therefore fails here instead of leaving a
     * null field. The description strings only feed those error messages.
     */
    public ProbabilityTestActivity_ViewBinding(final ProbabilityTestActivity target, View source) {
        this.target = target;
        // The same found view is cast into the activity field and also given a listener. The local
        // variable view is reused for each such pair below.
        View view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onClick'");
        target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
        this.flBackView = view;
        // DebouncingOnClickListener ignores further clicks on any view using this listener type
        // until a reset it posts to the main thread has run. A rapid double tap therefore reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every listener in this constructor calls the same onClick, so the activity has
                // to tell the sources apart from the clicked view itself.
                target.onClick(clickedView);
            }
        });
        // Views without a click handler are found and cast in one step and are not kept in this
        // object.
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
        target.xtlTab = Utils.findRequiredViewAsType(source, R.id.xtl_tab, "field 'xtlTab'", XTabLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_school_level, "field 'llSchoolLevel' and method 'onClick'");
        target.llSchoolLevel = Utils.castView(view, R.id.ll_school_level, "field 'llSchoolLevel'", LinearLayout.class);
        this.llSchoolLevelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go2willform, "field 'tv_go2willform' and method 'onClick'");
        target.tv_go2willform = Utils.castView(view, R.id.tv_go2willform, "field 'tv_go2willform'", TextView.class);
        this.tvGo2willformView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_school_type, "field 'llSchoolType' and method 'onClick'");
        target.llSchoolType = Utils.castView(view, R.id.ll_school_type, "field 'llSchoolType'", LinearLayout.class);
        this.llSchoolTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Same pattern through a separate local; llSchoolFilterView keeps this view for unbind.
        View view4b = Utils.findRequiredView(source, R.id.ll_school_filter, "field 'llSchoolFilter' and method 'onClick'");
        target.llSchoolFilter = Utils.castView(view4b, R.id.ll_school_filter, "field 'llSchoolFilter'", LinearLayout.class);
        this.llSchoolFilterView = view4b;
        view4b.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", ViewPager.class);
        // The field name does not follow the id here: the view with id fillrighter lands in
        // mighterView. Renaming either side means updating this line.
        target.mighterView = Utils.findRequiredViewAsType(source, R.id.fillrighter, "field 'mighterView'", ChoiceSchoolRighterView2.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.ll_vip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_school_first, "field 'tvschool_first' and method 'onClick'");
        target.tvschool_first = Utils.castView(view, R.id.tv_school_first, "field 'tvschool_first'", TextView.class);
        this.tvschoolFirstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_subject_first, "field 'tvsubject_first' and method 'onClick'");
        target.tvsubject_first = Utils.castView(view, R.id.tv_subject_first, "field 'tvsubject_first'", TextView.class);
        this.tvsubjectFirstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_search, "field 'fl_search' and method 'onClick'");
        target.fl_search = Utils.castView(view, R.id.fl_search, "field 'fl_search'", FrameLayout.class);
        this.flSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_search_major, "field 'll_search_major' and method 'onClick'");
        target.ll_search_major = Utils.castView(view, R.id.ll_search_major, "field 'll_search_major'", LinearLayout.class);
        this.llSearchMajorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tv_searchmajor_word = Utils.findRequiredViewAsType(source, R.id.tv_searchmajor_word, "field 'tv_searchmajor_word'", TextView.class);
        target.tv_school_location = Utils.findRequiredViewAsType(source, R.id.tv_school_location, "field 'tv_school_location'", TextView.class);
        target.tv_school_type = Utils.findRequiredViewAsType(source, R.id.tv_school_type, "field 'tv_school_type'", TextView.class);
        target.tv_school_level = Utils.findRequiredViewAsType(source, R.id.tv_school_level, "field 'tv_school_level'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_seerecommend, "field 'll_seerecommend' and method 'onClick'");
        target.ll_seerecommend = Utils.castView(view, R.id.ll_seerecommend, "field 'll_seerecommend'", LinearLayout.class);
        this.llSeerecommendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // tv_go2pay has no activity field and is bound for clicks only. clickOnlyView is the sole
        // reference kept to it.
        view = Utils.findRequiredView(source, R.id.tv_go2pay, "method 'onClick'");
        this.clickOnlyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing the field, so the lines below can still null
        // the activity's fields.
        ProbabilityTestActivity target = this.target;
        // A null target means unbind already ran. Throwing here keeps a second call from calling
        // setOnClickListener on the listener fields that were already nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the activity's fields drops its references to the views. Any code touching these
        // fields after unbind sees null.
        target.flBack = null;
        target.tvScore = null;
        target.tvCategory = null;
        target.xtlTab = null;
        target.llSchoolLevel = null;
        target.tv_go2willform = null;
        target.llSchoolType = null;
        target.llSchoolFilter = null;
        target.viewpage = null;
        target.mighterView = null;
        target.mDrawerLayout = null;
        target.ll_vip = null;
        target.tvRank = null;
        target.tvschool_first = null;
        target.tvsubject_first = null;
        target.fl_search = null;
        target.ll_search_major = null;
        target.tv_searchmajor_word = null;
        target.tv_school_location = null;
        target.tv_school_type = null;
        target.tv_school_level = null;
        target.ll_seerecommend = null;
        // Listeners are removed through this object's own copies, because the activity fields were
        // nulled just above and tv_go2pay never had an activity field. Each copy is then nulled
        // too.
        this.flBackView.setOnClickListener(null);
        this.flBackView = null;
        this.llSchoolLevelView.setOnClickListener(null);
        this.llSchoolLevelView = null;
        this.llSchoolFilterView.setOnClickListener(null);
        this.llSchoolFilterView = null;
        this.tvGo2willformView.setOnClickListener(null);
        this.tvGo2willformView = null;
        this.llSchoolTypeView.setOnClickListener(null);
        this.llSchoolTypeView = null;
        this.tvschoolFirstView.setOnClickListener(null);
        this.tvschoolFirstView = null;
        this.tvsubjectFirstView.setOnClickListener(null);
        this.tvsubjectFirstView = null;
        this.flSearchView.setOnClickListener(null);
        this.flSearchView = null;
        this.llSearchMajorView.setOnClickListener(null);
        this.llSearchMajorView = null;
        this.llSeerecommendView.setOnClickListener(null);
        this.llSeerecommendView = null;
        this.clickOnlyView.setOnClickListener(null);
        this.clickOnlyView = null;
    }
}
