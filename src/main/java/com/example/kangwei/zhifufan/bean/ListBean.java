/*
 * Gson target for one list entry. Each screen reads only the fields its rows show, and any key
 * absent from the JSON leaves its field null. Gson matches JSON keys to field names, so names such
 * as type_name and create_time must equal the backend's keys exactly.
 */
package com.example.kangwei.zhifufan.bean;

/**
 * One row of an answer's "list": news, banner images, takings, income, withdrawals or members.
 */
public class ListBean {
    private String id;
    private String type;
    private String type_name;
    private String title;
    private String content;
    private String img;
    /**
     * Used as the first column by both GatherAdapter and MemberAdapter.
     */
    private String name;
    private String mobile;
    /**
     * Kept as text and shown exactly as received; no arithmetic is done on it.
     */
    private String price;
    /**
     * The adapters show this unformatted, so its look depends entirely on what the backend sends.
     */
    private String create_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
