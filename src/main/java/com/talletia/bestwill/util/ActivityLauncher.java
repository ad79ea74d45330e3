/*
 * Static helpers with no shared state apart from the two public launch fields: a launcher, text
 * builders for a received will form, list and string conversions, the contact check and notice
 * text of the chat, the current year and a file writer.
 */
package com.talletia.bestwill.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.talletia.bestwill.activity.HomeActivity;
import com.talletia.bestwill.data.bean.WillSystemWarningType;
import com.talletia.bestwill.data.bean.XMPPContactUser;
import com.talletia.bestwill.datainterface.entity.FormInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the older chat screens: the system notices the chat shows, and writing received
 * media to a file for playing.
 */
public class ActivityLauncher {

    /** The tabs of the older main screen (MainActivity), as its "index" extra names them. */
    public static final int TAB_FIRST = 0;
    public static final int TAB_SECOND = 1;
    public static final int TAB_THIRD = 2;
    public static final int TAB_FOURTH = 3;

    /** Where a page opened from a push goes when it is left: the main screen. */
    public static Class<? extends Activity> targetActivity = HomeActivity.class;
    /** The flags of that start: back to the main screen, the pages above it closed. */
    public static int launchFlag = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;

    /** Starts target from activity with the given intent flags. */
    public static void launch(Activity activity, Class<? extends Activity> target, int flags) {
        Intent intent = new Intent(activity, target);
        // The flags are added to any already on the intent; starting from an Activity keeps the
        // new page in the current task.
        intent.addFlags(flags);
        activity.startActivity(intent);
    }

    /** A will form's conditions as one line: "students | category | score分|enrollType|ranking|..." */
    public static SpannableString getSpannableString(Context context, String text) {
        SpannableString span = new SpannableString(text);
        // Walks every '|' with indexOf from the previous position; e.g. "a | b|c" greys the bars
        // at indices 2 and 5 and leaves the other text in its own color.
        for (int i = text.indexOf('|'); i >= 0; i = text.indexOf('|', i + 1)) {
            span.setSpan(new ForegroundColorSpan(Color.LTGRAY), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /** The conditions line of a received form, its non-empty filter groups each after a "|". */
    public static String buildConditionText(FormInfo form) {
        // Null fields print as "null" through string concatenation. E.g. students A, category B,
        // score 600, enrollType C, ranking null and provinces [X, Y] give "A | B | 600分|C||X,Y",
        // with the ranking slot empty between its bars.
        StringBuilder text = new StringBuilder(form.getStudents() + " | " + form.getCategory() + " | "
                + form.getScore() + "分|" + form.getEnrollType() + "|");
        if (form.getRanking() != null) {
            text.append(form.getRanking());
        }
        // The order of the groups fixes their order in the text: provinces, cities, universities,
        // majors. A null or empty group adds nothing, not even a bar.
        List<List<String>> groups = new ArrayList<List<String>>();
        groups.add(form.getProvinceList());
        groups.add(form.getCityList());
        groups.add(form.getUniversityNameList());
        groups.add(form.getMajorNameList());
        for (List<String> group : groups) {
            if (group != null && !group.isEmpty()) {
                text.append("|").append(multi2str(group));
            }
        }
        return text.toString();
    }

    /** The entries of a multiple choice as one string, comma-separated; null for null. */
    public static String multi2str(List<String> list) {
        if (list == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            // A comma goes before every entry but the first, so ["a","b"] gives "a,b" and an empty
            // list gives "".
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(s);
        }
        return sb.toString();
    }

    /** The entries of a comma-separated string; an empty list for null or "". */
    public static List<String> str2multi(String str) {
        List<String> list = new ArrayList<>();
        if (str != null && str.length() > 0) {
            // String.split drops trailing empty pieces but keeps inner ones: "a,,b" gives [a, "",
            // b] and "a,b," gives [a, b]. An entry that held a comma comes back as two entries.
            for (String s : str.split(",")) {
                list.add(s);
            }
        }
        return list;
    }

    /** base raised to exponent. */
    public static double pow(double base, double exponent) {
        return Math.pow(base, exponent);
    }

    /**
     * The notice shown when a message cannot go to nickName yet because the friendship is not
     * accepted; role is the signed-in user's ("0" student, otherwise teacher or expert).
     */
    public static String getWarningMessage(WillSystemWarningType type, String role, String nickName) {
        // A null nickName falls back to a fixed word for the other side.
        String who = nickName == null ? "对方" : nickName;
        // Role "0" picks the wording that names the other side as a teacher; every other role,
        // null included, gets the plain wording.
        String base = "0".equals(role)
                ? who + "老师还不是您的联系人，对方通过您的申请后才能开始聊天"
                : who + "还不是您的联系人，对方通过您的申请后才能开始聊天";
        // A null type is mapped to DEFAULT first, because switching on a null enum throws. IMAGE,
        // CAMERA, FORM and REWARD each add their own bracketed note; every other type returns the
        // base text alone.
        switch (type == null ? WillSystemWarningType.DEFAULT : type) {
            case IMAGE:
                return base + "（图片未发送）";
            case CAMERA:
                return base + "（照片未发送）";
            case FORM:
                return base + "（志愿表未发送）";
            case REWARD:
                return base + "（心意未发送）";
            default:
                return base;
        }
    }

    /** Whether messages from this contact are shown: only once the friendship is accepted. */
    public static boolean isAllowed(XMPPContactUser contact) {
        // The state must equal "accepted" exactly, case included; a null contact or null state is
        // not allowed.
        return contact != null && "accepted".equals(contact.getState());
    }

    /** This year, as the older layer's requests name it ("2024"). */
    public static String getCurrentYear() {
        // Read from the device clock in its default time zone.
        return String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR));
    }

    /** Writes data to dir/name; null when that fails. */
    public static File saveToFile(byte[] data, String dir, String name) {
        // dir must already exist: FileOutputStream fails on a missing directory, which ends in the
        // catch and returns null. A file that already has this name is overwritten.
        File file = new File(dir, name);
        // try-with-resources closes the stream on both paths before the method returns.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
