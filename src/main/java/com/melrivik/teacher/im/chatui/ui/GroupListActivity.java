/*
 * Lists the members of one group: initListeners reads the group id, gets the group from
 * EMGroupManager, titles the screen with its name and affiliation count, fills GroupMemberAdapter
 * from the locally known members and then starts a background reload of them.
 */
package com.melrivik.teacher.im.chatui.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.melrivik.teacher.R;
import com.melrivik.teacher.im.chatui.adapter.GroupMemberAdapter;
import com.melrivik.teacher.model.BaseFragmentActivity;

/**
 * 显示群组成员列表的activity
 */
public class GroupListActivity extends BaseFragmentActivity {

	private ListView memberList;
	GroupMemberAdapter adapter;
	EMGroup group;
	String groupId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_family_detail);

	}

	@Override
	protected void initViews() {
		memberList =(ListView)findViewById(R.id.list);
	}

	@Override
	protected void initListeners() {
		recordEvent("0003_chatmember");
		// Role 3 records only the general chat-member event; every other role records both events.
		if (getUserRole() != 3) {
			recordEvent("0004_schoolchatmember");
		}
		groupId=getIntent().getStringExtra("groupId");
		group=EMGroupManager.getInstance().getGroup(groupId);
		// For example a group named Class 2 with 30 affiliations gives the title Class 2(30人).
		setActionBarTitle(group.getGroupName()+"("+group.getAffiliationsCount()+"人)");
		adapter=new GroupMemberAdapter(this, group.getMembers());
		memberList.setAdapter(adapter);
		memberList.setOnItemClickListener(new GroupItemClickListener(this));
		loadMembers();
	}

	protected void loadMembers() {
		new Thread(new GroupMembersLoadTask(this)).start();
	}

	@Override
	protected void initData() {

		
	}

}
