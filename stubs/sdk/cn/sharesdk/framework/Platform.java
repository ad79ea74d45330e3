// Stand-in for a ShareSDK platform (cn.sharesdk.framework.Platform) with its share parameters.
// No client app or account is reachable: share() and authorize() report onCancel to the
// listener, on the main thread after the call returns; onComplete is never called.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class Platform {

    public static final int SHARE_WEBPAGE = 4;

    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /**
     * Ignored here; in ShareSDK, passing true makes sign-in skip the client app's SSO and
     * authorize through the web.
     */
    public void SSOSetting(boolean disableSso) { }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        cancel(ACTION_AUTHORIZING);
    }

    public void share(ShareParams params) {
        cancel(ACTION_SHARE);
    }

    private void cancel(final int action) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCancel(Platform.this, action);
                }
            }
        });
    }

    public static class ShareParams {

        private final Map<String, Object> values = new HashMap<String, Object>();

        public void setTitle(String title) { values.put("title", title); }

        public void setTitleUrl(String titleUrl) { values.put("titleUrl", titleUrl); }

        public void setText(String text) { values.put("text", text); }

        public void setImageUrl(String imageUrl) { values.put("imageUrl", imageUrl); }

        public void setUrl(String url) { values.put("url", url); }

        public void setShareType(int shareType) { values.put("shareType", shareType); }

        public void setLcObjectType(String objectType) { values.put("lcObjectType", objectType); }
    }
}
