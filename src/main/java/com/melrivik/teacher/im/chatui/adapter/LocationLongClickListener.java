/*
 * A long press on a location message opens the ContextMenu activity for a result with request code
 * 3. The row position and the LOCATION type ordinal are passed as the "position" and "type"
 * extras.
 */
package com.melrivik.teacher.im.chatui.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.melrivik.teacher.im.chatui.ui.ContextMenu;

class LocationLongClickListener implements View.OnLongClickListener {
    final ChatMessageAdapter adapter;
    private final int position;
	LocationLongClickListener(ChatMessageAdapter adapter, int position) {
		this.adapter=adapter;
		this.position=position;
	}
	@Override
	public boolean onLongClick(View v) {
		adapter.activity.startActivityForResult(
		        new Intent(adapter.activity, ContextMenu.class).putExtra("position", position).putExtra("type",
		                EMMessage.Type.LOCATION.ordinal()), 3);
		// Returning false leaves the long click unconsumed, so other handlers on the view can
		// still react to it.
		return false;
	}
}
