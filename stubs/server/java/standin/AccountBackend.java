package standin;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the reward backend's sign-in part ({@code http://api.service.example/account/...}): accounts by
 * phone with a password (first filled from data/accounts.json), one one-key account per device, SMS codes it
 * issues and checks (a code "sent" lands in an outbox by phone, as no SMS leaves the machine), and password reset.
 * A signed-in reply carries the session cookie and the user, in the reward backend's envelope.
 */
public final class AccountBackend implements StandInServer.Host {

	static final class Account {
		String id;
		String tid;
		String phone;
		String password;
	}

	private static final Map<String, Account> byPhone = new HashMap<String, Account>();
	private static final Map<String, Account> byDevice = new HashMap<String, Account>();
	private static final Map<String, String> outbox = new HashMap<String, String>();
	private static final Random random = new Random();
	private static int nextId;

	AccountBackend() {
		try {
			JSONObject data = new JSONObject(StandInServer.data("accounts.json"));
			nextId = data.getInt("next_id");
			JSONArray accounts = data.getJSONArray("accounts");
			for (int i = 0; i < accounts.length(); i++) {
				JSONObject item = accounts.getJSONObject(i);
				Account account = new Account();
				account.id = item.getString("id");
				account.tid = item.getString("tid");
				account.phone = item.getString("phone");
				account.password = item.getString("password");
				byPhone.put(account.phone, account);
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The last SMS code sent to the phone, or null. */
	public static synchronized String sms(String phone) {
		return outbox.get(phone);
	}

	@Override
	public Response handle(Request request) throws Exception {
		synchronized (AccountBackend.class) {
			String phone = value(request, "phone");
			String action = request.path.substring("/account/".length());
			if ("register".equals(action)) {
				String device = value(request, "device_id");
				if (device.length() == 0) {
					return error("无法识别设备");
				}
				Account account = byDevice.get(device);
				if (account == null) {
					account = new Account();
					account.id = String.valueOf(nextId++);
					account.tid = "UPS" + account.id;
					byDevice.put(device, account);
				}
				return signedIn(account);
			}
			if (!"login".equals(action) && !"captcha".equals(action) && !"reset".equals(action)) {
				return null;
			}
			if (phone.length() == 0) {
				return error("请输入手机号");
			}
			Account account = byPhone.get(phone);
			if (account == null) {
				return error("该手机号未注册");
			}
			if ("login".equals(action)) {
				return account.password.equals(value(request, "password")) ? signedIn(account) : error("密码错误");
			}
			if ("captcha".equals(action)) {
				String code = String.valueOf(100000 + random.nextInt(900000));
				outbox.put(phone, code);
				JSONObject data = new JSONObject().put("msg", "验证码已发送至" + phone);
				return Response.json(new JSONObject().put("code", 0).put("data", data).toString());
			}
			String code = outbox.get(phone);
			if (code == null || !code.equals(value(request, "captcha"))) {
				return error("验证码错误");
			}
			String password = value(request, "password");
			if (password.length() == 0) {
				return error("请输入新密码");
			}
			outbox.remove(phone);
			account.password = password;
			return signedIn(account);
		}
	}

	private static String value(Request request, String name) {
		String value = request.param(name);
		return value == null ? "" : value.trim();
	}

	private static Response error(String message) throws Exception {
		return Response.json(new JSONObject().put("code", 1).put("err", new JSONObject().put("msg", message)).toString());
	}

	private static Response signedIn(Account account) throws Exception {
		JSONObject user = new JSONObject().put("id", account.id).put("tid", account.tid)
				.put("binded", account.phone == null ? 0 : 1);
		return Response.json(new JSONObject().put("code", 0).put("Cookie", "ups_user=" + account.id)
				.put("data", new JSONObject().put("user", user)).toString());
	}
}
