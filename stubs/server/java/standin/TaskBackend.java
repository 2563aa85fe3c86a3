/*
 * Stand-in for the task backend and the Dianru deep-task pages: the quick-browse task list
 * (api.sdk-backend.example/ad/tasklist), the task detail banner for the app's channel
 * (api.taskhost.example/ad/taskdetail), the task icons (api.taskhost.example/img/...) and a deep task's steps by
 * its adid (ad.dianru.example/deep). Data: stubs/server/data/task_backend.json, task_icon.png.
 */
package standin;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

final class TaskBackend implements StandInServer.Host {

	static void register(StandInServer server) {
		TaskBackend backend = new TaskBackend();
		server.register("api.sdk-backend.example", "/ad/tasklist", backend);
		server.register("api.taskhost.example", backend);
		server.register("ad.dianru.example", backend);
	}

	@Override
	public Response handle(Request request) throws Exception {
		JSONObject data = new JSONObject(StandInServer.data("task_backend.json"));
		if ("/ad/tasklist".equals(request.path)) {
			return Response.json(new JSONObject().put("code", 0).put("data", data.getJSONArray("quick_tasks")).toString());
		}
		if ("/ad/taskdetail".equals(request.path)) {
			JSONArray banners = data.getJSONArray("banners");
			JSONObject banner = banners.getJSONObject(banners.length() - 1);
			for (int i = 0; i < banners.length(); i++) {
				if (banners.getJSONObject(i).getString("channel").equals(request.param("channel"))) {
					banner = banners.getJSONObject(i);
					break;
				}
			}
			return Response.json(new JSONObject().put("code", 0).put("data", banner).toString());
		}
		if (request.path.startsWith("/img/")) {
			return new Response(200, "image/png", icon());
		}
		if ("/deep".equals(request.path)) {
			JSONObject task = data.getJSONObject("deep_tasks").optJSONObject(String.valueOf(request.param("adid")));
			if (task == null) {
				return Response.json("{\"code\":1,\"msg\":\"任务不存在\"}");
			}
			return Response.json(new JSONObject().put("code", 0).put("data", task).toString());
		}
		return null;
	}

	private static byte[] icon() throws IOException {
		InputStream in = TaskBackend.class.getClassLoader().getResourceAsStream("stub-data/task_icon.png");
		try {
			return Request.readAll(in, -1);
		} finally {
			in.close();
		}
	}
}
