package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.mvp.ContactsContract2;

/**
 * Every contact (ContactsListActivity); a tap opens the contact's page.
 */
public class ContactsAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final ContactsContract2.Presenter presenter;

    public ContactsAdapter3(Context context, ContactsContract2.Presenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ContactsAdapter.holder(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ContactsAdapter.bind(context, holder, presenter.getContact(position));
        holder.itemView.setOnClickListener(v -> presenter.openContact(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return presenter.getContactCount();
    }
}
