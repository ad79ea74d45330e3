// Stand-in for the old Weibo share SDK's callback holder (com.sina.weibo.sdk.api.share.IWeiboHandler).
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse response);
    }
}
