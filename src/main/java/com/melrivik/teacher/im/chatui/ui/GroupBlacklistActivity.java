/*
 * Shows the users blocked from one group and lets the user unblock them from a long-press menu.
 * onCreate reads the group id from the intent, registers the list for the context menu and starts
 * BlacklistLoadTask on a new thread with this activity. Choosing the remove item maps the pressed
 * row's position to a username through adapter and passes it to removeFromBlacklist, which
 * unblocks through EMGroupManager and then drops the row.
 */
package com.melrivik.teacher.im.chatui.ui;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.melrivik.teacher.R;
import com.melrivik.teacher.model.BaseFragmentActivity;

public class GroupBlacklistActivity extends BaseFragmentActivity{
	ListView blacklistView;
	BlacklistAdapter adapter;
	String groupId;
	ProgressBar progressBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_bl);
		progressBar = (ProgressBar)findViewById(R.id.progress_bar);
		blacklistView = (ListView) findViewById(R.id.list);
		groupId = getIntent().getStringExtra("groupId");
		
		//注册上下文菜单
		registerForContextMenu(blacklistView);
		
		new Thread(new BlacklistLoadTask(this)).start();		
	}
	
	/**
	 * Runs on the caller's thread, which is the UI thread when reached from the context menu. On
	 * EaseMobException the adapter is left unchanged and the error task is posted with
	 * runOnUiThread, so the failure path also works when called from a background thread.
	 */
	void removeFromBlacklist(final String username){
		try {
			//移出黑名单
			EMGroupManager.getInstance().unblockUser(groupId, username);
			//刷新ui
			adapter.remove(username);
		} catch (EaseMobException e) {
			e.printStackTrace();
			runOnUiThread(new BlacklistErrorTask(this));
		}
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
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		getMenuInflater().inflate(R.menu.blacklist_contract_menu, menu);
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if(item.getItemId()==R.id.remove_from_blacklist){
			AdapterContextMenuInfo adapterContextMenuInfo = (AdapterContextMenuInfo) item.getMenuInfo();
			// The menu position indexes the adapter directly because this list adds no header
			// rows.
			String tobeRemoveUser = adapter.getItem(adapterContextMenuInfo.position);
			removeFromBlacklist(tobeRemoveUser);
			return true;
		}
		return super.onContextItemSelected(item);
	}
	


}
