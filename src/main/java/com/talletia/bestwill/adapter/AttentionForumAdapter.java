/*
 * Lists the followed forums and handles unfollowing. A click collects the names of every other
 * forum and sends them, together with the user's account, password and the students list, on a new
 * thread, then reports the result to the handler. This class never changes list; the screen has to
 * react to message 6 or 7.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwill.data.manager.DataManager;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwilldata.entity.EzyForumPerfer;
import com.talletia.bestwilldata.exception.HttpException;

import org.json.JSONArray;

import java.util.List;

/**
 * The college forums the user follows (TargetForumCollegeActivity). "取消关注" on a row sends the
 * list without that forum to the server (changePerferForum) and tells the screen's handler: 6 when
 * it is done, 7 when it failed.
 */
public class AttentionForumAdapter extends BaseAdapter {

    private final Handler handler;
    private final List<EzyForumPerfer> list;
    private final Context context;

    public AttentionForumAdapter(Handler handler, List<EzyForumPerfer> list, Context context) {
        this.handler = handler;
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // list must not be null; there is no empty fallback.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        EzyForumPerfer f = list.get(position);
        // A recycled LinearLayout is cleared and refilled, so TieziAdapter.row is called only when
        // there is nothing to reuse.
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : TieziAdapter.row(context);
        row.removeAllViews();
        TieziAdapter.text(context, row, 15).setText(f.getBkName());
        TieziAdapter.text(context, row, 12).setText("帖子 " + f.getTieziNum());
        TextView remove = TieziAdapter.text(context, row, 13);
        remove.setText("取消关注");
        // position is captured at bind time, so the click leaves out whichever forum sat at that
        // index when the row was drawn.
        remove.setOnClickListener(v -> {
            // Built on the main thread before the request, so the worker only reads a finished
            // array. For example, following A, B and C and tapping B sends [A, C].
            final JSONArray names = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                if (i != position) {
                    names.put(list.get(i).getBkName());
                }
            }
            new Thread() {
                @Override
                public void run() {
                    try {
                        // Account and password are read on the worker thread when it runs.
                        NetInterface.getInstance().changePerferForum(PersonDataInterface.getUserInfo().getAccount(),
                                PersonDataInterface.getUserInfo().getPwd(), names,
                                DataManager.getInstance().getMatchMeInEntity().getStudents());
                        handler.sendEmptyMessage(6);
                    } catch (HttpException e) {
                        // Only an HttpException leads to message 7.
                        e.printStackTrace();
                        handler.sendEmptyMessage(7);
                    }
                }
            }.start();
        });
        return row;
    }
}
