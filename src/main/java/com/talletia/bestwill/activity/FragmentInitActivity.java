/*
 * Base screen for a university's detail pages: subclasses supply fragments, the container ids to
 * place them in and a parameter map, and execute fills the containers from them. Each execute
 * rebuilds that configuration, asks every fragment to load with the shared parameters, and places
 * each fragment that loads into the next free container, so fragments that return null leave no
 * gap. An enrollment-batch selector built from the UniversityCard extra lets the user switch
 * batch; a switch writes the new batch into the card and reloads every fragment.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.app.ActivityCallback;
import com.talletia.bestwill.app.UINoBoringTitleActivity;
import com.talletia.bestwill.fragment.ParamFragment;
import com.talletia.bestwill.view.EnrollTypePopup;
import com.talletia.bestwilldata.entity.CityEnroll;
import com.talletia.bestwilldata.entity.UniversityCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class FragmentInitActivity extends UINoBoringTitleActivity implements View.OnClickListener, ActivityCallback {
    private LinearLayout enrollLayout;
    private TextView tvEnrollType;
    private ImageView enrollArrow;
    private EnrollTypePopup popup;
    /**
     * Card from the Intent; the batch selector updates its enrollType and inOrOutCity in place.
     */
    protected UniversityCard universityCard;
    List<CityEnroll> cityEnrolls;
    private int[] containerIds;
    /**
     * Position of the current batch in cityEnrolls, handed to the popup as its selection.
     */
    private int selectedIndex;
    private String enrollType;
    private int inOrOutCity;
    private TextView inOrOutText;
    private List<ParamFragment> fragments = new ArrayList<ParamFragment>();
    private Map<String, Object> params = new HashMap<String, Object>();
    /**
     * Set when the first fragment in the list loaded; dismissProgress picks its cleanup by it.
     */
    private boolean firstShown = false;
    /**
     * Count of fragments placed in the current run, which is also the index of the next container
     * to fill.
     */
    private int shownCount = 0;
    private int index =0;

    /**
     * 创建fragment列表
     *
     * @return
     */
    protected abstract List<ParamFragment> createFragments();

    /**
     * 创建container id 列表
     *
     * @return
     */
    protected abstract int[] createContainerIds();

    /**
     * 创建参数列表
     *
     * @return
     */
    protected abstract Map<String, Object> createParams();

    /**
     * Rebuilds fragments, container ids and parameters from the subclass on every run, so a reload
     * after a batch change uses freshly built values.
     */
    private void prepareConfig() {
        fragments.clear();
        params.clear();
        fragments.addAll(createFragments());
        containerIds = createContainerIds();
        params.putAll(createParams());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopAnchored(false);
        // Without the card no views are bound, so the selector fields stay null.
        universityCard = (UniversityCard) getIntent().getSerializableExtra("UniversityCard");
        //搭建Activity后调用此接口，初始化View
        if (universityCard != null) {
            initViews();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_enrollType://点击了批次选择框
                showEnrollPopup();
                break;

        }
    }

    private void initViews() {
        //获取控件操作句柄
        enrollLayout = (LinearLayout) findViewById(R.id.ll_enrollType);
        tvEnrollType = (TextView) findViewById(R.id.tv_enrollType);
        inOrOutText = (TextView) findViewById(R.id.tv_inOrOut);
        enrollArrow = (ImageView) findViewById(R.id.img_enrollType);

        //设置界面中的东西
        tvEnrollType.setText(universityCard.enrollType);
        if (universityCard.inOrOutCity == 1) {
            inOrOutText.setVisibility(View.VISIBLE);
            inOrOutText.setText("市内");
        } else if (universityCard.inOrOutCity == 2) {
            inOrOutText.setVisibility(View.VISIBLE);
            inOrOutText.setText("市外");
        } else {
            inOrOutText.setVisibility(View.GONE);
        }
        enrollLayout.setVisibility(View.VISIBLE);
        cityEnrolls = universityCard.getL_cityEnrolls();
        if (cityEnrolls != null) {
            // If several entries match, selectedIndex ends at the last match; with no match it
            // keeps its previous value, 0 initially.
            for (int i = 0; i < cityEnrolls.size(); i++) {
                if (universityCard.enrollType.equals(cityEnrolls.get(i).getEnrollType())) {
                    selectedIndex = i;
                }
            }
            // The arrow and the click handler appear only when there is more than one batch to
            // choose from.
            if (cityEnrolls.size() > 1) {
                enrollArrow.setVisibility(View.VISIBLE);
                enrollLayout.setOnClickListener(this);
            } else {
                enrollArrow.setVisibility(View.GONE);
            }

        }
    }

    private void showEnrollPopup() {
        if (cityEnrolls != null) {
            // The arrow is turned 180 while the popup is open; both callbacks turn it back to 0.
            enrollArrow.setRotation(180);
            if (isFinishing()) {
                return;
            }

            // The popup is built once and reused; later opens pass the current selection and show
            // it below the selector.
            if (popup == null) {
                popup = new EnrollTypePopup(this, selectedIndex, cityEnrolls, enrollLayout, new EnrollTypePopup.OnSelectListener() {

                    @Override
                    public void onDismiss() {
                        enrollArrow.setRotation(0);
                    }

                    @Override
                    public void onSelect(int position) {
                        enrollArrow.setRotation(0);
                        selectedIndex = position;
                        tvEnrollType.setText(cityEnrolls.get(position).getEnrollType());
                        enrollType = cityEnrolls.get(position).getEnrollType();
                        inOrOutCity = cityEnrolls.get(position).getInOrOutCity();
                        if (inOrOutCity == 1) {
                            inOrOutText.setText("市内");
                            inOrOutText.setVisibility(View.VISIBLE);
                        } else if (inOrOutCity == 2) {
                            inOrOutText.setText("市外");
                            inOrOutText.setVisibility(View.VISIBLE);
                        } else {
                            inOrOutText.setVisibility(View.GONE);
                        }
                        universityCard.enrollType = enrollType;
                        universityCard.inOrOutCity = inOrOutCity;
                        reloadAll();
                    }
                });
            } else {
                popup.setSelectedIndex(selectedIndex);
                popup.showBelow(enrollLayout);
            }
        }
    }

    /**
     * The no-network view appears only when nothing was placed in the current run.
     */
    @Override
    public void showError(Exception e) {
        if(shownCount == 0) {
            showNoNetworkView();
        }
    }

    /**
     * 设置是否显示批次切换按钮
     *
     * @param visible 是否显示
     */
    protected void setEnrollVisible(boolean visible) {
        // Needs initViews to have run, since enrollLayout is only bound there.
        if (visible) {
            enrollLayout.setVisibility(View.VISIBLE);
        } else {
            enrollLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Removes every current fragment, then passes this activity as the callback to loadData.
     */
    protected void reloadAll() {
        for (int i = 0; i < fragments.size(); i++) {
            getFragmentManager().beginTransaction().remove(fragments.get(i)).commit();
        }
        loadData(this);
    }


    @Override
    public boolean execute() throws Exception {
        prepareConfig();
        shownCount = 0;
        index = 0;
        postShowProgress();
        Exception lastError = null;
        // Example: fragments A, B, C where B returns null from loadParams: A goes into
        // containerIds[0], C into containerIds[1], and shownCount ends at 2. A fragment that
        // throws is skipped the same way and its exception kept.
        while (index < fragments.size()) {
            try {
                if (fragments.get(index).loadParams(params) != null) {
                    getFragmentManager().beginTransaction().replace(containerIds[shownCount], fragments.get(index)).commit();
                    shownCount++;
                }
            } catch (Exception e) {
                lastError = e;
                Log.i("aaa", e.toString());
                e.printStackTrace();
            }

            index++;
            // firstShown is set only when the first fragment in the list was placed.
            if (index == 1 && shownCount == 1) {
                firstShown = true;
            }
            // The progress indicator is dismissed once two fragments are placed, without waiting
            // for the rest.
            if (shownCount == 2) {
                postDismissProgress();
            }
        }
        // An error is raised only when nothing was placed; then the last caught exception is
        // thrown.
        if (shownCount == 0 && lastError != null) {
            throw lastError;
        }
        return false;
    }

    @Override
    public void dismissProgress() {
        if (!firstShown) {
            setTopAnchored(false);
        } else {
            resetAlpha();
        }
        super.dismissProgress();
    }

}
