/*
 * Thin wrapper around a Baidu MapView's BaiduMap that turns on the my-location layer, places the
 * location marker at a point, animates the camera there and sets the zoom. startLocation is the
 * only place the map is stored, so it must run before moveToLocation or setZoom; stopLocation
 * alone checks that it has run.
 */
package com.melrivik.teacher.model.find.ui;

import android.content.Context;
import android.util.Log;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

public class BaiduMapHelper {
    private  BaiduMap              map;

    public BaiduMapHelper(){
       
    }
    
    public void startLocation(Context c,MapView mapView, boolean darkColor){       
        this.map = mapView.getMap();
        map.setMyLocationEnabled(true);
    }
    
    
    public void moveToLocation(LatLng latLng){
        MyLocationData locData = new MyLocationData.Builder()
              .latitude(latLng.latitude).longitude(latLng.longitude).build();
          map.setMyLocationData(locData);
          map.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
          Log.d("updateMapAfterLocate", "receive location, animate to it");
    }
    public void setZoom(float level){    
    	map.setMapStatus(MapStatusUpdateFactory.zoomTo(level));
    }
    public void stopLocation(){
        if(null != map){
            map.setMyLocationEnabled(false);
        }
    }
}
