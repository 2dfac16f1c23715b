/*
 * Callback that receives the position and MapBean of the option tapped in a FilterPopup.
 */
package com.melrivik.teacher.model.banjiquan.list;

import com.melrivik.teacher.adapter.MapBean;

public interface FilterSelectionListener {
    public void onItemSelected(int position, MapBean item);
}
