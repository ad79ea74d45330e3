// Stand-in for ShareSDK's WeChat moments platform class (cn.sharesdk.wechat.moments.WechatMoments): its platform name only.
package cn.sharesdk.wechat.moments;

public class WechatMoments {

    public static final String NAME = "WechatMoments";
}
