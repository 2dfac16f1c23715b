/*
 * Draws a vertical index of 28 labels (a leading label, '#', then A to Z). While touched, it jumps
 * a ListView backed by a ContactListAdapter to the section whose name equals the label under the
 * finger. onDraw splits the height evenly among the labels and records sectionHeight, which
 * getSectionIndex uses to map a touch y back to a label. setListView must be called before touches
 * can move the list. The hint TextView is found in the parent on the first ACTION_DOWN, shown
 * while the finger is down and hidden on release or cancel.
 */
package com.melrivik.teacher.im.chatui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.util.DensityUtil;
import com.melrivik.teacher.R;
import com.melrivik.teacher.im.chatui.adapter.ContactListAdapter;

/**
 * @Description 通讯录右侧边栏
 */
public class Sidebar extends View {

    /**
     * The order of this array is both the top-to-bottom drawing order and the index that
     * getSectionIndex returns.
     */
    private String[] letters = {"搜", "#", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
            "X", "Y", "Z"};

    private Paint paint;
    /**
     * Height of one label's band, set on each onDraw and then used to map touch positions back to
     * labels.
     */
    private float sectionHeight;
    private ListView listView;
    private TextView hintView;
    private Context context;

    public Sidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    /**
     * 根据手指位置来获取正在滑到的字条
     */
    private int getSectionIndex(float y) {
        // Touch y is divided by the band height and clamped to the label range, so a drag above or
        // below the bar picks the first or last label. For example, with a 560 px height the bands
        // are 20 px, and y = 45 gives index 2, which is "A".
        int index = (int) (y / sectionHeight);
        if (index < 0) {
            index = 0;
        }
        if (index > letters.length - 1) {
            index = letters.length - 1;
        }
        return index;
    }

    /**
     * 设置一些初始值
     */
    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DensityUtil.sp2px(context, 10));
    }

    /**
     * 拖动字条滚动联系人
     */
    private void scrollToSection(MotionEvent event) {
        if (listView == null) {
            return;
        }
        // The hint text is set before the adapter lookup, so it follows the finger even when no
        // section matches.
        String curLetter = letters[getSectionIndex(event.getY())];
        hintView.setText(curLetter);
        ContactListAdapter adapter = (ContactListAdapter) listView.getAdapter();
        // Sections are searched from the end and the first equal one wins. If none equals the
        // label, the list keeps its position.
        String[] sections = (String[]) adapter.getSections();
        try {
            for (int i = sections.length - 1; i > -1; i--) {
                if (sections[i].equals(curLetter)) {
                    listView.setSelection(adapter.getPositionForSection(i));
                    break;
                }
            }
        } catch (Exception e) {
            // Any exception from the adapter lookup is logged and the touch handling carries on.
            Log.e("setHeaderTextAndscroll", e.getMessage());
        }
    }

    public void setListView(ListView _listView) {
        listView = _listView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2;
        // getHeight() / letters.length is integer division, so the remainder is dropped before the
        // value becomes a float. The bands can therefore leave a few pixels unused at the bottom.
        sectionHeight = getHeight() / letters.length;
        for (int i = letters.length - 1; i > -1; i--) {
            // Each label is centred horizontally, with its baseline on the bottom edge of its
            // band.
            float y = (i + 1) * sectionHeight;
            canvas.drawText(letters[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 获取提示字母，通过父布局的findViewById()函数寻找
                if (null == hintView) {
                    // Looked up once, on the first press, from the parent view. Later events reuse
                    // the same view.
                    hintView = (TextView) ((View) getParent()).findViewById(R.id.tv_hint_catalog);
                }

                scrollToSection(event);
                hintView.setVisibility(View.VISIBLE);

                // The selected shape is the background while the finger is down. It is replaced by
                // transparent on ACTION_UP or ACTION_CANCEL.
                setBackgroundResource(R.drawable.shape_side_bg_sel);
                handled = true;
                break;
            case MotionEvent.ACTION_MOVE:
                scrollToSection(event);
                handled = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                hintView.setVisibility(View.INVISIBLE);

                setBackgroundColor(Color.TRANSPARENT);
                handled = true;
                break;
            default:
                // Other actions go to View's default touch handling.
                handled = super.onTouchEvent(event);
        }
        return handled;
    }

}
