/*
 * Builds a drop-down PopupWindow holding a list of MapBean options and shows or hides it next to
 * an anchor view. The constructor builds the window once; show() then sets the heading, records
 * the index to highlight and toggles visibility. FilterOptionAdapter and FilterOptionClickListener
 * read options, selectedIndex, activity, popup and listener straight from this object, so those
 * fields are shared state.
 */
package com.melrivik.teacher.model.banjiquan.list;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melrivik.teacher.R;
import com.melrivik.teacher.adapter.MapBean;
import com.melrivik.teacher.model.BaseFragmentActivity;

import java.util.ArrayList;

public class FilterPopup {

    PopupWindow popup;
    BaseFragmentActivity activity;
    /**
     * Index of the option drawn highlighted; it is 0 until show() supplies another value.
     */
    int selectedIndex = 0;
    ArrayList options;
    private TextView heading;
    /**
     * May be null, in which case a tap only closes the popup.
     */
    FilterSelectionListener listener;

    public FilterPopup(BaseFragmentActivity activity, ArrayList options, FilterSelectionListener listener) {
        this.activity = activity;
        this.options = options;
        this.listener = listener;
        buildPopup();
    }

    private void buildPopup() {
        popup = new PopupWindow(activity);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touchable, focusable and outside-touchable together let the popup take taps and key
        // input and close when the user touches outside it.
        popup.setTouchable(true);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        // A background drawable is set as well, since PopupWindow on older Android versions
        // dismisses on an outside touch only when it has one.
        popup.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_popup));

        View popupView = LayoutInflater.from(activity).inflate(R.layout.filter_view, null);
        ListView listView = (ListView) popupView.findViewById(R.id.list);
        heading = (TextView) popupView.findViewById(R.id.heading);

        FilterOptionAdapter adapter = new FilterOptionAdapter(this);
        listView.setAdapter(adapter);
        popup.setContentView(popupView);

    }

    //用最长的选项文字撑开弹窗宽度
    private void updateHeading() {
        // Ties keep the first key of that length because the comparison is strict; null or empty
        // keys are skipped, and an empty list leaves longestKey empty.
        String longestKey = "";
        int max = -1;
        for (MapBean bean : (ArrayList<MapBean>) options) {
            String key = bean.getKey();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            if (key.length() > max) {
                max = key.length();
                longestKey = key;
            }
        }
        // Only keys longer than 7 characters change the heading, e.g. "abcdefghi" (9) becomes "
        // abcdefghi "; shorter keys leave whatever text the heading already had.
        if (!TextUtils.isEmpty(longestKey) && longestKey.length() > 7) {
            heading.setText(" " + longestKey + " ");
        }
    }

    public void show(View parent, int selectedIndex) {
        updateHeading();
        // Set before the popup appears so the adapter highlights this index when it draws the
        // rows.
        this.selectedIndex = selectedIndex;
        if (!popup.isShowing()) {
            // Shown below the anchor, shifted 75 pixels to the left.
            popup.showAsDropDown(parent, -75, 0);
        } else {
            // A call while the popup is open closes it instead, so show() toggles.
            popup.dismiss();
        }
    }
}
