/*
 * Shows a two-column grid of category strings passed in through arguments and lets the user pick
 * one. onCreateView runs findViews, initData and bindListeners in that order, since initData needs
 * the RecyclerView and bindListeners needs the adapter that initData builds. Tapping an item
 * updates selectedCategory and tells the adapter to mark it. Confirm hands the current selection
 * to the listener, if one is set, and dismisses, while close dismisses without reporting anything.
 */
package app.dialog;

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
 * @desc:选择类别的模态dialog
 */
public class CategoryFragment extends DialogFragment {


    public RecyclerView categoryList;
    public ImageView closeButton;
    public Button confirmButton;

    public StringSelectAdapter adapter;

    public String selectedCategory;

    public ArrayList<String> categories;

    public CategorySelectListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.category_fragment, container);
        findViews(view);
        initData();
        bindListeners();
        return view;
    }

    public final void initData() {
        Bundle bundle = getArguments();
        // Arguments must be set, because getArguments() is used without a null check. The keys must match
        // the caller's spelling exactly.
        categories = bundle.getStringArrayList("categorys");
        // This is the caller's current choice, so confirming without tapping any item reports it
        // unchanged, or null if the key is absent.
        selectedCategory = bundle.getString("category");
        categoryList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new StringSelectAdapter(getActivity(), categories, selectedCategory);
        categoryList.setAdapter(adapter);
    }

    public final void bindListeners() {
        adapter.setListener(new StringSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes categories directly, because that is the same list the
                // adapter was built from.
                selectedCategory = categories.get(position);
                adapter.setSelectedItem(selectedCategory);

            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing listener is allowed; the selection is then just dropped and the dialog
                // still closes.
                if (listener != null) {
                    listener.onCategorySelected(selectedCategory);
                }
                dismiss();
            }
        });

    }

    public final void findViews(View view) {
        categoryList = (RecyclerView) view.findViewById(R.id.rv_category_list);
        closeButton = (ImageView) view.findViewById(R.id.btn_close);
        confirmButton = (Button) view.findViewById(R.id.btn_confirm);
    }

    public void setListener(CategorySelectListener listener) {
        this.listener = listener;
    }


    public interface CategorySelectListener {
        void onCategorySelected(String category);
    }
}
