/*
 * Backs the join-application list. Each row shows a ChildInfo as one summary line with an avatar,
 * plus either agree and refuse buttons while the status is "3" or a result label otherwise. The
 * list passed in is held by reference, so the owner can fill it and call notifyDataSetChanged. A
 * tap hands the row's item to AgreeClickListener or DisagreeClickListener, which send it with this
 * adapter's handler. ApplyHandler then hides loading and, on success, removes the item and
 * redraws.
 */
package com.melrivik.teacher.model.teacherbj.apply;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.melrivik.teacher.R;
import com.melrivik.teacher.image.ImageLoader;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.teacherbj.entity.ChildInfo;
import com.melrivik.teacher.view.roundimg.RoundedImageView;

import java.util.ArrayList;

public class ApplyAdapter extends BaseAdapter {

	BaseFragmentActivity activity;
	ArrayList items;
	/**
	 * Copied into the item's classId when agree or refuse is tapped; stays empty until setClassId is
	 * called.
	 */
	String classId = "";
	
	/**
	 * One handler per adapter is shared by every listener it creates; as a no-argument Handler it
	 * delivers on the looper of the thread that built the adapter.
	 */
	Handler handler = new ApplyHandler(this);

	public ApplyAdapter(BaseFragmentActivity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	@Override
	public int getCount() {
		// A null list shows zero rows instead of throwing.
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
		ApplyViewHolder holder = null;
		// New rows are inflated once and keep their views in an ApplyViewHolder tag; recycled rows
		// reuse it, so every per-row setting below must be made on each call.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.banjiquan_apply_item, null);
			holder = new ApplyViewHolder();
			holder.infoText = (TextView) convertView
					.findViewById(R.id.apply_item_info);
			holder.agreeButton = (Button) convertView
					.findViewById(R.id.apply_item_accept_button);
			holder.refuseButton = (Button) convertView
					.findViewById(R.id.apply_item_deny_button);
			holder.avatar = (RoundedImageView) convertView.findViewById(R.id.child_avatar);
			holder.resultText = (TextView) convertView.findViewById(R.id.apply_item_result);
			convertView.setTag(holder);
		} else {
			holder = (ApplyViewHolder) convertView.getTag();
		}

		ChildInfo item = (ChildInfo) items.get(position);
		// The line is the child name, relation, a fixed phrase and the class name, joined with no
		// spaces.
		StringBuffer sb = new StringBuffer();
		sb.append(item.childName).append(item.relative).append("申请加入")
				.append(item.className);

		holder.infoText.setText(sb.toString());

		// Listeners are rebound on every call so a recycled row acts on its current item, not the
		// one it showed before; status must not be null here.
		if(item.status.equals("3")){
			holder.agreeButton.setVisibility(View.VISIBLE);
			holder.refuseButton.setVisibility(View.VISIBLE);
			holder.resultText.setVisibility(View.GONE);
			holder.agreeButton.setOnClickListener(new AgreeClickListener(this, item));
			holder.refuseButton.setOnClickListener(new DisagreeClickListener(this, item));
		}else{
			holder.agreeButton.setVisibility(View.GONE);
			holder.refuseButton.setVisibility(View.GONE);
			holder.resultText.setVisibility(View.VISIBLE);
			if(item.status.equals("1")){
				holder.resultText.setText("已同意");
			}else if(item.status.equals("2")){
				holder.resultText.setText("已拒绝");
			}
		}
		
		if(!TextUtils.isEmpty(item.thumb)){
			ImageLoader.display(item.thumb, holder.avatar);
		}else{
			// Reset explicitly, since a recycled row would otherwise keep the previous child's
			// picture.
			holder.avatar.setImageResource(R.drawable.default_student);
		}
		
		return convertView;
	}

}
