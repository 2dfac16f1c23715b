/*
 * Lists notices (NoticeInfo) with two row layouts. The first position gets a full layout with
 * content and an optional thumbnail, and every later position gets a compact one with just label
 * and time. The adapter's type code picks the fallback label, decides which parts of the full
 * layout are visible, and decides whether a thumbnail is loaded; NoticeImageLoadListener resizes
 * the thumbnail once it arrives. Each row opens NoticeDetailActivity through NoticeClickListener,
 * which reads activity and type from here.
 */
package com.melrivik.teacher.model.banjiquan.list;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrivik.teacher.R;
import com.melrivik.teacher.adapter.NoKeyItem;
import com.melrivik.teacher.image.ImageLoader;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.banjiquan.entity.NoticeInfo;

import java.util.ArrayList;

public class NoticeAdapter extends BaseAdapter {

    private ArrayList items;
    BaseFragmentActivity activity;

    String type;

    public NoticeAdapter(BaseFragmentActivity activity, ArrayList list, String type) {
        this.activity = activity;
        this.items = list;
        this.type = type;
    }

    /**
     * Maps the type code to the label used when a notice has no title, e.g. "12" gives 活动. Both
     * "5" and "6" give 通知, both "10" and "13" give 相册, and any other code, or a null type, gives
     * "".
     */
    private String getTypeLabel() {
        String typeLabel = "";
        if ("9".equals(type)) {
            typeLabel = "食谱";
        } else if ("12".equals(type)) {
            typeLabel = "活动";
        } else if ("10".equals(type)) {
            typeLabel = "相册";
        } else if ("11".equals(type)) {
            typeLabel = "动态";
        } else if ("7".equals(type)) {
            typeLabel = "作业";
        } else if ("8".equals(type)) {
            typeLabel = "课程表";
        } else if ("6".equals(type)) {
            typeLabel = "通知";
        } else if ("5".equals(type)) {
            typeLabel = "通知";
        } else if ("13".equals(type)) {
            typeLabel = "相册";
        }
        return typeLabel;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let ListView recycle full and compact rows separately, so a convertView
        // handed back always matches the layout its position needs and its tag holds the matching
        // holder.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 uses the full layout.
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeViewHolder holder = null;
        int itemViewType = getItemViewType(position);
        if (convertView == null) {
            if (itemViewType == 1) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.notice_list_item_simple, null);
                holder = new NoticeViewHolder();
                // Compact rows fill only label and time, and the other holder fields stay null.
                holder.label = (TextView) convertView.findViewById(R.id.text1);
                holder.time = (TextView) convertView.findViewById(R.id.text_time);
                convertView.setTag(holder);
            } else {
                convertView = LayoutInflater.from(activity).inflate(R.layout.notice_list_item, null);
                holder = new NoticeViewHolder();
                holder.label = (TextView) convertView.findViewById(R.id.text1);
                holder.time = (TextView) convertView.findViewById(R.id.text_time);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.attachRow = (LinearLayout) convertView.findViewById(R.id.attachRow);
                holder.imageRow = (LinearLayout) convertView.findViewById(R.id.image_row);
                holder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
                // This visibility depends only on the adapter's type, so it is set once at
                // inflation and not repeated on rebind.
                if ("8".equals(type)) {
                    holder.thumbnail.setVisibility(View.VISIBLE);
                    holder.attachRow.setVisibility(View.GONE);
                } else if ("9".equals(type)) {
                    holder.thumbnail.setVisibility(View.VISIBLE);
                    holder.attachRow.setVisibility(View.GONE);
                    holder.imageRow.setVisibility(View.GONE);
                }
                convertView.setTag(holder);
            }
        } else {
            holder = (NoticeViewHolder) convertView.getTag();
        }

        NoticeInfo bean = (NoticeInfo) items.get(position);

        // An empty title falls back to the type label, e.g. a type "7" notice without a title
        // shows 作业.
        String title = TextUtils.isEmpty(bean.title) ? getTypeLabel() : bean.title;

        if (itemViewType == 1) {
            holder.label.setText(title);
            holder.time.setText(bean.formattedTime);
        } else {
            holder.label.setText(title);
            holder.time.setText(bean.formattedTime);
            // The title view shows the notice's content, while the label view above shows its
            // title.
            holder.title.setText(bean.content);

            // For types "8" and "9", the thumbnail loads from the noKey of the first photo, which
            // must be a NoKeyItem.
            if (("8".equals(type) || "9".equals(type)) &&
                    bean.photoList != null && bean.photoList.size() > 0) {
                ImageLoader.display(((NoKeyItem) bean.photoList.get(0)).noKey, holder.thumbnail, new NoticeImageLoadListener(this));
            }

        }

        // The listener passes this notice and the adapter's type on to the detail screen.
        convertView.setOnClickListener(new NoticeClickListener(this, bean));

        return convertView;
    }

}
