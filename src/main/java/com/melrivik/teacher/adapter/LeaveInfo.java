/*
 * Leave-request record read from a JSON object. The data constructor copies nine text fields from
 * the keys leave_id, starttime, endtime, type, note, causation, addtime, childname and parentname,
 * and a missing key leaves "" in place of the default. parseList reads the array stored under the
 * given key and builds one LeaveInfo per element. It returns null, not an empty list, when that
 * array is missing or empty, so callers must check for null.
 */
package com.melrivik.teacher.adapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请假相关信息
 */
public class LeaveInfo extends JsonUtils {
    public String leaveId = "";
    public String startTime = "";
    public String endTime = "";
    public String type = "";
    public String note = "";
    public String causation = "";
    public String addTime = "";
    public String childName = "";
    public String parentName = "";


    public LeaveInfo() {
    }

    public LeaveInfo(JSONObject data) {
        leaveId = getString("leave_id", data);
        startTime = getString("starttime", data);
        endTime = getString("endtime", data);
        type = getString("type", data);
        note = getString("note", data);
        causation = getString("causation", data);
        addTime = getString("addtime", data);
        childName = getString("childname", data);
        parentName = getString("parentname", data);

    }

    /**
     * Every element must be a JSON object; otherwise getJSONObjectAt returns null and the
     * constructor throws NullPointerException on its first lookup.
     */
    static public ArrayList parseList(String key, JSONObject json) {
        JSONArray array = getJSONArray(key, json);
        if (array != null && array.length() > 0) {
            ArrayList<LeaveInfo> infoList = new ArrayList<LeaveInfo>();
            int count = array.length();
            for (int i = 0; i < count; i++) {
                JSONObject jo = getJSONObjectAt(i, array);
                infoList.add(new LeaveInfo(jo));
            }
            return infoList;
        }
        return null;
    }

}
