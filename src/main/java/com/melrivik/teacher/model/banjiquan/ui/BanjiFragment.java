package com.melrivik.teacher.model.banjiquan.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.model.BaseFragment;
import com.melrivik.teacher.model.banjiquan.list.FilterPopup;
import com.melrivik.teacher.model.banjiquan.list.FilterSelectionListener;
import com.melrivik.teacher.model.home.ui.MainActivity;
import com.melrivik.teacher.util.DisplayUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Class-circle tab. It shows either the bind layout or the school search, chosen by the current
 * identity's isBound.
 */
public class BanjiFragment extends BaseFragment {

	private LinearLayout bindLayout;
	private LinearLayout searchLayout;
	private TextView titleView;
	
	private Bitmap bannerBitmap;
	
	EditText bindCodeInput;
	TextView switchClassView;
	
	FilterPopup classPopup;
	
	/**
	 * The handler and listeners are created per fragment, and each keeps a reference back to it.
	 */
	Handler messageHandler = new BanjiFragmentHandler(this);
	
	View.OnClickListener clickListener = new BanjiFragmentClickListener(this);
	
	FilterSelectionListener childSelectListener = new ChildSelectListener(this);
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = this.inflater.inflate(R.layout.view_page_banji, container, false);

		bindLayout = (LinearLayout)view.findViewById(R.id.code_bind_layout);
		searchLayout = (LinearLayout)view.findViewById(R.id.search_layout);
		titleView = (TextView)view.findViewById(R.id.tv_tab1);
		
		// With no identity, neither layout's visibility nor the title is set, so the inflated
		// defaults stay.
		if(activity.getCurrentChild()!=null) {
			// child not bound to a class yet (is_bound other than "1"), show the school search
			if(!"1".equals(activity.getCurrentChild().isBound)) {
				bindLayout.setVisibility(View.GONE);
				searchLayout.setVisibility(View.VISIBLE);
				titleView.setText("搜索幼儿园");
			}
			else {
				bindLayout.setVisibility(View.VISIBLE);
				searchLayout.setVisibility(View.GONE);
				titleView.setText(activity.getCurrentChild().className);
			}
		
			
			// Only a MainActivity host gets updateBanjiTabIcon; other hosts skip it.
			if(activity instanceof MainActivity) {
				((MainActivity)activity).updateBanjiTabIcon();
			}
		}
		
		view.findViewById(R.id.btn_dynamic).setOnClickListener(clickListener);
		view.findViewById(R.id.btn_notice).setOnClickListener(clickListener);
		
		view.findViewById(R.id.btn_clock).setOnClickListener(clickListener);
		view.findViewById(R.id.btn_food).setOnClickListener(clickListener);
		view.findViewById(R.id.btn_apply_leave).setOnClickListener(clickListener);
		
		view.findViewById(R.id.btn_gallary).setOnClickListener(clickListener);
		view.findViewById(R.id.btn_homework).setOnClickListener(clickListener);
		view.findViewById(R.id.btn_pepple).setOnClickListener(clickListener);
		
		view.findViewById(R.id.btn_bind).setOnClickListener(clickListener);
		view.findViewById(R.id.btn_find).setOnClickListener(clickListener);
		
		bindCodeInput = (EditText)view.findViewById(R.id.editText1);
		switchClassView = (TextView)view.findViewById(R.id.btn_right);
		// The child switcher shows only when the session holds more than one child. INVISIBLE
		// rather than GONE keeps its space in the title bar.
		if(MelrivikApplication.getInstance().session!=null && MelrivikApplication.getInstance().session.children!=null && MelrivikApplication.getInstance().session.children.size() > 1) {
			switchClassView.setOnClickListener(clickListener);
			switchClassView.setVisibility(View.VISIBLE);
		}
		else {
			switchClassView.setVisibility(View.INVISIBLE);
		}
		
		// Height is scaled from a 750x376 reference to screenWidth. For example, 1080 wide gives
		// 541.44, truncated to 541 px.
		float bannerHeight = DisplayUtils.getScaledHeight(750.0F, 376.0F, MelrivikApplication.getInstance().screenWidth);
		
		View banner = view.findViewById(R.id.banner);
		
		banner.getLayoutParams().height = (int)bannerHeight;
		
		// The decoded bitmap is kept in a field so onDestroy can recycle it; the one of an earlier
		// view of this fragment is recycled here. The stream is closed once decoded.
		if(bannerBitmap!=null && !bannerBitmap.isRecycled()) {
			bannerBitmap.recycle();
		}
		try(InputStream in = getResources().openRawResource(R.drawable.home_icon12)) {
			bannerBitmap = BitmapFactory.decodeStream(in);
		}
		catch(IOException e) {
			e.printStackTrace();
		}
		
		((ImageView)view.findViewById(R.id.banner)).setImageBitmap(bannerBitmap);
	
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The isRecycled check prevents a second recycle. Clearing the field drops the reference.
		if(bannerBitmap!=null && !bannerBitmap.isRecycled()) {
			bannerBitmap.recycle();
			bannerBitmap = null;
		}
	}

	/**
	 * Re-applies the layout choice on every resume, because the role or selected class may have
	 * changed. ChildSelectListener also calls this directly after a class switch. The
	 * search-page tracking happens only here, not in onCreateView.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(activity.getCurrentChild()!=null) {
				if(!"1".equals(activity.getCurrentChild().isBound)) {
					titleView.setText("搜索幼儿园");
					bindLayout.setVisibility(View.GONE);
					searchLayout.setVisibility(View.VISIBLE);
					
					activity.trackEvent("0007_searchschool");
				}
				else {
					bindLayout.setVisibility(View.VISIBLE);
					searchLayout.setVisibility(View.GONE);
					
					titleView.setText(activity.getCurrentChild().className);
				}
				
				if(activity instanceof MainActivity) {
					((MainActivity)activity).updateBanjiTabIcon();
				}
		}
	}
}
