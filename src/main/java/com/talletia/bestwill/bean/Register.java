/*
 * Pairs user profile fields with a nested TokenBean that carries token strings, a role, an expiry
 * int and its own userId. Every field has a plain getter and setter, and nothing is validated.
 */
package com.talletia.bestwill.bean;

public class Register {

    /**
     * token is null until setToken is called, so a chained call such as
     * getToken().getAccessToken() throws unless it is set.
     */
    private TokenBean token;
    private String cellphone;
    private String headImageUrl;
    private String students;
    /**
     * userId appears both here and inside TokenBean; the two are separate fields, and nothing
     * keeps them equal.
     */
    private int userId;
    /**
     * isAdmin is an int rather than a boolean and reads 0 until set.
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

    public TokenBean getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setStudents(String students) {
        this.students = students;
    }

    public void setToken(TokenBean token) {
        this.token = token;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Static nested class, so a TokenBean can be built and assigned without any Register instance.
     */
    public static class TokenBean {

        /**
         * Both token strings are stored exactly as given; nothing here checks or transforms them.
         */
        private String accessToken;
        private String refreshToken;
        private int userId;
        private String role;
        /**
         * expireTime is a plain int that reads 0 when unset; nothing here converts or checks it.
         */
        private int expireTime;

        public String getAccessToken() {
            return accessToken;
        }

        public int getExpireTime() {
            return expireTime;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getRole() {
            return role;
        }

        public int getUserId() {
            return userId;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public void setExpireTime(int expireTime) {
            this.expireTime = expireTime;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
