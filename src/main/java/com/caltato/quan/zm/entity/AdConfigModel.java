/*
 * Holds a server response made of a numeric status code, a message and a string-to-string map in
 * obj. The constants give the codes to compare against, with 200 meaning success. obj stays null
 * until it is set.
 */
package com.caltato.quan.zm.entity;

import java.util.Map;

public class AdConfigModel {
    public static final int SUCCESSCODE = 200;
    public static final int ERRORCODE = 0;
    public static final int USEREXISTCODE = 1; // 用户已存在
    private int code;
    private String msg;

    private Map<String, String> obj;

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Map<String, String> getObj() {
        return this.obj;
    }

    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }
}
