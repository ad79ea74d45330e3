// Stand-in for a ShareSDK platform's account record (cn.sharesdk.framework.PlatformDb). No
// account is ever authorized, so every value is empty.
package cn.sharesdk.framework;

public class PlatformDb {

    public String getUserId() { return ""; }

    public String getUserName() { return ""; }

    public String getUserIcon() { return ""; }

    public String get(String key) { return ""; }
}
