/*
 * Shows one university's detail page inside its host activity. Summary figures come from the
 * UniversityDetail passed in the arguments. The presenter is asked for questions, departments, the
 * two degree-major lists and notes, and answers through the UniversityDetailView callbacks further
 * down. The question list is paged: page, hasMore and loading decide when scrolling to the bottom
 * asks for another page. Section taps open other screens, with actions that need login checked
 * against USER_ID. An EventBus login-state event reloads the first page of questions.
 */
package app.college;

import network.ServerHost;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.ConstitutionActivity;
import com.talletia.bestwill.activity.NotLoginActivity;
import com.talletia.bestwill.activity.ShareDetailsActivity;
import com.talletia.bestwill.activity.SsdBsdActivity;
import com.talletia.bestwill.activity.UniversityBriefActivity;
import com.talletia.bestwill.activity.UniversityCommentActivity;
import com.talletia.bestwill.activity.UniversityCommentReplyActivity;
import com.talletia.bestwill.activity.UniversityDepartmentActivity;
import com.talletia.bestwill.activity.UniversityDetailsActivity;
import com.talletia.bestwill.activity.UniversityFeatureActivity;
import com.talletia.bestwill.activity.WebActivity;
import com.talletia.bestwill.base.ImmerseBaseActivity;
import com.talletia.bestwill.bean.ShareDataBean;
import com.talletia.bestwill.bean.UniversityDepartmentList;
import com.talletia.bestwill.bean.UniversityDetail;
import com.talletia.bestwill.bean.UniversityFeature;
import com.talletia.bestwill.bean.UniversityNoteList;
import com.talletia.bestwill.bean.UniversityNoteListData;
import com.talletia.bestwill.bean.UniversityQuestion;
import com.talletia.bestwill.bean.UniversityThurberMajorList;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import app.adapter.QuestionAdapter2;
import app.adapter.UniversityFeatureAdapter2;

import adapter.DepartmentAdapter;
import adapter.UniversityNoteAdapter;
import adapter.ThurberMajorAdapter;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;
import event.EventListener;
import event.FormRefreshEvent;
import org.greenrobot.eventbus.Subscribe;

import presenter.SharePresenter2;
import presenter.UniversityDetailPresenter;

import view.ShareResultView;
import view.UniversityDetailView;

import util.SpUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Plays three roles in one class: the presenter's view, the EventBus subscriber, and the share
 * presenter's result view.
 */
public class UniversityDetailFragment extends Fragment implements UniversityDetailView, EventListener, ShareResultView {

    /**
     * Read from the "name" argument; it is the key for every presenter request and is passed on to
     * each screen this fragment opens.
     */
    public String universityName;

    /**
     * Created in bindUniversityInfo only when the fragment has an activity, so it stays null until
     * onCreateView has run.
     */
    public UniversityDetailPresenter presenter;

    public SharePresenter2 shareHelper;

    /**
     * The same list object is handed to QuestionAdapter2. It is cleared and refilled in place and
     * never replaced, so the adapter and the position-based listeners keep indexing this list.
     */
    public ArrayList<UniversityQuestion> questions;

    public QuestionAdapter2 questionAdapter;

    /**
     * The 1-based page of questions last requested; loadMoreQuestions raises it and the reload
     * paths set it back to 1.
     */
    public int page = 1;

    /**
     * Becomes true only after a non-empty page arrives, so no extra page is ever requested before
     * the first page has loaded.
     */
    public boolean hasMore = false;
    /**
     * Set right after a question request is sent and cleared by showQuestions or showEmpty, so a
     * second scroll to the bottom can't send the same page twice.
     */
    public boolean loading = false;

    /**
     * Must be set through newInstance: bindUniversityInfo and openBriefIntro read it with no null
     * check.
     */
    public UniversityDetail universityDetail;

    public ImageView shareButton;

    //高校概况的组件
    public LinearLayout briefLayout;
    public TextView briefText;
    public TextView areaText;
    public TextView studentsText;
    public TextView teachersText;
    public TextView ratioText;
    public TextView createTimeText;
    public TextView advancedMajorText;
    public TextView employedRateText;
    public TextView furtherStudyText;
    public TextView noMoreText;
    public RecyclerView featureRecycler;

    //高校院系的组件
    public LinearLayout departmentLayout;
    public RecyclerView departmentRecycler;
    public DepartmentAdapter departmentAdapter;

    //院校特色
    public LinearLayout featureLayout;

    //院校点评
    public LinearLayout commentLayout;
    public RecyclerView questionRecycler;
    public LinearLayout emptyLayout;

    //学硕
    public LinearLayout masterLayout;
    public RecyclerView masterRecycler;
    public ThurberMajorAdapter masterAdapter;
    public LinearLayout masterSection;

    //博士
    public LinearLayout doctorLayout;
    public RecyclerView doctorRecycler;
    public ThurberMajorAdapter doctorAdapter;
    public LinearLayout doctorSection;

    public LinearLayout constitutionLayout;

    public RecyclerView noteRecycler;
    public UniversityNoteAdapter noteAdapter;

    public NestedScrollView scrollView;

    /**
     * Source of USER_ID; across this class any value of 0 or less is treated as not logged in.
     */
    public SpUtils userPrefs;

    /**
     * The "detail" and "name" keys here must match the keys onCreate reads back; the detail
     * travels as a Serializable.
     */
    public static UniversityDetailFragment newInstance(String name, UniversityDetail detail) {
        UniversityDetailFragment fragment = new UniversityDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("detail", detail);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Registered here and unregistered in onDestroy, so the subscription outlives the view
        // between onDestroyView and onDestroy.
        EventBus.getDefault().register(this);
        if (bundle != null) {
            universityName = bundle.getString("name");
            universityDetail = (UniversityDetail) bundle.getSerializable(
                    "detail");
        }

    }

    /**
     * Called back once the share presenter has loaded share content for the share button's
     * request.
     */
    @Override
    public void showShareData(ShareDataBean bean) {
        // The cast needs the host to be UniversityDetailsActivity; studentsOrigin and userId are
        // then read from that activity for the share link.
        ImmerseBaseActivity activity = (UniversityDetailsActivity) getActivity();
        if (activity != null) {
            // Appends students, enrollType, universityName, userId and key as plain string
            // concatenation after the ServerHost.url result, with no encoding step.
            String shareUrl =
                    ServerHost.url("https://app.example/h5/index.html#/schoolOverview?students=")
                            + activity.studentsOrigin + "&enrollType=本科&universityName="
                            + universityName + "&userId=" + activity.userId + "&key="
                            + "学校概况";
            activity.showShareDialog(universityName, bean.getContent(), bean.getImg(),
                    shareUrl);
        }
    }

    /**
     * Changes the alpha of the host activity's whole window. The delete popup uses it to dim the
     * screen to 0.6 and back to 1.0; it does nothing when detached.
     */
    public final void setWindowAlpha(float alpha) {
        Activity activity = getActivity();
        if (activity != null) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = alpha;
            activity.getWindow().setAttributes(params);
        }
    }

    /**
     * The setup steps must run in this order: setListeners uses noteAdapter from initRecyclers and
     * questionAdapter and presenter from bindUniversityInfo, and all of them need the views found
     * by bindViews.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_uiversity_detail, null);
        bindViews(view);
        initRecyclers();
        bindUniversityInfo();
        setListeners();
        return view;
    }

    /**
     * Wires every interactive view. One ButtonClickListener serves all section layouts and the
     * share button, and the question callbacks below all resolve their item by position in
     * questions.
     */
    public final void setListeners() {
        ButtonClickListener listener = new ButtonClickListener();
        briefLayout.setOnClickListener(listener);
        departmentLayout.setOnClickListener(listener);
        featureLayout.setOnClickListener(listener);
        commentLayout.setOnClickListener(listener);
        masterLayout.setOnClickListener(listener);
        doctorLayout.setOnClickListener(listener);
        constitutionLayout.setOnClickListener(listener);
        shareButton.setOnClickListener(listener);

        // Captured once for all the anonymous listeners below. They start screens through this
        // activity, so the host must be UniversityDetailsActivity.
        UniversityDetailsActivity activity = (UniversityDetailsActivity) getActivity();
        questionAdapter.setQuestionListener(new QuestionAdapter2.QuestionClickListener() {

            @Override
            public void onQuestionClick(int position) {
                UniversityQuestion question = questions.get(position);

                // Type 1 questions are link items opened in ShareDetailsActivity without a login
                // check; every other type opens the reply screen and needs login.
                if (question.getType() == 1) {
                    Intent intent = new Intent(activity,
                            ShareDetailsActivity.class);
                    intent.putExtra("type", "url");
                    intent.putExtra("url", question.getLinkUrl());
                    intent.putExtra("title", question.getTitle());
                    intent.putExtra("newsId", "院校点评");
                    // The share image is the badge path from universityDetail appended to the
                    // ServerHost.url result.
                    intent.putExtra("imageUrl",
                            ServerHost.url("http://app.example/") + universityDetail.getBadge());
                    activity.startActivity(intent);
                } else {
                    int userId = userPrefs.getInt("USER_ID");
                    if (userId <= 0) {
                        Intent intent = new Intent(activity, NotLoginActivity.class);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity,
                                UniversityCommentReplyActivity.class);
                        intent.putExtra("comment", (Serializable) questions.get(position));
                        intent.putExtra("universityName", universityName);
                        // Started through the activity, so the result goes to the activity's
                        // onActivityResult and not to this fragment.
                        activity.startActivityForResult(intent, 0);
                    }
                }
            }
        });

        questionAdapter.setLikeListener(new QuestionAdapter2.LikeListener() {

            @Override
            public void onLike(int position) {
                UniversityQuestion question = questions.get(position);
                int userId = userPrefs.getInt("USER_ID");
                if (userId <= 0) {
                    Intent intent = new Intent(activity, NotLoginActivity.class);
                    activity.startActivity(intent);
                } else {
                    // A like on any type other than 2 is ignored. For type 2 the presenter gets
                    // the question id and position, and setPage later updates that row.
                    if (question.getType() == 2) {
                        presenter.loadCount(question.getId(), position);
                    }
                }
            }
        });

        questionAdapter.setDeleteListener(new QuestionAdapter2.DeleteListener() {

            @Override
            public void onDelete(int position) {
                int userId = userPrefs.getInt("USER_ID");
                // Delete is offered only when the stored user id equals the comment author's id;
                // for anyone else the long chain below is skipped and nothing happens.
                if (userId == questions.get(position).getUserId()) {
                    View contentView = LayoutInflater.from(activity)
                            .inflate(R.layout.layout_delete_popwindow, null,
                                    true);
                    PopupWindow popWindow = new PopupWindow(contentView,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    popWindow.setContentView(contentView);
                    // An empty BitmapDrawable is set as background together with outside-touchable
                    // and focusable, the usual setup for letting taps outside the popup close it.
                    popWindow.setBackgroundDrawable(new BitmapDrawable((Resources) null, (Bitmap) null));
                    popWindow.setOutsideTouchable(true);
                    popWindow.setFocusable(true);

                    // Anchored only for its window token to commentLayout, centered on screen; the
                    // window is dimmed right after showing.
                    popWindow.showAtLocation(commentLayout, Gravity.CENTER, 0, 0);
                    setWindowAlpha(0.6f);
                    contentView.findViewById(R.id.txtCancel).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            popWindow.dismiss();
                        }
                    });

                    // Every way out, whether cancel, the other cancel button, delete or a tap
                    // outside, ends in dismiss, so the 1.0 alpha is always restored here.
                    popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            setWindowAlpha(1.0f);
                        }
                    });

                    contentView.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            popWindow.dismiss();
                        }
                    });

                    TextView txtDelete = contentView.findViewById(R.id.txtDelete);
                    txtDelete.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            popWindow.dismiss();
                            // Reads the id again at click time using the position captured when
                            // the popup opened.
                            int questionId = questions.get(position).getId();
                            deleteComment(userId, questionId, position);
                        }
                    });
                }
            }
        });

        questionAdapter.setImageListener(new QuestionAdapter2.ImageClickListener() {

            @Override
            public void onImageClick(int position, int childPosition) {
                // Image taps ignore childPosition and open the same reply screen as a non-link
                // question click, after the same login check.
                int userId = userPrefs.getInt("USER_ID");
                if (userId <= 0) {
                    Intent intent = new Intent(activity, NotLoginActivity.class);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity,
                            UniversityCommentReplyActivity.class);
                    intent.putExtra("comment", (Serializable) questions.get(position));
                    intent.putExtra("universityName", universityName);
                    activity.startActivityForResult(intent, 0);
                }
            }
        });

        noteAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View pop,
                                    int position) {
                // The tapped note's url and name are passed to WebActivity under "url" and
                // "Title".
                UniversityNoteListData universityNoteListData = noteAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("url", universityNoteListData.getUrl());
                intent.putExtra("Title", universityNoteListData.getName());
                intent.setClass(getActivity(),
                        WebActivity.class);
                getActivity().startActivity(intent);
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                              int oldScrollY) {
                View contentView = v.getChildAt(0);
                // Bottom is reached when the scroll offset equals the child's height minus the
                // viewport. For example, with content 3000 px tall in a 1000 px view, offset is
                // 2000, and only scrollY exactly 2000 triggers a load; loadMoreQuestions then
                // decides whether a request is allowed.
                int offset = contentView.getMeasuredHeight() - v.getMeasuredHeight();
                // 滚动到底部时加载下一页点评
                if (scrollY == offset) {
                    loadMoreQuestions();
                }
            }
        });
    }

    /**
     * Only looks up views; the degree sections and empty or no-more views get their visibility
     * later from the presenter callbacks.
     */
    public final void bindViews(View view) {
        briefLayout = view.findViewById(R.id.layout_brief);
        departmentLayout = view.findViewById(R.id.layout_school_department);
        featureLayout = view.findViewById(R.id.layout_feature);
        briefText = view.findViewById(R.id.txt_university_brief);
        areaText = view.findViewById(R.id.txt_area);
        studentsText = view.findViewById(R.id.txt_students);
        teachersText = view.findViewById(R.id.txt_teachers);
        ratioText = view.findViewById(R.id.txt_ratio);
        createTimeText = view.findViewById(R.id.txt_time);
        advancedMajorText = view.findViewById(R.id.txt_advanced_major);
        employedRateText = view.findViewById(R.id.txt_employed_rate);
        furtherStudyText = view.findViewById(R.id.txt_further_study);
        featureRecycler = view.findViewById(R.id.recycler_feature);
        shareButton = view.findViewById(R.id.button_share);

        commentLayout = view.findViewById(R.id.layout_comment);
        questionRecycler = view.findViewById(R.id.recycler_data);
        emptyLayout = view.findViewById(R.id.layout_empty);

        masterSection = view.findViewById(R.id.master_section);
        doctorSection = view.findViewById(R.id.doctor_section);

        masterLayout = view.findViewById(R.id.layout_thurber_major1);
        masterRecycler = view.findViewById(R.id.recycler_thurber_major1);
        doctorLayout = view.findViewById(R.id.layout_thurber_major2);
        doctorRecycler = view.findViewById(R.id.recycler_thurber_major2);

        constitutionLayout = view.findViewById(R.id.layout_constitution);
        noteRecycler = view.findViewById(R.id.recycler_note);
        departmentRecycler = view.findViewById(R.id.recycler_department);

        scrollView = view.findViewById(R.id.container);
        noMoreText = view.findViewById(R.id.txt_no_more);
    }

    /**
     * Creates the list adapters that the presenter callbacks append to. The question and feature
     * recyclers are set up elsewhere, because they need the activity.
     */
    public final void initRecyclers() {
        masterAdapter = new ThurberMajorAdapter();
        doctorAdapter = new ThurberMajorAdapter();
        departmentAdapter = new DepartmentAdapter();

        //相关笔记
        noteAdapter = new UniversityNoteAdapter();
        departmentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        departmentRecycler.setAdapter(departmentAdapter);

        masterRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        masterRecycler.setAdapter(masterAdapter);
        doctorRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        doctorRecycler.setAdapter(doctorAdapter);

        //相关笔记
        noteRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        noteRecycler.setAdapter(noteAdapter);
    }

    /**
     * Fills the summary from universityDetail, then, when attached, builds the question list and
     * presenter and sends every initial request.
     */
    public final void bindUniversityInfo() {
        String brief = universityDetail.getBriefIntroduction();
        // HTML is rendered only when an introduction exists; a null one leaves briefText as it is.
        if (universityDetail.getBriefIntroduction() != null) {
            // Paragraph tags are stripped before Html.fromHtml so the text renders without
            // paragraph spacing.
            brief = brief.replaceAll("<p>", "");
            brief = brief.replaceAll("</p>", "");
            briefText.setText(Html.fromHtml(brief));
        }

        //占地面积
        int area = (int) universityDetail.getArea();
        // Zero is used as the "no data" marker for counts; this rules out a real value of 0.
        if (area == 0) {
            areaText.setText("-");
        } else {
            String areaS = String.valueOf(area);
            areaText.setText(areaS);
        }

        //学生数
        int students = universityDetail.getStudentsNum();
        if (students == 0) {
            studentsText.setText("-");
        } else {
            String studentsS = String.valueOf(students);
            studentsText.setText(studentsS);
        }

        //教师数
        int teachers = universityDetail.getTeachersNum();
        if (teachers == 0) {
            teachersText.setText("-");
        } else {
            String teachersS = String.valueOf(teachers);
            teachersText.setText(teachersS);
        }

        //师生比例
        String ratio = universityDetail.getStudentTeacherRate();
        // Shown as given, with no placeholder, unlike the other figures.
        ratioText.setText(ratio);

        String level = universityDetail.getLevel();
        // The two branches differ only in the last figure: for the 专科 level, furtherStudyText
        // shows the book count, and for every other level, including null, it shows the
        // further-study rate.
        if (TextUtils.equals("专科", level)) {
            //办学时间
            String time = universityDetail.getCreateTime();
            createTimeText.setText(time);

            //一流专业数量
            int advancedMajor = universityDetail.getAdvancedMajorNum();
            if (advancedMajor == 0) {
                advancedMajorText.setText("-");
            } else {
                String advancedMajorS = String.valueOf(advancedMajor);
                advancedMajorText.setText(advancedMajorS);
            }

            //就业率
            String employedRate = universityDetail.getEmployedRate();
            if (TextUtils.isEmpty(employedRate)) {
                employedRateText.setText("-");
            } else {
                employedRateText.setText(employedRate);
            }

            //藏书数量
            int furtherStudy = universityDetail.getBooksNum();
            if (furtherStudy == 0) {
                furtherStudyText.setText("-");
            } else {
                String furtherStudyS = String.valueOf(furtherStudy);
                furtherStudyText.setText(furtherStudyS);
            }
        } else {
            //办学时间
            String time = universityDetail.getCreateTime();
            // The creation time is shown as given, even when empty.
            createTimeText.setText(time);

            //一流专业数量
            int advancedMajor = universityDetail.getAdvancedMajorNum();
            if (advancedMajor == 0) {
                advancedMajorText.setText("-");
            } else {
                String advancedMajorS = String.valueOf(advancedMajor);
                advancedMajorText.setText(advancedMajorS);
            }

            //就业率
            String employedRate = universityDetail.getEmployedRate();
            if (TextUtils.isEmpty(employedRate)) {
                employedRateText.setText("-");
            } else {
                employedRateText.setText(employedRate);
            }

            //升学率
            String furtherStudy = universityDetail.getFurtherStudyRate();
            if (TextUtils.isEmpty(furtherStudy)) {
                furtherStudyText.setText("-");
            } else {
                furtherStudyText.setText(furtherStudy);
            }
        }

        // The question list, presenter and share helper are created only when attached; if not,
        // they stay null and later listener setup and callbacks would use nulls.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            questions = new ArrayList<>();

            userPrefs = new SpUtils(activity);
            int userId = userPrefs.getInt("USER_ID");
            // Any non-positive id is passed to the adapter as 0.
            if (userId <= 0) {
                userId = 0;
            }
            // The adapter gets the user id so it can mark this user's own comments; the reload
            // paths update it after login changes.
            questionAdapter = new QuestionAdapter2(activity, questions, userId);

            //点评数据
            questionRecycler.setLayoutManager(
                    new MyLinearLayoutManager(activity));
            questionRecycler
                    .addItemDecoration(
                            new DividerItemDecoration(activity,
                                    1));
            questionRecycler.setAdapter(questionAdapter);

            presenter = new UniversityDetailPresenter(this, activity);
            shareHelper = new SharePresenter2(this);

            // The requests are sent together and may answer in any order; each fills its own
            // section through a separate callback.
            presenter.loadDetail(universityName);
            presenter.loadQuestions(universityName, page);
            presenter.loadDepartments(universityName);
            // The degree label here is echoed back to showThurberMajors, which uses it to pick the
            // section.
            presenter.loadThurberMajors(universityName, "硕士");
            presenter.loadThurberMajors(universityName, "博士");
            presenter.loadNotes(universityName);
            // Set after the first question request so a scroll to the bottom can't ask for page 2
            // before page 1 has answered.
            loading = true;
        }
    }

    /**
     * Dispatches by view identity, so every view given this listener must be one of the fields
     * compared here; any other view is ignored.
     */
    public class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v == briefLayout) {
                openBriefIntro();
            } else if (v == departmentLayout) {
                openDepartmentList();
            } else if (v == featureLayout) {
                openFeatureList();
            } else if (v == commentLayout) {
                openCommentList();
            } else if (v == masterLayout) {
                openMajorList("硕士");
            } else if (v == doctorLayout) {
                openMajorList("博士");
            } else if (v == constitutionLayout) {
                openConstitution();
            } else if (v == shareButton) {
                // The request only starts the load; the dialog appears in showShareData once the
                // content arrives.
                shareHelper.loadShare("学校概况");
            }
        }
    }

    public final void openConstitution() {
        Intent intent = new Intent(getActivity(), ConstitutionActivity.class);
        intent.putExtra("universityName", universityName);
        startActivity(intent);
    }

    public final void openFeatureList() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, UniversityFeatureActivity.class);
            intent.putExtra("name", universityName);
            startActivity(intent);
        }
    }

    public final void openBriefIntro() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, UniversityBriefActivity.class);
            intent.putExtra("name", universityName);
            // Passes the raw introduction, with its paragraph tags still in it, unlike the
            // stripped text shown here.
            intent.putExtra("brief", universityDetail.getBriefIntroduction());
            intent.putExtra("phone", universityDetail.getPhone());
            intent.putExtra("address", universityDetail.getAddress());
            intent.putExtra("url", universityDetail.getHomePage());
            startActivity(intent);
        }
    }

    public final void openDepartmentList() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, UniversityDepartmentActivity.class);
            intent.putExtra("name", universityName);
            startActivity(intent);
        }
    }

    /**
     * Login-gated: a logged-out user gets NotLoginActivity, and a logged-in one gets the comment
     * list started through the activity for a result.
     */
    public final void openCommentList() {
        UniversityDetailsActivity activity = (UniversityDetailsActivity) getActivity();
        if (activity != null) {
            SpUtils spUtils = new SpUtils(activity);
            int userId = spUtils.getInt("USER_ID");
            if (userId <= 0) {
                Intent intent = new Intent(activity, NotLoginActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(activity, UniversityCommentActivity.class);
                intent.putExtra("name", universityName);
                activity.startActivityForResult(intent, 0);
            }
        }

    }

    /**
     * Passes the user id, question id and list position to the presenter; setTotal then gets that
     * position back to remove the row.
     */
    public final void deleteComment(int userId, int questionId, int position) {
        presenter.loadRecommend(userId, questionId, position);
    }

    /**
     * The degree label decides which list SsdBsdActivity shows; it must be one of the labels used
     * with loadThurberMajors.
     */
    public final void openMajorList(String degree) {
        Intent intent = new Intent(getActivity(), SsdBsdActivity.class);
        intent.putExtra("Thurber", degree);
        intent.putExtra("universityName", universityName);
        startActivity(intent);
    }

    @Override
    public void showNoteList(UniversityNoteList list) {
        // Only the first five notes are added; for 8 notes, indices 0 to 4 are appended and 5 to 7
        // are skipped. Items are added, not replaced, so a second call adds more rows.
        for (int i = 0; i < list.getData().size(); i++) {
            if (i < 5) {
                noteAdapter.addData(list.getData().get(i));
            }
        }
    }

    @Override
    public void showThurberMajors(UniversityThurberMajorList list,
                                  String degree) {
        // Any label other than the master one goes to the doctor section. A section is shown only
        // when its list is non-empty, and the data is appended to what is already there.
        if (degree.equals("硕士")) {
            if (list.getData().size() > 0) {
                masterSection.setVisibility(View.VISIBLE);
                masterAdapter.addData(list.getData());
            }
        } else {
            if (list.getData().size() > 0) {
                doctorSection.setVisibility(View.VISIBLE);
                doctorAdapter.addData(list.getData());
            }
        }
    }

    @Override
    public void showDepartments(UniversityDepartmentList departments) {
        // Appends, so repeated calls add departments again rather than replacing them.
        departmentAdapter.addData(departments.getData());
    }

    /**
     * Builds a new adapter on every call, replacing any earlier feature list.
     */
    @Override
    public void showFeatures(ArrayList<UniversityFeature> features) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            featureRecycler.setLayoutManager(new MyLinearLayoutManager(activity));
            UniversityFeatureAdapter2 adapter = new UniversityFeatureAdapter2(activity, features);
            featureRecycler.setAdapter(adapter);
        }
    }

    /**
     * Marks the liked row at the position given to loadCount and raises its count by one locally,
     * with no reload from the server.
     */
    @Override
    public void setPage(int position) {
        UniversityQuestion question = questions.get(position);
        question.setLike(true);
        question.setDianZan(question.getDianZan() + 1);
        questionAdapter.notifyDataSetChanged();
    }

    /**
     * Always restarts from page 1 with the current user id, logged in or not. Clearing the list
     * before the request keeps the old rows from mixing with the new first page.
     */
    public void reloadQuestions() {
        page = 1;
        int userId = userPrefs.getInt("USER_ID");
        questionAdapter.setUserId(userId);
        questions.clear();

        presenter.loadQuestions(universityName, page);
        loading = true;
    }

    /**
     * Same as reloadQuestions, but only for a logged-in user; on logout the list and adapter user
     * id stay as they were.
     */
    @Override
    public void onRefreshQuestions() {
        int userId = userPrefs.getInt("USER_ID");
        if (userId > 0) {
            page = 1;
            questions.clear();
            questionAdapter.setUserId(userId);
            presenter.loadQuestions(universityName, page);
            loading = true;
        }
    }

    /**
     * Removes the row at the position passed to deleteComment. When the last row goes, the empty
     * state replaces the list.
     */
    @Override
    public void setTotal(int position) {
        questions.remove(position);
        questionAdapter.notifyDataSetChanged();
        if (questions.size() == 0) {
            questionRecycler.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The parameter hides the field: questions is the incoming page and this.questions is the
     * adapter's list.
     */
    @Override
    public void showQuestions(ArrayList<UniversityQuestion> questions) {
        // A null or empty page ends paging; hasMore stays false until the reload paths succeed
        // with a non-empty page.
        if (questions == null || questions.size() == 0) {
            hasMore = false;
            loading = false;
            // The "no more" text is shown only past the first page; an empty first page instead
            // shows the empty layout when nothing is loaded.
            if (page > 1) {
                if (questions == null || questions.size() == 0) {
                    noMoreText.setVisibility(View.VISIBLE);
                }
            }
            if (this.questions.size() == 0) {
                questionRecycler.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            questionRecycler.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // Any non-empty page turns paging on, whatever its size, so one more request is needed
            // to find the end. For example, 10 items on page 2 give hasMore true, and an empty
            // page 3 then shows "no more".
            hasMore = true;
            loading = false;
            // New rows are appended, so positions of earlier rows stay unchanged for the
            // position-based listeners.
            this.questions.addAll(questions);
            questionAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Stops paging without changing which views are visible.
     */
    @Override
    public void showEmpty() {
        this.hasMore = false;
        this.loading = false;
    }

    /**
     * Requests the next page only when no request is pending and the last page was non-empty.
     */
    public final void loadMoreQuestions() {
        if (!loading && hasMore) {
            page++;
            presenter.loadQuestions(universityName, page);
            loading = true;
        }
    }

    /**
     * Left empty; loading progress is not shown by this fragment.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLoginStateChanged(FormRefreshEvent event) {
        // Only login-state events act; after a logout onRefreshQuestions finds no user and does
        // nothing.
        if (event.getType() == FormRefreshEvent.LOGIN_STATE_CHANGED) {
            onRefreshQuestions();
        }
    }
}
