/*
 * Handles the invite screen's two tappable views. The hint text opens the relation picker. The
 * submit view checks the phone and relation fields and then sends a ValidateCallback request,
 * whose outcome reaches InviteMemberHandler through activity.handler.
 */
package com.melrivik.teacher.model.my.ui;

import android.text.TextUtils;
import android.view.View;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.my.request.ValidateCallback;

class InviteMemberClickListener implements View.OnClickListener {
	final InviteOtherMemberActivity activity;
	
	InviteMemberClickListener(InviteOtherMemberActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.hint_text:
			// Passing the current selectedRelation lets the picker open on the last choice.
			activity.showRelationPicker("请选择被邀请人身份", InviteOtherMemberActivity.relations, activity.selectedRelation);
			break;
		case R.id.f_tv:
			String phone = activity.inviteEdit.getText().toString();
			String relation = activity.hintText.getText().toString();
			// The phone is checked before the relation, so when both are empty only the phone
			// prompt shows. The relation is read from hintText, which InviteRelationPickListener
			// fills.
			if(TextUtils.isEmpty(phone)) {
				activity.showToast("请输入邀请成员的手机号码");
			} else if(TextUtils.isEmpty(relation)) {
				activity.showToast("请选择被邀请人身份");
			} else {
				ValidateCallback callback = new ValidateCallback(activity.handler);
				// Logged in, the user id and current child id are sent. Otherwise the
				// activity's own userId and childId are used.
				if(activity.isLoggedIn()) {
					callback.setParams(activity.getLoginUserId(), activity.getCurrentChildId(), phone, relation);
				} else {
					callback.setParams(activity.userId, activity.childId, phone, relation);
				}
				// Loading is shown after submit and is hidden by InviteMemberHandler on whichever
				// reply arrives.
				callback.submit();
				activity.showLoading();
			}
			break;
		}
	}
}
