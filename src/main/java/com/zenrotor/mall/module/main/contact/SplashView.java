/*
 * Screen actions the splash presenter drives: show a picture or video advert, or leave.
 */
package com.zenrotor.mall.module.main.contact;

public interface SplashView {

    void showAdvPicture(String resourceUrl);

    void showAdvVideo(String resourceUrl, int duration);

    void jumpToMainActivityPage();
}
