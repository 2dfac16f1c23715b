/*
 * Picks one contact from the application's contact list without checkboxes and returns its
 * username. onCreate wires the Sidebar to the list, fills contacts through loadContacts and binds
 * them to ContactListAdapter; a row click reaches selectContact, which ends the activity with the
 * chosen username.
 */
package com.melrivik.teacher.im.chatui.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.im.chatui.adapter.ContactListAdapter;
import com.melrivik.teacher.im.chatui.domain.User;
import com.melrivik.teacher.im.chatui.view.Sidebar;
import com.melrivik.teacher.model.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PickContactNoCheckboxActivity extends BaseFragmentActivity {
	private ListView listView;
	protected ContactListAdapter adapter;
	private Sidebar sidebar;
	private List contacts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pick_contact_no_checkbox);
		listView=(ListView) findViewById(R.id.list);
		sidebar=(Sidebar)findViewById(R.id.sidebar);
		sidebar.setListView(listView);
		contacts=new ArrayList();
		loadContacts();
		adapter=new ContactListAdapter(this, R.layout.list_contact_item, contacts, 
				sidebar);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ContactItemClickListener(this));
	}
	
	private void loadContacts(){
		contacts.clear();
		// Skips the two placeholder keys and sorts the rest with ContactComparator; clearing first
		// lets the method be run again on the same list.
		for(Map.Entry<String, User> entry:((Map<String, User>) MelrivikApplication.getInstance().getContactList()).entrySet()){
			if(!entry.getKey().equals("item_new_friends")
			   &&!entry.getKey().equals("item_groups"))
			    contacts.add(entry.getValue());
		}
		Collections.sort(contacts, new ContactComparator());
	}

    protected void selectContact(int position){
    	// Position 0 is ignored; any other position returns adapter.getUser(position), so tapping
    	// row 3 returns that row's username with RESULT_OK.
    	if(position==0){
    		return;
    	}
        setResult(RESULT_OK,new Intent().putExtra("username", adapter.getUser(position).getUsername()));
        finish();
    }
	
	public void back(View view) {
		finish();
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
