/*
 * Runs a search screen that stacks three fragments in one container and shows one at a time.
 * HotFragment is the starting page, SearchHistoryFragment shows while typing, and
 * SearchSuggestFragment shows results. Keyboard changes, Enter, the search/cancel button and back
 * switch pages through showSearchMode, showHistoryMode and showCancelMode. These relabel the
 * button, then swap fragments on the main thread while the activity is alive and its state
 * unsaved. Each search moves its keyword to the front of a history list capped at ten in SpUtils
 * and refreshes the history fragment.
 */
package com.talletia.bestwill.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.college.HotFragment;
import app.college.SearchHistoryFragment;
import app.college.SearchSuggestFragment;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import util.SpUtils;

public class SearchActivity extends BaseActivity{


    //顶部
    public ImageButton backButton;
    public ImageView clearButton;
    public EditText searchEdit;
    public TextView searchButton;


    //中间
    public FrameLayout fragmentContainer;


    //fragments
    public HotFragment historyFragment;
    public SearchSuggestFragment resultFragment;

    public SearchHistoryFragment inputFragment;

    /**
     * Preference store holding the history list under SEARCH_HISTORY; created in initData.
     */
    public SpUtils historyStore;

    //显示热门页时 0   显示搜索结果时 1
    public int currentTab = 0;
    /**
     * Keyboard listener registered in initListeners and unregistered in onDestroy.
     */
    public PermissionCallback permissionCallback;

    /**
     * Carries work posted from other threads onto the main looper; its pending callbacks are
     * dropped in onDestroy.
     */
    public WeakHandler uiHandler;


    @Override
    public void initViews(){
        backButton = (ImageButton)findViewById(R.id.btn_back) ;
        fragmentContainer = (FrameLayout)findViewById(R.id.fl_content_search) ;
        clearButton = (ImageView)findViewById(R.id.iv_delete) ;
        searchEdit = (EditText)findViewById(R.id.et_search) ;
        searchButton = (TextView)findViewById(R.id.tv_search) ;
    }


    public final void saveSearchHistory(String keyword){

         synchronized (this){
             // The stored list is copied before editing. Removing first keeps each keyword once:
             // saving b over [a, b, c] gives [b, a, c].
             List<String> old =new ArrayList<>(historyStore.getStringList("SEARCH_HISTORY"));
             old.remove(keyword);
             old.add(0, keyword);

             // 限制保存的历史记录数量为10条
             if (old.size() > 10) {
                 // With 11 entries, indices 0 to 9 are kept, so the oldest entry is dropped.
                 old = old.subList(0, 10);
             }
             historyStore.putStringList("SEARCH_HISTORY", old);
         }

        // The refresh runs after the lock is released and on the main thread, after the new list
        // is stored.
        runOnMainThread(this::refreshInputFragment);
    }

    public final void clearSearchText(){
        searchEdit.setText("");
    }

    /**
     * Picks the non-typing page from currentTab: 1 means results were last shown, and any other
     * value means the starting page.
     */
    public final void updateSearchMode(){
        if (currentTab == 1 ){
            showCancelMode();
        }else {
            showHistoryMode();
        }

    }
    public final void hideKeyboard(){
        View view = getCurrentFocus();
        if (view != null){
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null){
                imm.hideSoftInputFromWindow(view.getWindowToken(),0);
            }
        }
    }

    /**
     * Back depends on the top fragment. While typing it only hides the keyboard, leaving the page
     * choice to the keyboard listener; from results it returns to the starting page; otherwise it
     * closes the screen.
     */
    public final void back(){
        Fragment fragment = FragmentUtils.getTopShow(getSupportFragmentManager());
        if (fragment instanceof SearchHistoryFragment){
            hideKeyboard();
        }else if (fragment instanceof SearchSuggestFragment) {
            showHistoryMode();
        } else {
            finish();
        }
    }

    // 确保所有UI操作在主线程执行

    public final void runOnMainThread(Runnable runnable) {
        // Both paths skip the work once the activity is finishing or destroyed. Off the main
        // thread, the check is repeated when the post runs, since state can change in between.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!isFinishing() && !isDestroyed()) {
                runnable.run();
            }
        } else {
            uiHandler.post(() -> runIfActive(runnable));
        }
    }

    private void runIfActive(Runnable runnable) {
        if (!isFinishing() && !isDestroyed()) {
            runnable.run();
        }
    }



    /**
     * Skips the runnable once the activity is ending or when isStateSaved on getSupportFragmentManager() returns true. An
     * IllegalStateException is caught and printed, so a rejected fragment transaction does not
     * crash the screen.
     */
    public final void runIfStateSafe(Runnable runnable) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (getSupportFragmentManager().isStateSaved()) {
            return;
        }

        try {
            runnable.run();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void refreshInputFragment() {
        if (inputFragment != null) {
            inputFragment.refreshHistory();
        }
    }

    /**
     * Adds all three fragments in one transaction and leaves only historyFragment visible. It uses
     * commit, so it is only called through runIfStateSafe.
     */
    private void showFragments(){
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_content_search, historyFragment)
                .add(R.id.fl_content_search, resultFragment)
                .add(R.id.fl_content_search, inputFragment)
                .hide(resultFragment)
                .hide(inputFragment)
                .commit();
    }

    public final void showSearchMode(){
        if (isFinishing() || isDestroyed()) return;
        // All three mode methods set the button text and colour first, then swap fragments on the
        // main thread; onClick later tests this text.
        searchButton.setText("搜索");
        searchButton.setTextColor(Color.parseColor("#3B97FF"));
        runOnMainThread(this::showInputFragmentIfVisible);
    }

    public final void showHistoryMode(){
        if (isFinishing() || isDestroyed()) return;
        searchButton.setText("搜索");
        searchButton.setTextColor(Color.parseColor("#3B97FF"));
        runOnMainThread(this::showHistoryFragmentIfVisible);
    }


    public final void showCancelMode(){
        if (isFinishing() || isDestroyed()) return;
        searchButton.setText("取消");
        searchButton.setTextColor(Color.parseColor("#757575"));
        runOnMainThread(this::showResultFragmentIfVisible);

    }

    private void showInputFragment(){
        getSupportFragmentManager().beginTransaction()
                .hide(historyFragment)
                .hide(resultFragment)
                .show(inputFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Skips the swap when the fragment is missing or detached.
     */
    private void showInputFragmentIfVisible(){
        if (inputFragment != null && !inputFragment.isDetached()){
            runIfStateSafe(this::showInputFragment);
        }
    }


    private void showHistoryFragment(){
        getSupportFragmentManager().beginTransaction()
                .hide(resultFragment)
                .hide(inputFragment)
                .show(historyFragment)
                .commitAllowingStateLoss();
    }

    private void showHistoryFragmentIfVisible(){
        if (historyFragment != null && !historyFragment.isDetached()){
            runIfStateSafe(this::showHistoryFragment);
            // Marks the starting page as the last non-typing page for updateSearchMode.
            currentTab = 0;
        }
    }

    private void showResultFragment(){
        getSupportFragmentManager().beginTransaction()
                .hide(historyFragment)
                .hide(inputFragment)
                .show(resultFragment)
                .commitAllowingStateLoss();
    }

    private void showResultFragmentIfVisible(){
        if (resultFragment != null && !resultFragment.isDetached()){
            runIfStateSafe(this::showResultFragment);
            // Marks results as the last page shown, so a closing keyboard returns here.
            currentTab = 1;
        }
    }

    /**
     * Handler for history taps: the chosen entry is put in the field and searched as if typed.
     */
    private void fillSearchText(String text){
        searchEdit.setText(text);
        doSearch();
    }

    private boolean onEditorAction(View v, int keyCode, KeyEvent event) {
        // Only the key-up of Enter searches, so one press runs one search; the key-down returns
        // false and passes on.
        if (keyCode == KeyEvent.KEYCODE_ENTER &&
                event.getAction() == KeyEvent.ACTION_UP) {
            // 按下确认键
            doSearch();
            return true;
        }

        return false;
    }

    public final void doSearch(){
        // The keyboard is hidden even for an empty field. A blank keyword then ends here without
        // saving or switching pages.
        hideKeyboard();

        // 隐藏键盘，获取输入框，切换Tab
        String keyword = searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)){
            return;
        }

        saveSearchHistory(keyword);

        // The keyword is handed to the result fragment before that fragment is shown.
        resultFragment.setKeyword(keyword);
        // 显示Result页面
        showCancelMode();
    }



    @Override
    public void initData(){
        // Fragments already held by the fragment manager are picked up by type, so none are added
        // twice. If any of the three is missing, all three are replaced by new instances and added
        // again.
        if (!getSupportFragmentManager().isDestroyed()){
            historyStore = new SpUtils(this);
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof HotFragment) {
                    historyFragment = (HotFragment) f;
                } else if (f instanceof SearchSuggestFragment) {
                    resultFragment = (SearchSuggestFragment) f;
                } else if (f instanceof SearchHistoryFragment) {
                    inputFragment = (SearchHistoryFragment) f;
                }
            }
            if (historyFragment == null || resultFragment == null || inputFragment == null) {
                historyFragment = new HotFragment();
                resultFragment = new SearchSuggestFragment();
                inputFragment = new SearchHistoryFragment();
                // 使用更安全的Fragment操作
                runIfStateSafe(this::showFragments);
            }


        }

    }

    @Override
    public void initListeners(){
        permissionCallback = new PermissionCallback();
        // inputFragment is set in initData, which must already have run.
        inputFragment.setOnHistoryClickListener(this::fillSearchText);
        searchEdit.setOnKeyListener(this::onEditorAction);

        // Each keyboard show or hide re-chooses the page through PermissionCallback.
        KeyboardUtils.registerSoftInputChangedListener(this,permissionCallback);
    }

    @Override
    public void initLayout(){
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_search_index);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created after super.onCreate; runOnMainThread needs it for any call made from a
        // background thread.
        uiHandler = new WeakHandler(this);
    }

    /**
     * Handler bound to the main looper whatever thread creates it, holding the activity through a
     * WeakReference.
     */
    public static class WeakHandler extends Handler {
        public final WeakReference<SearchActivity> activityRef;

        public WeakHandler(SearchActivity activity) {
            super(Looper.getMainLooper());
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SearchActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            }
        }
    }

    @Override
    public void onDestroy() {
        // The listener and pending posts are removed before super.onDestroy, so no queued fragment
        // swap runs afterwards.
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }



    public class PermissionCallback implements KeyboardUtils.OnSoftInputChangedListener {

        @Override
        public void onSoftInputChanged(int height) {
            // The mode is re-chosen on the main thread: search mode if
            // KeyboardUtils.isSoftInputVisible returns true, otherwise the mode matching
            // currentTab.
            runOnMainThread(this::refreshAfterPermission);
        }

        /**
         * A visible keyboard means typing, so the history page is shown; when the keyboard hides,
         * currentTab picks the page.
         */
        private void refreshAfterPermission() {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (KeyboardUtils.isSoftInputVisible(SearchActivity.this)) {
                showSearchMode();
            } else {
                updateSearchMode();
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Hardware back is always consumed and routed through back.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            back();
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }


    @Override
    public void onClick(View v){
        if (v == backButton){
            back();
        }else if (v == clearButton){
            clearSearchText();
        }else if (v == searchButton){
            // The label decides the action: the search label set by showSearchMode and
            // showHistoryMode searches, while the cancel label set by showCancelMode goes back.
            String s = searchButton.getText().toString().trim();
            if (TextUtils.equals("搜索",s)){
                doSearch();
            }else {
                back();
            }
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        // MobclickAgent pause and resume calls are skipped while the activity is finishing.
        if (!isFinishing()){
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFinishing()){
            MobclickAgent.onResume(this);
        }

    }
}
