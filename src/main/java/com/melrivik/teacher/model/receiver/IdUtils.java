/*
 * Joins two ids with an underscore: "news" and "7" give "news_7".
 */
package com.melrivik.teacher.model.receiver;

public class IdUtils {

	public static String joinIds(String parent, String sub) {
		StringBuilder n = new StringBuilder(String.valueOf(parent));
		n.append("_").append(sub);
		return n.toString();
	}
}
