/*
 * Bean holding the "nokey" text of one map. parseList casts each element of the list under a key
 * to Map and builds a NoKeyItem from it. It returns null rather than an empty list when that list
 * is missing or empty. Photo uses it for its "original" list.
 */
package com.melrivik.teacher.adapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NoKeyItem extends MapBean {
    public String noKey = "";

    public NoKeyItem() {
    }

    public NoKeyItem(Map info) {
        noKey = getString("nokey", info);
    }

    static public ArrayList parseList(String key, Map mo) {
        List array = getList(key, mo);
        if (array != null && array.size() > 0) {
            ArrayList<NoKeyItem> arr = new ArrayList<NoKeyItem>();

            for (Iterator itr = array.iterator(); itr.hasNext(); ) {
                Map item = (Map) itr.next();
                NoKeyItem noKeyItem = new NoKeyItem(item);
                arr.add(noKeyItem);
            }
            return arr;
        }
        return null;
    }

}
