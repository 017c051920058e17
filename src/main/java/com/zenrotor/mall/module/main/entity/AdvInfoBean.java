/*
 * Splash advert as Gson parses it: resourceType picks picture or video, resourceUrl is what gets
 * shown, and duration is passed on only for video. Fields that are absent from the JSON keep their
 * defaults.
 */
package com.zenrotor.mall.module.main.entity;

import java.util.List;

public class AdvInfoBean {

    private int resourceType;
    private int status;
    private String resourceUrl;
    private int duration;
    private List<Object> promotionResources;

    public int getResourceType() {
        return resourceType;
    }

    public int getStatus() {
        return status;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public int getDuration() {
        return duration;
    }

    public List<Object> getPromotionResources() {
        return promotionResources;
    }
}
