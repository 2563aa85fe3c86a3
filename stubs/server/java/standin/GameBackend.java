/*
 * Stand-in for the game SDK's backend (https://game.sdkhost.example): the API under /v2/Api (clients registered in
 * game_backend.json, the tokens /init issues and /verifygame and /closegameadinfo check, the lobby and game URLs and
 * ad configuration /init hands out, the reports it receives) and the pages those URLs name under /pages. A request
 * from an unknown client or with a token it did not issue gets the error form: HTTP 403 with {"code","msg"}.
 */
package standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GameBackend implements StandInServer.Host {
	static final String HOST = "game.sdkhost.example";
	private static final String API = "/v2/Api";
	private static final List<Object[]> REPORTS = new ArrayList<Object[]>();
	private final JSONObject data;
	private final Map<String, String> tokens = new LinkedHashMap<String, String>();

	/** The API requests received on a path (/init, /exitgame, /adplaystatus ...), each as its parameters, oldest first. */
	public static synchronized List<JSONObject> received(String path) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (Object[] report : REPORTS) {
			if (report[0].equals(path)) {
				found.add((JSONObject) report[1]);
			}
		}
		return found;
	}

	public static synchronized void clearReceived() {
		REPORTS.clear();
	}

	private static synchronized void record(String path, JSONObject params) {
		REPORTS.add(new Object[] {path, params});
	}

	GameBackend() {
		try {
			data = new JSONObject(StandInServer.data("game_backend.json"));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public Response handle(Request request) throws Exception {
		if (request.path.startsWith("/pages/")) {
			return page(request);
		}
		if (!request.path.startsWith(API + "/") || !"POST".equals(request.method)) {
			return null;
		}
		String path = request.path.substring(API.length());
		Map<String, String> p = request.params;
		if (!p.containsKey("adStatusData")) {
			record(path, new JSONObject(p));
		}
		if ("/init".equals(path)) {
			JSONObject client = client(p.get("clientId"));
			if (client == null || !client.getString("clientSecret").equals(p.get("clientSecret"))) {
				return error("unknown client");
			}
			return ok(init(p.get("clientId"), client));
		}
		if ("/verifygame".equals(path) || "/closegameadinfo".equals(path)) {
			String clientId = p.containsKey("clientId") ? p.get("clientId") : p.get("appId");
			if (clientId == null || !clientId.equals(issuedTo(p.get("token")))) {
				return error("token not issued to this client");
			}
			if ("/closegameadinfo".equals(path)) {
				return ok(client(clientId).getJSONObject("closeGameAdInfoes"));
			}
			JSONObject verified = new JSONObject().put("clientId", clientId).put("gameId", p.get("gameId"));
			return ok(verified.put("gameAccountId", p.get("GameAccountId")));
		}
		if (p.containsKey("adStatusData")) {
			JSONArray batch = new JSONArray(p.get("adStatusData"));
			for (int i = 0; i < batch.length(); i++) {
				if (client(clientOf(decoded(batch.getJSONObject(i)))) == null) {
					return error("unknown client in batch");
				}
			}
			for (int i = 0; i < batch.length(); i++) {
				record(path, decoded(batch.getJSONObject(i)));
			}
			return Response.json("{\"code\":\"0\"}");
		}
		if (client(clientOf(new JSONObject(p))) == null) {
			return error("unknown client");
		}
		return Response.json("{\"code\":\"0\"}");
	}

	private JSONObject init(String clientId, JSONObject client) throws Exception {
		String token = UUID.randomUUID().toString().replace("-", "");
		synchronized (tokens) {
			tokens.put(token, clientId);
		}
		JSONObject center = data.getJSONObject("center");
		JSONObject reply = new JSONObject(center.toString());
		reply.put("advertiserId", 1).put("token", token);
		reply.put("gameUrl", "https://" + HOST + "/pages/lobby.html?clientId=" + clientId);
		reply.put("closeGameAdInfoes", client.getJSONObject("closeGameAdInfoes"));
		reply.put("adInfoes", data.getJSONArray("adInfoes"));
		return reply;
	}

	private String issuedTo(String token) {
		synchronized (tokens) {
			return tokens.get(token);
		}
	}

	/** The SDK names the client appId in some reports and clientId in others. */
	private static String clientOf(JSONObject report) {
		return report.has("appId") ? report.optString("appId") : report.optString("clientId", null);
	}

	private JSONObject client(String clientId) throws Exception {
		return clientId == null ? null : data.getJSONObject("clients").optJSONObject(clientId);
	}

	/** A cached report holds its values URL-encoded, as the SDK wrote them. */
	private static JSONObject decoded(JSONObject report) throws Exception {
		JSONObject plain = new JSONObject();
		for (Iterator<String> keys = report.keys(); keys.hasNext();) {
			String key = keys.next();
			plain.put(key, URLDecoder.decode(report.getString(key), "UTF-8"));
		}
		return plain;
	}

	private static Response ok(JSONObject reply) throws Exception {
		return Response.json(new JSONObject().put("code", 0).put("data", reply).toString());
	}

	private static Response error(String msg) throws Exception {
		return new Response(403, "application/json; charset=utf-8",
				new JSONObject().put("code", 403).put("msg", msg).toString());
	}

	private Response page(Request request) throws Exception {
		String name = request.path.substring("/pages/".length());
		JSONArray games = data.getJSONArray("games");
		if ("lobby.html".equals(name)) {
			StringBuilder buttons = new StringBuilder();
			for (int i = 0; i < games.length(); i++) {
				JSONObject game = games.getJSONObject(i);
				String gameId = game.getString("gameId");
				JSONObject open = new JSONObject().put("gameId", gameId)
						.put("gameUrl", "https%3A%2F%2F" + HOST + "%2Fpages%2Fgame.html%3FgameId%3D" + gameId)
						.put("gameIcon", "https://" + HOST + "/pages/icon.png?gameId=" + gameId);
				buttons.append("<button onclick='AndroidWebView.jzShowGameView(JSON.stringify(").append(open)
						.append("))'>").append(game.getString("gameName")).append("</button>\n");
			}
			return Response.html("<html><head><meta charset=\"utf-8\"><title>游戏中心</title></head><body>\n" + buttons
					+ "<script>AndroidWebView.closeLoadingView();</script></body></html>");
		}
		for (int i = 0; i < games.length(); i++) {
			JSONObject game = games.getJSONObject(i);
			if (!game.getString("gameId").equals(request.params.get("gameId"))) {
				continue;
			}
			if ("icon.png".equals(name)) {
				return icon(i);
			}
			if ("game.html".equals(name)) {
				JSONObject opened = new JSONObject().put("gameId", game.getString("gameId"))
						.put("gameName", game.getString("gameName")).put("isPortrait", game.getBoolean("isPortrait"));
				return Response.html("<html><head><meta charset=\"utf-8\"><title>" + game.getString("gameName")
						+ "</title><script>\nfunction jsOpenAdCallback(r){document.getElementById('s').textContent=r.status}\n"
						+ "function jsLoadAdCallback(r){}\nfunction jsOpenHdAd(r){}\n</script></head>"
						+ "<body onload='AndroidWebView.openGameCallback(JSON.stringify(" + opened + "))'><p id=\"s\"></p>\n"
						+ "<button onclick='AndroidWebView.openAd(JSON.stringify({\"adType\":\"3\"}))'>看视频领奖励</button>"
						+ "</body></html>");
			}
		}
		if ("hudong.html".equals(name)) {
			return Response.html("<html><head><meta charset=\"utf-8\"><title>互动活动</title></head><body>活动</body></html>");
		}
		return null;
	}

	private static Response icon(int index) throws Exception {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(index == 0 ? new Color(0x3a9a4a) : new Color(0x2f8ee8));
		g.fillRect(0, 0, 64, 64);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return new Response(200, "image/png", out.toByteArray());
	}
}
