/*
 * Lists leave requests as read-only rows, one LeaveInfo per row, with each line a fixed Chinese
 * label followed by a value. Rows are reused through LeaveViewHolder, and every text is rewritten
 * on each bind, so a recycled row carries nothing over from its previous request. No click
 * handling is attached.
 */
package com.melrivik.teacher.model.banjiquan.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrivik.teacher.R;
import com.melrivik.teacher.adapter.LeaveInfo;
import com.melrivik.teacher.util.DateUtils;
import com.melrivik.teacher.model.BaseFragmentActivity;

import java.util.ArrayList;

public class LeaveRequestAdapter extends BaseAdapter {

    private ArrayList items;
    private BaseFragmentActivity activity;

    public LeaveRequestAdapter(BaseFragmentActivity activity, ArrayList list) {
        this.activity = activity;
        this.items = list;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return items == null ? 0 : items.size();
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
        LeaveViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.leave_request_list_item, null);
            holder = new LeaveViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.child_name);
            holder.applyTimeText = (TextView) convertView.findViewById(R.id.text2);
            holder.reasonText = (TextView) convertView.findViewById(R.id.text3);
            holder.startTimeText = (TextView) convertView.findViewById(R.id.text4);
            holder.endTimeText = (TextView) convertView.findViewById(R.id.text5);
            holder.parentText = (TextView) convertView.findViewById(R.id.text6);
            holder.noteText = (TextView) convertView.findViewById(R.id.text7);
            convertView.setTag(holder);
        } else {
            holder = (LeaveViewHolder) convertView.getTag();
        }

        // Items must be LeaveInfo, because the cast fails on anything else.
        LeaveInfo info = (LeaveInfo) items.get(position);

        holder.nameText.setText("学生姓名：" + info.childName);
        // Only the application time goes through DateUtils.formatDate; the start and end times are
        // shown as stored.
        holder.applyTimeText.setText("申请时间：" + DateUtils.formatDate(info.addTime));
        // Type "1" reads as 病假 and every other value reads as 事假. Both type and causation must be
        // non-null, since equals is called on them.
        String type = (info.type.equals("1") ? "病假" : "事假");
        // Cause "1" gives 感冒, "2" gives 发烧 and anything else gives 其他; e.g. type "2" with cause
        // "2" shows "事假-发烧".
        String cause = info.causation.equals("1") ? "感冒" : (info.causation.equals("2") ? "发烧" : "其他");
        // The runs of spaces pad the two-character labels to the width of the four-character ones.
        holder.reasonText.setText("原        因：" + type + "-" + cause);
        holder.startTimeText.setText("开始时间：" + info.startTime);
        holder.endTimeText.setText("结束时间：" + info.endTime);
        holder.parentText.setText("家        长：" + info.parentName);
        holder.noteText.setText("备        注：" + info.note);

        return convertView;
    }
}
