/*
 * Handles a tap on one filter row: it reports the chosen position and its MapBean to the popup's
 * listener, if there is one, and then closes the popup.
 */
package com.melrivik.teacher.model.banjiquan.list;

import android.view.View;

import com.melrivik.teacher.adapter.MapBean;

class FilterOptionClickListener implements View.OnClickListener {

    final FilterOptionAdapter owner;

    private final int position;

    FilterOptionClickListener(FilterOptionAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.owner.listener != null) {
            owner.owner.listener.onItemSelected(position, (MapBean) owner.owner.options.get(position));
        }
        // Dismissal runs even when no listener is set, so a tap always closes the popup.
        owner.owner.popup.dismiss();
    }

}
