/*
 * Hosts a HottestFragment in the content_consult_hottest container under a title bar. On first
 * creation a new fragment is added, and after a restore the one already held by the fragment
 * manager is reused.
 */
package com.talletia.bestwill.activity;

import android.app.Fragment;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.UIBackActivity;
import com.talletia.bestwill.fragment.HottestFragment;
import com.talletia.bestwill.util.NetworkUtil2;

public class ConsultHottestActivity extends UIBackActivity {

    /**
     * Replaced by the restored instance when the fragment manager already holds one.
     */
    Fragment hottestFragment = new HottestFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetworkUtil2.register(this);
        setContentView(R.layout.content_consult_hottest);
        setTitle(getString(R.string.gaokaogonggao));
        // The isAdded check keeps the fragment from being added twice to the container. After a
        // restore the fragment manager already holds one, which is kept instead.
        Fragment restored = getFragmentManager().findFragmentById(R.id.content_consult_hottest);
        if (restored != null) {
            hottestFragment = restored;
        } else if (!hottestFragment.isAdded()) {
            // Added and committed only when neither a restored fragment exists nor this one is
            // already added.
            getFragmentManager().beginTransaction().add(R.id.content_consult_hottest, hottestFragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("ConsultHottestActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("ConsultHottestActivity");
    }

}
