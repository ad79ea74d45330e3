/*
 * Lists new contacts for the signed-in user, titled as new students for teachers or experts and as
 * new teachers for everyone else. The activity acts as the view for a contacts presenter, which it
 * creates in `initContainer`. Loading is requested from the presenter on start, on
 * pull-to-refresh, on retry, on any successful result from another screen, and when a friend
 * update event arrives. The presenter reports back through `bindXmppService`, `openContactDetail`
 * and `showNoNetwork`.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.ContactsAdapter;
import com.talletia.bestwill.app.BaseXMPPActivity;
import com.talletia.bestwill.contract.BasePresenterContract;
import com.talletia.bestwill.contract.ContactsPresenterContract;
import com.talletia.bestwill.data.bean.XMPPContactUser;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.event.BusEvent;
import com.talletia.bestwill.presenter.ContactsPresenterImpl;
import com.talletia.bestwill.view.NoNetWorkView;
import com.talletia.bestwill.view.XRecyclerView;

public class NewContactsActivity extends BaseXMPPActivity implements ContactsPresenterContract.ContactsView {

    private ContactsAdapter adapter;
    private XRecyclerView recyclerView;
    private ContactsPresenterContract.ContactsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_contacts);
        // The same role check picks both the title here and the detail screen in
        // `openContactDetail`.
        if (PersonDataInterface.isTeacherOrExpert()) {
            this.setTitle("新的学生");
        } else {
            this.setTitle("新的老师");
        }
        initViews();
        initViews4();
    }

    /**
     * Creates the presenter with this activity as its view and stores it in `presenter`, the field
     * that `initViews4` and the listeners use.
     */
    @Override
    protected BasePresenterContract.XmppPresenter initContainer() {
        presenter = new ContactsPresenterImpl(this);
        // Returns the same object held in presenter, cast to the base presenter type.
        return (BasePresenterContract.XmppPresenter) presenter;
    }

    /**
     * The adapter receives the presenter, so `presenter` must already be set by `initContainer`
     * before this runs.
     */
    private void initViews4() {
        recyclerView = (XRecyclerView) findViewById(R.id.rcv_content);
        adapter = new ContactsAdapter(this, presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Paging is turned off, which is why the `onLoadMore` callback below is empty.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.loadNewContacts();
            }

            @Override
            public void onLoadMore() {

            }
        });
        // `refresh()` shows the pull-to-refresh header, and the explicit load call right after it
        // starts the first fetch.
        recyclerView.refresh();
        presenter.loadNewContacts();
        adapter.setOnItemListener(new ContactsAdapter.ContactItemListener() {
            @Override
            public void onItemClick(View v, int position) {
                //查看详情
                presenter.openContact(position);
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
    }

    @Override
    public void openContactDetail(XMPPContactUser user) {
        if (PersonDataInterface.isTeacherOrExpert()) {
            Intent intent = new Intent(NewContactsActivity.this, StudentDetailsActivity.class);
            intent.putExtra("XMPPContactUser", user);
            startActivity(intent);
        } else {
            Intent intent = new Intent(NewContactsActivity.this, TeacherDetailsActivity.class);
            intent.putExtra("XMPPContactUser", user);
            startActivity(intent);
        }
    }

    @Override
    public boolean onGlobalEvent(BusEvent event) {
        // The name is compared from the constant side, so an event with a null name does not
        // throw. All events are still passed on to the base class.
        if ("event_update_friend".equals(event.getName())) {
            presenter.onFriendUpdated();
        }
        return super.onGlobalEvent(event);
    }

    @Override
    public void bindXmppService() {
        adapter.notifyDataChanged();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();

    }

    @Override
    public void showNoNetwork() {
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);

            NoNetWorkView noNetWorkView = new NoNetWorkView(this);
            noNetWorkView.setOnRetryListener(new NoNetWorkView.RetryListener() {
                @Override
                public void onRetry() {
                    presenter.loadNewContacts();

                }
            }, recyclerView);
            ((ViewGroup) recyclerView.getParent()).addView(noNetWorkView, 0);

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so a successful result from any request reloads the
        // contacts.
        switch (resultCode) {
            case RESULT_OK:
                presenter.loadNewContacts();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("NewContactsActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("NewContactsActivity");
    }
}
