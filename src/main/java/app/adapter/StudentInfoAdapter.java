/*
 * Shows one row per student entry, but every row displays the same nickname. That nickname is read
 * once from SpUtils when the adapter is built, and the student beans themselves are only counted.
 * A tap reports the row position to OnItemClickListener.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.AcceptWillForm;

import java.util.List;

import util.SpUtils;

public class StudentInfoAdapter extends RecyclerView.Adapter {
    public Activity context;
    public List<AcceptWillForm.StudentInfosBean> students;
    public final String nickname;

    public StudentInfoAdapter(Activity context, List<AcceptWillForm.StudentInfosBean> students) {
        this.context = context;
        this.students = students;

        // Read only once. A nickname saved later appears only in an adapter built after that, and
        // a missing nickname shows as empty text.
        nickname = new SpUtils(context).getString("USER_NICKNAME", "");
    }

    public OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the row position captured at bind time, not a value taken from a student bean.
         */
        void onItemClick(int id);
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows.
        if (students == null || students.size() == 0) {
            return 0;
        }

        return students.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 @SuppressLint("RecyclerView") final int position) {
        StudentViewHolder studentViewHolder = (StudentViewHolder) holder;

        studentViewHolder.nicknameText.setText(nickname);

        // The handler reports the position as of the last bind. It calls listener without a null
        // check, so setListener must be called before any row is tapped.
        studentViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                  int viewType) {
        return new StudentViewHolder(LayoutInflater.from(context).inflate(
                R.layout.item_student_info, parent, false));
    }

    public class StudentViewHolder extends RecyclerView.ViewHolder {
        public TextView nicknameText;
        public LinearLayout itemLayout;

        public StudentViewHolder(View itemView) {
            super(itemView);

            nicknameText = itemView.findViewById(R.id.tv_nickname);
            itemLayout = itemView.findViewById(R.id.layout_item);
        }
    }
}
