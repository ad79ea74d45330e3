/*
 * Lets the user add a note, then turns the chosen term, colleges and majors into a FormInfo on the
 * UI thread and pushes it on a new thread. buildForm copies the term fields and maps each College
 * and its majors to University and Major entries. push picks the kind of push and reports through
 * the handler, which must be set before the send button is pressed for any result to arrive.
 */
package com.talletia.bestwill.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.EditText;

import com.talletia.bestwill.bean.FillWillParam;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.datainterface.PushWillInterface;
import com.talletia.bestwill.datainterface.entity.FormInfo;
import com.talletia.bestwill.datainterface.entity.Major;
import com.talletia.bestwill.datainterface.entity.University;
import com.talletia.bestwill.datainterface.res.College;
import com.talletia.bestwilldata.entity.MatchMeInEntity;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Pushes a will list to the chat partner with a message: a received form (fillWillParam's
 * willFormId) as modified, a form already on the server (formId) as it is, otherwise as a new form.
 * On success the handler gets message 1000 with the pushed FormInfo, which the screen hands back
 * to the chat; on failure message 0.
 */
public class CollegeSelectDialog {

    private final AlertDialog dialog;
    private Handler handler;

    public CollegeSelectDialog(Context context, final MatchMeInEntity term, final List<College> colleges,
                               final List<String> majorNames, final List<String> collegeNames,
                               final FillWillParam fillWillParam, final int formId) {
        // The note typed here becomes the form's message, trimmed of outer spaces.
        final EditText messageEdit = new EditText(context);
        messageEdit.setHint("给对方留言");
        dialog = new AlertDialog.Builder(context)
                .setTitle("推送志愿表")
                .setView(messageEdit)
                .setPositiveButton("发送", (d, w) -> {
                    final FormInfo info = buildForm(term, colleges, majorNames, collegeNames,
                            messageEdit.getText().toString().trim());
                    // The network push runs off the UI thread; the handler carries its result back
                    // to the thread it belongs to.
                    new Thread(() -> push(info, fillWillParam, formId)).start();
                })
                .setNegativeButton("取消", null)
                .create();
    }

    private static FormInfo buildForm(MatchMeInEntity term, List<College> colleges, List<String> majorNames,
                                      List<String> collegeNames, String message) {
        FormInfo info = new FormInfo();
        // With no term, the score, rank, category and region lists stay as FormInfo leaves them.
        if (term != null) {
            info.setStudents(term.getStudents());
            info.setCategory(term.getCategory());
            info.setScore(term.getScore());
            info.setEnrollType(term.getEnrollType());
            info.setRanking(term.getRanking());
            info.setProvinceList(jsonList(term.getL_province()));
            info.setCityList(jsonList(term.getL_city()));
        }
        info.setMajorNameList(majorNames);
        info.setUniversityNameList(collegeNames);
        info.setMessage(message);
        List<University> universities = new ArrayList<University>();
        if (colleges != null) {
            for (College college : colleges) {
                University university = new University();
                university.setUniversityName(college.getName());
                university.setUniversityCode(college.getCode());
                university.setObey(college.getObey());
                // The cast drops any fraction of the rate, e.g. 72.9 becomes 72.
                university.setChance((int) college.getEnrollRate());
                List<Major> majors = new ArrayList<Major>();
                // A college with no major list still goes in, with an empty major list.
                if (college.getMajorList() != null) {
                    for (com.talletia.bestwill.datainterface.res.Major m : college.getMajorList()) {
                        Major major = new Major();
                        major.setInnerCode(m.getCode());
                        major.setMajorName(m.getName());
                        majors.add(major);
                    }
                }
                university.setList(majors);
                universities.add(university);
            }
        }
        info.setList(universities);
        return info;
    }

    /** A term's filter field: a JSON array of strings (MatchMeInEntity.setL_city), empty when unset. */
    private static List<String> jsonList(String field) {
        List<String> list = new ArrayList<String>();
        if (field != null && field.length() > 0) {
            // Text that is not a JSON array is logged and gives an empty list; entries read before
            // a failing one are kept.
            try {
                JSONArray array = new JSONArray(field);
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    private void push(FormInfo info, FillWillParam param, int formId) {
        int from = PersonDataInterface.getUserInfo().getId();
        // toUserId wins when nonzero; otherwise targetUid is the receiver, e.g. toUserId 0 and
        // targetUid 42 send to 42.
        int to = param.getToUserId() != 0 ? param.getToUserId() : param.getTargetUid();
        try {
            int id;
            // A nonzero willFormId takes precedence over formId, and the received form is sent
            // back as modified under that id. Only when it is 0 does a nonzero formId send the
            // stored form with just the note.
            if (param.getWillFormId() != 0) {
                info.setWillFormId(param.getWillFormId());
                id = PushWillInterface.xmppPushModifiedForm(from, to, info);
            } else if (formId != 0) {
                id = PushWillInterface.xmppPushExistedForm(from, to, formId, info.getMessage());
            } else {
                id = PushWillInterface.xmppPushNewForm(from, to, info);
            }
            // The id returned by the push is stored in the form before it goes to the handler, so
            // the chat can refer to it.
            info.setWillFormId(id);
            if (handler != null) {
                handler.obtainMessage(1000, info).sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (handler != null) {
                handler.sendEmptyMessage(0);
            }
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
