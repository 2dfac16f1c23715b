/*
 * Shows the current child's growth records as a pull-to-refresh list under a profile header. It
 * switches to a detail panel with the same profile and an add button when a first-page request
 * ends without items or the last record is deleted. Paging runs in a loop: RefreshListener sets
 * requestPage and calls requestGrowthList, and GrowthListHandler merges the reply into items and
 * copies requestPage into loadedPage. The package-private fields are shared state that the
 * listener classes read and write directly. Upload replies come back to the handler, which calls
 * handleImageResult or handleUploadedPhoto.
 */
package com.melrivik.teacher.model.growth.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.adapter.PageInfo;
import com.melrivik.teacher.image.ImageLoader;
import com.melrivik.teacher.model.BaseFragment;
import com.melrivik.teacher.model.growth.bean.TextHolder;
import com.melrivik.teacher.model.growth.api.ChangeBgPicCallback;
import com.melrivik.teacher.model.growth.api.GetGrowupCallback;
import com.melrivik.teacher.model.growth.picker.DateCallback;
import com.melrivik.teacher.model.growth.picker.DatePopup;
import com.melrivik.teacher.model.growth.picker.GrowthRecordAdapter;
import com.melrivik.teacher.model.growth.picker.PhotoCallback;
import com.melrivik.teacher.model.growth.picker.PhotoPicker;
import com.melrivik.teacher.model.growth.picker.UncroppedPhotoPicker;
import com.melrivik.teacher.model.growth.picker.AlbumOpener;
import com.melrivik.teacher.model.logon.bean.BackgroundInfo;
import com.melrivik.teacher.model.logon.bean.ChildPhotoInfo;
import com.melrivik.teacher.model.multpic.bean.ImageItem;
import com.melrivik.teacher.util.DateUtils;
import com.melrivik.teacher.view.CommonDialog;
import com.melrivik.teacher.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GrowthListFragment extends BaseFragment
{
	/**
	 * Backing list of the adapter, holding GrowthItem records; because of the header, list
	 * position p shows items index p - 1.
	 */
	ArrayList items;
	GrowthRecordAdapter adapter;
	
	/**
	 * loadedPage is the last page that actually arrived, and requestPage is the one being
	 * requested. Pull-up derives its request from loadedPage, so a failed request does not advance
	 * paging.
	 */
	PageInfo loadedPage;
	PageInfo requestPage;
	
	/**
	 * Current child index (session.childIndex) at the time the views were bound. onResume resets
	 * and reloads everything when another child has been picked since.
	 */
	private int lastChildIndex;
	
	PullToRefreshListView listView;
	TextView titleView;
	
	private ImageView searchButton;
	
	/**
	 * Filter label: its visibility, not its fixed text, marks an active date search, and a click
	 * on it clears the search.
	 */
	TextView filterView;
	
	/**
	 * Detail panel shown in place of the list; its visibility decides throughout which pair of
	 * photo and background views is current.
	 */
	LinearLayout detailLayout;
	
	/**
	 * photoView and backgroundView live inside detailLayout, and otherPhotoView and
	 * otherBackgroundView live in the list header; bindHeader assigns one pair depending on which
	 * layout is visible.
	 */
	ImageView photoView;
	ImageView backgroundView;
	
	private View headerView;
	
	ImageView otherPhotoView;
	ImageView otherBackgroundView;
	
	/**
	 * Purpose of the next picked file: 1 child photo, 2 background, 3 new record. It stays -1
	 * until a button sets it.
	 */
	int pickTarget = -1;
	
	UncroppedPhotoPicker photoPicker;
	PhotoPicker backgroundPicker;
	
	DatePopup searchPopup;

	/**
	 * Date used as the request cursor for a search; null or empty means the unfiltered list.
	 */
	String searchDate;
	
	/**
	 * Each listener is created once per fragment instance and keeps a back reference to it.
	 */
	Handler handler = new GrowthListHandler(this);

	AlbumOpener photoChooser = new OpenPhotosListener(this);
	
	View.OnClickListener clickListener = new GrowthClickListener(this);
	
	DateCallback searchCallback = new SearchListener(this);
	
	AdapterView.OnItemLongClickListener longClickListener = new ItemLongClickListener(this);
	
	AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);
	
	PhotoCallback pickCallback = new PickedFileListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		loadedPage = new PageInfo();
		items = new ArrayList();
		// The adapter wraps this same items list, so handler code changes items and then calls
		// notifyDataSetChanged.
		adapter = new GrowthRecordAdapter(activity, items);
	}

	/**
	 * Inflates the layout, points every clickable view at the shared clickListener, adds the
	 * profile header above the list and starts the first refresh.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = this.inflater.inflate(R.layout.fragment_home_child_album, container, false);
		view.findViewById(R.id.btnRight).setVisibility(View.GONE);
		view.findViewById(R.id.btnRightIcon).setVisibility(View.VISIBLE);
		view.findViewById(R.id.btnRightIcon).setOnClickListener(clickListener);
		
		this.filterView = ((TextView)view.findViewById(R.id.textFamily));
		this.filterView.setText("全部");
		this.filterView.setOnClickListener(clickListener);
		
		this.searchButton = ((ImageView)view.findViewById(R.id.searchIcon));
		this.searchButton.setVisibility(View.VISIBLE);
		this.searchButton.setOnClickListener(clickListener);
		
		this.titleView = ((TextView)view.findViewById(R.id.mainTitlebarTitle));
		this.titleView.setText(activity.getCurrentChildName() + "成长记");
		
		this.detailLayout = ((LinearLayout)view.findViewById(R.id.panelStudent));
		this.detailLayout.setVisibility(View.GONE);
		
		listView = ((PullToRefreshListView)view.findViewById(R.id.pull_to_listview));
		listView.setPullRefreshEnabled(true);
		listView.setLoadMoreEnabled(true);
		
		final ListView recordList = this.listView.getRefreshableView();
		
		headerView = LayoutInflater.from(activity).inflate(R.layout.item_home_child_album, null);
		// This runs while detailLayout is hidden, so bindHeader assigns the header's views to
		// otherPhotoView and otherBackgroundView.
		bindHeader(headerView);
		// The header takes list position 0, which is why the item listeners subtract one to index
		// items.
		recordList.addHeaderView(headerView);
		
		recordList.setAdapter(adapter);
		recordList.setDividerHeight(0);
		recordList.setOnItemLongClickListener(this.longClickListener);
		recordList.setOnItemClickListener(this.itemClickListener);
		
		// With no session, lastChildIndex stays 0.
		if (MelrivikApplication.getInstance().session != null)
		{
			lastChildIndex = MelrivikApplication.getInstance().session.childIndex;
		}
		
		listView.setOnRefreshListener(new RefreshListener(this));
		
		listView.startRefresh(true, 200);
		
		return view;
	}

	/**
	 * requestPage is null until RefreshListener sets it, so this must only run from its
	 * onPullDownToRefresh or onPullUpToRefresh. The server sends results back to handler as
	 * messages 110, 111 or 112.
	 */
	final void requestGrowthList()
	{
		GetGrowupCallback loader = new GetGrowupCallback(handler);
		loader.submit(activity.getCurrentChildId(), requestPage.cursor, String.valueOf(requestPage.page));
	}
	
	/**
	 * Ends a request that produced no item list (handler messages 111 and 112). On page 1 it stops
	 * the pull-down indicator and swaps to the detail panel. On later pages it stops load-more and
	 * turns further paging off.
	 */
	final void finishRefresh()
	{
		if (requestPage.page == 1)
		{
			listView.finishRefresh();
			
			showDetailPanel();
		}
		else
		{
			listView.finishLoadMore();
			
			listView.setHasMoreData(false);
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// A changed child index clears the search, the items and the header, then reloads from
		// page 1.
		if (MelrivikApplication.getInstance().session != null &&
				lastChildIndex != MelrivikApplication.getInstance().session.childIndex)
		{
			// The title embeds the child's name, so it is rebuilt for the new child.
			titleView.setText(activity.getCurrentChildName() + "成长记");
			
			detailLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			
			searchDate = null;
			filterView.setVisibility(View.GONE);
			items.clear();
			adapter.notifyDataSetChanged();
			
			lastChildIndex = MelrivikApplication.getInstance().session.childIndex;
			
			// detailLayout was hidden above, so this rebinds the list header's views for the new
			// child.
			bindHeader(headerView);
			
			listView.startRefresh(true, 200);
		}
	}
	
	/**
	 * Fills either the list header or detailLayout. Without a current identity it returns before
	 * binding anything, including the click listeners. The age line is only written when getAgeParts
	 * yields exactly three parts.
	 */
	private void bindHeader(View parent)
	{
		ImageView otherBackgroundButton = (ImageView)parent.findViewById(R.id.childBackgroundButtonOther);
		ImageView otherPhotoButton = (ImageView)parent.findViewById(R.id.btnPhotoOther);
		
		if (activity.getCurrentChild() == null) return;
		
		String photoUrl = activity.getCurrentChildThumb();
		if (!TextUtils.isEmpty(photoUrl))
		{
			ImageLoader.display(photoUrl, otherPhotoButton, R.drawable.avatar_default);
		}
		else
		{
			otherPhotoButton.setImageResource(R.drawable.avatar_default);
		}
		
		// The pair of fields updated follows the panel's visibility, not the parent passed in;
		// callers set visibility first so the two match.
		if (detailLayout.getVisibility() == View.VISIBLE)
		{
    		backgroundView = otherBackgroundButton;
    		photoView = otherPhotoButton;
    	}
    	else
    	{
    		otherBackgroundView = otherBackgroundButton;
    		otherPhotoView = otherPhotoButton;
    	}
		
		// This must follow the assignment above, because refreshBackground draws into the pair
		// just assigned.
		refreshBackground();
		
		otherBackgroundButton.setOnClickListener(this.clickListener);
		otherPhotoButton.setOnClickListener(this.clickListener);
		
		TextView nameView = (TextView)parent.findViewById(R.id.textName);
		nameView.setText(activity.getCurrentChildName());
		
		String birth = activity.getCurrentChildBirthday();
		int[] ages = DateUtils.getAgeParts(birth);
		
		if ((ages == null) || (ages.length != 3)) return;
		
		TextView ageView = (TextView)parent.findViewById(R.id.textAge);
		StringBuffer ageText = new StringBuffer();
		// Zero parts are skipped, so parts {2, 0, 15} give 2岁15天, and all zeros leave the age text
		// empty.
		if (ages[0] > 0) ageText.append(ages[0]).append("岁");
		if (ages[1] > 0) ageText.append(ages[1]).append("个月");
		if (ages[2] > 0) ageText.append(ages[2]).append("天");
		ageView.setText(ageText.toString());
	}
	
	/**
	 * The background is drawn from the local file path stored under parent_growth_bg, in the
	 * visible layout's background view. When no path is stored it falls back to the default
	 * drawable.
	 */
	final void refreshBackground()
	{
		String photoPath = MelrivikApplication.getInstance().getStringPref("parent_growth_bg", "");
		
		if (detailLayout.getVisibility() == View.VISIBLE)
		{
    		if (!TextUtils.isEmpty(photoPath))
    		{
    			ImageLoader.display("file://" + photoPath, backgroundView, 
    					R.drawable.ic_home_child_album_bg);
    		}
    		else
    		{
    			backgroundView.setImageResource(R.drawable.ic_home_child_album_bg);
    		}
    	}
    	else
    	{
    		if (!TextUtils.isEmpty(photoPath))
    		{
    			ImageLoader.display("file://" + photoPath, otherBackgroundView, 
    					R.drawable.ic_home_child_album_bg);
    		}
    		else
    		{
    			otherBackgroundView.setImageResource(R.drawable.ic_home_child_album_bg);
    		}
    	}
	}
	
	/**
	 * position is an index into items (header already subtracted). The delete request is only sent
	 * from the dialog's positive button.
	 */
	private void confirmDelete(int position)
	{
		// The request only goes out from the dialog's positive button, so this guard only decides
		// whether the dialog appears.
		if ((this.items == null) 
				|| (this.items.size() < position)) return;
		
		CommonDialog dialogView = new CommonDialog(activity);
		dialogView.setTitleText("确认删除这条成长记录？");
		dialogView.setNegativeButton("取消", null);
		// The item index travels on to the handler's case 125, which removes that entry from
		// items.
		dialogView.setPositiveButton("确定", new DeleteRecordListener(this, position));
		dialogView.show();
	}
	
	/**
	 * Swaps the list for the detail panel and shows its add button, which starts a new record
	 * through pickTarget 3. Visibility is set before bindHeader so that the panel's views land in
	 * photoView and backgroundView.
	 */
	final void showDetailPanel()
	{
		this.detailLayout.setVisibility(View.VISIBLE);
		this.detailLayout.findViewById(R.id.momentsAddTextButton).setVisibility(View.VISIBLE);
		this.detailLayout.findViewById(R.id.momentsAddTextButton).setOnClickListener(this.clickListener);
		this.listView.setVisibility(View.GONE);
		
		bindHeader(this.detailLayout);
	}

	// Lets the listener classes of this package reach the private helpers.
	static void showDeleteDialog(GrowthListFragment fragment, int position)
	{
		fragment.confirmDelete(position);
	}

	static void applyUploadedPhoto(GrowthListFragment fragment, String json)
	{
		fragment.handleUploadedPhoto(json);
	}

	/**
	 * Handles an image upload reply (handler message 120). For a background (pickTarget 2) it
	 * sends the reply with the user id to ChangeBgPicCallback and shows the loading indicator. For
	 * the child photo (pickTarget 1) it reads the thumb and photo URLs, stores them on the current
	 * child and redraws the avatar views.
	 */
	final void handleImageResult(String result)
	{
		if (this.pickTarget == 2)
		{
			ChangeBgPicCallback callback = new ChangeBgPicCallback(this.handler);
			callback.setValues(activity.getLoginUserId(), result);
			callback.submit();
			
			this.activity.showLoading();
		}
		else if (this.pickTarget == 1)
		{
			String thumbUrl = null;
			String largeUrl = null;
			
			try
			{
				JSONObject json = new JSONObject(result);
				// getString throws if either key is missing; the catch then leaves the child's
				// photo as it was.
				thumbUrl = json.getString("thumb");
				largeUrl = json.getString("photo");
				
				ChildPhotoInfo photoInfo = new ChildPhotoInfo();
				photoInfo.photoUrl = largeUrl;
				photoInfo.thumbUrl = thumbUrl;
				
				if (activity.getCurrentChild() != null)
				{
					activity.getCurrentChild().photoInfo = photoInfo;
					
					ImageLoader.display(activity.getCurrentChildThumb(), otherPhotoView, R.drawable.avatar_default);
					// photoView is only set once the detail panel has been bound, which is why it
					// is checked for null.
					if (photoView != null)
						ImageLoader.display(activity.getCurrentChildThumb(), photoView, R.drawable.avatar_default);
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Reads a reply whose thumb and original fields are arrays and takes the first entry of each,
	 * using an empty string when an array is empty. It stores them as the session's backgroundInfo
	 * and rebinds whichever profile view is visible. A reply lacking either key changes nothing.
	 */
	private void handleUploadedPhoto(String result)
	{
		JSONObject json = null;
		
		String thumbUrl = null;
		String photoUrl = null;
		
		JSONArray thumbArray = null;
		JSONArray photoArray = null;
		
		BackgroundInfo info = null;
		
		try
		{
			json = new JSONObject(result);
			
			if (json.has("thumb") &&
					json.has("original"))
			{
				thumbArray = json.getJSONArray("thumb");
				photoArray = json.getJSONArray("original");
				
				thumbUrl = (thumbArray.length() > 0) ? thumbArray.getString(0) : "";
				photoUrl = (photoArray.length() > 0) ? photoArray.getString(0) : "";
				
				info = new BackgroundInfo();
				info.picUrl = photoUrl;
				info.thumbUrl = thumbUrl;
				
				MelrivikApplication.getInstance().session.backgroundInfo = info;
				
				if (detailLayout.getVisibility() == View.VISIBLE)
				{
					bindHeader(detailLayout);
				}
				else
				{
					bindHeader(headerView);
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Handles the two request codes the fragment starts itself, then forwards every result,
	 * whatever its code, to each picker that exists.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode == Activity.RESULT_OK)
		{
			// Request 101 is PubPicActivity returning after a record was made; showing the list
			// and refreshing reloads page 1 with the current searchDate, if any.
			if (101 == requestCode)
    		{
				detailLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				
				listView.startRefresh(true, 200);
    		}
			else if (1002 == requestCode) 
			{
				
				// Request 1002 is the multi-photo screen that OpenPhotosListener opens. Its chosen
				// images are repacked as TextHolder paths for PubPicActivity, whose result comes
				// back as 101.
				activity.trackEvent("addgrowup");
				Intent intent = new Intent(this.activity, PubPicActivity.class);
				intent.putExtra("type", "101");
				
				if ((data != null) && (data.getExtras() != null) && 
						(data.getExtras().containsKey("ImageDetailBeanHm") == true)) 
				{
					HashMap images = (HashMap)data.getExtras().get("ImageDetailBeanHm");
					if (images.size() > 0) 
					{
						// Only the map values are used. The path order follows the HashMap's
						// iteration order, not the order of selection.
						Iterator it = images.entrySet().iterator();
						ArrayList holders = new ArrayList();
						while (it.hasNext()) 
						{
							Map.Entry entry = (Map.Entry)it.next();
							ImageItem image = (ImageItem)entry.getValue();
							TextHolder holder = new TextHolder();
				    		holder.text = image.getPath();
							holders.add(holder);
						}
						
						intent.putExtra("ImageDetailBeanList", holders);
					}
				}
    			
				this.startActivityForResult(intent, 101);
			}
		}
		
		if (this.photoPicker != null)
		{
			this.photoPicker.onActivityResult(requestCode, resultCode, data);
		}
		
		if (this.backgroundPicker != null)
		{
			this.backgroundPicker.onActivityResult(requestCode, resultCode, data);
		}
	}
}
