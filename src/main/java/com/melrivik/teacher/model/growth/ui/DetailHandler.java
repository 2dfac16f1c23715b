package com.melrivik.teacher.model.growth.ui;

import android.os.Handler;
import android.os.Message;

import com.melrivik.teacher.config.AppPaths;

class DetailHandler extends Handler {
    final GrowthDetailActivity activity;

    DetailHandler(GrowthDetailActivity growthDetailActivity) {
        activity = growthDetailActivity;
    }

    @Override
    public void handleMessage(Message message) {
        // The loading indicator is hidden first, for every message.
        activity.hideLoading();
        switch (message.what) {
            case 126:
                if (message.obj != null) {
                    activity.showToast((String) message.obj);
                }
                break;
            // The like counts only when message.obj is non-null.
            case 125:
                if (message.obj != null) {
                    activity.growthInfo.setLiked(true);
                    activity.bindPraise();
                }
                break;
            case 114:
                activity.showToast("转发成功");
                break;
            case 115:
                if (message.obj != null) {
                    activity.showToast((String) message.obj);
                }
                break;
            case 1001:
                // one image saved; report once all of them are done
                // Counts saved images. The toast appears only when the count equals the number of
                // photos, for example after the third 1001 message when there are 3 photos; save()
                // starts the count at 0.
                activity.savedCount = activity.savedCount + 1;
                if (activity.savedCount == activity.articleInfo.photoInfo.photoList.size()) {
                    activity.showToast("图片已保存在：" + AppPaths.imageDir + "目录下");
                    break;
                }
                break;
            case 1002:
                activity.showToast("图片保存失败");
                break;
            case 110:
                activity.showToast("发布成功");
                break;
            //发布失败
            case 111:
                if (message.obj != null) {
                    activity.showToast((String) message.obj);
                }
                break;
        }
    }
}
