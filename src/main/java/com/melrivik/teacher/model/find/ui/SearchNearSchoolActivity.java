/*
 * Screen for finding schools by area or keyword. Four FilterPopup selectors, for province, city,
 * district and school, are each built over one list field and its own selection listener, and six
 * click targets share one SearchNearSchoolClickListener. During setup it starts a
 * SchoolListCallback request whose reply goes to SearchNearSchoolHandler, then initFilters creates
 * the lists, popups and index state.
 */
package com.melrivik.teacher.model.find.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.data.AssetRow;
import com.melrivik.teacher.data.LocalDataManager;
import com.melrivik.teacher.manager.AccountManager;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.banjiquan.list.FilterPopup;
import com.melrivik.teacher.model.banjiquan.list.FilterSelectionListener;
import com.melrivik.teacher.model.find.bean.School;
import com.melrivik.teacher.model.find.request.SchoolListCallback;

import java.util.ArrayList;

public class SearchNearSchoolActivity extends BaseFragmentActivity {
	AccountManager accountManager;
	/**
	 * Taken from the application singleton when the activity object is constructed, before
	 * onCreate runs.
	 */
	LocalDataManager locationCache = MelrivikApplication.getInstance().getLocalData();
	ListView resultList;
	EditText searchInput;
	TextView provinceText;
	TextView cityText;
	TextView districtText;
	TextView schoolText;
	FilterPopup provinceSelector;
	FilterPopup citySelector;
	FilterPopup districtSelector;
	FilterPopup schoolSelector;
	/**
	 * Option lists for the four popups; initFilters creates each one as a new empty list.
	 */
	ArrayList<AssetRow> provinces;
	ArrayList<AssetRow> cities;
	ArrayList<AssetRow> districts;
	ArrayList<School> schools;
	ArrayList<School> keywordResults;
	ArrayList<School> areaResults;
	/**
	 * Calling this again replaces every list and popup with fresh ones, so earlier options and
	 * popups are dropped, and all four indices go back to -1.
	 */
	private void initFilters() {
		provinces = new ArrayList();
		cities = new ArrayList();
		districts = new ArrayList();
		schools = new ArrayList();
		// The popup receives the very list object created above, so only changes made to that
		// object in place can reach it; pointing the field at a new list later does not change
		// what was passed.
		provinceSelector = new FilterPopup(this, provinces,provinceListener);
		citySelector = new FilterPopup(this, cities,cityListener);
		districtSelector = new FilterPopup(this, districts,districtListener);
		schoolSelector  = new FilterPopup(this, schools,schoolListener);
		provinceIndex = -1;
		cityIndex = -1;
		districtIndex = -1;
		schoolIndex = -1;

	}

	/**
	 * These listeners are field initializers, so they exist before initFilters hands them to
	 * the popups during initListeners.
	 */
	Handler handler = new SearchNearSchoolHandler(this);
	private View.OnClickListener clickListener = new SearchNearSchoolClickListener(this);
	FilterSelectionListener provinceListener = new ProvinceSelectListener(this);
	FilterSelectionListener cityListener = new CitySelectListener(this);
	FilterSelectionListener districtListener = new DistrictSelectListener(this);
	FilterSelectionListener schoolListener = new SchoolSelectListener(this);

	/**
	 * The 0 defaults are replaced with -1 by initFilters during initListeners, so -1 is the
	 * value once the screen is set up.
	 */
	int provinceIndex = 0;
	int cityIndex = 0;
	int districtIndex = 0;
	int schoolIndex = 0;
	
	@Override
	protected void initViews() {
		resultList = (ListView)findViewById(R.id.result_list);
		provinceText = (TextView) findViewById(R.id.province);
		cityText = (TextView) findViewById(R.id.city);
		districtText = (TextView) findViewById(R.id.district);
		schoolText = (TextView)findViewById(R.id.school);
		searchInput = (EditText)findViewById(R.id.edit);
		
	}

	@Override
	protected void initListeners() {
			trackEvent("searchschool");
			setActionBarTitle("搜索附近幼儿园");
			// Starts before initFilters creates the lists. Messages to handler run on its
			// looper only after the current call returns.
			new SchoolListCallback(handler).loadSchoolList("1", null, null, null, null);
			accountManager = AccountManager.getInstance();
			initFilters();
	}

	@Override
	protected void initData() {
		provinceText.setOnClickListener(clickListener);
		cityText.setOnClickListener(clickListener);
		districtText.setOnClickListener(clickListener);
		schoolText.setOnClickListener(clickListener);
		findViewById(R.id.find_nearby).setOnClickListener(clickListener);
		findViewById(R.id.cancelSearch).setOnClickListener(clickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_nearby_school);
	}

}
