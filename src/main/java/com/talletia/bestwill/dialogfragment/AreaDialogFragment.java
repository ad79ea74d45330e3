/*
 * Builds a two-column grid of names from the arguments with StringSelectAdapter and tracks one
 * selected name. A tap only moves the highlight and selectedName; nothing leaves the dialog until
 * Confirm. Confirm calls the listener when both the listener and a selection exist, then closes.
 * Close dismisses without reporting. The listener is read only at click time, so it can be set any
 * time before the user confirms.
 */
package com.talletia.bestwill.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.StringSelectAdapter;

import com.talletia.bestwill.R;

import java.util.ArrayList;

/**
 * Picks one name (a city, a district or a school) for the student record. Arguments: "title",
 * "name" (the current choice) and "list" (the names, an ArrayList of String). Confirm reports the
 * choice through OnAreaSelectedListener.
 */
public class AreaDialogFragment extends DialogFragment {

    public RecyclerView nameList;
    public ImageView closeButton;
    public Button confirmButton;

    public StringSelectAdapter adapter;

    public String selectedName;

    public ArrayList<String> names;

    public OnAreaSelectedListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.category_fragment, container);
        nameList = (RecyclerView) view.findViewById(R.id.rv_category_list);
        closeButton = (ImageView) view.findViewById(R.id.btn_close);
        confirmButton = (Button) view.findViewById(R.id.btn_confirm);
        Bundle bundle = getArguments();
        // A missing list becomes empty so the adapter always gets a non-null list; the arguments
        // bundle itself must be present.
        names = (ArrayList<String>) bundle.getSerializable("list");
        if (names == null) {
            names = new ArrayList<>();
        }
        // May be null when no current choice was passed; Confirm then reports nothing until the
        // user taps a name.
        selectedName = bundle.getString("name");
        if (getDialog() != null) {
            getDialog().setTitle(bundle.getString("title"));
        }
        nameList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new StringSelectAdapter(getActivity(), names, selectedName);
        nameList.setAdapter(adapter);
        adapter.setListener(new StringSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position indexes names directly, the same list the adapter was built on.
                selectedName = names.get(position);
                adapter.setSelectedItem(selectedName);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no selection or no listener, Confirm falls through to a plain dismiss.
                if (listener != null && selectedName != null) {
                    listener.onAreaSelected(selectedName);
                }
                dismiss();
            }
        });
        return view;
    }

    public void setOnAreaSelectedListener(OnAreaSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnAreaSelectedListener {
        void onAreaSelected(String name);
    }
}
