// Stand-in for ShareSDK's WeChat friends platform class (cn.sharesdk.wechat.friends.Wechat): its platform name only.
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
