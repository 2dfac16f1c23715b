/*
 * A plain data row whose getKey supplies the label. A parentId of "0" marks a province, since
 * getProvinces asks for the children of "0".
 */
package com.melrivik.teacher.data;

import com.melrivik.teacher.adapter.MapBean;

/**
 * One row of a region table asset: a province (level 1), city (level 2) or district (level 3)
 * and the id of the region it lies in. The pickers (FilterPopup) show getKey().
 */
public class AssetRow extends MapBean {
	public String id;
	public String name;
	public String parentId;
	public String level;

	@Override
	public String getKey() {
		return name;
	}
}
