/*
 * Home screen shown after login, built for the user's role. initListeners first shows a conflict
 * dialog if the intent asks for one. It then either sends a logged-out user to LogonActivity, or
 * registers with JPush, builds the tabs, logs in to IM and registers ImMessageReceiver. Roles 3, 1
 * and 2 get four, three and three tabs, and the sliding indicator under them is the screen width
 * divided by that count; MainTabChangeListener moves it. The package's handler and callbacks share
 * aliasHandler, aliasCallback, tagCallback, currentTab, indicatorView, indicatorWidth and
 * currentTabIndex.
 */
package com.melrivik.teacher.model.home.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.easemob.chat.EMChatManager;
import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.banjiquan.ui.BanjiFragment;
import com.melrivik.teacher.model.classhome.ClassHomeFragment;
import com.melrivik.teacher.model.find.ui.SchoolOptionsFragment;
import com.melrivik.teacher.model.growth.ui.GrowthListFragment;
import com.melrivik.teacher.model.logon.ui.LogonActivity;
import com.melrivik.teacher.model.my.ui.MineAuthFragment;
import com.melrivik.teacher.model.my.ui.MineFragment;
import com.melrivik.teacher.model.my.ui.MyFragment;
import com.melrivik.teacher.model.receiver.IdUtils;
import com.melrivik.teacher.model.schoolclass.ui.SchoolClassFragment;
import com.melrivik.teacher.model.schoolmanager.ui.SchoolManagerFragment;
import com.melrivik.teacher.model.teacherbj.ui.HomeMenuFragment;
import com.melrivik.teacher.view.CommonDialog;
import com.melrivik.teacher.view.DefFragmentTabHost;

public class MainActivity extends BaseFragmentActivity {
    /**
     * Tab tags name the tab specs, and onActivityResult and MainTabChangeListener look up the
     * growth fragment with findFragmentByTag(TAB_GROWTH).
     */
    public static String TAB_GROWTH = "growth";
    public static String TAB_BANJI = "banji";
    public static String TAB_FIND = "find";
    public static String TAB_MY = "my";
    public static String TAB_PRINCIPAL_BANJI = "principal_banji";
    public static String TAB_PRINCIPAL_MANAGER = "principal_manager";
    public static String TAB_PRINCIPAL_MY = "principal_my";
    public static String TAB_TEACHER_BANJI = "teacher_banji";
    public static String TAB_TEACHER_YUANQU = "teacher_yuanqu";
    public static String TAB_TEACHER_MY = "teacher_my";

    private DefFragmentTabHost tabHost;

    private ImMessageReceiver newMessageReceiver;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * shows the toast.
     */
    private long lastBackPressTime;

    /**
     * Tag of the selected tab; MainTabChangeListener writes it and onActivityResult reads it. Role
     * 3 sets it to TAB_GROWTH while building tabs, and for roles 1 and 2 it stays null until a tab
     * change fires.
     */
    String currentTab;

    View indicatorView;
    /**
     * Width of one tab slot in pixels, the screen width divided by the tab count. For example,
     * 1080 px with four tabs gives 270, so offset 2 puts the indicator at 540.
     */
    int indicatorWidth;
    /**
     * Slot the indicator sits in, compared with each new offset so that an unchanged slot is not
     * animated.
     */
    int currentTabIndex = 0;

    /**
     * Kept for later updates: banjiTabView for role 3's icon swap, the other two indicator views
     * for role 2's badges.
     */
    private View banjiTabView;
    private View teacherBanjiTabView;
    private View yuanquTabView;

    /**
     * The image_badge views inside the role 2 tabs; for other roles both stay null.
     */
    private ImageView teacherBanjiBadge;
    private ImageView yuanquBadge;

    private Bitmap bannerBitmap;

    /**
     * MainHandler makes the JPush calls for message 1001 (alias) and 1002 (tags), and
     * MainAliasCallback and MainTagCallback post their retries back here.
     */
    final Handler aliasHandler = new MainHandler(this);
    final TagAliasCallback aliasCallback = new MainAliasCallback(this);
    final TagAliasCallback tagCallback = new MainTagCallback(this);

    /**
     * Set when the dialog is shown, so initListeners does not show a second one while this flag is
     * true.
     */
    private boolean conflictShown;

    /**
     * Inflates def_home_menu_item with the given icon; the returned view also holds the
     * image_badge view that role 2 looks up.
     */
    private View createTabIndicator(int resId) {
        View view = getLayoutInflater().inflate(R.layout.def_home_menu_item,
                null);
        ((ImageView) view.findViewById(R.id.image_menu_icon))
                .setImageResource(resId);
        return view;
    }

    /**
     * Returns false when there is no active network or it is not connected. The JPush callbacks
     * use it to decide whether to schedule a retry.
     */
    public static boolean isNetworkAvailable(Context context) {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        }
        return networkInfo.isConnected();
    }

    /**
     * The dialog can't be cancelled, can't be closed by touching outside and stays open on
     * confirm, so its only exit is LogonRedirectListener on the re-login button.
     */
    private void showConflictDialog() {
        conflictShown = true;
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setCancelable(false);
        // The title reports a removed account when the account_removed extra is true, and use on
        // another device otherwise.
        commonDialog.setTitleText(getString(getIntent().getBooleanExtra("account_removed", false) ? R.string.account_removed : R.string.account_on_other_device));
        commonDialog.setDismissOnConfirm(false);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setPositiveButton(getString(R.string.re_login),
                new LogonRedirectListener(this));
        commonDialog.show();
    }

    @Override
    protected void initViews() {
        tabHost = (DefFragmentTabHost) findViewById(android.R.id.tabhost);

        indicatorView = findViewById(R.id.view_indicator);
    }

    @Override
    protected void initListeners() {
        // Checked before the login test, so the dialog appears even when the branch that builds
        // the tabs runs.
        if ((getIntent().getBooleanExtra("conflict", false) || getIntent().getBooleanExtra("account_removed", false)) && !conflictShown) {
            showConflictDialog();
        }
        // Without a session nothing is built. The session is cleared, LogonActivity is started
        // with CLEAR_TOP and this screen finishes, leaving the tab fields and newMessageReceiver
        // unset.
        if (!isLoggedIn()) {
            MelrivikApplication.getInstance().clearSession();
            Intent intent = new Intent(this, LogonActivity.class);
            // 清掉开始所有的Activity
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            MelrivikApplication.getInstance().clearSession();
            finish();
        } else {
            JPushInterface.setDebugMode(true);
            JPushInterface.a(this);
            // Message 1001 makes MainHandler register the session's userId as the JPush alias; on
            // a timeout MainAliasCallback posts it again a minute later.
            aliasHandler.sendMessage(aliasHandler.obtainMessage(
                    1001, MelrivikApplication
                            .getInstance().session.userId));

            // app主页初始处理与构建;
            tabHost.setup(this, getSupportFragmentManager(),
                    android.R.id.tabcontent);
            // The tab widget's dividers are replaced with the transparent colour resource.
            tabHost.getTabWidget().setDividerDrawable(R.color.transparent);
            // Role 3 gets growth, banji, find and my tabs. It is the only role that sets
            // currentTab here and uses banjiTabView.
            if (getUserRole() == 3) {
                currentTab = TAB_GROWTH;
                tabHost.addTab(tabHost.newTabSpec(TAB_GROWTH).setIndicator(
                                createTabIndicator(R.drawable.def_home_menu_icon_grow)),
                        GrowthListFragment.class, null);
                banjiTabView = createTabIndicator(R.drawable.def_home_menu_icon_bj);
                // Must follow the creation of banjiTabView, because updateBanjiTabIcon does nothing
                // while that view is null.
                updateBanjiTabIcon();
                tabHost.addTab(tabHost.newTabSpec(TAB_BANJI).setIndicator(banjiTabView),
                        BanjiFragment.class, null);

                tabHost.addTab(tabHost.newTabSpec(TAB_FIND).setIndicator(
                                createTabIndicator(R.drawable.def_home_menu_icon_fd)),
                        SchoolOptionsFragment.class, null);
                tabHost.addTab(tabHost.newTabSpec(TAB_MY).setIndicator(
								createTabIndicator(R.drawable.def_home_menu_icon_wd)),
						MineFragment.class, null);

                tabHost.setOnTabChangedListener(tabChangeListener);
                // Four tabs, so each slot is a quarter of the screen, and the indicator's layout
                // width is set to match.
                indicatorWidth = MelrivikApplication.getInstance().screenWidth / 4;
                indicatorView.getLayoutParams().width = indicatorWidth;

            } else if (getUserRole() == 1) {

                // Role 1 gets three school-level tabs, so the indicator is a third of the screen
                // wide.
                tabHost.addTab(tabHost.newTabSpec(TAB_PRINCIPAL_BANJI)
                                .setIndicator(
                                        createTabIndicator(R.drawable.def_home_menu_icon_principal_bj)),
                        SchoolClassFragment.class, null);

                tabHost.addTab(tabHost.newTabSpec(TAB_PRINCIPAL_MANAGER)
                                .setIndicator(
                                        createTabIndicator(R.drawable.def_home_menu_icon_principal_xy)),
                        SchoolManagerFragment.class, null);

                tabHost.addTab(tabHost.newTabSpec(TAB_PRINCIPAL_MY).setIndicator(
								createTabIndicator(R.drawable.def_home_menu_icon_wd)),
						MineAuthFragment.class, null);

                tabHost.setOnTabChangedListener(tabChangeListener);
                indicatorWidth = MelrivikApplication.getInstance().screenWidth / 3;
                indicatorView.getLayoutParams().width = indicatorWidth;

            } else if (getUserRole() == 2) {
                // Role 2 keeps its first two indicator views and their image_badge children so
                // updateBadges can show or hide them. Any role other than 1, 2 or 3 adds no tabs
                // and leaves indicatorWidth at 0.
                teacherBanjiTabView = createTabIndicator(R.drawable.def_home_menu_icon_bj);
                teacherBanjiBadge = (ImageView) teacherBanjiTabView.findViewById(R.id.image_badge);
                tabHost.addTab(tabHost.newTabSpec(TAB_TEACHER_BANJI).setIndicator(teacherBanjiTabView),
                        HomeMenuFragment.class, null);

                yuanquTabView = createTabIndicator(R.drawable.def_home_menu_icon_xx);
                yuanquBadge = (ImageView) yuanquTabView.findViewById(R.id.image_badge);
                tabHost.addTab(tabHost.newTabSpec(TAB_TEACHER_YUANQU).setIndicator(yuanquTabView),
                        ClassHomeFragment.class, null);

                tabHost.addTab(tabHost.newTabSpec(TAB_TEACHER_MY).setIndicator(
								createTabIndicator(R.drawable.def_home_menu_icon_wd)),
						MyFragment.class, null);

                tabHost.setOnTabChangedListener(tabChangeListener);
                indicatorWidth = MelrivikApplication.getInstance().screenWidth / 3;
                indicatorView.getLayoutParams().width = indicatorWidth;
            }

            // Logs in to IM with the user_id pref and the password the login screen hands on, else
            // the user_pwd pref (kept when remembered), or an empty string when missing.
            // MainLoginCallback gets the result.
            EMChatManager.getInstance().login(
                    MelrivikApplication.getInstance().getStringPref(
                            "user_id", ""),

                    getIntent().hasExtra("user_pwd") ? getIntent().getStringExtra("user_pwd")
                            : MelrivikApplication.getInstance().getStringPref(
                            "user_pwd", ""), new MainLoginCallback(this));

            // The receiver listens, with priority 3, for the new-message broadcast action that
            // EMChatManager reports, and onDestroy unregisters it.
            newMessageReceiver = new ImMessageReceiver(this);
            IntentFilter intentFilter = new IntentFilter(EMChatManager
                    .getInstance().getNewMessageBroadcastAction());
            intentFilter.setPriority(3);
            registerReceiver(newMessageReceiver, intentFilter);

        }

    }

    /**
     * Created as a field, with the instance itself, so it already exists when initListeners
     * attaches it to the tab host.
     */
    TabHost.OnTabChangeListener tabChangeListener = new MainTabChangeListener(this);

    /**
     * 按当前身份的标志切换班级tab图标
     */
    public void updateBanjiTabIcon() {
        // With no current child the icon is left as it was created.
        if (getCurrentChild() == null) return;
        if (banjiTabView != null) {
            ImageView imageView = (ImageView) banjiTabView.findViewById(R.id.image_menu_icon);
            // newFlag "1" switches to the animated drawable; any other value, null included,
            // restores the static icon.
            if ("1".equals(getCurrentChild().newFlag)) {
                imageView.setImageResource(R.drawable.drawable_anim_home_menu_bj);
            } else {
                imageView.setImageResource(R.drawable.def_home_menu_icon_bj);
            }
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Badges apply to role 2 only. Codes 14 and 15 are keyed by the current class id and drive the
     * class tab badge. Codes 5, 13 and 11 are keyed by the school id and drive the yuanqu badge.
     */
    public void updateBadges() {
        // The teacherBanjiBadge check also covers yuanquBadge, because both are assigned together
        // in the role 2 branch. Each key is built by IdUtils.joinIds from a code and an id, and a
        // missing pref counts as false.
        if (getUserRole() == 2 && teacherBanjiBadge != null) {
            boolean hadReplyMsg = MelrivikApplication.getInstance().getBooleanPref(
                    IdUtils.joinIds("14", getCurrentClassId()),
                    false);
            boolean hadNotice = MelrivikApplication.getInstance().getBooleanPref(
                    IdUtils.joinIds("5", getSchoolId()),
                    false);
            boolean hadLeave = MelrivikApplication.getInstance().getBooleanPref(
                    IdUtils.joinIds("13", getSchoolId()),
                    false);
            boolean hadHomework = MelrivikApplication.getInstance().getBooleanPref(
                    IdUtils.joinIds("11", getSchoolId()),
                    false);
            boolean hadCommentTea = MelrivikApplication.getInstance().getBooleanPref(
                    IdUtils.joinIds("15", getCurrentClassId()),
                    false);
            // Any one flag is enough; for example, a lone pending entry under code 13 still shows
            // the yuanqu badge.
            if (hadNotice || hadLeave || hadHomework) {
                yuanquBadge.setVisibility(View.VISIBLE);
            } else {
                yuanquBadge.setVisibility(View.GONE);
            }

            if (hadReplyMsg || hadCommentTea) {
                teacherBanjiBadge.setVisibility(View.VISIBLE);
            } else {
                teacherBanjiBadge.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // These request codes go straight to the growth fragment, but only while the growth tab is
        // current; any other code, or the same codes on another tab, goes to the base class.
        if (TAB_GROWTH.equals(currentTab)
                && (requestCode == 2010
                || requestCode == 2011
                || requestCode == 410
                || requestCode == 411
                || requestCode == 422)) {
            getSupportFragmentManager().findFragmentByTag(TAB_GROWTH).onActivityResult(
                    requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSlideEnabled(false);
        setContentView(R.layout.main);
    }

    @Override
    protected void onDestroy() {
        // Besides the bitmap, this clears the memory cache of the Universal Image Loader
        // singleton, which is shared across the app.
        super.onDestroy();
        if (bannerBitmap != null && !bannerBitmap.isRecycled()) {
            bannerBitmap.recycle();
            bannerBitmap = null;
        }
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();

        // Null when initListeners took the logged-out branch, in which case unregistering is
        // skipped.
        if (newMessageReceiver != null) {
            unregisterReceiver(newMessageReceiver);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two presses within 2000 ms exit the app. A press at time t shows the toast and
            // records t; a second press at t+1500 exits, while one at t+2500 shows the toast again
            // and records the new time.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                MelrivikApplication.getInstance().exitApp();
            }
            // Returning true consumes Back, so the default handling does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Badges are recomputed on every resume, so flag prefs changed while this screen was
        // hidden are shown on return.
        updateBadges();
    }

}
