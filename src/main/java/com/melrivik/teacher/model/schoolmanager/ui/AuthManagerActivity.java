/*
 * Lists the school's users for authorization and submits the ones that are checked. initListeners
 * builds the users list and AuthAdapter before requesting the list, because AuthManagerHandler
 * appends replies into that list and refreshes the adapter. The submit button sends
 * adapter.selectedItems through AuthUserCallback, and a success reply closes the screen.
 */
package com.melrivik.teacher.model.schoolmanager.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.schoolmanager.request.AuthListCallback;
import com.melrivik.teacher.model.schoolmanager.request.AuthUserCallback;

import java.util.ArrayList;

public class AuthManagerActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	private GridView gridView;
	/**
	 * Created while the activity is constructed, so the handler is bound to that thread's looper
	 * and its messages may touch the views.
	 */
	private Handler handler = new AuthManagerHandler(this);

	AuthAdapter adapter;
	ArrayList users;// 用户数据源

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_a_auth_manager);

	}

	@Override
	protected void initViews() {
		gridView = (GridView) findViewById(R.id.m_a_auth_gridview);
	}

	@Override
	protected void initListeners() {
		super.trackEvent("0005_auth");
		setActionBarTitle("管理授权");
		users = new ArrayList();
		adapter = new AuthAdapter(this);
		gridView.setAdapter(adapter);
		new AuthListCallback(handler).loadAuthList(getCurrentSchoolId());
		showLoading();
	}

	@Override
	protected void initData() {
		findViewById(R.id.m_a_auth_submit_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.m_a_auth_submit_button:
			// With nothing checked, no request is made and a toast asks the user to choose whom to
			// authorize.
			if (adapter.selectedItems.size() > 0) {
				super.trackEvent("0005_authclick");
				AuthUserCallback callback = new AuthUserCallback(handler);
				callback.setItems(adapter.selectedItems);
				callback.authorizeUsers();
				showLoading();
			} else {
				showToast("请选择需要授权的对象");
			}
			break;
		default:
			break;
		}

	}

}
