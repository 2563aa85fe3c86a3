/*
 * Part of the stand-in server (see StandInServer): what one of its hosts answers.
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Response {

	public final int status;
	public final String contentType;
	public final byte[] body;
	public final Map<String, String> headers = new LinkedHashMap<String, String>();

	public Response(int status, String contentType, byte[] body) {
		this.status = status;
		this.contentType = contentType;
		this.body = body;
	}

	public Response(int status, String contentType, String body) {
		this(status, contentType, body.getBytes(StandardCharsets.UTF_8));
	}

	public static Response json(String json) {
		return new Response(200, "application/json; charset=utf-8", json);
	}

	public static Response html(String html) {
		return new Response(200, "text/html; charset=utf-8", html);
	}
}
