/*
 * Loads attendance statistics for the day picked in a filter list; the bean must be a WeekDay, and
 * the index is not used.
 */
package com.melrivik.teacher.model.teacherbj.ui;

import com.melrivik.teacher.adapter.MapBean;
import com.melrivik.teacher.model.banjiquan.list.FilterSelectionListener;
import com.melrivik.teacher.model.teacherbj.entity.WeekDay;

class KaoqinItemCallback implements FilterSelectionListener {

	final KaoqinStaticsActivity activity;

	KaoqinItemCallback(final KaoqinStaticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(final int index, final MapBean bean) {
		final WeekDay weekDay = (WeekDay) bean;
		activity.loadStatistics(weekDay.date);
	}
}
