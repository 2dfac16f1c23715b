/*
 * Holds the row views found once at inflation, so ApplyAdapter can refill recycled rows without
 * looking them up again.
 */
package com.melrivik.teacher.model.teacherbj.apply;

import android.widget.Button;
import android.widget.TextView;

import com.melrivik.teacher.view.roundimg.RoundedImageView;

public class ApplyViewHolder {

	public TextView infoText;
	public Button agreeButton;
	public Button refuseButton;
	public TextView resultText;
	public RoundedImageView avatar;
	
}
