/*
 * Composes a post of text and up to nine pictures; its kind comes from the type extra and the
 * user's role. initListeners titles the screen and shows the layout that matches the type. It then
 * builds picList, which ends with an empty add slot unless nine entries were already present. The
 * picker callback and onActivityResult keep that rule, and the grid listener relies on it.
 * publish(text) picks the request for the type, and every request reports to handler. Pictures
 * come back from the viewer on request 1001 and from the album on 1002; any other result goes to
 * the picker.
 */
package com.melrivik.teacher.model.growth.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.banjiquan.request.ArticleSubmitRequest;
import com.melrivik.teacher.model.banjiquan.request.ClassPublishRequest;
import com.melrivik.teacher.model.banjiquan.entity.NoticeInfo;
import com.melrivik.teacher.model.growth.bean.TextHolder;
import com.melrivik.teacher.model.growth.api.SendGrowupCallback;
import com.melrivik.teacher.model.growth.picker.MediaAdapter;
import com.melrivik.teacher.model.growth.picker.PhotoCallback;
import com.melrivik.teacher.model.growth.picker.UncroppedPhotoPicker;
import com.melrivik.teacher.model.growth.picker.AlbumOpener;
import com.melrivik.teacher.model.multpic.bean.ImageItem;
import com.melrivik.teacher.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PubPicActivity extends BaseFragmentActivity {
    private MyGridView gridView;
    EditText contentEdit;
    String type;
    /**
     * Shared with GridItemClickListener, PicPathCallback and PhotoPickAction, which read or grow
     * it in place; picAdapter must be notified after each change.
     */
    ArrayList<TextHolder> picList;
    MediaAdapter picAdapter;
    UncroppedPhotoPicker picPicker;
    private EditText titleEdit;
    private LinearLayout bottomLayout;
    private NoticeInfo article;
    Handler handler = new PubPicHandler(this);
    View.OnClickListener addClickListener = new PubPicClickListener(this);
    PhotoCallback photoCallback = new PicPathCallback(this);
    private AlbumOpener albumOpener = new PhotoPickAction(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pub_pic_common);
    }

    /**
     * text is passed unchanged as the last value of whichever request is built. A null or empty
     * type sends nothing.
     */
    void publish(String text) {
        if ("101".equals(type)) {
            String content = contentEdit.getText().toString();
            String height = ((EditText) findViewById(R.id.growth_upload_date)).getText().toString();
            String weight = ((EditText) findViewById(R.id.growth_type)).getText().toString();
            SendGrowupCallback sendGrowup = new SendGrowupCallback(
                    handler);
            sendGrowup.setValues(getLoginUserId(), getCurrentChildId(), content,
                    text, height, weight);
            sendGrowup.submit();
            showLoading();
        } else if ("7".equals(type)
                && getUserRole() == 3) {
            // Without an ArticleInfoBean extra there is no noticeId to submit against, so nothing
            // is sent.
            if (article == null) {
                return;
            }
            String content = contentEdit.getText().toString();
            ArticleSubmitRequest request = new ArticleSubmitRequest(
                    handler);
            request.setParams(getLoginUserId(), getCurrentChildId(), article.noticeId,
                    content, text);
            request.execute();
        } else if (!TextUtils.isEmpty(type)) {
            String title = titleEdit.getText().toString();
            String content = contentEdit.getText().toString();
            String userId = getLoginUserId();
            String schoolName = null;
            String className = null;
            // Scope rules: for types 11, 5, 13 and 12 the school id is sent only for role 1. For
            // types 10, 9, 7, 8 and 6 the school and current class ids are sent only for role 2.
            // Every other case sends both as null. For example, type 6 with role 2 sends
            // getSchoolId() and getCurrentClassId().
            if ("11".equals(type)
                    || "5".equals(type)
                    || "13".equals(type)
                    || "12".equals(type)) {
                if (getUserRole() == 1) {
                    schoolName = getCurrentSchoolId();
                } else {
                    schoolName = null;
                }
            } else if ("10".equals(type)
                    || "9".equals(type)
                    || "7".equals(type)
                    || "8".equals(type)
                    || "6".equals(type)) {
                if (getUserRole() == 2) {
                    schoolName = getSchoolId();
                    className = getCurrentClassId();
                } else {
                    schoolName = null;
                    className = null;
                }
            }
            // Types 10 and 13 record a send event here, separate from the open event recorded in
            // initListeners.
            if ("10".equals(type)) {
                setActionBarTitle("发布班级相册");
                recordEvent("0003_sendphoto2");
            } else if ("13".equals(type)) {
                setActionBarTitle("发布园区相册");
                recordEvent("0003_sendphoto2");
            }
            ClassPublishRequest publishClassRequest = new ClassPublishRequest(
                    handler);
            publishClassRequest.setParams(userId, type, schoolName, className,
                    title, content, text);
            publishClassRequest.execute();
            showLoading();
        }
    }

    @Override
    protected void initViews() {
        gridView = (MyGridView) findViewById(R.id.gridView);
        contentEdit = (EditText) findViewById(R.id.pub_content_edit);
        titleEdit = (EditText) findViewById(R.id.pub_title);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom);
    }

    @Override
    protected void initListeners() {
        // Each known type sets its own title and footer visibility, and 101 shows the growth
        // upload fields instead. An unknown type changes neither.
        type = getIntent().getStringExtra("type");
        if ("101".equals(type)) {
            setActionBarTitle("成长记录");
            findViewById(R.id.growth_upload_layout).setVisibility(View.VISIBLE);
        } else if ("11".equals(type)) {
            setActionBarTitle("发布园区动态");
            bottomLayout.setVisibility(View.VISIBLE);
        } else if ("12".equals(type)) {
            setActionBarTitle("发布园区活动");
            bottomLayout.setVisibility(View.VISIBLE);
        } else if ("10".equals(type)) {
            setActionBarTitle("发布班级相册");
            bottomLayout.setVisibility(View.GONE);
            recordEvent("0003_sendphoto1");
        } else if ("9".equals(type)) {
            setActionBarTitle("发布班级食谱");
            recordEvent("0003_sendfood");
            bottomLayout.setVisibility(View.VISIBLE);
        } else if ("7".equals(type)) {
            // For type 7 the role splits the screen. Role 2 publishes to the class with the footer
            // shown. Role 3 submits against the ArticleInfoBean passed in, which publish needs.
            // Other roles get no title.
            if (getUserRole() == 2) {
                recordEvent("0003_sendhomework");
                setActionBarTitle("发布班级作业");
                bottomLayout.setVisibility(View.VISIBLE);
            } else if (getUserRole() == 3) {
                setActionBarTitle("交作业");
                if (getIntent().getExtras().containsKey("ArticleInfoBean")) {
                    article = (NoticeInfo) getIntent().getExtras().get(
                            "ArticleInfoBean");
                }
            }
        } else if ("8".equals(type)) {
            setActionBarTitle("发布班级课程表");
            bottomLayout.setVisibility(View.VISIBLE);
            recordEvent("0003_sendlesson");
        } else if ("6".equals(type)) {
            setActionBarTitle("发布班级通知");
            bottomLayout.setVisibility(View.VISIBLE);
            recordEvent("0003_sendnotice");
        } else if ("5".equals(type)) {
            setActionBarTitle("发布园区通知");
            recordEvent("0003_sendnotice");
            bottomLayout.setVisibility(View.VISIBLE);
        } else if ("13".equals(type)) {
            setActionBarTitle("发布园区相册");
            bottomLayout.setVisibility(View.VISIBLE);
            recordEvent("0003_sendphoto1");
        }
        picList = new ArrayList();
        // Pictures passed in as ImageDetailBeanList are kept in order. A list of nine or more gets
        // no add slot below, so the grid then offers no way to add more.
        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().containsKey("ImageDetailBeanList")) {
            ArrayList list = (ArrayList) getIntent().getExtras().get(
                    "ImageDetailBeanList");
            picList.addAll(list);
        }
        // empty slot at the end serves as the "add picture" cell
        if (picList.size() < 9) {
            picList.add(new TextHolder());
        }
        // The picker is given photoCallback for chosen paths and albumOpener for the album
        // request.
        picPicker = new UncroppedPhotoPicker(this, photoCallback);
        picPicker.setAlbumOpener(albumOpener);
        picAdapter = new MediaAdapter(this, picList);
        gridView.setAdapter(picAdapter);
    }

    @Override
    protected void initData() {
        gridView.setOnItemClickListener(new GridItemClickListener(this));
        findViewById(R.id.btn_right).setOnClickListener(addClickListener);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The viewer returns the pictures left after deletions; the list is rebuilt from them and
        // the add slot restored. So [a, b, c, slot] with b deleted becomes [a, c, slot]. A result
        // without the list leaves only the add slot.
        if (requestCode == 1001) {
            picList.clear();
            if (data != null && data.hasExtra("PubPicInfoList")) {
                ArrayList list = (ArrayList) data.getExtras().get(
                        "PubPicInfoList");
                picList.addAll(list);
            }
            if (picList.size() < 9) {
                picList.add(new TextHolder());
            }
            picAdapter.notifyDataSetChanged();
        } else if (requestCode == 1002) {
            if (data == null || data.getExtras() == null
                    || !data.getExtras().containsKey("ImageDetailBeanHm")) {
                return;
            }
            // Each selected image fills the current last slot, and a new slot follows while the
            // list has under nine entries. So [a, slot] with two images becomes [a, p1, p2, slot].
            // Entries are taken in the map's iteration order. An empty map changes nothing.
            HashMap map = (HashMap) data.getExtras().get("ImageDetailBeanHm");
            if (map.size() > 0) {
                Set<Map.Entry<String, ImageItem>> entries = map.entrySet();
                for (Map.Entry<String, ImageItem> entry : entries) {
                    ImageItem imageItem = entry.getValue();
                    picList.get(picList.size() - 1).text = imageItem
                            .getPath();
                    if (picList.size() < 9) {
                        picList.add(new TextHolder());
                    }
                }
                picAdapter.notifyDataSetChanged();
            } else {
                return;
            }
        } else {
            picPicker.onActivityResult(requestCode, resultCode, data);
        }
    }
}
