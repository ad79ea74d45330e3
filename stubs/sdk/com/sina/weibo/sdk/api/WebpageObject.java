// Stand-in for the old Weibo share SDK's web-page message (com.sina.weibo.sdk.api.WebpageObject).
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {

    public String defaultText;
}
