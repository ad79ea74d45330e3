/*
 * Builds the Intent for LeaveMessageActivity from the student StudentDetailActivity already holds;
 * that student must be loaded before this tap, because it is read without a null check. The sender
 * is the signed-in account, the receiver the student's id and the title the student's real name.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.view.View;

import com.talletia.bestwill.datainterface.PersonDataInterface;

/** The "leave a message" tap of StudentDetailActivity: opens the messages between the signed-in user and the student. */
public class LeaveMessageClickListener implements View.OnClickListener {
    private final StudentDetailActivity activity;

    public LeaveMessageClickListener(StudentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LeaveMessageActivity.class);
        intent.putExtra("title", activity.student.getStrRealName());
        intent.putExtra("SenderUid", PersonDataInterface.getAccountID());
        intent.putExtra("ReceiverUid", activity.student.getId());
        activity.startActivity(intent);
    }
}
