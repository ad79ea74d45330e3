/*
 * Lists invite records, showing each student's name, a signed score, the inviter and the creation
 * date. Each time the last row is bound it calls OnLastItemBoundListener, so the caller can load
 * and append more records to the list it passed in.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.SavingVip;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class InviteRecordAdapter extends RecyclerView.Adapter{

    private Activity activity;
    /**
     * This is the caller's list. The adapter only reads it.
     */
    private ArrayList<SavingVip.InviteInfoBean> records;

    private final SimpleDateFormat dateFormat;
    /**
     * Optional callback, skipped when null.
     */
    private OnLastItemBoundListener listener;

    @SuppressLint("SimpleDateFormat")
    public InviteRecordAdapter(Activity activity,ArrayList<SavingVip.InviteInfoBean> records){
        this.activity=activity;
        this.records=records;
        // The pattern uses the default locale and time zone. createTime is passed to Date(long),
        // so it is treated as epoch milliseconds.
        dateFormat=new SimpleDateFormat("yyyy/MM/dd");
    }

    public void setListener(OnLastItemBoundListener listener){
        this.listener=listener;
    }


    @Override
    public int getItemCount() {
        return records==null||records.size()==0?0:records.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InviteViewHolder inviteViewHolder=(InviteViewHolder)holder;
        SavingVip.InviteInfoBean inviteInfo=records.get(position);
        inviteViewHolder.nameView.setText(inviteInfo.getStudentName());

        int score=inviteInfo.getScore();
        // The score is shown with an explicit sign: 5 becomes "+ 5", -3 becomes "-3", and 0 leaves
        // the field empty.
        if(score>0){
            inviteViewHolder.scoreView.setText("+ "+inviteInfo.getScore());
        }else if(score<0){
            inviteViewHolder.scoreView.setText(String.valueOf(inviteInfo.getScore()));
        }else{
            inviteViewHolder.scoreView.setText("");
        }
        // The inviter name follows a fixed label prefix.
        inviteViewHolder.inviterView.setText("邀请人："+inviteInfo.getInviteName());
        inviteViewHolder.timeView.setText(dateFormat.format(new Date(inviteInfo.getCreateTime())));

        // This fires on every bind of the last row, including rebinds, so the listener may be
        // called more than once for the same list.
        if(position==records.size()-1&&listener!=null){
            listener.onLastItemBound();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new InviteViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_invite,parent,false));
    }

    public class InviteViewHolder extends RecyclerView.ViewHolder{

        public TextView nameView;
        public TextView inviterView;
        public TextView scoreView;
        public TextView timeView;

        public InviteViewHolder(View itemView) {
            super(itemView);
            nameView=itemView.findViewById(R.id.name_view);
            scoreView=itemView.findViewById(R.id.score_view);
            inviterView=itemView.findViewById(R.id.inviter_name_view);
            timeView=itemView.findViewById(R.id.time_view);
        }
    }

    public interface OnLastItemBoundListener{
        void onLastItemBound();
    }

}
