/*
 * Feeds a ListView with one plain TextView per UserInfoEntity from the caller's list, which is
 * read live on each getView.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talletia.bestwilldata.entity.UserInfoEntity;

import java.util.List;

/** The students of ProfessorNewStudentsActivity, one row each with the student's name. */
public class StudentListAdapter extends BaseAdapter {
    private final List<UserInfoEntity> students;
    private final Context context;
    private final Handler handler;

    public StudentListAdapter(List<UserInfoEntity> students, Context context, Handler handler) {
        this.students = students;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return students == null ? 0 : students.size();
    }

    @Override
    public Object getItem(int position) {
        return students.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused only when it is a TextView, the only kind of row this adapter
        // returns; otherwise a new one is made.
        TextView name = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        UserInfoEntity student = students.get(position);
        String realName = student.getStrRealName();
        // A null or empty real name falls back to the nickname; any non-empty real name wins, even
        // one that is only spaces.
        name.setText(realName == null || realName.isEmpty() ? student.getNickName() : realName);
        return name;
    }
}
