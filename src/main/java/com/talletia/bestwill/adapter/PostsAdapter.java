/*
 * Overwrites the author fields on each post before handing it to TieziAdapter.bind, so every row
 * shows the given nickname, level and head image.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talletia.bestwilldata.entity.EzyForumTiezi;

import java.util.List;

/**
 * The user's own forum posts. The author shown is the user (nickName and level given by the
 * screen, which has them from the forum profile), since every row is theirs.
 */
public class PostsAdapter extends BaseAdapter {

    private final List<EzyForumTiezi> list;
    private final Context context;
    private final String headUrl;
    private final String nickName;
    private final String forumDenji;

    public PostsAdapter(List<EzyForumTiezi> list, Context context, String headUrl, String nickName, String forumDenji) {
        this.list = list;
        this.context = context;
        this.headUrl = headUrl;
        this.nickName = nickName;
        this.forumDenji = forumDenji;
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        EzyForumTiezi t = list.get(position);
        // This writes into the caller's entity on every bind. Because the label is built from
        // nickName and not from the stored name, repeated binds do not stack: "A" with level "3"
        // always gives "A · 3". A null nickName keeps the post's own name and ignores forumDenji.
        t.setNickName(nickName == null ? t.getNickName() : nickName + (forumDenji == null ? "" : " · " + forumDenji));
        // A null headUrl leaves the post's own image url.
        t.setHeadUrl(headUrl == null ? t.getHeadUrl() : headUrl);
        return TieziAdapter.bind(context, convertView, t, true);
    }
}
