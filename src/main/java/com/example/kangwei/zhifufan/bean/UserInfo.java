/*
 * Gson maps this class both ways. When serialised, its field names become the JSON keys of the
 * request. When parsed, only keys present in the reply are set and the rest stay null. The names
 * follow WeChat's user-info keys (openid, unionid, headimgurl, access_token), so renaming a field
 * breaks the mapping.
 */
package com.example.kangwei.zhifufan.bean;

/**
 * WeChat profile sent to wxlogin; parsed from the answer it holds only the result.
 */
public class UserInfo {
    private ResultBean result;
    private String unionid;
    private String province;
    private String gender;
    /**
     * Held as a string, so a numeric JSON value is read in as its text.
     */
    private String expires_in;
    private String nickname;
    /**
     * In WeChat, openid identifies the user within one app, while unionid identifies them across
     * the apps of one account.
     */
    private String openid;
    private String refresh_token;
    private String language;
    private String headimgurl;
    /**
     * Both tokens are carried as plain strings; this class does not track their expiry.
     */
    private String access_token;
    private String country;
    private String city;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
