/*
 * Gson target for the single object in an answer; any key absent from the JSON leaves its field
 * null. Fields are matched by name, so their spelling, underscores included, must equal the
 * backend's keys. The getters and setters only pass values through, with no checks or conversion.
 */
package com.example.kangwei.zhifufan.bean;

/**
 * The "obj" of an answer; each request fills only the fields it concerns.
 */
public class ObjBean {
    /**
     * SplashActivity saves key and secret to Preference as soon as they arrive, before
     * LoginActivity opens.
     */
    private String key;
    private String secret;
    private String is_wx;
    /**
     * ZhifufanActivity shows this next to the QR image.
     */
    private String name;
    private String head_img;
    private String share_url;
    /**
     * ZhifufanActivity encodes this text into the QR image; null or empty draws no code.
     */
    private String qr_code;
    private String pay;
    private String pay_back;
    private String one;
    private String two;
    private String title;
    private String content;
    private String create_time;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getIs_wx() {
        return is_wx;
    }

    public void setIs_wx(String is_wx) {
        this.is_wx = is_wx;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getPay_back() {
        return pay_back;
    }

    public void setPay_back(String pay_back) {
        this.pay_back = pay_back;
    }

    public String getOne() {
        return one;
    }

    public void setOne(String one) {
        this.one = one;
    }

    public String getTwo() {
        return two;
    }

    public void setTwo(String two) {
        this.two = two;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
