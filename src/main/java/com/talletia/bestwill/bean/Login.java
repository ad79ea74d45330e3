/*
 * A read-only view of a signed-in user: every field, including those of the nested token, has only
 * a getter, so values come from parsing and cannot be changed on this object. status is a String,
 * so compare it with "unBindCellphone" by equals, because == compares references and can miss a
 * match.
 */
package com.talletia.bestwill.bean;

/**
 * The user that v2/login, v2/thirdLogin and PATCH account/binding return. status is
 * "unBindCellphone" when a QQ/WeChat account has no phone yet.
 */
public class Login {

    /**
     * token reads null unless filled, and reading getToken().getAccessToken() then throws
     * NullPointerException.
     */
    private TokenBean token;
    private String cellphone;
    private String headImageUrl;
    private String students;
    private String status;
    private int userId;
    /**
     * isAdmin is an int flag rather than a boolean and reads 0 when unset.
     */
    private int isAdmin;
    private String nickName;
    private String name;

    public String getCellphone() {
        return cellphone;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getStudents() {
        return students;
    }

    public String getStatus() {
        return status;
    }

    public TokenBean getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    public static class TokenBean {

        private String accessToken;
        private String refreshToken;
        private String role;
        /** Lifetime in milliseconds (AccessTokenTimeOutService sets its alarm from it). */
        private long expireTime;

        public String getAccessToken() {
            return accessToken;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getRole() {
            return role;
        }
    }
}
