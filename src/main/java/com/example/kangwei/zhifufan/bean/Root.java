package com.example.kangwei.zhifufan.bean;

import java.util.List;

/**
 * Every answer of the backend: result code and message, one object and one list.
 */
public class Root {
    private ResultBean result;
    private ObjBean obj;
    private List<ListBean> list;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }
}
