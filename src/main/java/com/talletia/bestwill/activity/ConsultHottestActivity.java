package com.talletia.bestwill.activity;

import android.app.Fragment;
import android.os.Bundle;

import com.e.a.b_2;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.UIBackActivity;
import com.talletia.bestwill.fragment.HottestFragment;
import com.talletia.bestwill.util.NetworkUtil2;

public class ConsultHottestActivity extends UIBackActivity {

    /**
     * One fragment instance is created per activity instance.
     */
    Fragment hottestFragment = new HottestFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetworkUtil2.register(this);
        setContentView(R.layout.content_consult_hottest);
        setTitle(getString(R.string.gaokaogonggao));
        // The isAdded check keeps the fragment from being added twice to the container.
        if (!hottestFragment.isAdded()) {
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
        b_2.a(this);
        // These calls are paired with the ones in onResume under the same page name.
        b_2.b("ConsultHottestActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        b_2.b(this);
        b_2.a("ConsultHottestActivity");
    }

}
