/*
 * Shows the consultation contact list through a presenter. initContainer creates
 * ContactsPresenterImpl and returns it as the XMPP presenter, and onCreate then builds views and
 * an adapter around it. refreshData asks the presenter to load contacts, refresh and count new
 * contacts. The presenter answers through the ContactsView methods, which update the title, unread
 * dot, search hint and list, or open the chat and contacts screens. Search mode is toggled by the
 * search bar and the cancel text; input is filtered as it is typed, and each change goes to
 * presenter.search. A chat opened for result can return an updated session.
 */
package com.talletia.bestwill.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.ContactsAdapter2;
import com.talletia.bestwill.app.BaseXMPPActivity;
import com.talletia.bestwill.event.BusEvent;
import com.talletia.bestwill.data.bean.XMPPContactUser;
import com.talletia.bestwill.data.bean.XMPPSession;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.contract.BasePresenterContract;
import com.talletia.bestwill.contract.ContactsContract;
import com.talletia.bestwill.presenter.ContactsPresenterImpl;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.RefreshListView;

/**
 * 志愿沟通页面
 */
public class WillCommunitionActivity extends BaseXMPPActivity implements
        View.OnClickListener, ContactsContract.ContactsView, RefreshListView.OnLoadMoreListener,
        RefreshListView.OnRefreshListener {

    /**
     * Tags the chat launch in openChat so that onActivityResult handles only that result.
     */
    private final int requestCode = 100;
    private ContactsContract.ContactsPresenter presenter;
    private RefreshListView listView;
    private ImageView contactsImage, newContactsDot;
    private LinearLayout searchBeforeLayout, searchAfterLayout,
            emptyLayout;
    private EditText searchEditText;
    private TextView cancelText;
    private ContactsAdapter2 adapter;
    /**
     * True from tapping the search bar until tapping cancel; bindXmppService uses it so the empty
     * layout appears only for a search with no results.
     */
    private boolean searching;

    /**
     * 刷新页面
     */
    private void refreshData() {
        // Called from onCreate and onNewIntent, so bringing back an existing instance reloads the
        // same three pieces of data.
        presenter.loadContacts();
        presenter.refresh();
        presenter.loadNewContactCount();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refreshData();
    }

    /**
     * 初始化控件
     */
    private void initViews12() {
        contactsImage = (ImageView) findViewById(R.id.img_contacts);
        newContactsDot = (ImageView) findViewById(R.id.img_new_contacts_dot);
        // Both start visible; updateUnreadDot hides the dot once the presenter reports no unread
        // items.
        contactsImage.setVisibility(View.VISIBLE);
        newContactsDot.setVisibility(View.VISIBLE);
        listView = (RefreshListView) findViewById(R.id.lv_content);
        cancelText = (TextView) findViewById(R.id.tv_cancle);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_select_empty);
        searchBeforeLayout = (LinearLayout) findViewById(R.id.ll_search_before);
        searchAfterLayout = (LinearLayout) findViewById(R.id.ll_search_after);
        searchEditText = (EditText) findViewById(R.id.edt_search);
        searchBeforeLayout.setOnClickListener(this);
        cancelText.setOnClickListener(this);

        addSearchWatcher();

        // The adapter receives presenter, which initContainer assigns, so presenter must already
        // be set at this point.
        adapter = new ContactsAdapter2(this, presenter);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        contactsImage.setOnClickListener(this);

    }

    /**
     * 搜索框监听
     */
    private void addSearchWatcher() {
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Rewrites the field only when filterInput changed the text, and moves the cursor
                // to the end. The inequality check keeps setText, which fires this watcher again,
                // from repeating without end.
                String str = searchEditText.getText().toString();
                String inputStr = NetworkUtil2.filterInput(searchEditText
                        .getText().toString());
                if (!str.equals(inputStr)) {
                    searchEditText.setText(inputStr);
                    searchEditText.setSelection(inputStr.length());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change, including the rewrite above and the empty string set by cancel,
                // triggers a presenter search.
                presenter.search(s.toString());
            }
        });
    }

    private void showKeyboard() {
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != inputMgr) {
            // toggleSoftInput flips the keyboard's current state rather than forcing it open.
            inputMgr.toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            // Uses the decor view's window token, so the keyboard hides no matter which view has
            // focus.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    protected BasePresenterContract.XmppPresenter initContainer() {
        // Assigning the field here is what lets initViews12 and the adapter reach the presenter.
        presenter = new ContactsPresenterImpl(this);
        return (BasePresenterContract.XmppPresenter) presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_will_communition);
        showBackButton();
        setBackIcon(R.drawable.fanhui);
        initViews12();
        refreshData();
    }

    @Override
    public void updateUnreadDot(int unread) {
        if (unread > 0) {
            newContactsDot.setVisibility(View.VISIBLE);
        } else {
            newContactsDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateTitle(XMPPContactUser chatObj, int size) {
        // Teachers and experts get one title and everyone else gets the other. The count is added
        // as a suffix, so a size of 5 shows "(5)".
        if (PersonDataInterface.isTeacherOrExpert()) {
            setTitle("志愿指导");
        } else {
            setTitle("志愿咨询");
        }

        setTitleSuffix("(" + size + ")");

    }

    @Override
    public void openChat(XMPPSession session) {
        Intent intent = new Intent(this, WillChatActivity.class);
        // The session travels under the key "XMPPSession" and is launched with requestCode so the
        // result can be matched.
        intent.putExtra("XMPPSession", session);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void setSearchHint(boolean isStudent) {
        searchEditText.setHint(isStudent ? "输入学生姓名" : "输入老师姓名");
    }

    @Override
    public boolean onGlobalEvent(BusEvent event) {
        // A friend update reloads and refreshes the list but does not recount new contacts.
        if ("event_update_friend".equals(event.getType())) {
            presenter.loadContacts();
            presenter.refresh();
        }
        return super.onGlobalEvent(event);
    }

    @Override
    public void bindXmppService() {
        // Ends any pull-to-refresh or load-more indicator and redraws the list before choosing
        // between the empty layout and the list.
        listView.hideHeader();
        listView.finishLoadMore();
        adapter.notifyDataSetChanged();
        if (searching && presenter.getResultCount() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void openContacts() {
        startActivity(new Intent(this, ContactsListActivity.class));
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The qualified field name separates the field from the parameter of the same name. Only a
        // RESULT_OK result for this request is read, under the key "xmppSession", and a null
        // session is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == WillCommunitionActivity.this.requestCode) {
            XMPPSession session = (XMPPSession) data.getSerializableExtra("xmppSession");
            if (session != null) {
                presenter.updateSession(session);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                // Leaves search mode; clearing the text fires the watcher, which searches again
                // with an empty string.
                searching = false;
                searchBeforeLayout.setVisibility(View.VISIBLE);
                searchAfterLayout.setVisibility(View.GONE);
                cancelText.setVisibility(View.GONE);
                searchEditText.setText("");
                hideKeyboard();
                break;

            case R.id.ll_search_before:
                // Enters search mode, focuses the field and toggles the keyboard so typing can
                // start right away.
                searching = true;
                searchBeforeLayout.setVisibility(View.GONE);
                searchAfterLayout.setVisibility(View.VISIBLE);
                cancelText.setVisibility(View.VISIBLE);
                searchEditText.requestFocus();
                showKeyboard();
                break;

            // 联系人列表
            case R.id.img_contacts:
                // The tap is passed to the presenter; openContacts is the view method that starts
                // ContactsListActivity.
                presenter.onContactsClick();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
        com.umeng.analytics.MobclickAgent.onPageEnd("WillCommunitionActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        com.umeng.analytics.MobclickAgent.onPageStart("WillCommunitionActivity");
        // presenter.resume runs last, after super.onResume.
        presenter.resume();
    }

}
