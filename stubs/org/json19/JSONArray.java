package org.json19;

/** Stand-in for the org.json19 library: hands every call on to Android's own org.json. */
public class JSONArray {

	private final org.json.JSONArray json;

	JSONArray(org.json.JSONArray json) {
		this.json = json;
	}

	public int length() {
		return json.length();
	}

	public JSONObject getJSONObject(int index) throws JSONException {
		return new JSONObject(JSONObject.call(() -> json.getJSONObject(index)));
	}
}
