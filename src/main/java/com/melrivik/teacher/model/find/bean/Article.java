/*
 * Builds an article from a response map: its id, text, time and a photo list. The photo list is
 * read from the same map under the key the caller passes in.
 */
package com.melrivik.teacher.model.find.bean;

import com.melrivik.teacher.adapter.MapBean;
import com.melrivik.teacher.adapter.NoKeyItem;

import java.util.ArrayList;
import java.util.Map;

public class Article extends MapBean {
	public String articleId = "";
	public String content = "";
	public String addTime = "";
	public ArrayList photos;

	public Article() {

	}

	public Article(Map map, String listKey) {
		articleId = getString("article_id", map);
		content = getString("content", map);
		addTime = getString("addtime", map);
		photos = NoKeyItem.parseList(listKey, map);
	}

	public static Article parseArticle( String key,Map map, String listKey) {
		Map m = getMap(key,map);
		// Returns null when the map has no nested map under the key, so callers must check for
		// null.
		return m == null ? null : new Article(m, listKey);
	}

}
