/*
 * Fetches the splash advert and routes the screen from it. A picture or video advert is shown
 * through SplashView, and anything else, including a failed request, jumps to the main page. The
 * last parsed advert is kept and can be read back through getAdvInfoBean.
 */
package com.zenrotor.mall.module.main.presenter;

import com.lzy.okgo.model.Response;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.contact.SplashView;
import com.zenrotor.mall.module.main.entity.AdvInfoBean;
import com.zenrotor.mall.net.JsonCallback;

public class SplashPresenter {

    private final SplashView view;
    private AdvInfoBean advInfoBean;

    public SplashPresenter(SplashView view) {
        this.view = view;
    }

    public AdvInfoBean getAdvInfoBean() {
        return advInfoBean;
    }

    public void getAdvInfo(int firstEnter) {
        ModuleMainApiManager.getAdvInfo(firstEnter, new JsonCallback<BQJResponse<AdvInfoBean>>() {
            @Override
            public void onSuccess(Response<BQJResponse<AdvInfoBean>> response) {
                // Any non-zero code clears the stored advert, so getAdvInfoBean returns null
                // afterwards; for example, code 2 leads straight to the main page.
                advInfoBean = response.body().getCode() == 0 ? response.body().getData() : null;
                // resourceType 1 is a picture, 2 a video.
                int type = advInfoBean == null ? 0 : advInfoBean.getResourceType();
                if (type == 1) {
                    view.showAdvPicture(advInfoBean.getResourceUrl());
                } else if (type == 2) {
                    view.showAdvVideo(advInfoBean.getResourceUrl(), advInfoBean.getDuration());
                } else {
                    // Reached for a null advert (type 0) and for any resourceType other than 1 and
                    // 2.
                    view.jumpToMainActivityPage();
                }
            }

            @Override
            public void onError(Response<BQJResponse<AdvInfoBean>> response) {
                // A network or parse failure also skips the advert; advInfoBean keeps whatever
                // value it had before.
                view.jumpToMainActivityPage();
            }
        });
    }
}
