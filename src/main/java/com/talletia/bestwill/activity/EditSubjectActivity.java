/*
 * Lets the user edit an exam subject combination on three tag grids: a single first-choice
 * subject, up to two elective subjects, or a single art subject that excludes the other two
 * groups. The previous combination comes from the "category" intent extra, which parseCategory
 * splits into mainSubject, secondSubject and thirdSubject. The presenter's list callbacks use
 * these fields to pre-select matching items as they fill each adapter. Click listeners enforce the
 * selection rules by changing the isSelect flags on the adapters' SelectionData items. On save,
 * the chosen subjects are posted on EventBus as message 1444 and returned in the "subjectData"
 * result extra.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.SchoolListData;
import com.talletia.bestwill.bean.SelectionData;
import com.talletia.bestwill.util.BanSlideGridLayoutManager;

import adapter.SelectionTagAdapter;

import java.util.ArrayList;
import java.util.List;

import event.EventMessage;

import presenter.RecordPresenter;

import view.SelectionView2;

import util.StringUtils;
import util.ToastUtils;
import util.GridSpacingDecoration;
import org.greenrobot.eventbus.EventBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class EditSubjectActivity extends NewBaseActivity implements SelectionView2 {
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.tv_titlename)
    TextView tvTitlename;
    @BindView(R.id.tv_titlerigthname)
    TextView tvTitlerigthname;
    @BindView(R.id.rcy_first)
    RecyclerView rcyFirst;
    @BindView(R.id.rcy_choice)
    RecyclerView rcyChoice;
    @BindView(R.id.rcy_art)
    RecyclerView rcyArt;

    /**
     * Created in initView and used in initPresenter, so initView must have run before the lists
     * are requested.
     */
    public RecordPresenter presenter;
    public SelectionTagAdapter firstAdapter;
    public SelectionTagAdapter choiceAdapter;
    public SelectionTagAdapter artAdapter;
    //主修学科
    public String mainSubject;
    //首选学科
    public String secondSubject;
    //选修学科
    public String thirdSubject;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_subject;
    }

    @Override
    public void initData() {
        // Each grid gets its own adapter and a three-column BanSlideGridLayoutManager.
        tvTitlename.setText("编辑学科");
        firstAdapter = new SelectionTagAdapter();
        rcyFirst.setLayoutManager(new BanSlideGridLayoutManager(getBaseContext(), 3));
        rcyFirst.setAdapter(firstAdapter);
        rcyFirst.addItemDecoration(new GridSpacingDecoration(32, 15, 3));

        choiceAdapter = new SelectionTagAdapter();
        rcyChoice.setLayoutManager(new BanSlideGridLayoutManager(getBaseContext(), 3));
        rcyChoice.setAdapter(choiceAdapter);
        rcyChoice.addItemDecoration(new GridSpacingDecoration(32, 15, 3));

        artAdapter = new SelectionTagAdapter();
        rcyArt.setLayoutManager(new BanSlideGridLayoutManager(getBaseContext(), 3));
        rcyArt.setAdapter(artAdapter);
        rcyArt.addItemDecoration(new GridSpacingDecoration(32, 15, 3));

        //初始化旧的选择数据
        parseCategory();
    }

    @Override
    public void initListener() {
        firstAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter<?, ?> adapter, final View view, final int position) {
                // Clearing runs before the toggle, so the tapped item always ends selected; that
                // keeps exactly one first subject, and choosing one clears any art subject.
                SelectionData data = firstAdapter.getItem(position);
                //首选学科只能单选，先全部重置
                clearFirstSelection();
                data.setSelect(!data.isSelect());
                if (data.isSelect()) {
                    clearArtSelection();
                    artAdapter.notifyDataSetChanged();
                }
                firstAdapter.notifyDataSetChanged();
            }
        });

        choiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter<?, ?> adapter, final View view, final int position) {
                SelectionData data = choiceAdapter.getItem(position);
                // Tapping an unselected elective clears the art group, because art excludes
                // electives.
                if (!data.isSelect()) {
                    clearArtSelection();
                }
                //已经选择了的话取消选择，否则提示不能超过两个
                if (isTwoChoicesSelected()) {
                    if (data.isSelect()) {
                        data.setSelect(false);
                    } else {
                        ToastUtils.showShortToast("最多选择两科");
                    }
                } else {
                    //未选择两个则可以新增
                    data.setSelect(!data.isSelect());
                }
                // Any elective that ends selected also clears the art group and refreshes that
                // grid.
                if (data.isSelect()) {
                    clearArtSelection();
                    artAdapter.notifyDataSetChanged();
                }
                choiceAdapter.notifyDataSetChanged();
            }
        });

        artAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter<?, ?> adapter, final View view, final int position) {
                // The art group is single-choice: the tapped item is always selected, any other
                // art item is cleared, and both the first and elective groups are emptied.
                SelectionData data = artAdapter.getItem(position);
                if (!data.isSelect()) {
                    clearArtSelection();
                }
                data.setSelect(true);
                if (data.isSelect()) {
                    clearChoiceSelection();
                    choiceAdapter.notifyDataSetChanged();
                    clearFirstSelection();
                    firstAdapter.notifyDataSetChanged();
                }
                artAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initPresenter() {
        // Starts the three list requests; the order in which the results come back is not assumed.
        presenter.loadFirstSubjects();
        presenter.loadSecondSubjects();
        presenter.loadArtSubjects();
    }

    @Override
    public void initView() {
        presenter = new RecordPresenter(this);
    }

    @Override
    public void showKeys(final ArrayList<String> data) {

    }

    @Override
    public void showOptions(final ArrayList<String> data) {

    }

    @Override
    public void onSubmitSuccess() {

    }

    @Override
    public void showSchoolList(final SchoolListData data) {

    }

    /**
     * 显示艺术类学科
     */
    @Override
    public void showSelections(final ArrayList<SelectionData> data) {
        if (StringUtils.isBlank(secondSubject)) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getText().equals(mainSubject)) {
                    data.get(i).setSelect(true);
                }
            }
        }
        artAdapter.addData(data);

    }

    @Override
    public void appendSelections(final ArrayList<SelectionData> data) {
        // Marks every first-choice item whose text equals mainSubject, so a tag that appears more
        // than once is selected each time.
        if (!StringUtils.isBlank(mainSubject)) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getText().equals(mainSubject)) {
                    data.get(i).setSelect(true);
                }
            }
        }
        firstAdapter.addData(data);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showFilteredSelections(final ArrayList<SelectionData> data) {
        // Marks up to two electives: the item equal to secondSubject and the item equal to
        // thirdSubject; nothing is marked when the old category had no elective part.
        if (!StringUtils.isBlank(secondSubject)) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getText().equals(secondSubject)) {
                    data.get(i).setSelect(true);
                } else if (data.get(i).getText().equals(thirdSubject)) {
                    data.get(i).setSelect(true);
                }
            }
        }
        choiceAdapter.addData(data);
    }

    @OnClick({R.id.fl_back, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_save:
                // The result list is either a single art subject or the first subject followed by
                // the two electives, e.g. ["A", "B", "C"] for first subject "A" and electives "B
                // C".
                ArrayList<String> result = new ArrayList<>();
                String firstSubject = getFirstSubject();
                String choiceSubject = getChoiceSubjects();
                String artSubject = getArtSubject();
                // If neither a first subject nor an art subject is selected, saving is refused
                // with a toast.
                if (StringUtils.isBlank(firstSubject) && StringUtils.isBlank(
                        artSubject)) {
                    ToastUtils.showShortToast("请选择首选考科目或者艺术类科目");
                } else if (!StringUtils.isBlank(artSubject)) {
                    result.add(artSubject);
                    // The same list goes out twice: on EventBus with code 1444 and as the activity
                    // result under "subjectData".
                    EventBus.getDefault().post(new EventMessage(1444, result));
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("subjectData", result);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // A space in the joined string means two electives were selected; one elective
                    // or none is refused.
                    if (StringUtils.isBlank(choiceSubject) || !choiceSubject.contains(" ")) {
                        ToastUtils.showShortToast("请选择两科再选考科目");
                    } else {
                        if (StringUtils.isBlank(firstSubject)) {
                            ToastUtils.showShortToast("请选择首考科目");
                        } else {
                            // Splitting "B C" on the space gives "B" and "C", which follow the
                            // first subject in the result.
                            String[] subjectTypes = choiceSubject.split(" ");
                            result.add(firstSubject);
                            result.add(subjectTypes[0]);
                            result.add(subjectTypes[1]);
                            EventBus.getDefault().post(new EventMessage(1444, result));
                            Intent intent = new Intent();
                            intent.putStringArrayListExtra("subjectData", result);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the text of the first selected item in adapter order, or null if none is selected;
     * art and first-choice lookups work the same way.
     */
    public String getFirstSubject() {
        List<SelectionData> data = firstAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                return data.get(i).getText();
            }
        }
        return null;
    }

    /**
     * Joins selected elective texts with single spaces in adapter order, e.g. "B C", and returns
     * null rather than an empty string when none is selected.
     */
    public String getChoiceSubjects() {
        List<SelectionData> data = choiceAdapter.getData();
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                if (!StringUtils.isBlank(result.toString())) {
                    result.append(" ");
                }
                result.append(data.get(i).getText());
            }
        }
        if (!StringUtils.isBlank(result.toString())) {
            return result.toString();
        } else {
            return null;
        }
    }

    public String getArtSubject() {
        List<SelectionData> data = artAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                return data.get(i).getText();
            }
        }
        return null;
    }


    /**
     * Splits the category on "+" and then the second part on "/": "A+B/C" gives mainSubject "A",
     * secondSubject "B" and thirdSubject "C"; "A+B" leaves thirdSubject null; "A" sets only
     * mainSubject.
     */
    public final void parseCategory() {
        //初始化旧的选择
        Intent intent = getIntent();
        String category = intent.getStringExtra("category");
        if (!category.contains("+")) {
            mainSubject = category;
        } else {
            String[] subjects = category.split("\\+");
            //主修学科
            mainSubject = subjects[0];
            String ssj = subjects[1];
            //首选学科
            if (ssj.contains("/")) {
                String[] ssjs = ssj.split("/");
                secondSubject = ssjs[0];
                thirdSubject = ssjs[1];
            } else {
                secondSubject = subjects[1];
            }
        }
    }

    /**
     * Counts selected electives; true at two or more, which the elective listener uses as the cap.
     */
    public boolean isTwoChoicesSelected() {
        List<SelectionData> data = choiceAdapter.getData();
        int number = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                number++;
            }
        }
        return number >= 2;
    }

    /**
     * Only resets the flags; callers must call notifyDataSetChanged on the adapter themselves so
     * the grid redraws.
     */
    public void clearArtSelection() {
        List<SelectionData> data = artAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelect(false);
        }
    }

    public void clearFirstSelection() {
        List<SelectionData> data = firstAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelect(false);
        }
    }

    public void clearChoiceSelection() {
        List<SelectionData> data = choiceAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelect(false);
        }
    }
}
