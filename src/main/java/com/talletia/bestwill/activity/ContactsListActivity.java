/*
 * Lists contacts in an XRecyclerView whose data and actions come from a ContactsContract2
 * presenter. The presenter is created in createPresenter and shared with ContactsAdapter3. It is
 * asked to refresh on create, on pull-to-refresh and on an "event_update_friend" bus event.
 * Results come back through the View methods here: onDataChanged, updateCount, openNewContacts and
 * openContactDetail. Header text and the detail screen opened depend on whether the user is a
 * teacher or expert.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.ContactsAdapter3;
import com.talletia.bestwill.app.UISimpleActivity;
import com.talletia.bestwill.event.BusEvent;
import com.talletia.bestwill.data.bean.XMPPContactUser;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.e.BasePresenter;
import com.talletia.bestwill.mvp.ContactsContract2;
import com.talletia.bestwill.presenter.ContactsPresenter;
import com.talletia.bestwill.view.XRecyclerView;

/**
 * 联系人列表
 */
public class ContactsListActivity extends UISimpleActivity implements ContactsContract2.View {

    private ContactsAdapter3 adapter;
    private XRecyclerView recyclerView;
    /**
     * Assigned only in createPresenter, so initRecyclerView and onResume rely on that having run
     * first.
     */
    private ContactsContract2.Presenter presenter3;
    private View headView;
    private TextView titleText, countText;

    private void requestContacts() {
        presenter3.refreshContacts();
    }

    private void initRecyclerView() {
        recyclerView = (XRecyclerView) findViewById(R.id.rcv_content);
        // The adapter also receives the presenter, so it can read data and pass on row actions.
        adapter = new ContactsAdapter3(this, presenter3);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Load-more is switched off, so only refresh is offered by the list.
        recyclerView.setLoadingMoreEnabled(false);
        // Must follow the recyclerView assignment, because initHeadView adds its header to it.
        initHeadView();
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                presenter3.refreshContacts();
            }

            @Override
            public void onLoadMore() {
                presenter3.loadMoreContacts();
            }
        });
        recyclerView.startRefresh();
    }

    private void initHeadView() {
        headView = LayoutInflater.from(this).inflate(R.layout.contacts_list_headview, null);
        titleText = (TextView) headView.findViewById(R.id.tv_content);
        countText = (TextView) headView.findViewById(R.id.tv_mssage_count);
        // The header is a list row, so it scrolls with the contacts.
        recyclerView.addHeaderView(headView);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter3.onNewContactsClicked();
            }
        });
        // Teachers and experts see "新的学生"; everyone else sees "新的老师".
        if (PersonDataInterface.isTeacherOrExpert()) {
            titleText.setText("新的学生");
        } else {
            titleText.setText("新的老师");
        }

    }

    @Override
    public void openNewContacts() {
        startActivity(new Intent(this, NewContactsActivity.class));
    }

    @Override
    public void updateCount(int count) {
        // Only toggles visibility: the badge hides at 0 and shows for any other count, and its
        // text is not changed here.
        if (count == 0) {
            countText.setVisibility(View.GONE);
        } else {
            countText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void openContactDetail(XMPPContactUser contactUser) {
        if (PersonDataInterface.isTeacherOrExpert()) {
            Intent intent = new Intent(ContactsListActivity.this, StudentDetailsActivity.class);
            // Marks the passed contact "accepted" before it is put into the intent; the same
            // object is changed in both branches.
            contactUser.setState("accepted");
            intent.putExtra("XMPPContactUser", contactUser);
            startActivity(intent);
        } else {
            Intent intent = new Intent(ContactsListActivity.this, TeacherDetailsActivity.class);
            contactUser.setState("accepted");
            intent.putExtra("XMPPContactUser", contactUser);
            startActivity(intent);
        }
    }

    @Override
    public boolean onGlobalEvent(BusEvent busEvent) {
        // A friend update triggers a refresh, and the event is still passed to the base class,
        // whose result is returned.
        if ("event_update_friend".equals(busEvent.getAction())) {
            presenter3.refreshContacts();
        }
        return super.onGlobalEvent(busEvent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Kept in presenter3 as well, since this class calls ContactsContract2.Presenter methods
        // the base type does not declare.
        presenter3 = new ContactsPresenter(this);
        return presenter3;
    }

    @Override
    public void onDataChanged() {
        // Both the refresh and load-more indicators are ended whatever request produced the
        // change.
        adapter.notifyDataSetChanged();

        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_list);
        setTitle("联系人");
        showBottomLine();
        initRecyclerView();
        // Asks the presenter for the first page once the list and header are set up.
        requestContacts();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("ContactsListActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is notified on every resume, before the MobclickAgent calls.
        presenter3.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("ContactsListActivity");
    }
}
