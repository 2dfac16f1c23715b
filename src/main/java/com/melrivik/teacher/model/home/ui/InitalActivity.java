/*
 * Splash screen that decides where a launch goes. initListeners decodes the logo raw resource into
 * logoBitmap and shows it, and onDestroy recycles it. onResume compares the first_start_info pref
 * with the current version name. On a match it schedules message 1 on InitalHandler after 1500 ms,
 * and that message opens LogonActivity. Otherwise it opens HomeGuideActivity at once and finishes.
 */
package com.melrivik.teacher.model.home.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.model.BaseFragmentActivity;

import java.io.IOException;
import java.io.InputStream;

public class InitalActivity extends BaseFragmentActivity {
    private Bitmap logoBitmap;

    private Handler handler = new InitalHandler(this);

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
        ImageView logoImg = (ImageView) findViewById(R.id.logo_img);
        // try-with-resources closes the stream. On an IOException logoBitmap stays null and the
        // image view is given null.
        try (InputStream in = getResources().openRawResource(R.drawable.logo2)) {
            logoBitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        logoImg.setImageBitmap(logoBitmap);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSlideEnabled(false);
        setContentView(R.layout.inital);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check also covers a failed decode, and clearing the field afterwards keeps a
        // second pass from touching the recycled bitmap.
        if (logoBitmap != null && !logoBitmap.isRecycled()) {
            logoBitmap.recycle();
            logoBitmap = null;
        }
    }

    /**
     * A screen the user has left opens nothing: onResume sends the delayed message again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        handler.removeMessages(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String firstStartInfo = MelrivikApplication.getInstance()
                .getStringPref("first_start_info", "");
        // An empty pref means the guide has never run, and a different value means the version
        // name changed; either case goes to the guide, which writes the pref.
        if (!TextUtils.isEmpty(firstStartInfo)
                && firstStartInfo.equals(MelrivikApplication.getInstance().getVersionName())) {
            // Clearing first leaves at most one pending message, so resuming again within the
            // delay restarts the 1500 ms rather than queueing a second launch.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 1500);
        } else {
            startActivity(new Intent(this, HomeGuideActivity.class));
            finish();
        }
    }
}
