/*
 * Stand-in for the reward part's web hosts (www/cdn.service.example, www/cdn.appserver.example and the popup pages
 * under api.service.example/act/): a plain page naming its address, and for .png paths a plain placeholder image
 * (a banner's when the path says banner, an icon's otherwise).
 */
package standin;

import java.io.IOException;
import java.io.InputStream;

final class RewardPages implements StandInServer.Host {

	@Override
	public Response handle(Request request) throws IOException {
		if (request.path.endsWith(".png")) {
			String name = request.path.contains("banner") ? "reward_banner.png" : "reward_icon.png";
			InputStream in = RewardPages.class.getClassLoader().getResourceAsStream("stub-data/" + name);
			try {
				return new Response(200, "image/png", Request.readAll(in, -1));
			} finally {
				in.close();
			}
		}
		String address = request.host + request.path;
		return Response.html("<html><head><meta charset=\"utf-8\"><title>" + address + "</title></head><body><p>"
				+ address + "</p></body></html>");
	}
}
