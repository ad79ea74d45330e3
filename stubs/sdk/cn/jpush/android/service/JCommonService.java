// Stand-in for JPush's long-running service (cn.jpush.android.service.JCommonService). It keeps no
// connection; binding returns nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
