/*
 * Lists invited students with avatar, name and join date, and asks for more once the last row is
 * bound. Each bind loads the avatar through Glide, formats the student's createTime, and checks
 * whether the position is the final one. The list's null or empty state gives zero rows.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.CircleCropTransform;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.InviteInfo;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class InviteStudentAdapter extends RecyclerView.Adapter {

    public Activity context;
    public List<InviteInfo.StudentsBean> students;

    public OnStudentEndListener loadMoreListener;

    public void setLoadMoreListener(OnStudentEndListener listener) {
        this.loadMoreListener = listener;
    }
    /**
     * Formats times as year/month/day with no time of day. It is created once in the constructor
     * and shared by all binds.
     */
    public final SimpleDateFormat dateFormat;

    @SuppressLint("SimpleDateFormat")
    public InviteStudentAdapter(Activity context, List<InviteInfo.StudentsBean> students) {
        this.context = context;
        this.students = students;
        dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    }

    @Override
    public int getItemCount() {
        if (students == null || students.size() == 0) return 0;
        return students.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StudentHolder studentHolder = (StudentHolder) holder;
        InviteInfo.StudentsBean student = students.get(position);

        studentHolder.nameText.setText(student.getName());

        // The avatar passes through CircleCropTransform and shows image_placeholder until the load
        // finishes.
        Glide.with(context)
                .load(student.getHeadImageUrl())
                .placeholder(R.mipmap.image_placeholder)
                .transform(new CircleCropTransform(context))
                .into(studentHolder.avatarView);
        // createTime is used as epoch milliseconds, the unit the Date(long) constructor takes.
        studentHolder.dateText.setText(dateFormat.format(new Date(student.getCreateTime())));

        // The end listener is called on every bind of the last position, re-binds included.
        if (position == students.size() - 1) {
            loadMoreListener.onEndReached();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_recycler_invite_detail_item_student, parent, false);
        return new StudentHolder(view);
    }

    /**
     * Holds the avatar, name and date views of one student row.
     */
    public class StudentHolder extends RecyclerView.ViewHolder {

        public ImageView avatarView;
        public TextView nameText;
        public TextView dateText;

        public StudentHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatarView);
            nameText = itemView.findViewById(R.id.nameText);
            dateText = itemView.findViewById(R.id.dateText);
        }
    }

    public interface OnStudentEndListener {
        void onEndReached();
    }
}
