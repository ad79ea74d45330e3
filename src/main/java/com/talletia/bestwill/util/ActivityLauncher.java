package com.talletia.bestwill.util;

import com.talletia.bestwill.data.bean.WillSystemWarningType;
import com.talletia.bestwill.data.bean.XMPPContactUser;

import java.io.File;
import java.io.FileOutputStream;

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

    /**
     * The notice shown when a message cannot go to nickName yet because the friendship is not
     * accepted; role is the signed-in user's ("0" student, otherwise teacher or expert).
     */
    public static String getWarningMessage(WillSystemWarningType type, String role, String nickName) {
        String who = nickName == null ? "对方" : nickName;
        String base = "0".equals(role)
                ? who + "老师还不是您的联系人，对方通过您的申请后才能开始聊天"
                : who + "还不是您的联系人，对方通过您的申请后才能开始聊天";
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
        return contact != null && "accepted".equals(contact.getState());
    }

    /** This year, as the older layer's requests name it ("2024"). */
    public static String getCurrentYear() {
        return String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR));
    }

    /** Writes data to dir/name; null when that fails. */
    public static File saveToFile(byte[] data, String dir, String name) {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
