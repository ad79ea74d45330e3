/*
 * Builds every row anew from an ExpertNews item and wires its links to background calls on
 * NetInterface_Expert. praise, delete and loadContent each start a Thread, make one network call
 * and post the outcome to handler with the row position, leaving all list and screen updates to
 * the handler's owner. Results are keyed only by position, so they refer to the order of news at
 * the time the row was built.
 */
package com.talletia.bestwill.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwill.datainterface.NetInterface_Expert;
import com.talletia.bestwill.datainterface.req.AgreeExpertNewInput;
import com.talletia.bestwill.datainterface.res.ExpertNews;

import java.util.List;

/**
 * An expert's news on the expert's profile (ExpertProfilesActivity): text (with "全文" for a cut
 * one), time, praise count. The viewer (userId, 0 when signed out) can praise an item; the expert
 * (userId == expertId) can delete one. Network calls run on threads and report to the screen's
 * handler: 3/4 praise done/failed, 5/6 delete done/failed (arg1 the position), 7 the whole text
 * (arg1 the position, obj the text).
 */
public class NewsAdapter2 extends BaseAdapter {
    private final Activity activity;
    private final List<ExpertNews> news;
    private final Handler handler;
    /**
     * A value of 0 or less means signed out; the praise and delete links are then never added.
     */
    private final int userId;
    /**
     * Passed only to delItem, together with userId.
     */
    private final String pwd;
    /**
     * Compared with userId to decide whether the viewer owns these news items.
     */
    private final int expertId;
    /**
     * Shown as the author on every row, since all items belong to the one expert.
     */
    private final String nickName;
    private final int mode;

    public NewsAdapter2(Activity activity, List<ExpertNews> news, Handler handler, int userId, String pwd,
            int expertId, String nickName, int mode) {
        this.activity = activity;
        this.news = news;
        this.handler = handler;
        this.userId = userId;
        this.pwd = pwd;
        this.expertId = expertId;
        this.nickName = nickName;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return news == null ? 0 : news.size();
    }

    @Override
    public Object getItem(int position) {
        return news.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Makes a blue, clickable TextView used as an in-row action link.
     */
    private TextView link(String text, View.OnClickListener listener) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.BLUE);
        view.setOnClickListener(listener);
        return view;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a fresh row is built each call, so every listener captures
        // the current position and item.
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        final ExpertNews item = news.get(position);
        TextView content = new TextView(activity);
        content.setText(item.getContent());
        row.addView(content);
        // getHasMore equal to 1 marks content that was cut short; only then is the 全文 link
        // offered.
        if (item.getHasMore() == 1) {
            row.addView(link("全文", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadContent(position, item.getItemId());
                }
            }));
        }
        TextView info = new TextView(activity);
        // For example, nickName "X", time "10:00" and 5 praises give "X  10:00  赞 5".
        info.setText(nickName + "  " + item.getTime() + "  赞 " + item.getPraiseNum());
        info.setTextColor(Color.GRAY);
        row.addView(info);
        // Praise is offered only to a signed-in viewer who has not yet praised this item
        // (getIsPraise 0).
        if (userId > 0 && item.getIsPraise() == 0) {
            row.addView(link("点赞", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    praise(position, item.getItemId());
                }
            }));
        }
        // userId > 0 keeps a signed-out viewer (0) from matching an expertId of 0 and being shown
        // delete.
        if (userId > 0 && userId == expertId) {
            row.addView(link("删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete(position, item.getItemId());
                }
            }));
        }
        return row;
    }

    /**
     * Sends the viewer's id and the item id; any exception posts 4 instead of 3. The praise count
     * and flag are not changed here, so the row keeps its old state until the handler's owner
     * updates the list.
     */
    private void praise(final int position, final int itemId) {
        new Thread() {
            @Override
            public void run() {
                try {
                    AgreeExpertNewInput input = new AgreeExpertNewInput();
                    input.setUid(userId);
                    input.setItemId(itemId);
                    NetInterface_Expert.agreeExpertNews(input);
                    // Posting through the Handler moves the result onto the handler's thread, so
                    // screen work happens there and not on this worker thread.
                    handler.obtainMessage(3, position, 0).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.obtainMessage(4, position, 0).sendToTarget();
                }
            }
        }.start();
    }

    /**
     * Deletion is sent with userId and pwd; only the position is reported back (5, or 6 on any
     * exception), and news itself is not touched here.
     */
    private void delete(final int position, final int itemId) {
        new Thread() {
            @Override
            public void run() {
                try {
                    NetInterface_Expert.delItem(userId, pwd, itemId);
                    handler.obtainMessage(5, position, 0).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.obtainMessage(6, position, 0).sendToTarget();
                }
            }
        }.start();
    }

    /**
     * Fetches the full text for itemId and posts it as message 7's obj. A failure is only printed
     * and no message is sent, so the row keeps its cut text.
     */
    private void loadContent(final int position, final int itemId) {
        new Thread() {
            @Override
            public void run() {
                try {
                    handler.obtainMessage(7, position, 0, NetInterface_Expert.getMoreContent(itemId)).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
