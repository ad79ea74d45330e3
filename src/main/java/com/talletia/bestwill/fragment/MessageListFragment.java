/*
 * Reloads the conversation list on a worker thread at every onResume and swaps it in on the main
 * thread. groups and rows are parallel lists kept in the same order. The adapter is built on rows,
 * so changing rows and calling notifyDataSetChanged redraws the list, and a tap's position indexes
 * groups to find the conversation. setType must be called before the fragment resumes, because the
 * thread reads type when it runs.
 */
package com.talletia.bestwill.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talletia.bestwill.activity.LeaveMessageActivity;
import com.talletia.bestwill.datainterface.NetInterface_Expert;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.datainterface.res.ChatMsgListResp;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of LeaveMessageGroupActivity: the conversations (getChatMsgList) of the given type, 1
 * with bound users, 0 with the others, asked for as the signed-in user (the call's first
 * argument is sent as the user's id). A tap opens the conversation in LeaveMessageActivity.
 */
public class MessageListFragment extends Fragment {
    /**
     * Passed to getChatMsgList; stays 0 when setType is never called.
     */
    private int type;
    /**
     * Has the same size and order as rows after every refresh; onItemClick relies on this to map a
     * position to a conversation.
     */
    private final List<ChatMsgListResp> groups = new ArrayList<>();
    /**
     * The list the adapter shows, changed in place and never replaced.
     */
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChatMsgListResp group = groups.get(position);
                Intent intent = new Intent(getActivity(), LeaveMessageActivity.class);
                // The other party's nickname becomes the title; the sender is the signed-in
                // account and the receiver is the other party's uid.
                intent.putExtra("title", group.getNickName());
                intent.putExtra("SenderUid", PersonDataInterface.getAccountID());
                intent.putExtra("ReceiverUid", group.getUidOther());
                intent.putExtra("groupId", group.getGroupId());
                startActivity(intent);
            }
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Created on each resume so the worker thread can post its result back to the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ChatMsgListResp> list;
                try {
                    list = NetInterface_Expert.getChatMsgList(PersonDataInterface.getAccountID(), type, "");
                } catch (Exception e) {
                    return;
                }
                final List<ChatMsgListResp> result = list;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // adapter is null when the view was never created; a null result also
                        // leaves the current list as it is.
                        if (adapter == null || result == null) {
                            return;
                        }
                        // Both lists are cleared and refilled together, so they stay the same
                        // length.
                        groups.clear();
                        groups.addAll(result);
                        rows.clear();
                        for (ChatMsgListResp group : result) {
                            // Each row shows the nickname on its first line and the content on its
                            // second.
                            rows.add(group.getNickName() + "\n" + group.getContent());
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }
}
