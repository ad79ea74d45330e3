/*
 * Shows a vertical list of level strings from the arguments, lets the user pick one, and stores
 * the confirmed pick in preferences. Setup runs findViews, initData and bindListeners in order,
 * since each later step uses views or the adapter created by an earlier one. Taps update
 * selectedLevel and the adapter's marked item. Confirm writes selectedLevel under STUDENTS_LEVEL
 * through SpUtils, then notifies the listener if set and dismisses; close dismisses without
 * saving.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SelectableTextAdapter2;

import com.talletia.bestwill.R;

import java.util.ArrayList;

import util.SpUtils;

/**
 * @desc: 选择层次的模态dialog
 */
public class LevelFragment extends DialogFragment {

    public RecyclerView levelList;
    public Button confirmButton;
    public ImageView closeButton;

    public ArrayList<String> levels;

    public LevelSelectListener listener;

    public SelectableTextAdapter2 adapter;

    public SpUtils settingsStore;
    public String selectedLevel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.level_fragment, container);
        findViews(view);
        initData();
        bindListeners();
        return view;
    }

    public final void findViews(View view) {
        levelList = (RecyclerView) view.findViewById(R.id.rv_level_list);
        confirmButton = (Button) view.findViewById(R.id.btn_confirm);
        closeButton = (ImageView) view.findViewById(R.id.btn_close);
    }

    public final void initData() {
        // Needs getActivity() to be non-null, so this must run while attached.
        settingsStore = new SpUtils(getActivity());
        Bundle bundle = getArguments();
        levels = bundle.getStringArrayList("levels");
        // The preselected level is what confirm saves and reports if the user taps no item, and it
        // is null when the key is missing.
        selectedLevel = bundle.getString("level");
        levelList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SelectableTextAdapter2(getActivity(), levels, selectedLevel);
        levelList.setAdapter(adapter);
    }

    public final void bindListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving happens before the listener call and whether or not a listener is set, so
                // the stored value and the reported one are always the same string.
                settingsStore.putString2("STUDENTS_LEVEL", selectedLevel);
                if (listener != null) {
                    listener.onLevelSelected(selectedLevel);
                }
                dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        adapter.setListener(new SelectableTextAdapter2.SelectableTextClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions map straight into levels, the list handed to the adapter.
                selectedLevel = levels.get(position);
                adapter.setSelected(selectedLevel);
            }
        });
    }

    public void setListener(LevelSelectListener listener) {
        this.listener = listener;
    }

    public interface LevelSelectListener {
        void onLevelSelected(String level);
    }
}
