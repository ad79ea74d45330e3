/*
 * Every subclass goes through onCreateView, which inflates and binds views, then onViewCreated,
 * which fills the user fields before any hook runs and registers with EventBus last. readUser runs
 * again on each resume so the fields follow the stored values; the EventBus registration lasts
 * from view creation to onDestroyView.
 */
package base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import util.SpUtils;

/**
 * Base of the app's fragments: inflates getLayoutId(), binds the @BindView fields, reads the
 * signed-in user and the student's province, then runs the set-up hooks in order: initPresenter,
 * initView, initData, initListener, loadData. userId, province and students are read again on
 * every resume, so a login made meanwhile shows.
 */
public abstract class BaseFragment extends Fragment {

    /** The signed-in user's id (USER_ID), 0 or less when nobody is signed in. */
    public int userId;
    /** The student's province (STUDENTS_ORIGIN). */
    public String province;
    /** The same province, under the name the requests use for it. */
    public String students;

    public abstract int getLayoutId();

    public void initPresenter() {
    }

    public void initView() {
    }

    public void initListener() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read first so initPresenter, initView and the later hooks already see userId, province
        // and students.
        readUser();
        initPresenter();
        initView();
        initData();
        initListener();
        loadData();
        // A fragment with @Subscribe methods gets its events while its view lives.
        if (hasSubscribers() && !EventBus.getDefault().isRegistered(this)) {
            // EventBus.register throws when the class has no @Subscribe methods and when the
            // object is already registered, which the two checks avoid.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering with the view means a fragment on the back stack gets no events;
        // onViewCreated registers it again when its view is rebuilt.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private boolean hasSubscribers() {
        // Walks from the concrete class up to, but not including, BaseFragment, so @Subscribe
        // methods declared in any intermediate base class also count.
        for (Class<?> c = getClass(); c != BaseFragment.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        readUser();
    }

    private void readUser() {
        Context context = getContext();
        // Before attachment getContext is null, and the fields keep their previous values.
        if (context == null) {
            return;
        }
        SpUtils spUtils = new SpUtils(context);
        userId = spUtils.getInt("USER_ID");
        // A fixed province is the default when none has been stored.
        province = spUtils.getString("STUDENTS_ORIGIN", "广东");
        students = province;
    }

    /** A view of this fragment's layout. */
    public View findView(int id) {
        // null before the view is created or after onDestroyView.
        return getView() == null ? null : getView().findViewById(id);
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    public Context getFragmentContext() {
        return getContext();
    }

    public void openActivity(Intent intent) {
        startActivity(intent);
    }
}
