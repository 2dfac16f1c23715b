/*
 * Shows growth records (NoticeInfo) as list rows with text, uploader, a cover image, a photo count
 * and a date column. getView reuses rows through GrowthViewHolder and fills each part only when
 * its data is present. It compares each record's date with the record above to decide whether the
 * date separator shows. Each row gets a GrowthItemClickListener, which reads activity and type
 * from this adapter to open the detail screen.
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
import com.melrivik.teacher.image.ImageLoader;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.banjiquan.entity.NoticeInfo;

import java.util.ArrayList;

public class GrowthRecordAdapter extends BaseAdapter {

    private ArrayList items;
    /**
     * Read by GrowthItemClickListener to start the detail activity.
     */
    BaseFragmentActivity activity;

    /**
     * Passed through unchanged as the "type" extra of the detail screen.
     */
    String type;

    public GrowthRecordAdapter(BaseFragmentActivity activity, ArrayList list, String type) {
        this.activity = activity;
        this.items = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        GrowthViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.growth_review_list_item, null);
            holder = new GrowthViewHolder();
            holder.day = (TextView) convertView.findViewById(R.id.day);
            holder.month = (TextView) convertView.findViewById(R.id.month);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.count = (TextView) convertView.findViewById(R.id.count);
            holder.uploadText = (TextView) convertView.findViewById(R.id.uploadText);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.divider = (LinearLayout) convertView.findViewById(R.id.divider);
            holder.line = convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (GrowthViewHolder) convertView.getTag();
        }

        // Every part below sets visibility in both branches because the row may be recycled from a
        // record whose data differed.
        NoticeInfo bean = (NoticeInfo) items.get(position);
        //标题
        if (!TextUtils.isEmpty(bean.content)) {
            holder.title.setText(bean.content);
            holder.title.setVisibility(View.VISIBLE);
        } else {
            holder.title.setVisibility(View.GONE);
        }

        //上传人
        if (!TextUtils.isEmpty(bean.realName)) {
            holder.uploadText.setVisibility(View.VISIBLE);
            holder.uploadText.setText(bean.realName + "上传");
        } else {
            holder.uploadText.setVisibility(View.GONE);
        }

        //图片
        if (bean.photoInfo != null) {
            if (TextUtils.isEmpty(bean.photoInfo.url)) {
                holder.image.setVisibility(View.GONE);
            } else {
                holder.image.setVisibility(View.VISIBLE);

                ImageLoader.display(bean.photoInfo.url, holder.image);
            }

            // The count follows photoInfo.photoList, whether or not photoInfo.url is set; 3 photos
            // give "共3张".
            if (bean.photoInfo.photoList != null && bean.photoInfo.photoList.size() > 0) {
                holder.count.setVisibility(View.VISIBLE);
                holder.count.setText("共" + bean.photoInfo.photoList.size() + "张");
            } else {
                holder.count.setVisibility(View.GONE);
            }
        } else {
            // Without photoInfo, both the image and the count are hidden.
            holder.image.setVisibility(View.GONE);
            holder.count.setVisibility(View.GONE);
        }

        //与上一条同月同日时不再显示日期
        if (bean.dateParts != null && bean.dateParts.length == 3) {
            if (position > 0) {
                NoticeInfo item = (NoticeInfo) items.get(position - 1);
                // Only elements 1 and 2 are compared; element 0 is not. For example, a previous
                // record ending 5,12 and a current one ending 5,12 hide the separator, while a
                // current one ending 5,13 shows it.
                if (item.dateParts != null && item.dateParts.length == 3
                        && item.dateParts[2] == bean.dateParts[2] && item.dateParts[1] == bean.dateParts[1]) {
                    // INVISIBLE keeps the divider's space in the layout, whereas GONE removes the
                    // line and its space.
                    holder.divider.setVisibility(View.INVISIBLE);
                    holder.line.setVisibility(View.GONE);
                } else {
                    holder.divider.setVisibility(View.VISIBLE);
                    holder.line.setVisibility(View.VISIBLE);
                }
            } else {
                // The first row has no record above it, so its divider shows but its line does
                // not.
                holder.divider.setVisibility(View.VISIBLE);
                holder.line.setVisibility(View.GONE);
            }

            holder.month.setVisibility(View.VISIBLE);
            holder.day.setVisibility(View.VISIBLE);
            // Concatenating with "" turns the parts into text, e.g. day 12 gives "12" and month 5
            // gives "5月".
            holder.day.setText(bean.dateParts[2] + "");
            holder.month.setText(bean.dateParts[1] + "月");
        } else {
            holder.month.setVisibility(View.INVISIBLE);
            holder.day.setVisibility(View.INVISIBLE);
        }

        // A new listener per bind ties the click to the record now shown in this row.
        convertView.setOnClickListener(new GrowthItemClickListener(this, bean));

        return convertView;
    }

}
