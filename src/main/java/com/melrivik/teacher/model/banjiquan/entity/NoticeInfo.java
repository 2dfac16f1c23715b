/*
 * Builds a notice from a map: string fields, a formatted time and numeric date parts taken from
 * addtime, plus photo and viewer data parsed from the same map. The photoinfo entry is read three
 * ways: as one Photo, as a NoKeyItem list and as a Photo list. The issee entry is read as
 * HomeworkChild entries. parseList turns the list under a key into NoticeInfo objects.
 */
package com.melrivik.teacher.model.banjiquan.entity;

import android.text.TextUtils;

import com.melrivik.teacher.adapter.MapBean;
import com.melrivik.teacher.adapter.NoKeyItem;
import com.melrivik.teacher.adapter.Photo;
import com.melrivik.teacher.util.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NoticeInfo extends MapBean {
	public String noticeId = "";
	public String title = "";
	public String content = "";
	public String addTime = "";
	public String formattedTime = "";
	public String realName = "";

	public Photo photoInfo;

	public ArrayList photoList;
	public ArrayList seeList;
	public ArrayList photoInfos;
	public String isDone = "";

	public int[] dateParts;

	public NoticeInfo() {
	}

	public NoticeInfo(Map map) {
		noticeId = this.getString("id", map);
		content = this.getString("content", map);
		title = this.getString("title", map);
		addTime = this.getString("addtime", map);
		realName = this.getString("realname", map);
		isDone = this.getString("isdone", map);

		// formattedTime stays "" and dateParts stays null when addtime is missing, empty or no date.
		if (!TextUtils.isEmpty(addTime))
			formattedTime = DateUtils.formatTime(addTime);

		photoInfo = Photo.parse("photoinfo", map);
		photoList = NoKeyItem.parseList("photoinfo", map);
		seeList = HomeworkChild.parseList("issee", map);
		photoInfos = Photo.parseList("photoinfo", map);

		if (!TextUtils.isEmpty(addTime)) {
			dateParts = DateUtils.parseDate(addTime);
			// Raises element 1 of the array by one, e.g. 4 becomes 5, when addtime is a date.
			if (dateParts != null)
				dateParts[1] = dateParts[1] + 1;
		}

	}

	public static ArrayList parseList(final String key, final Map data) {
		List items = getList(key, data);
		ArrayList result = null;

		// A missing or empty list gives null, and each element must be a Map.
		if (items != null && items.size() > 0) {
			result = new ArrayList();
			for (Map item : (List<Map>) items) {
				result.add(new NoticeInfo(item));
			}
		}

		return result;

	}

}
