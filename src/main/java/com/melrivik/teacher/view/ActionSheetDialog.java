/*
 * Builds a bottom-anchored, full-width window in the constructor. Callers then set text and
 * handler for the two action buttons. Each handler is wrapped in ActionSheetClickListener, which
 * runs it and then dismisses; cancel gets a wrapper with no handler.
 */
package com.melrivik.teacher.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.melrivik.teacher.R;

/**
 * A sheet at the bottom of the screen with two buttons and a cancel button. The buttons have the
 * ids action_sheet_first and action_sheet_second, so one listener can serve both; the dialog
 * closes after either is clicked.
 */
public class ActionSheetDialog extends Dialog {

	public ActionSheetDialog(Context context) {
		super(context, R.style.ActionSheetDialog);
		setContentView(R.layout.view_action_sheet);

		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		// Set after setContentView: the sheet spans the screen width and is as tall as its
		// content.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		// A null listener here means cancel only dismisses.
		findViewById(R.id.action_sheet_cancel).setOnClickListener(new ActionSheetClickListener(this, null));
	}

	public void setFirstButton(String text, View.OnClickListener listener) {
		setButton(R.id.action_sheet_first, text, listener);
	}

	public void setSecondButton(String text, View.OnClickListener listener) {
		setButton(R.id.action_sheet_second, text, listener);
	}

	private void setButton(int id, String text, View.OnClickListener listener) {
		Button button = (Button) findViewById(id);
		button.setText(text);
		// Calling a setter again replaces the wrapper, so a button keeps only the last listener
		// given.
		button.setOnClickListener(new ActionSheetClickListener(this, listener));
	}
}
