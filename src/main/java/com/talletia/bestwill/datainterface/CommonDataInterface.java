/*
 * Static helpers for the client id that ClientUtils keeps, each bound to the application context,
 * plus a fixed will count.
 */
package com.talletia.bestwill.datainterface;

import android.content.Intent;

import com.talletia.bestwill.activity.LoginActivity;
import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwilldata.util.ClientUtils;
import com.talletia.bestwilldata.exception.LocalException;

public class CommonDataInterface {

    public static void clearUUID() {
        ClientUtils.clearUuid(BestWillApplication.getInstance());
    }

    /**
     * Returns the stored id. If none is stored, it opens LoginActivity and throws
     * LocalException(0), so callers never receive null. FLAG_ACTIVITY_NEW_TASK is needed because
     * the activity is started from the application context, not from an Activity.
     */
    public static String getUUID() throws LocalException {
        String uuid = ClientUtils.getUuid(BestWillApplication.getInstance());
        if (uuid == null) {
            // No stored id: send the user to log in
            BestWillApplication.getInstance().startActivity(new Intent(BestWillApplication.getInstance(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            throw new LocalException(0);
        }
        return uuid;
    }

    public static String getUUIDWithOutLogin() {
        return ClientUtils.getUuidWithoutLogin(BestWillApplication.getInstance());
    }

    public static void saveUUID(String uuid) {
        ClientUtils.saveUuid(uuid, BestWillApplication.getInstance());
    }

    public static String generateUUID() {
        return ClientUtils.generateUuid();
    }

    /**
     * Always returns 5; nothing stored or computed is consulted.
     */
    public static int getWillCount() {
        return 5;
    }
}
