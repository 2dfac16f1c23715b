/*
 * All three getters filter the same list by parent id, so a province's id yields its cities and a
 * city's id yields its districts.
 */
package com.melrivik.teacher.data;

import android.content.Context;

import com.melrivik.teacher.MelrivikApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The region table shipped as an asset, read once on first use.
 */
public class LocalDataManager {

	private static final String REGION_ASSET = "region.sql";

	private final Context context;
	private List<AssetRow> regions;

	public LocalDataManager(Context context) {
		this.context = context;
	}

	public List<AssetRow> getProvinces() {
		return children("0");
	}

	public List<AssetRow> getCities(String provinceId) {
		return children(provinceId);
	}

	public List<AssetRow> getDistricts(String cityId) {
		return children(cityId);
	}

	/**
	 * Synchronized so that several threads share one first read of the asset; each call returns a
	 * new list.
	 */
	private synchronized List<AssetRow> children(String parentId) {
		if (regions == null) {
			regions = ((MelrivikApplication) context.getApplicationContext()).readAssetFile(REGION_ASSET);
		}
		List<AssetRow> rows = new ArrayList<AssetRow>();
		// A null from readAssetFile leaves regions null, so the read is tried again on the next
		// call, and this call returns an empty list.
		if (regions != null) {
			for (AssetRow row : regions) {
				if (row.parentId.equals(parentId)) {
					rows.add(row);
				}
			}
		}
		return rows;
	}
}
