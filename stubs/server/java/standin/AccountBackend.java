/*
 * Stands in for the reward backend's sign-in part ({@code http://api.service.example/account/...}), on the reward
 * backend's own store of users (RewardBackend, data/reward_store.json): accounts by phone with a password, one
 * one-key account per device (the device's user in the store), SMS codes it issues and checks (a code "sent" lands
 * in an outbox by phone, as no SMS leaves the machine), and password reset. A signed-in reply carries the store's
 * session cookie and the user, in the reward backend's envelope.
 */
package standin;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public final class AccountBackend implements StandInServer.Host {

	private static final Map<String, String> outbox = new HashMap<String, String>();
	private static final Random random = new Random();

	/** The last SMS code sent to the phone, or null. */
	public static synchronized String sms(String phone) {
		return outbox.get(phone);
	}

	@Override
	public Response handle(Request request) throws Exception {
		RewardBackend store = RewardBackend.instance;
		synchronized (store) {
			String phone = value(request, "phone");
			String action = request.path.substring("/account/".length());
			if ("register".equals(action)) {
				JSONObject user = store.byDevice(value(request, "device_id"));
				return user == null ? error("无法识别设备") : signedIn(store, user);
			}
			if (!"login".equals(action) && !"captcha".equals(action) && !"reset".equals(action)) {
				return null;
			}
			if (phone.length() == 0) {
				return error("请输入手机号");
			}
			JSONObject user = store.byPhone(phone);
			if (user == null) {
				return error("该手机号未注册");
			}
			if ("login".equals(action)) {
				return user.getString("password").equals(value(request, "password")) ? signedIn(store, user)
						: error("密码错误");
			}
			if ("captcha".equals(action)) {
				String code = String.valueOf(100000 + random.nextInt(900000));
				synchronized (AccountBackend.class) {
					outbox.put(phone, code);
				}
				JSONObject data = new JSONObject().put("msg", "验证码已发送至" + phone);
				return Response.json(new JSONObject().put("code", 0).put("data", data).toString());
			}
			String code = sms(phone);
			if (code == null || !code.equals(value(request, "captcha"))) {
				return error("验证码错误");
			}
			String password = value(request, "password");
			if (password.length() == 0) {
				return error("请输入新密码");
			}
			synchronized (AccountBackend.class) {
				outbox.remove(phone);
			}
			user.put("password", password);
			return signedIn(store, user);
		}
	}

	private static String value(Request request, String name) {
		String value = request.param(name);
		return value == null ? "" : value.trim();
	}

	private static Response error(String message) throws Exception {
		return Response.json(new JSONObject().put("code", 1).put("err", new JSONObject().put("msg", message)).toString());
	}

	private static Response signedIn(RewardBackend store, JSONObject user) throws Exception {
		JSONObject data = new JSONObject().put("id", user.getString("id")).put("tid", user.getString("tid"))
				.put("binded", user.has("phone") ? 1 : 0);
		return Response.json(new JSONObject().put("code", 0).put("Cookie", "ups_session=" + store.session(user))
				.put("data", new JSONObject().put("user", data)).toString());
	}
}
