// Stand-in for ShareSDK's entry point (cn.sharesdk.framework.ShareSDK): hands out one Platform per
// platform name. No platform is connected, so shares and sign-ins end in cancel.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, Platform> platforms = new HashMap<String, Platform>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        // Any name yields a Platform here, whereas ShareSDK returns null for unknown names.
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }
}
