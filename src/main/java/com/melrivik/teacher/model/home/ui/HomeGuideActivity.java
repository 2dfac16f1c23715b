/*
 * Shows a swipeable guide of three full-screen images. onCreate stores the current version name
 * under first_start_info, and InitalActivity compares that pref on later launches to decide
 * whether to skip this screen. initListeners builds one page per entry of imageIds and gives them
 * to HomeGuidePagerAdapter through pageViews; only the last page's image gets
 * HomeGuideClickListener, which leaves the guide. Each decoded bitmap is kept in bitmaps so that
 * onDestroy can recycle it.
 */
package com.melrivik.teacher.model.home.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.model.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeGuideActivity extends BaseFragmentActivity {
    private ViewPager pager;
    private HomeGuidePagerAdapter adapter;
    /**
     * Filled by initListeners; the adapter reads it by position, so its order has to match
     * imageIds.
     */
    List pageViews;

    int[] imageIds = new int[]{R.drawable.guide1, R.drawable.guide2,
            R.drawable.guide3};

    /**
     * Index i holds the bitmap of page i, because pages are created in order from 0 into an empty
     * list.
     */
    private ArrayList bitmaps = new ArrayList();
    private View.OnClickListener clickListener = new HomeGuideClickListener(this);

    private View createPage(int position) {
        View page = LayoutInflater.from(this).inflate(R.layout.home_guide_pager, null);
        ImageView imageView = (ImageView) page.findViewById(R.id.pager_img);
        // Only the final page is tappable; with three images that is position 2.
        if (position == imageIds.length - 1) {
            imageView.setOnClickListener(clickListener);
        }
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageIds[position]);
        bitmaps.add(bitmap);
        // Reading back by position matches the bitmap just added only while pages are created
        // strictly in order.
        imageView.setImageBitmap((Bitmap) bitmaps.get(position));
        return page;
    }

    @Override
    protected void initViews() {
        pager = (ViewPager) findViewById(R.id.pager);
    }

    @Override
    protected void initListeners() {
        adapter = new HomeGuidePagerAdapter(this);
        pageViews = new ArrayList();
        pager.setAdapter(adapter);
        // Builds every page up front, so all three bitmaps stay decoded for the life of the
        // screen.
        for (int i = 0; i < imageIds.length; i++) {
            pageViews.add(createPage(i));
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSlideEnabled(false);
        setContentView(R.layout.home_guide);
        //记录最新的版本名
        MelrivikApplication.getInstance().putStringPref("first_start_info",
                MelrivikApplication.getInstance().getVersionName());
    }

    @Override
    protected void onDestroy() {
        // Walks from the last entry down to the first, skipping null or already recycled bitmaps,
        // then empties and drops the list before the base class runs.
        int c = bitmaps.size();
        Bitmap tmp;
        while (c > 0) {
            tmp = (Bitmap) bitmaps.get(c - 1);
            if (tmp != null && !tmp.isRecycled()) {
                tmp.recycle();
            }
            c--;
        }
        bitmaps.clear();
        bitmaps = null;
        super.onDestroy();
    }
}
