/*
 * Base for the app's fragment activities. It wraps each layout in a sliding frame with a
 * full-screen loading overlay, then runs the subclass hooks initViews, initListeners and initData
 * from setContentView. Session queries are answered from MelrivikApplication's shared session,
 * which is saved to and restored from the instance-state bundle. onResume and onPause forward to
 * JPush and MobclickAgent. notifyNewMessage turns a chat message into a system notification that
 * opens ChatActivity, loading the sender's name first when it is not cached.
 */
package com.melrivik.teacher.model;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.easemob.chat.EMMessage;
import com.easemob.chat.MessageBody;
import com.easemob.chat.TextMessageBody;
import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.im.chatui.task.UserInfoTask;
import com.melrivik.teacher.im.chatui.ui.ChatActivity;
import com.melrivik.teacher.im.chatui.util.ChatMessageUtils;
import com.melrivik.teacher.model.logon.bean.ChildInfo;
import com.melrivik.teacher.model.logon.bean.ClassInfo;
import com.melrivik.teacher.model.logon.bean.SchoolInfo;
import com.melrivik.teacher.model.logon.bean.UserProfile;
import com.melrivik.teacher.view.HorizontalScrollFrameLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

/**
 * @Description:Fragment基类
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
    List items;
    /**
     * Inflated in onCreate and placed over the content once by addLoadingView. It is null before
     * onCreate, so showLoading and hideLoading check it first.
     */
    public View loadingView;
    /**
     * Ensures the overlay is added only once, even if setContentView runs again. Adding
     * loadingView a second time, while it already has a parent, would throw IllegalStateException.
     */
    private boolean contentAdded = false;
    /**
     * Set on the first back press. While it is true, a further back press skips the slide-out
     * animation and calls super.onBackPressed directly.
     */
    boolean exitPending = false;
    /**
     * Read by setContentView and setSlideTouchEnabled. Changing it after the content is set does
     * not rewrap the layout already shown.
     */
    private boolean slideEnabled = true;
    Animation slideInAnimation;
    private Animation slideOutAnimation;
    /**
     * Built by setSlideContentView and null when sliding is off. onBackPressed and
     * setSlideTouchEnabled both check it for null.
     */
    HorizontalScrollFrameLayout slideLayout;
    /**
     * True only while messageReceiver is registered. onDestroy relies on it so that
     * unregisterReceiver is never called for an unregistered receiver, which Android rejects with
     * IllegalArgumentException.
     */
    private boolean receiverRegistered = false;
    private BroadcastReceiver messageReceiver = new ReloadReceiver(this);
    /**
     * Registered in onCreate and unregistered in onDestroy, so it stays live for the whole
     * lifetime of the activity.
     */
    private BroadcastReceiver exitReceiver = new FinishReceiver(this);

    private String pushTag;

    /**
     * Loading页
     */
    private synchronized void addLoadingView() {
        // The overlay is a full-screen RelativeLayout with loadingView centred in it.
        // addContentView places it above the content set just before, and it starts GONE until
        // showLoading is called.
        if (!contentAdded) {
            RelativeLayout relative = new RelativeLayout(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            // 设置布局参数
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            relative.addView(loadingView, params);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            relative.setLayoutParams(params1);
            addContentView(relative, params1);
            loadingView.setVisibility(View.GONE);
            contentAdded = true;
        }
    }

    /**
     * 显示进度条
     */
    public void showLoading() {
        // isShown is false if the view or any ancestor is hidden, or if the view is not attached.
        // So this sets VISIBLE whenever the overlay is not actually on screen.
        if (loadingView != null && !loadingView.isShown()) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏进度条
     */
    public void hideLoading() {
        // Visibility, not isShown: before the window is attached nothing is shown yet.
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化视图控件
     */
    protected abstract void initViews();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化事件监听
     */
    protected abstract void initListeners();

    /**
     * Being logged in means MelrivikApplication holds a non-null session. The getters below fall
     * back to an empty string, -1 or null when it is null.
     */
    public boolean isLoggedIn() {
        return MelrivikApplication.getInstance().session != null;
    }

    /**
     * 获取用户id
     */
    public String getLoginUserId() {
        // Each session getter reads MelrivikApplication.getInstance().session afresh, so it
        // reflects whatever session was last set, including one restored in onCreate.
        return MelrivikApplication.getInstance().session != null ? MelrivikApplication.getInstance().session.userId : "";
    }

    /**
     * 获取用户个人信息
     */
    public String getUserName() {
        return MelrivikApplication.getInstance().session != null ? MelrivikApplication.getInstance().session.realName : "";
    }

    /**
     * 返回学校id
     */
    public String getSchoolId() {
        return MelrivikApplication.getInstance().session != null ? MelrivikApplication.getInstance().session.schoolId : "";
    }

    /**
     * 返回头像缩略图
     */
    public String getAvatarThumb() {
        // Needs both the session and its photoInfo. If either is missing, the result is an empty
        // string.
        return MelrivikApplication.getInstance().session != null && MelrivikApplication.getInstance().session.photoInfo != null
                ? MelrivikApplication.getInstance().session.photoInfo.thumb
                : "";
    }

    /**
     * 返回当前用户的身份
     */
    public int getUserRole() {
        // -1 stands for no session here. onResume treats a live session whose roleType is -1 as a
        // reason to exit the app.
        return MelrivikApplication.getInstance().session != null ? MelrivikApplication.getInstance().session.roleType : -1;
    }

    public String getSelectedClassId() {
        return MelrivikApplication.getInstance().session != null ? MelrivikApplication.getInstance().session.selectedClassId : "";
    }

    public String getCurrentChildSchoolId() {
        // Returns the schoolId of the current child entry.
        return getCurrentChild() != null ? getCurrentChild().schoolId : "";
    }

    /**
     * 返回当前账号的班级id
     */
    public String getCurrentClassId() {
        // Goes through getCurrentClass, so both an out-of-range classIndex and a missing session
        // give an empty string.
        ClassInfo currentClass = getCurrentClass();
        return currentClass != null ? currentClass.classId : "";
    }

    /**
     * 返回当前孩子的id
     */
    public String getCurrentChildId() {
        // session.childIndex is used as the index of the current child. An index at or past the
        // list size gives "".
        return MelrivikApplication.getInstance().session != null && MelrivikApplication.getInstance().session.children != null
                && MelrivikApplication.getInstance().session.children.size() > MelrivikApplication.getInstance().session.childIndex
                ? ((ChildInfo) MelrivikApplication.getInstance().session.children.get(MelrivikApplication.getInstance().session.childIndex)).childId
                : "";
    }

    /**
     * 返回当前孩子的名字
     */
    public String getCurrentChildName() {
        return MelrivikApplication.getInstance().session != null && MelrivikApplication.getInstance().session.children != null
                && MelrivikApplication.getInstance().session.children.size() > MelrivikApplication.getInstance().session.childIndex
                ? ((ChildInfo) MelrivikApplication.getInstance().session.children.get(MelrivikApplication.getInstance().session.childIndex)).childName
                : "";
    }

    /**
     * Uses the same index check as getCurrentChild, and also needs the child's photoInfo to be
     * non-null. For example, childIndex 1 with two children reads the second child's
     * photoInfo.thumbUrl.
     */
    public String getCurrentChildThumb() {
        return MelrivikApplication.getInstance().session != null && MelrivikApplication.getInstance().session.children != null
                && MelrivikApplication.getInstance().session.children.size() > MelrivikApplication.getInstance().session.childIndex
                && ((ChildInfo) MelrivikApplication.getInstance().session.children.get(MelrivikApplication.getInstance().session.childIndex)).photoInfo != null
                ? ((ChildInfo) MelrivikApplication.getInstance().session.children.get(MelrivikApplication.getInstance().session.childIndex)).photoInfo.thumbUrl
                : "";
    }

    public String getCurrentChildClassId() {
        return MelrivikApplication.getInstance().session != null && MelrivikApplication.getInstance().session.children != null
                && MelrivikApplication.getInstance().session.children.size() > MelrivikApplication.getInstance().session.childIndex
                ? ((ChildInfo) MelrivikApplication.getInstance().session.children.get(MelrivikApplication.getInstance().session.childIndex)).classId
                : "";
    }

    /**
     * 返回当前孩子的生日
     */
    public String getCurrentChildBirthday() {
        return MelrivikApplication.getInstance().session != null && MelrivikApplication.getInstance().session.children != null
                && MelrivikApplication.getInstance().session.children.size() > MelrivikApplication.getInstance().session.childIndex
                ? ((ChildInfo) MelrivikApplication.getInstance().session.children.get(MelrivikApplication.getInstance().session.childIndex)).birthday
                : "";
    }

    /**
     * 返回当前学校的id
     */
    public String getCurrentSchoolId() {
        // Goes through getCurrentSchool, so a missing session or an out-of-range schoolIndex gives
        // an empty string.
        SchoolInfo school = getCurrentSchool();
        return school != null ? school.schoolId : "";
    }

    /**
     * 获取当前学校
     */
    public SchoolInfo getCurrentSchool() {
        // session.schoolIndex is the index of the current school. An index out of range gives null.
        return MelrivikApplication.getInstance().session != null && MelrivikApplication.getInstance().session.schools != null
                && MelrivikApplication.getInstance().session.schools.size() > MelrivikApplication.getInstance().session.schoolIndex
                ? (SchoolInfo) MelrivikApplication.getInstance().session.schools.get(MelrivikApplication.getInstance().session.schoolIndex)
                : null;
    }

    /**
     * 获取当前班级
     */
    public ClassInfo getCurrentClass() {
        // session.classIndex is the index of the current class. An index out of range gives null.
        return MelrivikApplication.getInstance().session != null && MelrivikApplication.getInstance().session.classes != null
                && MelrivikApplication.getInstance().session.classes.size() > MelrivikApplication.getInstance().session.classIndex
                ? (ClassInfo) MelrivikApplication.getInstance().session.classes.get(MelrivikApplication.getInstance().session.classIndex)
                : null;
    }

    /**
     * 获取当前孩子
     */
    public ChildInfo getCurrentChild() {
        // Shared rule for the current-child getters: the session and children must be non-null,
        // and children.size() must exceed childIndex. For example, three children with childIndex
        // 2 returns the third child, while childIndex 3 returns null.
        return MelrivikApplication.getInstance().session != null && MelrivikApplication.getInstance().session.children != null
                && MelrivikApplication.getInstance().session.children.size() > MelrivikApplication.getInstance().session.childIndex
                ? (ChildInfo) MelrivikApplication.getInstance().session.children.get(MelrivikApplication.getInstance().session.childIndex)
                : null;
    }

    @Override
    public void onBackPressed() {
        // On the first press, the exit is marked pending. If sliding is set up, the slide-out
        // animation plays and super is not called here. Otherwise, when sliding is off or the
        // frame or animation is missing, back goes through at once.
        if (!exitPending) {
            exitPending = true;
            if (slideEnabled && slideLayout != null && slideOutAnimation != null) {
                slideLayout.startAnimation(slideOutAnimation);
            } else {
                super.onBackPressed();
            }
        } else {
            // user is pressing back button twice?  Just exit.
            super.onBackPressed();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with a null parent, so layout_ attributes on the layout's root are not applied.
        // The view is placed with the params of whichever container takes it.
        View contentView = LayoutInflater.from(this).inflate(layoutResID, null);

        if (slideEnabled) {
            setSlideContentView(contentView);
        } else {
            super.setContentView(contentView);
        }

        // The overlay is added after the content so it stacks on top. The three hooks then run in
        // this fixed order, after the layout is in place, so findViewById works inside them.
        addLoadingView();
        initViews();
        initListeners();
        initData();

        // Any layout with action_bar_button_back gets the default back handler. A later
        // setBackClickListener call replaces it.
        if (findViewById(R.id.action_bar_button_back) != null) {
            setBackClickListener(null);
        }
    }

    public void setSlideContentView(View contentView) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        // The content goes into the slide frame from layout_slide. The frame is set INVISIBLE
        // before the slide-in animation is posted.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_slide, null);
        slideLayout = (HorizontalScrollFrameLayout) view.findViewById(R.id.slide);
        slideLayout.addView(contentView, params);
        slideLayout.setVisibility(View.INVISIBLE);
        // The runnable posted below runs on the UI thread after this method returns, once the view
        // has been attached.
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in);
        slideInAnimation.setAnimationListener(new ShowAnimationListener(this));
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out);
        slideOutAnimation.setAnimationListener(new FinishAnimationListener(this));

        // start with the animation at first
        view.post(new StartAnimationRunnable(this));

        FinishMessageHandler handler = new FinishMessageHandler(this);
        slideLayout.setHandler(handler);
        super.setContentView(view);
    }

    /**
     * 显示操作按钮
     *
     * @param text     按钮文字内容
     * @param listener 点击事件监听器
     */
    public void showActionButton(String text, OnClickListener listener) {
        // The layout must contain action_button, because the lookup result is used without a null
        // check. A null listener keeps whatever listener the button already had.
        TextView button = (TextView) findViewById(R.id.action_button);
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        if (listener != null) {
            button.setOnClickListener(listener);
        }
    }

    /**
     * Wraps the given listener, which may be null, in a BackClickListener. Layouts without
     * action_bar_button_back are left unchanged.
     */
    public void setBackClickListener(OnClickListener listener) {
        View button = findViewById(R.id.action_bar_button_back);
        if (button != null) {
            button.setOnClickListener(new BackClickListener(this, listener));
        }
    }

    /**
     * 设置标题
     *
     * @param title 标题文字
     */
    public void setActionBarTitle(String title) {
        TextView tv = (TextView) findViewById(R.id.action_bar_title);
        if (tv != null) {
            tv.setText(title);
        }
    }

    public void setSlideEnabled(boolean enabled) {
        slideEnabled = enabled;
    }

    /**
     * Has no effect when sliding is off, or before setSlideContentView has built the frame.
     */
    public void setSlideTouchEnabled(boolean enabled) {
        if (slideEnabled && slideLayout != null) {
            slideLayout.setScrollEnabled(enabled);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the process was recreated, the application session is null. The copy saved by
        // onSaveInstanceState is put back before anything else reads it.
        if (!isLoggedIn()) {
            if (null != savedInstanceState && savedInstanceState.containsKey("UserBean")) {
                MelrivikApplication.getInstance().session = (UserProfile) savedInstanceState.get("UserBean");
            }
        }

        // loadingView must exist before setContentView runs, because setContentView calls
        // addLoadingView.
        loadingView = getLayoutInflater().inflate(R.layout.loading, null);
        loadingView.setOnTouchListener(new TouchConsumer(this));

        // Paired with the unregisterReceiver call in onDestroy.
        registerReceiver(exitReceiver, new IntentFilter("android.intent.action.MAIYAEXIT"));
    }


    @Override
    protected void onDestroy() {
        // super runs first. Both receivers are then released, the message receiver only if it is
        // registered.
        super.onDestroy();
        unregisterReceiver(exitReceiver);
        if (receiverRegistered) {
            unregisterMessageReceiver();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Same restore as in onCreate, applied if the session is still null at this later point.
        if (!isLoggedIn()) {
            if (null != savedInstanceState && savedInstanceState.containsKey("UserBean")) {
                MelrivikApplication.getInstance().session = (UserProfile) savedInstanceState.get("UserBean");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A live session whose roleType is -1 makes the whole app exit. A null session does not
        // trigger this.
        if (MelrivikApplication.getInstance().session != null && MelrivikApplication.getInstance().session.roleType == -1) {
            MelrivikApplication.getInstance().exitApp();
        }
        // The JPushInterface and MobclickAgent calls here are paired with the ones in onPause.
        JPushInterface.onResume(this);

        TextUtils.isEmpty(pushTag);

        MobclickAgent.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The session is stored under "UserBean" only when logged in, matching the key that
        // onCreate and onRestoreInstanceState read.
        if (outState != null) {
            if (isLoggedIn()) {
                // 把session记录下来
                outState.putSerializable("UserBean", MelrivikApplication.getInstance().session);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);

        TextUtils.isEmpty(pushTag);

        MobclickAgent.onPause(this);
    }

    /**
     * 事件埋点
     */
    public void recordEvent(String recordId) {

        HashMap<String, String> map = new HashMap<String, String>();
        // Role codes 2, 3 and 1 map to teacher, parent and leader. Any other role sends the map
        // with only the __ct__ entry. For example, role 3 sends {role=parent, __ct__=1}.
        if (getUserRole() == 2) {
            map.put("role", "teacher");
            MobclickAgent.onEvent(this, recordId, map.get("role"));
        } else if (getUserRole() == 3) {
            map.put("role", "parent");
        } else if (getUserRole() == 1) {
            map.put("role", "leader");
        }
        map.put("__ct__", "1");
        MobclickAgent.onEvent(this, recordId, map);
    }

    /**
     * 统计事件
     */
    public void trackEvent(String key) {
        // Sends only the event key, without the role map that recordEvent adds.
        MobclickAgent.onEvent(this, key);
    }

    public synchronized void showToast(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears the flag before unregistering, so onDestroy will not unregister the receiver a second
     * time.
     */
    protected void unregisterMessageReceiver() {
        receiverRegistered = false;
        unregisterReceiver(messageReceiver);
    }

    void showSystemNotification(Intent intent, String title, String text) {
        // intent.hashCode() serves as both the PendingIntent request code and the notification id.
        NotificationManager mgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Each notification's PendingIntent has its own request code (the notification id below),
        // so a newer one cancels no earlier one and each opens its own chat.
        PendingIntent mainIntent = PendingIntent.getActivity(this, intent.hashCode(),
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
        Notification notification = new Notification(R.drawable.icon, "校园助手", System.currentTimeMillis());
        // FLAG_AUTO_CANCEL removes the notification once it is tapped. The ticker text and icon
        // are fixed, while the title and text come from the caller.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.icon = R.drawable.icon;
        notification.setLatestEventInfo(this, title, text, mainIntent);

        mgr.notify(intent.hashCode(), notification);
    }

    public void notifyNewMessage(EMMessage message) {
        // getMessageText supplies the digest. For text messages, any bracketed run of two or three
        // characters is replaced with "[表情]", so "ok [ab]" becomes "ok [表情]".
        String text = ChatMessageUtils.getMessageText(message, this);
        if (message.getType() == EMMessage.Type.TXT) {
            // replace emoji to string
            text = text.replaceAll("\\[.{2,3}\\]", "[表情]");
        }

        Intent intent = new Intent(this, ChatActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Group chats pass chatType 2 and the group id from getTo. Single chats pass the sender id
        // as userId.
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            intent.putExtra("chatType", 2);
            intent.putExtra("groupId", message.getTo());
        } else {
            String fromUserName = message.getFrom();
            intent.putExtra("userId", fromUserName);

        }
        // Stays empty unless cached user info supplies realName.
        String senderName = "";

        //获取消息内容
        MessageBody body = message.getBody();
        // The sender id is the conversation key. Without cached user info, the name is loaded
        // by UserInfoTask and passed with the intent and text to NameResultHandler.
        String senderId = message.getFrom();
        String shownText = "";
        // Text bodies show their text, with emoji codes as "[表情]". Every other body type shows
        // "新消息".
        if (body instanceof TextMessageBody) {
            shownText = text;
        } else {
            shownText = "新消息";
        }

        // getUserInfo is called a second time to read realName, so the cached entry must still be
        // there at that point. In this branch the notification is posted at once.
        if (MelrivikApplication.getInstance().getUserInfo(senderId) != null) {
            senderName = MelrivikApplication.getInstance().getUserInfo(senderId).realName;
            showSystemNotification(intent, senderName, shownText);
        } else {
            UserInfoTask userInfoTask = new UserInfoTask(new NameResultHandler(this, senderId, intent, shownText));
            userInfoTask.loadUser(senderId);
        }

    }

}
