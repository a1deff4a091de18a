/*
 * Plain data holder for a server reply: a login code, an out_trade_no, a total size, and a result
 * code with its message, each with a getter and setter.
 */
package com.example.kangwei.zhifufan.bean;

public class ResultBean {
    private String loginCode;
    private String out_trade_no;
    /**
     * totalSize is held as a String like every other field, so any numeric use needs parsing by
     * the caller.
     */
    private String totalSize;
    private String resultCode;
    private String resultMessage;

    public String getLoginCode() {
        return loginCode;
    }

    public void setLoginCode(String loginCode) {
        this.loginCode = loginCode;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
