// Stand-in for the Alipay payment task (com.alipay.sdk.app.PayTask). No Alipay service is
// reachable: every payment answers resultStatus "6001" (cancelled by the user), never paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) { }

    /**
     * Returns at once; the real payV2 blocks until payment ends.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "cancelled");
        return result;
    }
}
