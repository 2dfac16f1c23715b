/*
 * Builds the chat home screen as one ListView: every group the SDK knows becomes a header row,
 * role 3 users also get family-member header rows, and the conversations that have messages,
 * sorted by ConversationComparator, fill the adapter below them. initListeners loads
 * conversations, adds the group headers and either attaches the adapter or asks FamilyListTask for
 * the current child's family, whose result is delivered to handler. A MessageReceiver on the SDK's
 * new-message broadcast and onResume keep the list current by refilling the same list the adapter
 * was built on.
 */
package com.melrivik.teacher.im.chatui.ui;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.melrivik.teacher.R;
import com.melrivik.teacher.image.ImageLoader;
import com.melrivik.teacher.util.Logger;
import com.melrivik.teacher.im.chatui.adapter.ConversationAdapter;
import com.melrivik.teacher.im.chatui.model.UserInfo;
import com.melrivik.teacher.im.chatui.task.FamilyListTask;
import com.melrivik.teacher.model.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

/**
 * 显示所有群聊信息
 * 
 */
public class ImMainAtivity extends BaseFragmentActivity {

	ListView listView;
	ConversationAdapter adapter;
	/**
	 * Number of header rows added so far, groups plus family members, which is the offset between
	 * ListView positions and adapter positions.
	 */
	int headerCount=0;
	private MessageReceiver receiver;
	private Handler handler = new MessageHandler(this);
    List groups;
    private List conversations;

	/**
	 * 填充家长数据
	 * @param familyData
	 */
	void addHeaders(ArrayList<UserInfo> familyData) {
		LayoutInflater inflater = LayoutInflater.from(this);
		boolean setTitle=false;
        for(UserInfo userInfo:familyData){
        	View memberView = inflater.inflate(R.layout.list_contact_item, null);
    		TextView name = (TextView) memberView.findViewById(R.id.contact);
    		name.setText(userInfo.realName);
    		name.setVisibility(View.VISIBLE);
    		ImageView avatar=(ImageView) memberView.findViewById(R.id.avatar);
    		if(!TextUtils.isEmpty(userInfo.thumb)){
    			ImageLoader.display(userInfo.thumb, avatar);
    			avatar.setVisibility(View.VISIBLE);
    		}
    		if(!setTitle) {
    			setTitle=true;
			TextView curHeader = (TextView) memberView.findViewById(R.id.tv_member);
				curHeader.setVisibility(View.VISIBLE);
    			curHeader.setText("家庭成员");
    		}
    		memberView.setTag(userInfo);
    		memberView.setOnClickListener(new HeaderClickListener(this));
    		listView.addHeaderView(memberView);
        }
        headerCount=headerCount+familyData.size();
	}
	
	private void sortList(List conversations){
		Collections.sort(conversations, new ConversationComparator(this));
	}
	
	private List loadConversations(){
		Hashtable<String, EMConversation> conversations=EMChatManager.getInstance().getAllConversations();
		List returnValues=new ArrayList();
		//过滤掉messages size为0的conversation
        for(EMConversation conversation:conversations.values()){
        	// Conversations with no messages are dropped so they never appear as empty rows.
        	if(conversation.getAllMessages().size()!=0)
        		returnValues.add(conversation);
        }
        sortList(returnValues);
		return returnValues;
	}


	/**
	 * 把所有群组作为列表头加入
	 */
	private void loadGroups() {

		LayoutInflater inflater = LayoutInflater.from(this);
		List<EMGroup> allGroups=EMGroupManager.getInstance().getAllGroups();
		Logger.debug("xyz", "groups.size="+allGroups.size()+" "+allGroups.toString());

        for(EMGroup group:allGroups){
        	View memberView = inflater.inflate(R.layout.list_contact_item, null);
    		TextView name = (TextView) memberView.findViewById(R.id.contact);
    		name.setText(group.getGroupName());
    		name.setVisibility(View.VISIBLE);
    		// The row's tag carries the EMGroup so the click listener can get the tapped group
    		// from the view.
    		memberView.setTag(group);
    		memberView.setOnClickListener(new GroupClickListener(this));
    		listView.addHeaderView(memberView);
        }
        headerCount=headerCount+allGroups.size();
		
	}

	@Override
	protected void initViews() {

		listView=(ListView) findViewById(R.id.list);
		
	}

	@Override
	protected void initListeners() {
		setActionBarTitle("聊天");
		recordEvent("0003_chat");
		conversations=loadConversations();
		adapter=new ConversationAdapter(this, 1, conversations);
		//群组加入到列表头
		loadGroups();
		// Only users whose role is not 3 get the adapter attached here; for role 3 it stays
		// unattached while the family list is loaded for the current child.
		if(getUserRole()==3){
			new FamilyListTask(handler).loadFamily(getCurrentChildId());
		} else {
			listView.setAdapter(adapter);
		}
		listView.setOnItemClickListener(new ConversationItemClickListener(this));
		receiver=new MessageReceiver(this);
		IntentFilter filter=new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		// Among ordered-broadcast receivers a higher priority is delivered first.
		filter.setPriority(4);
		registerReceiver(receiver, filter);		
	}

	@Override
	protected void initData() {


	}

    /**
     * Refills the existing list instead of replacing it because the adapter was built on this
     * instance, and a new list would not be seen by notifyDataSetChanged. Needs initListeners to
     * have set conversations and adapter before it runs.
     */
    public void refreshConversations(){
    	conversations.clear();
    	conversations.addAll(loadConversations());
    	adapter.notifyDataSetChanged();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_family_detail);
		

	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws IllegalArgumentException when the receiver was never
		// registered; that and any other exception are ignored here.
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
			
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	    refreshConversations();
	}

	

}
