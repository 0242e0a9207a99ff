package org.json19;

/** Stand-in for the org.json19 library: hands every call on to Android's own org.json. */
public class JSONObject {

	interface Call<T> {
		T run() throws org.json.JSONException;
	}

	/** The call's answer, with Android's JSON error raised as this library's. */
	static <T> T call(Call<T> call) throws JSONException {
		try {
			return call.run();
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	private final org.json.JSONObject json;

	JSONObject(org.json.JSONObject json) {
		this.json = json;
	}

	public JSONObject(String source) throws JSONException {
		json = call(() -> new org.json.JSONObject(source));
	}

	public boolean has(String name) {
		return json.has(name);
	}

	public boolean isNull(String name) {
		return json.isNull(name);
	}

	public Object get(String name) throws JSONException {
		return call(() -> json.get(name));
	}

	public String getString(String name) throws JSONException {
		return call(() -> json.getString(name));
	}

	public long getLong(String name) throws JSONException {
		return call(() -> json.getLong(name));
	}

	public boolean getBoolean(String name) throws JSONException {
		return call(() -> json.getBoolean(name));
	}

	public JSONObject getJSONObject(String name) throws JSONException {
		return new JSONObject(call(() -> json.getJSONObject(name)));
	}

	public JSONArray getJSONArray(String name) throws JSONException {
		return new JSONArray(call(() -> json.getJSONArray(name)));
	}
}
