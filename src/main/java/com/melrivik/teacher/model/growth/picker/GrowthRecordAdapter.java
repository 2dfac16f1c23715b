/*
 * Binds a list of growth records to timeline rows: each row shows text, uploader, thumbnail, photo
 * count, a date header, the child's age at posting, body stats and like and comment counts. Rows
 * are recycled through a RecordViewHolder kept in the view's tag, so every bind has to reset each
 * view's visibility and listeners. The like and comment controls get per-row click listeners that
 * reach back into this adapter's activity, records, childData and handler fields, which is why
 * those fields are package-visible. Like results come back through RecordHandler, which marks the
 * item liked and calls notifyDataSetChanged.
 */
package com.melrivik.teacher.model.growth.picker;

import android.graphics.drawable.Drawable;
import android.os.Handler;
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
import com.melrivik.teacher.util.DateUtils;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.growth.bean.ChildInfo;
import com.melrivik.teacher.model.growth.bean.GrowthItem;

import java.util.ArrayList;

public class GrowthRecordAdapter extends BaseAdapter {

    BaseFragmentActivity activity;
    /**
     * Raw list of GrowthItem objects; getView casts each element, so any other element type fails
     * when its row is bound.
     */
    ArrayList records;
    /**
     * Optional child whose birth date drives the age label; while it is null, the activity's
     * current child birthday is used instead.
     */
    ChildInfo childData;

    public GrowthRecordAdapter(BaseFragmentActivity activity, ArrayList records) {
        this.activity = activity;
        this.records = records;
    }

    public void setChildData(ChildInfo childData) {
        this.childData = childData;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows rather than a NullPointerException.
        if (records != null) {
            return records.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_growth_record, null);
            holder = new RecordViewHolder();
            holder.dateTitle = (TextView) convertView.findViewById(R.id.text_liji_item_growth_record_title);
            holder.dateSubtitle = (TextView) convertView.findViewById(R.id.text_liji_item_growth_record_subtitle);
            holder.ageText = (TextView) convertView.findViewById(R.id.text_liji_item_growth_record_age);
            holder.descriptionText = (TextView) convertView.findViewById(R.id.text_item_growth_record_description);
            holder.countText = (TextView) convertView.findViewById(R.id.text_item_growth_record_number);
            holder.uploadText = (TextView) convertView.findViewById(R.id.text_item_growth_record_upload);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.image_item_growth_record);
            holder.divider = convertView.findViewById(R.id.divider);
            holder.dateLayout = (LinearLayout) convertView.findViewById(R.id.linear_liji_item_growth_record);
            holder.dateMarkLayout = (LinearLayout) convertView.findViewById(R.id.linear_liji_item_growth_record_date);
            holder.bodyStatsLayout = (LinearLayout) convertView.findViewById(R.id.linear_item_growth_record_body);
            holder.heightText = (TextView) convertView.findViewById(R.id.tv_growth_body_height);
            holder.weightText = (TextView) convertView.findViewById(R.id.tv_growth_body_weight);
            holder.likeText = (TextView) convertView.findViewById(R.id.linear_item_growth_record_likes);
            holder.commentText = (TextView) convertView.findViewById(R.id.linear_item_growth_record_comment);

            // Storing the holder in the tag lets recycled rows skip all the findViewById lookups
            // above.
            convertView.setTag(holder);
        } else {
            holder = (RecordViewHolder) convertView.getTag();
        }
        GrowthItem item = (GrowthItem) records.get(position);
        if (!TextUtils.isEmpty(item.content)) {
            holder.descriptionText.setVisibility(View.VISIBLE);
            holder.descriptionText.setText(item.content);
        } else {
            holder.descriptionText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.roleName)) {
            holder.uploadText.setVisibility(View.VISIBLE);
            holder.uploadText.setText(item.roleName + "上传");
        } else {
            holder.uploadText.setVisibility(View.GONE);
        }
        if (item.photoInfo != null) {
            if (TextUtils.isEmpty(item.photoInfo.url)) {
                holder.thumbnail.setVisibility(View.GONE);
            } else {
                holder.thumbnail.setVisibility(View.VISIBLE);
                ImageLoader.display(item.photoInfo.url, holder.thumbnail);
            }
            if (item.photoInfo.photoList != null && item.photoInfo.photoList.size() > 0) {
                holder.countText.setVisibility(View.VISIBLE);
                // Example: a photo list with 4 entries shows 共4张; an empty or null list hides the
                // count.
                holder.countText.setText("共" + item.photoInfo.photoList.size() + "张");
            } else {
                holder.countText.setVisibility(View.GONE);
            }
        } else {
            holder.thumbnail.setVisibility(View.GONE);
            holder.countText.setVisibility(View.GONE);
        }
        // The date block needs exactly three date parts; any other shape, or null, hides the whole
        // header for this row.
        if (item.dateParts != null && item.dateParts.length == 3) {
            holder.dateSubtitle.setVisibility(View.VISIBLE);
            // Today's items get a fixed title and a subtitle of all three parts, third part first;
            // other days show the third part as the title and the second and first parts as the
            // subtitle.
            if (item.isToday) { //今天的发布日期
                holder.dateTitle.setText("今天");
                holder.dateSubtitle.setText(item.dateParts[2] + "-" + item.dateParts[1] + "-" + item.dateParts[0]);
            } else {
                holder.dateTitle.setText(item.dateParts[2] + "");
                holder.dateSubtitle.setText(item.dateParts[1] + "-" + item.dateParts[0]);
            }
            // The first row always opens a header with the top background; a later row opens one
            // only when its date differs from the previous row's.
            if (position == 0) {
                holder.dateMarkLayout.setBackgroundResource(R.drawable.bg_liji_item_growth_record_top);
                holder.dateLayout.setVisibility(View.VISIBLE);
            } else if (position > 0) {
                // Consecutive items with equal date parts form one group: if rows 0 to 2 share a
                // date, only row 0 shows a header. A previous row with no usable date makes this
                // row start a new header.
                GrowthItem prevItem = (GrowthItem) records.get(position - 1);
                if (prevItem.dateParts != null && prevItem.dateParts.length == 3) {
                    boolean isSame = true;
                    for (int i = 0; i < 3; i++) {
                        if (prevItem.dateParts[i] != item.dateParts[i]) {
                            isSame = false;
                            break;
                        }
                    }
                    if (isSame) {
                        holder.dateLayout.setVisibility(View.GONE);
                    } else {
                        holder.dateMarkLayout.setBackgroundResource(R.drawable.bg_liji_item_growth_record);
                        holder.dateLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.dateMarkLayout.setBackgroundResource(R.drawable.bg_liji_item_growth_record);
                    holder.dateLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.dateLayout.setVisibility(View.GONE);
        }
        // The age is computed once and cached on the item, so later binds, and a later
        // setChildData call, reuse the stored value.
        if (item.ageParts == null) {
            if (childData == null) {
                item.ageParts = DateUtils.calculateAge(item.addTime, activity.getCurrentChildBirthday());
            } else {
                item.ageParts = DateUtils.calculateAge(item.addTime, childData.birth);
            }
        }
        // Each nonzero part adds a number and a unit, and zeros are skipped: {2, 0, 15} gives
        // 2岁15天. If all three parts are zero, the label stays visible but empty.
        if (item.ageParts != null && item.ageParts.length == 3) {
            StringBuilder sb_Age = new StringBuilder();
            if (item.ageParts[0] > 0) {
                sb_Age.append(item.ageParts[0]).append("岁");
            }
            if (item.ageParts[1] > 0) {
                sb_Age.append(item.ageParts[1]).append("月");
            }
            if (item.ageParts[2] > 0) {
                sb_Age.append(item.ageParts[2]).append("天");
            }
            holder.ageText.setVisibility(View.VISIBLE);
            holder.ageText.setText(sb_Age.toString());
        } else {
            holder.ageText.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE hides the last row's divider but keeps the space it takes up.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // The block needs both values non-empty and not both "0"; inside it, each value hides on
        // its own when it is "0". Example: height "100" with weight "0" shows only the height,
        // while an empty weight hides the block even when a height is set.
        if (!TextUtils.isEmpty(item.height) && !TextUtils.isEmpty(item.weight) && !("0".equals(item.height) && "0".equals(item.weight))) {
            holder.bodyStatsLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.height) && !"0".equals(item.height)) {
                holder.heightText.setVisibility(View.VISIBLE);
                holder.heightText.setText("身高：" + item.height + "cm");
            } else {
                holder.heightText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.weight) && !"0".equals(item.weight)) {
                holder.weightText.setVisibility(View.VISIBLE);
                holder.weightText.setText("体重：" + item.weight + "kg");
            } else {
                holder.weightText.setVisibility(View.GONE);
            }
        } else {
            holder.bodyStatsLayout.setVisibility(View.GONE);
        }
        // Liked rows drop the click listener, because a recycled view may still carry one from an
        // unliked row. setBounds is needed because setCompoundDrawables uses the drawable's own
        // bounds.
        if (item.liked) {
            holder.likeText.setOnClickListener(null);
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_heart_active);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.likeText.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_heart);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.likeText.setCompoundDrawables(drawable, null, null, null);
            // A fresh listener captures this row's position on every bind and replaces any
            // listener left from the view's previous row.
            holder.likeText.setOnClickListener(new LikeClickListener(this, position));
        }
        if (item.likeInfo != null) {
            holder.likeText.setText(item.likeInfo.total);
        } else {
            holder.likeText.setText("0");
        }
        if (item.commentInfo != null) {
            holder.commentText.setText(item.commentInfo.total);
        } else {
            holder.commentText.setText("0");
        }
        // Set on every bind so that a recycled view opens the comment screen for its current row.
        holder.commentText.setOnClickListener(new CommentClickListener(this, position));
        return convertView;
    }


    /**
     * Created along with the adapter, so it binds to the Looper of the constructing thread.
     * LikeClickListener passes it to the like request, and RecordHandler handles what arrives on
     * it.
     */
    Handler handler = new RecordHandler(this);
}
