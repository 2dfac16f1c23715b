/*
 * Shows a school's position on a Baidu map: the School passed as "SchoolDetailBean" supplies
 * latitude and longitude strings, which are parsed, zoomed to level 15 and centred through
 * BaiduMapHelper. The MapView's lifecycle is forwarded from the activity's onPause, onResume and
 * onDestroy, as the Baidu SDK expects.
 */
package com.melrivik.teacher.model.find.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.melrivik.teacher.R;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.find.bean.School;

public class MapActivity extends BaseFragmentActivity {
   
  private MapView     mapView     = null;
  private Handler mHandler      = new MapHandler(this);
  private School schoolBean;
  private BaiduMapHelper mapHelper;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The Baidu SDK must be initialized before setContentView inflates the layout containing the
    // MapView.
    SDKInitializer.initialize(getApplicationContext());
    setSlideEnabled(false);
    setContentView(R.layout.activity_map);
  }

  @Override
  protected void initViews() {
    mapView = (MapView)findViewById(R.id.bmap_mapview);
  }

  @Override
  protected void initListeners() {
    setActionBarTitle("地图");
    Bundle bundle = getIntent().getExtras();
    schoolBean = (School)bundle.get("SchoolDetailBean");
    Log.e("MapActivity","lat:" + schoolBean.latitude + " lng:" + schoolBean.longitude);
    mapHelper = new BaiduMapHelper(); 
    mapHelper.startLocation(this, mapView, false);
    try{
      // If either string is null or not a number, the exception is swallowed and neither the zoom
      // nor the move happens, leaving the map at its default view.
      LatLng point = new LatLng(Double.parseDouble(schoolBean.latitude),Double.parseDouble(schoolBean.longitude));
      mapHelper.setZoom(15);
      mapHelper.moveToLocation(point);
    }catch(Exception ex){
      
    }
  }

  @Override
  protected void initData() {
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if(mapHelper != null)
      mapHelper.stopLocation();
    if(mapView != null)
    mapView.onDestroy();
  }

  @Override
  protected void onPause() {
    super.onPause();
    if(mapView != null)
    mapView.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    if(mapView != null)
    mapView.onResume();
  }

}
