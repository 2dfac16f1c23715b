/*
 * Detail screen for one notice-like item. The type extra picks the title and analytics event, and
 * the NoticeInfo passed as the ArticleInfoBean extra supplies the title, time, content, photos and
 * see list. Role 3 marks the item read through NoticeReadRequest and, for type 7, may get an
 * action bound to replyClickListener. Roles 2 and 1 get a delete action on certain types. Every
 * photo becomes its own image view, and the see list becomes one grid, both appended to
 * attachmentContainer. All of this display work happens in initListeners, so it needs
 * attachmentContainer from initViews.
 */
package com.melrivik.teacher.model.banjiquan.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.adapter.NoKeyItem;
import com.melrivik.teacher.image.ImageLoader;
import com.melrivik.teacher.util.DisplayUtils;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.banjiquan.request.NoticeReadRequest;
import com.melrivik.teacher.model.banjiquan.entity.NoticeInfo;

import java.util.ArrayList;

public class NoticeDetailActivity extends BaseFragmentActivity {

    Handler handler = new NoticeDetailHandler(this);
    String type;
    /**
     * Assigned only when the ArticleInfoBean extra is present. Otherwise it stays null and none of
     * the content below is set.
     */
    NoticeInfo article;
    float imageWidth;
    private LinearLayout attachmentContainer;
    /**
     * replyClickListener serves both type-7 action labels, and deleteClickListener serves every
     * delete button.
     */
    private View.OnClickListener replyClickListener = new NoticeDetailReplyClickListener(this);
    private View.OnClickListener deleteClickListener = new NoticeDetailActionClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
    }

    @Override
    protected void initViews() {
        attachmentContainer = (LinearLayout) findViewById(R.id.attachment_container);
    }

    @Override
    protected void initListeners() {
        // A type outside 5 to 9, 11 and 12 keeps the default title and records no event, but the
        // content is still shown.
        type = getIntent().getStringExtra("type");
        if ("6".equals(type)) {
            setActionBarTitle("通知详情");
            recordEvent("0003_noticedetail");
        } else if ("5".equals(type)) {
            setActionBarTitle("通知详情");
            recordEvent("0004_schoolnoticedetail");
        } else if ("7".equals(type)) {
            setActionBarTitle("作业详情");
            recordEvent("0003_homeworkdetail");
        } else if ("9".equals(type)) {
            setActionBarTitle("食谱");
            recordEvent("0003_foodlist");
        } else if ("8".equals(type)) {
            setActionBarTitle("课程表");
            recordEvent("0003_lessonlist");
        } else if ("11".equals(type)) {
            setActionBarTitle("动态详情");
            recordEvent("0007_dynamicdetail");
        } else if ("12".equals(type)) {
            setActionBarTitle("活动详情");
            recordEvent("0007_activitydetail");
        }
        if (getIntent().getExtras().containsKey("ArticleInfoBean")) {
            // The extra is cast to NoticeInfo, so any other stored type throws ClassCastException.
            article = (NoticeInfo) getIntent().getExtras().get("ArticleInfoBean");
            if (getUserRole() == 3) {
                // The read mark uses a plain new Handler, so its reply is not acted on here. The
                // array holds the child id, then noticeId.
                new NoticeReadRequest(new Handler()).markRead(new String[]{getCurrentChildId(), article.noticeId});
                if ("7".equals(type)) {
                    // The first label needs isDone "2" and a session role id of 5 or 6. isDone "1"
                    // gives the second label to any role-3 user. Any other combination adds no
                    // button.
                    if ("2".equals(article.isDone) && ("5".equals(MelrivikApplication.getInstance().session.roleId)||"6".equals(MelrivikApplication.getInstance().session.roleId))) {
                        showActionButton("交作业", replyClickListener);
                    } else if ("1".equals(article.isDone)) {
                        showActionButton("查看作业", replyClickListener);
                    }
                }
            } else if (getUserRole() == 2) {
                // Role 2 may delete types 6, 7, 9 and 8, and role 1 may delete types 5 and 11.
                // Type 12 gets no delete button for any role.
                if ("6".equals(type) || "7".equals(type) || "9".equals(type) || "8".equals(type)) {
                    showActionButton("删除", deleteClickListener);
                }
            } else if (getUserRole() == 1) {
                if ("5".equals(type) || "11".equals(type)) {
                    showActionButton("删除", deleteClickListener);
                }
            }
            TextView titleView = (TextView) findViewById(R.id.tv_notice_title);
            TextView contentView = (TextView) findViewById(R.id.tv_homework_content);
            TextView timeView = (TextView) findViewById(R.id.tv_notice_time);
            View divider = findViewById(R.id.view_homework_divider);
            // An empty title hides the title, the time and the divider together, so the time only
            // appears alongside a title.
            if (TextUtils.isEmpty(article.title)) {
                titleView.setVisibility(View.GONE);
                timeView.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            } else {
                titleView.setText(article.title);
                timeView.setText(article.formattedTime);
            }
            // Empty content hides the content view rather than showing a blank line.
            if (TextUtils.isEmpty(article.content)) {
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setText(article.content);
            }
            // Screen width minus DisplayUtils.dpToPx(this, 24).
            imageWidth = MelrivikApplication.getInstance().screenWidth - DisplayUtils.dpToPx(this, 24);
            if (article.photoList != null && article.photoList.size() > 0) {
                attachmentContainer.setVisibility(View.VISIBLE);
                for (NoKeyItem photo : (ArrayList<NoKeyItem>) article.photoList) {
                    View singleImage = getLayoutInflater().inflate(R.layout.feed_attach_image, null);
                    ImageView image = (ImageView) singleImage.findViewById(R.id.photograph_imageview_feed);
                    image.setVisibility(View.VISIBLE);
                    ImageLoader.display(photo.noKey, image, new NoticeDetailImageLoadListener(this));
                    attachmentContainer.addView(singleImage);
                }
            }
            // The container becomes visible when either photos or a see list exist. If both are
            // present, the grid follows the images.
            if (article.seeList != null && article.seeList.size() > 0) {
                attachmentContainer.setVisibility(View.VISIBLE);
                // Inflated with a null parent, so the grid's root layout params come from the
                // container's defaults.
                View seeGroup = getLayoutInflater().inflate(R.layout.feed_attach_image_group, null);
                GridView seeGrid = (GridView) seeGroup.findViewById(R.id.photograph_imageview_feed1);
                seeGrid.setAdapter(new NoticeDetailAdapter(this, article.seeList));
                // Grid taps are handled only for type 7. For the other types the grid is display
                // only.
                if ("7".equals(type)) {
                    seeGrid.setOnItemClickListener(new NoticeDetailItemClickListener(this));
                }
                attachmentContainer.addView(seeGroup);
            }
        }
    }

    @Override
    protected void initData() {

    }
}
