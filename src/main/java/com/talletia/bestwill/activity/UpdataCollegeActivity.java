/*
 * Lets the user replace one chosen university in a will list and returns the choice to the caller
 * as an activity result. It reads from the intent the slot position, the current university and
 * its probability, the term, and a list of names to exclude. When the term matches the one stored
 * in DataManager, a background thread fetches candidate universities, drops the excluded names and
 * hands the list to the handler. The user can pick a candidate, or search for another school,
 * after which a background thread fetches that school's code and admission chance. Confirm, back
 * and tapping the current name all return the same set of extras; cancel returns none.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.CandidateCollegeAdapter;
import com.talletia.bestwill.data.DataCenter.CandidateRules;
import com.talletia.bestwill.data.manager.DataManager;
import com.talletia.bestwill.datainterface.DtoInterface;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.Majors;
import com.talletia.bestwilldata.entity.MatchMeInEntity;
import com.talletia.bestwilldata.entity.WillEntity;
import com.talletia.bestwilldata.exception.HttpException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UpdataCollegeActivity extends TitleBaseActivity implements OnClickListener {
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView searchButton;
    private ImageView backButton;
    private ListView candidateList;
    private CandidateCollegeAdapter adapter;
    private TextView searchCollegeView;
    private TextView probabilityView;
    /**
     * Shared with the adapter; only the handler's case 0 replaces its contents, followed by
     * notifyDataSetChanged.
     */
    private List<WillEntity> candidateColleges = new ArrayList<WillEntity>();
    /**
     * The slot index given by the caller, -1 if absent, echoed back unchanged as pos in every
     * result.
     */
    private int position;
    private int collegeProbability;
    private String universityName;
    private String code;
    private String universityCode;
    private String enrollType;
    private String currentUniversityName;
    /**
     * True only after a search returned at least one school.
     */
    private boolean isChanged;
    /**
     * Starts as collegeProbability and changes only in handler cases 1 and 2.
     */
    private double chance;
    private MatchMeInEntity term;
    private MatchMeInEntity storedTerm;
    private List<WillEntity> willUniversities;
    private List<WillEntity> excludedList;
    /**
     * Starts empty and is replaced only by a non-null major list from handler case 2.
     */
    private List<Majors> majors=new ArrayList<Majors>();
    private LoadingDialog loadingDialog;
    /**
     * Receives the results of both background threads: 0 carries the candidate list, 1 means no
     * chance was found, 2 carries the fetched chance and majors, and 3 only dismisses the dialog.
     */
    HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(this, new HandlerHelper.HandlerCallback() {

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public void handleMessage(Message msg) {
            // Every message, including 3, which has no case, falls through to dismissing the
            // loading dialog.
            switch (msg.what) {
            case 0:
                candidateColleges.clear();
                candidateColleges.addAll((List<WillEntity>) msg.obj);
                adapter.notifyDataSetChanged();
                break;
            case 1:
                // No chance could be fetched, so the probability resets to 0.
                ToastUtil.show(UpdataCollegeActivity.this, getString(R.string.no_more_data), 1000);
                chance = 0;
                probabilityView.setText("0%");
                break;
            case 2:
                WillEntity probability = (WillEntity) msg.obj;
                if( probability.getL_major()!=null){
                    majors=probability.getL_major();
                }
                double chances=probability.getChance();
                
                chance = chances;
                // The shown value is cast to int, dropping any fraction, while chance keeps the
                // full value for the result.
                probabilityView.setText((int)chances + "%");
                break;
            }
            loadingDialog.dismiss();
        }
    });

    private void readIntentExtras() {
        position = getIntent().getIntExtra("pos", -1);
        code = getIntent().getStringExtra("code");
        enrollType = getIntent().getStringExtra("enrollType");
        term = (MatchMeInEntity) getIntent().getSerializableExtra("term");
        universityName = getIntent().getStringExtra("universityName");
        collegeProbability = getIntent().getIntExtra("collegeProbability", 0);
        excludedList = (List<WillEntity>) getIntent().getSerializableExtra("outList");
        universityCode = code;
        // The current code and name start as the caller's and change only after a search.
        currentUniversityName = universityName;
        // The caller's int probability seeds chance, so leaving without any change sends it back
        // unchanged, as a double.
        chance = collegeProbability;
        storedTerm = DataManager.getInstance().getMatchMeInEntity();
        // Candidates load only when both terms exist and all nine compared fields are equal;
        // otherwise the list stays empty and only a search can change the choice. Example: a
        // stored term with a different ranking skips the load.
        if (storedTerm != null && term != null) {
            if (storedTerm.getScore().equals(term.getScore())
                    && (storedTerm.getStudents().equals(term.getStudents()))
                    && (storedTerm.getCategory().equals(term.getCategory()))
                    && (storedTerm.getEnrollType().equals(term.getEnrollType()))
                    && (storedTerm.getRanking().equals(term.getRanking()))
                    && (term.getL_university().contentEquals(storedTerm.getL_university()))
                    && (term.getL_major().contentEquals(storedTerm.getL_major()))
                    && (term.getL_province().contentEquals(storedTerm.getL_province()))
                    && (term.getL_city().contentEquals(storedTerm.getL_city()))) {
                loadCandidateColleges();
            }
        }
    }

    /**
     * Fetches candidates on a new thread and reports only through the handler: message 0 on
     * success, 3 otherwise.
     */
    private void loadCandidateColleges() {

        boolean isNetworkAccess = NetworkUtil2.isNetworkAvailable();
        // Without network the dialog is never shown; message 3 is still sent and only dismisses
        // it.
        if (isNetworkAccess) {
            NetworkUtil2.showDialog(loadingDialog, this);
            new Thread() {
                @Override
                public void run() {
                    try {
                        willUniversities = DtoInterface.getWillUniversity();
                        if (willUniversities != null) {
                            Iterator<WillEntity> it = willUniversities.iterator();
                            // Each candidate is removed on the first excluded entry with the same
                            // name; a null exclusion list keeps all of them. Example: candidates
                            // A, B, C with B excluded leave A, C.
                            if(excludedList!=null){
                                    while (it.hasNext()) {
                                        WillEntity cs = null;
                                        cs = it.next();
                                        String willName = cs.getName();
                                        for (int j = 0; j < excludedList.size(); j++) {
                                            WillEntity nowCs = excludedList.get(j);
                                            if (willName.equals(nowCs.getName())) {
                                                // Removing through the iterator avoids the
                                                // ConcurrentModificationException that removing from
                                                // the list mid-iteration would cause.
                                                it.remove();
                                                break;
                                            }
                                        }
                                    }
                            }    
                            // A null result from getWillUniversity sends message 3.
                            handler.obtainMessage(0, willUniversities).sendToTarget();
                        } else {
                            handler.sendEmptyMessage(3);
                        }
                    } catch (HttpException e) {
                        e.printStackTrace();
                        // An HTTP failure sends message 3, which only dismisses the dialog.
                        handler.sendEmptyMessage(3);
                    }
                }
            }.start();
        } else {
            ToastUtil.show(this, getString(R.string.networ_unable), 1000);
            handler.sendEmptyMessage(3);
        }

    }

    private void initViews() {
        // tv_more becomes the confirm button, tv_cancel is shown and the back icon is hidden.
        confirmButton = (TextView) findViewById(R.id.tv_more);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        backButton = (ImageView) findViewById(R.id.iv_back);
        confirmButton.setText(getString(R.string.affirm));
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(this);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(this);
        backButton.setVisibility(View.GONE);
        searchCollegeView = (TextView) findViewById(R.id.tv_search_college);
        probabilityView = (TextView) findViewById(R.id.tv_search_college_probability);
        searchCollegeView.setText(universityName);
        probabilityView.setText(collegeProbability + "%");
        searchCollegeView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the current name returns the current selection, but only when a name is
                // set; with a null or empty name the tap does nothing.
                if (currentUniversityName != null && !currentUniversityName.equals("")) {
                    Intent intent = new Intent();
                    intent.putExtra("pos", position);
                    intent.putExtra("chance", chance);
                    intent.putExtra("universityName", currentUniversityName);
                    intent.putExtra("enrollType", enrollType);
                    intent.putExtra("code", universityCode);
                    intent.putExtra("isChange", isChanged);
                    intent.putExtra("L_major", (Serializable)majors);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });
        searchButton = (TextView) findViewById(R.id.tv_search);
        searchButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UpdataCollegeActivity.this, SingalTargetSchoolsActivity.class);
                // Request code 12 is matched in onActivityResult.
                startActivityForResult(intent, 12);
            }
        });
        candidateList = (ListView) findViewById(R.id.lv_candidate_college);
        adapter = new CandidateCollegeAdapter(this, candidateColleges);
        candidateList.setAdapter(adapter);
        candidateList.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The list position parameter shadows the field, hence
                // UpdataCollegeActivity.this.position for pos. This result carries the picked
                // candidate's values and no isChange extra.
                intent.putExtra("pos", UpdataCollegeActivity.this.position);
                intent.putExtra("chance", (double) candidateColleges.get(position).getChance());
                intent.putExtra("universityName", candidateColleges.get(position).getName());
                intent.putExtra("code", candidateColleges.get(position).getCode());
                intent.putExtra("enrollType", candidateColleges.get(position).getEnrollType());
                intent.putExtra("L_major",(Serializable)candidateColleges.get(position).getL_major());
                setResult(RESULT_OK, intent);
                finish();
            }

        });
    }
    @Override
    public void onBack() {
        // Returns the same extras as confirm, so leaving through the title bar's back keeps the
        // current selection instead of discarding it.
        Intent intent = new Intent();
        intent.putExtra("pos", UpdataCollegeActivity.this.position);
        intent.putExtra("chance", chance);
        intent.putExtra("universityName", currentUniversityName);
        intent.putExtra("enrollType", enrollType);
        intent.putExtra("code", universityCode);
        intent.putExtra("isChange", isChanged);
        intent.putExtra("L_major", (Serializable)majors);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.updata_college_activity);
        setTitleText(getString(R.string.updata_college));
        loadingDialog = new LoadingDialog(this);
        // readIntentExtras must run first because initViews shows the values it reads. The
        // candidate thread it may start reports through the handler, which uses the adapter that
        // initViews creates.
        readIntentExtras();
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a RESULT_OK from the search screen is handled; any other result leaves the
        // selection unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 12:
                if (data != null) {
                    List<String> schoolList = (List<String>) data.getSerializableExtra("l_school");
                    // An empty or missing list keeps the name already shown and marks no change;
                    // otherwise the first school replaces it.
                    if (schoolList == null || schoolList.size() == 0) {
                        currentUniversityName = searchCollegeView.getText().toString();
                        searchCollegeView.setText(currentUniversityName);
                        isChanged = false;
                    } else {
                        currentUniversityName = schoolList.get(0);
                        searchCollegeView.setText(currentUniversityName);
                        isChanged = true;
                    }
                    // 获取目标学校录取概率
                    NetworkUtil2.showDialog(loadingDialog, this);
                    boolean isNetworkAccess = NetworkUtil2.isNetworkAvailable();
                    if (isNetworkAccess) {
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    // The code is stored before getChance runs, so if getChance
                                    // then fails, the new code is kept while chance resets to 0
                                    // through message 1.
                                    universityCode = DtoInterface.getUniversityCode(CandidateRules
                                            .getCurrentTerm().getStudents(), currentUniversityName);
                                    WillEntity will = NetInterface.getInstance().getChance(
                                            currentUniversityName, term, enrollType);
                                    if (will != null) {
                                        handler.obtainMessage(2, will).sendToTarget();

                                    } else {
                                        handler.sendEmptyMessage(1);
                                    }
                                } catch (HttpException e) {
                                    e.printStackTrace();
                                    handler.sendEmptyMessage(1);
                                }
                            }
                        }.start();
                    } else {
                        loadingDialog.dismiss();
                        ToastUtil.show(this, getString(R.string.networ_unable), 1000);
                    }

                }

                break;
            }
        }

    }
    
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("pos", UpdataCollegeActivity.this.position);
        intent.putExtra("chance", chance);
        intent.putExtra("universityName", currentUniversityName);
        intent.putExtra("enrollType", enrollType);
        intent.putExtra("code", universityCode);
        intent.putExtra("isChange", isChanged);
        intent.putExtra("L_major", (Serializable)majors);
        setResult(RESULT_OK, intent);
        this.finish();
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_more:
            Intent intent = new Intent();
            intent.putExtra("pos", UpdataCollegeActivity.this.position);
            intent.putExtra("chance", chance);
            intent.putExtra("universityName", currentUniversityName);
            intent.putExtra("enrollType", enrollType);
            intent.putExtra("code", universityCode);
            intent.putExtra("isChange", isChanged);
            intent.putExtra("L_major", (Serializable)majors);
            setResult(RESULT_OK, intent);
            finish();
            break;
        case R.id.tv_cancel:
            // Cancel sets no result, so the caller receives RESULT_CANCELED.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng analytics tracks this screen both as a session pause and resume and as a named
		// page.
		com.umeng.analytics.MobclickAgent.onPause(this);
		com.umeng.analytics.MobclickAgent.onPageEnd("UpdataCollegeActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onPageStart("UpdataCollegeActivity");
	}
    
   
}
