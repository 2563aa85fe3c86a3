/*
 * Stand-in for the reward backend's home (api.service.example): a small store of users, menus and banners read
 * from data/reward_store.json. A request is known by its session cookie (ups_session, handed out in each reply's
 * "Cookie") or by its device_id, and an unknown device gets a new user; a request with neither gets the error form
 * {"code":1001,"err":{"msg":...}}. /user/home/data answers the home data (a popup path is given once),
 * /user/fill stores the device's details, /user/reward gives the hidden reward once per user.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class RewardBackend implements StandInServer.Host {

	static RewardBackend instance;

	private final JSONObject store;
	private final List<JSONObject> users = new ArrayList<JSONObject>();
	private final Map<String, JSONObject> sessions = new HashMap<String, JSONObject>();
	private int nextId = 20001;

	private RewardBackend() throws JSONException {
		store = new JSONObject(StandInServer.data("reward_store.json"));
		JSONArray list = store.getJSONArray("users");
		for (int i = 0; i < list.length(); i++) {
			users.add(list.getJSONObject(i));
		}
	}

	static void register(StandInServer server) {
		try {
			RewardBackend backend = new RewardBackend();
			instance = backend;
			server.register("api.service.example", "/user/home/data", backend);
			server.register("api.service.example", "/user/fill", backend);
			server.register("api.service.example", "/user/reward", backend);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		RewardPages pages = new RewardPages();
		server.register("api.service.example", "/act/", pages);
		server.register("www.service.example", pages);
		server.register("cdn.service.example", pages);
		server.register("www.appserver.example", pages);
		server.register("cdn.appserver.example", pages);
	}

	@Override
	public synchronized Response handle(Request request) throws JSONException {
		JSONObject user = userOf(request);
		if (user == null) {
			return error(1001, "无法识别用户：请求里没有登录信息，也没有设备号");
		}
		JSONObject reply = new JSONObject().put("code", 0).put("Cookie", "ups_session=" + session(user));
		if (request.path.equals("/user/home/data")) {
			return Response.json(reply.put("data", home(user)).toString());
		} else if (request.path.equals("/user/fill")) {
			user.put("filled", true).put("model", request.param("model")).put("os", request.param("os"));
			return Response.json(reply.toString());
		} else if (request.path.equals("/user/reward")) {
			if (user.optBoolean("egg")) {
				return error(1002, "奖励已经领过了");
			}
			double reward = store.getDouble("eggReward");
			user.put("egg", true).put("points", user.getDouble("points") + reward)
					.put("today_earn", user.getDouble("today_earn") + reward)
					.put("total_points", user.getDouble("total_points") + reward);
			return Response.json(reply.put("data", new JSONObject().put("reward", money(reward) + "元")).toString());
		}
		return null;
	}

	private JSONObject userOf(Request request) throws JSONException {
		String cookie = request.header("cookie");
		if (cookie != null) {
			for (String part : cookie.split(";")) {
				JSONObject user = sessions.get(part.trim().replaceFirst("^ups_session=", ""));
				if (user != null) {
					return user;
				}
			}
		}
		return byDevice(request.param("device_id"));
	}

	/** The user of the device, a new one for a device the store does not know; null without a device. */
	JSONObject byDevice(String device) throws JSONException {
		if (device == null || device.isEmpty()) {
			return null;
		}
		for (JSONObject user : users) {
			if (device.equals(user.optString("device"))) {
				return user;
			}
		}
		String id = String.valueOf(nextId++);
		JSONObject user = new JSONObject(store.getJSONObject("newUser").toString()).put("id", id)
				.put("tid", "U" + id).put("device", device).put("fresh", true);
		users.add(user);
		return user;
	}

	/** The user whose account has the phone, or null. */
	JSONObject byPhone(String phone) {
		for (JSONObject user : users) {
			if (phone.equals(user.optString("phone"))) {
				return user;
			}
		}
		return null;
	}

	String session(JSONObject user) throws JSONException {
		if (!user.has("session")) {
			String token = UUID.randomUUID().toString().replace("-", "");
			user.put("session", token);
			sessions.put(token, user);
		}
		return user.getString("session");
	}

	private JSONObject home(JSONObject user) throws JSONException {
		int status = user.optInt("binded") == 1 ? 3 : user.optBoolean("fresh") ? 1 : 2;
		JSONObject data = new JSONObject().put("status", status).put("uid", user.getString("id"))
				.put("act", user.optString("act")).put("activity", user.optString("activity"))
				.put("fill", user.optBoolean("filled") ? 0 : 1)
				.put("menus", store.getJSONArray("menus")).put("banners", store.getJSONArray("banners"))
				.put("user", new JSONObject().put("id", user.getString("id")).put("tid", user.getString("tid"))
						.put("points", money(user.getDouble("points")))
						.put("today_earn", money(user.getDouble("today_earn")))
						.put("total_points", user.getDouble("total_points")).put("binded", user.optInt("binded")));
		user.remove("act");
		user.remove("activity");
		user.remove("fresh");
		return data;
	}

	private static String money(double value) {
		return String.format(Locale.ROOT, "%.2f", value);
	}

	private static Response error(int code, String message) throws JSONException {
		return Response.json(new JSONObject().put("code", code).put("err", new JSONObject().put("msg", message))
				.toString());
	}
}
