/*
 * The data the offer-wall stand-ins (DOW, Dianru, Dianjoy and the offer wall in rice.os.df) answer from:
 * stub-data/offerwalls.json, one section per wall. A wall named in the system property
 * {@code standin.offerwalls.down} (comma separated) answers as an unreachable service would.
 */
package standin.offerwall;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OfferWallData {

	private OfferWallData() {
	}

	/** The wall's section, read afresh; null while the wall is down. */
	public static JSONObject wall(String name) {
		String down = "," + System.getProperty("standin.offerwalls.down", "") + ",";
		if (down.contains("," + name + ",")) {
			return null;
		}
		try {
			InputStream in = OfferWallData.class.getClassLoader().getResourceAsStream("stub-data/offerwalls.json");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			return new JSONObject(out.toString("UTF-8")).getJSONObject(name);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** An item as the SDKs hand it on: nested arrays and objects as JSON text, numbers and strings as they are. */
	public static HashMap<String, Object> map(JSONObject item) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		Iterator<String> keys = item.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Object value = item.opt(key);
			map.put(key, value instanceof JSONArray || value instanceof JSONObject ? value.toString() : value);
		}
		return map;
	}

	/** The item of a list whose field holds the value, or null. */
	public static JSONObject find(JSONArray list, String field, String value) {
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject item = list.optJSONObject(i);
			if (value != null && value.equals(item.optString(field))) {
				return item;
			}
		}
		return null;
	}
}
