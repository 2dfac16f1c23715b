/*
 * Handles the publish button of the picture-posting screen. With two or more picture entries it
 * collects the non-empty paths from activity.picList, hands them to an ImageUploader bound to
 * activity.handler and shows loading; the upload result then arrives at PubPicHandler, which calls
 * publish. With fewer entries, the types listed below take a text-only path that calls publish
 * directly, and every other case only shows a toast.
 */
package com.melrivik.teacher.model.growth.ui;

import android.text.TextUtils;
import android.view.View;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.growth.bean.TextHolder;
import com.melrivik.teacher.model.growth.api.ImageUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class PubPicClickListener implements View.OnClickListener {
    final PubPicActivity activity;

    PubPicClickListener(PubPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_right:
                // The threshold is two entries, so a list holding a single entry skips the upload
                // and falls through to the type checks below.
                if (activity.picList.size() >= 2) {
                    ImageUploader uploader = new ImageUploader(activity.handler, 11);
                    List<File> files = new ArrayList<File>();
                    for (TextHolder h : activity.picList) {
                        // Entries with an empty path are skipped, so the file list can be shorter
                        // than picList or even empty.
                        if (!TextUtils.isEmpty(h.text)) {
                            files.add(new File(h.text));
                        }
                    }
                    // When every path was empty no upload is started, yet showLoading below still
                    // runs.
                    if(files.size()>0){
                        uploader.upload(files);
                    }
                    activity.showLoading();
                } else if ("6".equals(activity.type)
                        || "5".equals(activity.type)
                        || ("7".equals(activity.type) && activity.getUserRole() == 2)) {
                    // This is the text-only path for type "5", type "6", and type "7" with role 2.
                    // It needs non-empty content, and publish then gets an empty string.
                    if (!TextUtils
                            .isEmpty(activity.contentEdit.getText().toString())) {
                        activity.publish("");
                    } else {
                        // Empty content on the text-only path shows a toast and does not publish.
                        activity.showToast("请输入内容");
                    }
                    break;
                } else {
                    activity.showToast("请选择图片");
                }

                break;
            default:
                break;
        }
    }
}
