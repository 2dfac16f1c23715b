/*
 * Lets the user tick contacts for a new group or for adding to an existing one, and returns only
 * the ticked usernames not already in the group. onCreate decides the mode from the groupId extra,
 * copies every contact except the two placeholder entries from the application's contact map,
 * sorts them with ContactComparator and binds them to SelectableContactAdapter. save collects the
 * result through getNewMembers and sends it back as the newmembers string array with RESULT_OK.
 */
package com.melrivik.teacher.im.chatui.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.im.chatui.domain.User;
import com.melrivik.teacher.im.chatui.view.Sidebar;
import com.melrivik.teacher.model.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 创建群聊时，选人的页面
 */
public class GroupPickContactsActivity extends BaseFragmentActivity {
	private ListView contactList;
	boolean checked;
	SelectableContactAdapter adapter;
	List existingMembers;
	protected boolean isCreatingGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_pick_contacts);
		String groupId=getIntent().getStringExtra("groupId");
		
		// No groupId means a new group, so there are no existing members to exclude.
		if(groupId==null)
			isCreatingGroup=true;
        else{
        	//获取已有的群成员
            EMGroup group=EMGroupManager.getInstance().getGroup(groupId);
            existingMembers=group.getMembers();
        }
		
		// existingMembers must be non-null for the contains() check in getNewMembers, both when
		// creating a group and if getMembers gives null.
		if(existingMembers==null){
        	existingMembers=new ArrayList();
        }
		
		List<User> alluserList=new ArrayList<User>();
		//过滤掉"item_new_friends","item_groups"
		for(User user:((Map<String, User>) MelrivikApplication.getInstance().getContactList()).values()){
			boolean isItemNewFriends=user.getUsername().equals("item_new_friends");
			boolean isItemGroups=user.getUsername().equals("item_groups");
			if(!isItemNewFriends & !isItemGroups)
			    alluserList.add(user);
			
		}
		
		// 对list进行排序
		Collections.sort(alluserList, new ContactComparator());
		contactList= (ListView) findViewById(R.id.list);
		adapter=new SelectableContactAdapter(this, this, R.layout.item_group_member_picker, alluserList);
		contactList.setAdapter(adapter);
		((Sidebar)findViewById(R.id.sidebar)).setListView(contactList);
		contactList.setOnItemClickListener(new PickItemClickListener(this));
	}
	
	
	public void back(View view) {
		finish();
	}
	
	
	public void save(View view){
		// With a raw List, toArray is typed Object[] but its runtime type here is String[], so the
		// cast succeeds.
		setResult(RESULT_OK,new Intent().putExtra("newmembers", (String[]) getNewMembers().toArray(new String[0])));
		finish();
	}
	
	private List getNewMembers(){
		List results=new ArrayList();
	    // A count of one means there are no contact rows after row 0, so the empty list is
	    // returned at once.
	    if(adapter.getCount()==1)
	    	return results;
	    boolean[] selected=adapter.checkedStates;
	   for(int i=0;i<selected.length;i++){
		   // checkedStates index i belongs to adapter row i+1, since row 0 is not a contact; for
		   // example selected[0] set to true picks getUser(1).
		   String username=adapter.getUser(i+1).getUsername();
		   if(selected[i]&&!existingMembers.contains(username)){
			   results.add(username);
		   }
	   }
	   return results;
	}


	@Override
	protected void initViews() {

		
	}


	@Override
	protected void initListeners() {

		
	}


	@Override
	protected void initData() {

		
	}


	

}
