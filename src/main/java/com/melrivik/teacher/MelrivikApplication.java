/*
 * Process-wide application object. onCreate stores the instance, reads the screen size, opens the
 * "melrivik_pref" preferences and builds the image loader, a 20-thread pool, the local data store
 * and the chat helper, then the user-info map. Other code reaches it through getInstance, and the
 * preference, executor and user-info calls use fields that onCreate fills, so they work only after
 * it has run. Chat state lives in the static ChatHelper, which this class forwards to.
 * clearSession drops the login and logs out of chat, and exitApp also sends an exit broadcast.
 */
package com.melrivik.teacher;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.melrivik.teacher.config.AppPaths;
import com.melrivik.teacher.data.AssetRow;
import com.melrivik.teacher.data.LocalDataManager;
import com.melrivik.teacher.image.ImageLoader;
import com.melrivik.teacher.im.chatui.model.UserInfo;
import com.melrivik.teacher.model.logon.bean.ChildInfo;
import com.melrivik.teacher.model.logon.bean.UserProfile;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Application singleton that holds the logged-in session, screen size, shared preferences, a
 * shared thread pool and the user info cache. All of them are set up in onCreate.
 */
public class MelrivikApplication extends Application {
    public static String emptyText = "";
    /**
     * Set at the start of onCreate, so getInstance returns null before that.
     */
    private static MelrivikApplication instance;
    /**
     * Null when nobody is logged in and after clearSession.
     */
    public UserProfile session;
    public int screenWidth;
    public int screenHeight;
    public com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    private com.b.a.a.a_2 imHelper;
    private ExecutorService executor;
    private SharedPreferences prefs;
    private LocalDataManager localData;
    /**
     * Keyed by UserInfo.phone; a later entry with the same phone replaces an earlier one.
     */
    private HashMap userInfos;
    /**
     * Created when the class loads but only usable after init(this) runs in onCreate.
     */
    public static ChatHelper chatHelper=new ChatHelper();


    public static MelrivikApplication getInstance() {
        return instance;
    }

    /**
     * Returns null for unknown keys. Keys are the phone numbers stored by setUserInfos.
     */
    public UserInfo getUserInfo(String key) {
        return !this.userInfos.containsKey(key) ? null : (UserInfo) this.userInfos.get(key);
    }

    public String getStringPref(String key, String defValue) {
        return this.prefs.getString(key, defValue);
    }

    public Map getContactList() {
        return chatHelper.getContactList();
    }

    public void putIntPref(String key, int value) {
        // commit writes synchronously, so the value is stored when the method returns; its boolean
        // result is not checked.
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Each element is cast to UserInfo, so any other type throws ClassCastException. Entries are
     * only added or replaced, never removed, so the map grows across calls.
     */
    public void setUserInfos(ArrayList list) {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            this.userInfos.put(((UserInfo) item).phone, item);
        }
    }

    public void setContactList(Map contactList) {
        chatHelper.setContactList(contactList);
    }

    public boolean getBooleanPref(String key, boolean defValue) {
        return this.prefs.getBoolean(key, defValue);
    }

    public HashMap getUserInfos() {
        return this.userInfos;
    }

    public void setCurrentUser(String user) {
        chatHelper.setCurrentUser(user);
    }

    public void putStringPref(String key, String value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void putBooleanPref(String key, boolean value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public String getCurrentUser() {
        return chatHelper.getCurrentUser();
    }

    public void setChatPassword(String password) {
        chatHelper.setPassword(password);
    }

    /**
     * Returns null if the asset cannot be opened. If reading fails part-way, the rows read so far
     * are returned. For example, the line "('11', 'Name', '0', '1')," becomes "11, Name, 0, 1" and
     * gives a row with id 11, name Name, parentId 0 and level 1.
     */
    public ArrayList readAssetFile(String fileName) {
        AssetRow assetRow = null;
        BufferedReader reader = null;
        ArrayList list = null;

        InputStream stream=null;
        try {
            InputStream inputStream = getResources().getAssets().open(fileName);
            try {
                stream = inputStream;
                reader = new BufferedReader(new InputStreamReader(inputStream));
                list = new ArrayList();
                while (true) {
                    String line = reader.readLine();
                    if (line == null) break;
                    // 去掉括号和引号后按 ", " 拆成四列
                    String[] strs = line.replace("(", "").replace("),", "").replace("'",
                            "").replace("'", "").split(", ");
                    // A value that itself contains ", " splits into more than four parts, so its
                    // whole line is skipped.
                    if (strs == null || strs.length != 4) continue;

                        // A new row is made for each line because the list keeps a reference to
                        // every row.
                        assetRow = new AssetRow();


                    assetRow.id = strs[0].trim();
                    assetRow.name = strs[1].trim();
                    assetRow.parentId = strs[2].trim();
                    assetRow.level = strs[3].trim();
                    list.add(assetRow);
                }
            }catch (IOException e){
                e.printStackTrace();
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException err) {
                err.printStackTrace();
            }

        }

        return list;
    }

    public void logoutChat() {
        // A null callback is allowed, because LogoutCallBack checks for it; only the contact list
        // is cleared on success.
        chatHelper.logout(null);
    }

    public void exitApp() {
        com.umeng.a.a_2.d(this);
        clearSession();
        // The broadcast carries no extras, and any receiver registered for this action handles the
        // exit.
        sendBroadcast(new Intent("android.intent.action.MAIYAEXIT"));
    }

    public LocalDataManager getLocalData() {
        return this.localData;
    }

    public void clearSession() {
        this.session = null;
        this.logoutChat();
    }

    public ExecutorService getExecutor() {
        return this.executor;
    }

    public String getVersionName() {
        String versionName;
        try {
            versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package info lookup fails, "1.0" is reported.
            versionName = "1.0";
        }

        return versionName;
    }

    /**
     * Four loader threads at priority 5 (Thread.NORM_PRIORITY). Memory-cached bitmaps are capped
     * at 1080x1920, with one decoded size per image, held weakly. The disk cache under
     * AppPaths.IMAGE_CACHE_PATH has no size limit. LIFO order loads the most recently requested
     * images first. synchronized keeps two callers from initialising at once.
     */
    public synchronized void initImageLoader() {
        File cacheDir = new File(AppPaths.IMAGE_CACHE_PATH);
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).threadPoolSize(4).memoryCacheExtraOptions(1080, 1920).threadPriority(5).denyCacheImageMultipleSizesInMemory().memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache()).diskCache
                (new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir)).tasksProcessingOrder(QueueProcessingType.LIFO).build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
        displayOptions = ImageLoader.getDisplayOptions(R.drawable.default_image);
    }

    /**
     * The entry at index session.childIndex in children is used. Returns "" when there is no
     * session, children is null, or the index is past the end.
     */
    public String getCurrentChildId() {
        // With two children, childIndex 1 gives the second child's childId, while childIndex 2
        // gives "".
        return this.getInstance().session == null || this.getInstance().session.children == null ||
                this.getInstance().session.children.size() <= this.getInstance().session
                        .childIndex?"":((ChildInfo) this.getInstance().session.children.get(this.getInstance
                ().session.childIndex)).childId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because the next steps, starting with the preferences lookup, go through
        // instance.
        instance = this;
        DisplayMetrics info = this.getResources().getDisplayMetrics();
        this.screenHeight = info.heightPixels;
        this.screenWidth = info.widthPixels;
        prefs = instance.getSharedPreferences("melrivik_pref", MODE_PRIVATE);
        imHelper = new com.b.a.a.a_2(this);
        initImageLoader();
        // The fixed pool of 20 threads is shared by all callers of getExecutor.
        executor = Executors.newFixedThreadPool(20);
        localData = new LocalDataManager(this);
        chatHelper.init(this);
        // Created last, so getUserInfo and setUserInfos must not run before onCreate
        // finishes.
        userInfos = new HashMap();
        com.umeng.a.a_2.c(this);

    }

}
