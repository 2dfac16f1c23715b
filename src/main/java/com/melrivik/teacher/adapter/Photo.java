/*
 * Photo bean built from a response map. id, url, thumb and photo are read as text, and the list
 * under "original" becomes NoKeyItem entries. parse builds one Photo from the map stored under a
 * key and returns null when that key is missing. parseList builds one Photo per element of the
 * list under a key, casting each element to Map, and returns null for a missing or empty list.
 */
package com.melrivik.teacher.adapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Photo extends MapBean {
    public String id = "";
    public String url = "";
    public String thumb = "";
    public String photo = "";
    public ArrayList<NoKeyItem> photoList;

    public Photo() {

    }

    /**
     * Missing scalar keys give "". photoList stays null when the "original" list is missing or
     * empty.
     */
    public Photo(Map map) {
        id = getString("id", map);
        url = getString("url", map);
        thumb = getString("thumb", map);
        photo = getString("photo", map);

        photoList = NoKeyItem.parseList("original", map);
    }

    static public Photo parse(String key, Map mo) {
        Map info = getMap(key, mo);
        if (info != null) {
            return new Photo(info);
        }
        return null;
    }

    static public ArrayList parseList(String key, Map mo) {
        List array = getList(key, mo);
        if (array != null && array.size() > 0) {
            ArrayList<Photo> arr = new ArrayList<Photo>();

            for (Iterator itr = array.iterator(); itr.hasNext(); ) {
                Map item = (Map) itr.next();
                Photo photo = new Photo(item);
                arr.add(photo);
            }
            return arr;
        }
        return null;
    }

}
