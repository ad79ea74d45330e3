/*
 * Resets the stored user keys to logged-out defaults: USER_ID 0, USER_TYPE 'vistor', admin flag 0,
 * expiry 0 and empty strings elsewhere. It writes the same keys and values as
 * TokenManager.clearLoginState but shows no toast and posts no event.
 */
package util;

import app.AppContextHolder;

/**
 * @ClassName : UserInfoStore
 */
public class UserInfoStore {

    public static void clearUserInfo(){
        SpUtils spUtils = new SpUtils(AppContextHolder.getContext());
        spUtils.putInt2("USER_ID", 0);
        spUtils.putString2("USER_NAME","");
        spUtils.putString2("USER_IMAGEHEAD","");
        spUtils.putString2("USER_TYPE", "vistor");
        spUtils.putString2("USER_NICKNAME","");
        spUtils.putString2("USER_PASSWORD","");
        spUtils.putString2("USER_LOGIN_TYPE","");
        spUtils.putInt2("USER_ISADMIN", 0);
        spUtils.putString2("USER_PHONE","");
        spUtils.putString2("ACCESS_TOKEN", "");
        spUtils.putString2("REFRESH_TOKEN", "");
        spUtils.putLong2("EXPIRE_TIME", 0);

    }
}
