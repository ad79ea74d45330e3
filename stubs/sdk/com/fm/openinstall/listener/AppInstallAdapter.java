// Stand-in for OpenInstall's install-data callback (com.fm.openinstall.listener.AppInstallAdapter).
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.Error;

public abstract class AppInstallAdapter {

    public abstract void onInstall(AppData data, Error error);
}
