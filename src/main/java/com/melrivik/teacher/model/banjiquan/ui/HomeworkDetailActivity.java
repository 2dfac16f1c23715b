/*
 * Homework detail screen. initListeners reads article_id and child_id from the extras and passes
 * both to an ArticleDetailRequest built around handler, then shows loading. showDetail sets the
 * content text and appends one inflated image view per photo to attachmentContainer. If either
 * extra is missing, no request is made and the screen keeps its layout defaults.
 */
package com.melrivik.teacher.model.banjiquan.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.adapter.NoKeyItem;
import com.melrivik.teacher.image.ImageLoader;
import com.melrivik.teacher.util.DisplayUtils;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.banjiquan.request.ArticleDetailRequest;
import com.melrivik.teacher.model.banjiquan.entity.PhotoPost;

import java.util.ArrayList;

public class HomeworkDetailActivity extends BaseFragmentActivity {

    /**
     * Screen width minus DisplayUtils.dpToPx(this, 24), recomputed on each showDetail call.
     */
    float imageWidth;
    private LinearLayout attachmentContainer;
    private Handler handler = new HomeworkDetailHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_detail);
    }

    void showDetail(PhotoPost detail) {
        ((TextView) findViewById(R.id.tv_homework_content)).setText(detail.content);
        imageWidth = MelrivikApplication.getInstance().screenWidth - DisplayUtils.dpToPx(this, 24);
        // A null or empty photo list leaves the container at its layout visibility.
        if (detail.photos != null && detail.photos.size() > 0) {
            attachmentContainer.setVisibility(View.VISIBLE);
            // Views are appended without clearing the container, so each call adds to whatever it
            // already holds.
            for (NoKeyItem photo : (ArrayList<NoKeyItem>) detail.photos) {
                // Inflating with a null parent means the root's XML layout params are not applied.
                // The container's defaults are used when the view is added.
                View singleImage = getLayoutInflater().inflate(R.layout.feed_attach_image, null);
                ImageView image = (ImageView) singleImage.findViewById(R.id.photograph_imageview_feed);
                image.setVisibility(View.VISIBLE);
                // noKey is the image source given to ImageLoader. The load listener receives this
                // activity.
                ImageLoader.display(photo.noKey, image, new HomeworkImageLoadListener(this));
                attachmentContainer.addView(singleImage);
            }
        }
    }

    @Override
    protected void initViews() {
        attachmentContainer = (LinearLayout) findViewById(R.id.attachment_container);
    }

    @Override
    protected void initListeners() {
        setActionBarTitle("作业详情");
        // The three checks cover a launch with no extras, as well as a launch with only one of the
        // two ids.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("article_id") && getIntent().getExtras().containsKey("child_id")) {
            String articleId = getIntent().getExtras().getString("article_id");
            String childId = getIntent().getExtras().getString("child_id");
            // Both ids go in one array, with the article id first.
            new ArticleDetailRequest(handler).load(new String[]{articleId, childId});
            showLoading();
        }
    }

    @Override
    protected void initData() {

    }

}
