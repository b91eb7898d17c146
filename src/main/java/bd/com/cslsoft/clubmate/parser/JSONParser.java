package bd.com.cslsoft.clubmate.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Reads a JSON answer one value at a time: a current object, and an array whose rows can become it. */
public class JSONParser {
    private JSONObject jsonObject = new JSONObject();
    private JSONArray jsonArray = new JSONArray();

    public void setJSONObject(String json) {
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            jsonObject = new JSONObject();
        }
    }

    public void setJSONArray(String json) {
        try {
            jsonArray = new JSONArray(json);
        } catch (JSONException e) {
            jsonArray = new JSONArray();
        }
    }

    public void setJSONObjectFromJSONArrayPosition(int index) {
        JSONObject row = jsonArray.optJSONObject(index);
        jsonObject = row == null ? new JSONObject() : row;
    }

    public int getArrayLength() {
        return jsonArray.length();
    }

    /** The value, or "" when the key is missing. */
    public String getStringValueFromJsonObj(String key) {
        return jsonObject.optString(key, "");
    }

    public boolean getBooleanValueFromJsonObj(String key) {
        return jsonObject.optBoolean(key, false);
    }

    public int getIntValueFromJsonObj(String key) {
        return jsonObject.optInt(key, 0);
    }

    /** True when the text holds a JSON array with at least one row. */
    public boolean isValidData(String value) {
        try {
            return new JSONArray(value).length() > 0;
        } catch (JSONException e) {
            return false;
        }
    }
}
