/*
 * Lets the user pick between two and six majors from a searchable list and opens a comparison
 * screen with that selection. initData creates the presenter, makes two load calls on it, and
 * builds an adapter that shares the majors and selectedMajors lists with this fragment. Presenter
 * callbacks fill majors or store the fee. Tapping an item toggles it in selectedMajors and updates
 * the hint, counter and button look. The compare button opens MajorPkActivity when the stored user
 * type is "vip" or "expert", when the fee is 0, or when the fee is positive and a stored purchase
 * value is present.
 */
package app.college;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.BaseActivity;
import com.talletia.bestwill.activity.MajorPkActivity;
import com.talletia.bestwill.bean.Major;
import com.talletia.bestwill.bean.ScoreFee;
import com.talletia.bestwill.bean.Universitys;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import app.adapter.MajorAdapter4;

import java.util.ArrayList;

import presenter.MajorPresenter2;

import androidx.recyclerview.widget.DividerItemDecoration;

import util.SpUtils;

import view.UniversityListView;

/**
 * 专业比较.
 *
 */
public class MajorCompareFragment extends Fragment implements UniversityListView {
    // view:
    public Button compareButton;
    public EditText searchInput;
    public Button clearButton;
    public RecyclerView majorRecycler;
    public LinearLayout emptyHint;
    public LinearLayout selectedLayout;
    public TextView countText;

    /**
     * Both lists are handed to the adapter, so they are only changed in place, and each change is
     * followed by a refresh.
     */
    public ArrayList<Major> majors; // 专业列表
    public ArrayList<Major> selectedMajors; // 已选专业列表

    // data:
    public SpUtils prefs;

    // adapter:
    public MajorAdapter4 majorAdapter;

    // fee:
    public int scoreFee = -1; // 专业PK的会员费: 0 不需要会员费, 大于0 需要会员费

    // presenter:
    public MajorPresenter2 majorPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters on the root element of the layout are
        // not applied.
        View view = inflater.inflate(R.layout.fragment_major_compare, null);
        bindViews(view);
        // Must run before bindListeners, which uses majorAdapter without a null check; the adapter
        // is created only when an activity is attached.
        initData();
        bindListeners();
        return view;
    }

    public final void bindViews(View view) {
        compareButton = view.findViewById(R.id.compare_button);
        searchInput = view.findViewById(R.id.major_search_input);
        clearButton = view.findViewById(R.id.major_search_button);
        majorRecycler = view.findViewById(R.id.major_compare_recycler);
        emptyHint = view.findViewById(R.id.compare_layout_empty_hint);
        selectedLayout = view.findViewById(R.id.compare_layout_show_selected_hint);
        countText = view.findViewById(R.id.compare_count_text);
    }

    public final void initData() {
        prefs = new SpUtils(getActivity());

        majors = new ArrayList<>();
        selectedMajors = new ArrayList<>();

        majorPresenter = new MajorPresenter2(this);
        int userId = prefs.getInt("USER_ID");
        // The string "专业PK" is passed to the presenter along with the stored user id.
        majorPresenter.loadUniversitiesByMajor(userId, "专业PK");

        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            majorRecycler.setLayoutManager(new MyLinearLayoutManager(activity));
            // Orientation 1 is LinearLayout.VERTICAL, so dividers are drawn between rows.
            majorRecycler.addItemDecoration(new DividerItemDecoration(activity, 1));
            majorAdapter = new MajorAdapter4(activity, majors, selectedMajors);
            majorRecycler.setAdapter(majorAdapter);
            // 加载专业列表:
            majorPresenter.loadMajors(searchInput.getText().toString().trim());
        }
    }

    public final void bindListeners() {
        CompareClickListener listener = new CompareClickListener();
        compareButton.setOnClickListener(listener);
        clearButton.setOnClickListener(listener);
        majorAdapter.setListener(new MajorAdapter4.MajorClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(int position) {
                Major major = majors.get(position);
                // contains and remove use Major.equals, so whether a tap selects or deselects an
                // item depends on how Major defines equality.
                if (!selectedMajors.contains(major)) {
                    // Selection is capped at six: a seventh tap shows a toast and leaves the
                    // selection unchanged.
                    if (selectedMajors.size() >= 6) {
                        Toast.makeText(getActivity(), "最多选择6个专业", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    selectedMajors.add(major);
                } else {
                    selectedMajors.remove(major);
                }
                majorAdapter.notifyDataSetChanged();
                // Three display states: with none selected, the empty hint shows and the button is
                // grey. With one selected, the counter shows "1/6" but the button stays grey,
                // because a comparison needs two. With two or more selected, the button takes its
                // active drawable.
                if (selectedMajors.size() == 0) {
                    // 没有选中的专业, 显示提示:
                    emptyHint.setVisibility(View.VISIBLE);
                    selectedLayout.setVisibility(View.GONE);
                    compareButton.setBackgroundColor(Color.parseColor("#C5C5C5"));
                } else if (selectedMajors.size() == 1) {
                    emptyHint.setVisibility(View.GONE);
                    selectedLayout.setVisibility(View.VISIBLE);
                    countText.setText(selectedMajors.size() + "/6");
                    compareButton.setBackgroundColor(Color.parseColor("#C5C5C5"));
                } else {
                    emptyHint.setVisibility(View.GONE);
                    selectedLayout.setVisibility(View.VISIBLE);
                    countText.setText(selectedMajors.size() + "/6");
                    compareButton.setBackgroundResource(R.drawable.shape_button);
                }
            }
        });
        // The end-of-list callback is empty, so reaching the footer loads nothing more.
        majorAdapter.setFooterListener(new MajorAdapter4.MajorFooterListener() {
            @Override
            public void onReachEnd() {
            }
        });
    }

    @Override
    public void showUniversities(ArrayList<Universitys> universitys) {

    }

    @Override
    public void showScoreFee(ScoreFee fee) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.hideLoading2();
        }
        // Until this arrives, scoreFee stays -1, and a compare tap from a user who is not "vip" or
        // "expert" falls through to the network-error toast.
        scoreFee = fee.getFee();
    }

    @Override
    public void showMajors(ArrayList<Major> majorList) {
        majors.clear();
        majors.addAll(majorList);
        majorAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.hideLoading2();
        }
    }

    public class CompareClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v == compareButton) {
                FragmentActivity activity = getActivity();
                // A missing user type defaults to "vistor", which matches neither "vip" nor
                // "expert".
                String userType = prefs.getString("USER_TYPE", "vistor");
                String majorPkStr = prefs.getString("ORDER_MAJOR_PK", "");
                // With fewer than two majors selected, the tap does nothing, in line with the grey
                // button.
                if (selectedMajors == null || selectedMajors.size() <= 1) {
                    return;
                }
                // Checks run in order: "vip" and "expert" users go straight through; otherwise a
                // fee of 0 lets the user through; a positive fee needs a non-empty ORDER_MAJOR_PK
                // value. Example: a "vistor" with fee -1 gets the network-error toast.
                if (activity != null && TextUtils.equals(userType, "vip")) {
                    Intent intent = new Intent(activity, MajorPkActivity.class);
                    // An ArrayList goes through the Serializable overload of putExtra, so each
                    // Major in it is serialized with the intent.
                    intent.putExtra("nameList", selectedMajors);
                    startActivity(intent);
                } else if (activity != null && TextUtils.equals(userType, "expert")) {
                    Intent intent = new Intent(activity, MajorPkActivity.class);
                    intent.putExtra("nameList", selectedMajors);
                    startActivity(intent);
                } else if (activity != null && scoreFee == 0) {
                    // 不需要会员费:
                    Intent intent = new Intent(activity, MajorPkActivity.class);
                    intent.putExtra("nameList", selectedMajors);
                    startActivity(intent);
                } else if (activity != null && scoreFee > 0 && !TextUtils.isEmpty(majorPkStr)) {
                    // 已买:
                    Intent intent = new Intent(activity, MajorPkActivity.class);
                    intent.putExtra("nameList", selectedMajors);
                    startActivity(intent);
                } else if (activity != null && scoreFee > 0){
                    // 没买:
                } else if (activity != null) {
                    Toast.makeText(activity, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            } else if (v == clearButton) {
                // 清空专业列表，按输入文本重新加载:
                majors.clear();
                // The list is emptied and redrawn before the reload, so old results are not shown
                // while the new ones load.
                majorAdapter.notifyDataSetChanged();
                // Reloads using the trimmed text in the search field.
                majorPresenter.loadMajors(searchInput.getText().toString().trim());
            }
        }
    }

}
