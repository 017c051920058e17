/*
 * Share details for a live room, filled by Gson from the server's reply; fields absent from the
 * JSON stay null.
 */
package com.zenrotor.mall.module.main.entity;

public class LiveShareInfoBean {

    private String shareInviteCode;
    private String shareStr;
    private String shareImageUrl;

    public String getShareInviteCode() {
        return shareInviteCode;
    }

    public String getShareStr() {
        return shareStr;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }
}
