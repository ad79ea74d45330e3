package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.contract.ContactsPresenterContract;
import com.talletia.bestwill.data.bean.XMPPContactUser;

/**
 * The new contacts (NewContactsActivity): name and role of each; taps go to the listener.
 */
public class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ContactItemListener {
        void onItemClick(View v, int position);

        void onItemLongClick(View v, int position);
    }

    private final Context context;
    private final ContactsPresenterContract.ContactsPresenter presenter;
    private ContactItemListener listener;

    public ContactsAdapter(Context context, ContactsPresenterContract.ContactsPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    public void setOnItemListener(ContactItemListener listener) {
        this.listener = listener;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    static RecyclerView.ViewHolder holder(Context context) {
        LinearLayout row = TieziAdapter.row(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    static void bind(Context context, RecyclerView.ViewHolder holder, XMPPContactUser c) {
        LinearLayout row = (LinearLayout) holder.itemView;
        row.removeAllViews();
        TieziAdapter.text(context, row, 16).setText(c.getNickname());
        TieziAdapter.text(context, row, 12).setText(c.getRole() == 0 ? "学生" : "志愿填报老师");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return holder(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bind(context, holder, presenter.getNewContact(position));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, holder.getBindingAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onItemLongClick(v, holder.getBindingAdapterPosition());
            }
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return presenter.getNewContactCount();
    }
}
