/*
 * Part of the stand-in server (see StandInServer): one HTTP request as it received it, with its query and form
 * parameters decoded.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class Request {

	public final String method;
	public final String target;
	public final String host;
	public final String path;
	public final Map<String, String> headers = new LinkedHashMap<String, String>();
	public final Map<String, String> params = new LinkedHashMap<String, String>();
	public final byte[] body;

	private Request(String method, String target, String host, String path, byte[] body) {
		this.method = method;
		this.target = target;
		this.host = host;
		this.path = path;
		this.body = body;
	}

	/** A header by its lower-case name, or null. */
	public String header(String name) {
		return headers.get(name.toLowerCase(Locale.ROOT));
	}

	public String param(String name) {
		return params.get(name);
	}

	public String bodyText() {
		return new String(body, StandardCharsets.UTF_8);
	}

	static Request read(InputStream in, String tunnelHost, boolean secure) throws IOException {
		String requestLine = line(in);
		if (requestLine == null || requestLine.isEmpty()) {
			return null;
		}
		String[] parts = requestLine.split(" ");
		Map<String, String> headers = new LinkedHashMap<String, String>();
		String header;
		while ((header = line(in)) != null && !header.isEmpty()) {
			int colon = header.indexOf(':');
			headers.put(header.substring(0, colon).trim().toLowerCase(Locale.ROOT), header.substring(colon + 1).trim());
		}
		String method = parts[0];
		String target = parts[1];
		if ("CONNECT".equals(method)) {
			Request connect = new Request(method, target, null, null, new byte[0]);
			connect.headers.putAll(headers);
			return connect;
		}
		String length = headers.get("content-length");
		byte[] body = readAll(in, length == null ? 0 : Integer.parseInt(length));
		String host;
		String rawPath;
		String query;
		if (target.startsWith("/")) {
			host = tunnelHost != null ? tunnelHost : headers.get("host");
			URI uri = URI.create("http://localhost" + target);
			rawPath = uri.getRawPath();
			query = uri.getRawQuery();
		} else {
			URI uri = URI.create(target);
			host = uri.getHost();
			rawPath = uri.getRawPath();
			query = uri.getRawQuery();
		}
		if (host != null && host.indexOf(':') > 0) {
			host = host.substring(0, host.indexOf(':'));
		}
		Request request = new Request(method, target, host, rawPath, body);
		request.headers.putAll(headers);
		decodeInto(query, request.params);
		String type = headers.get("content-type");
		if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
			decodeInto(new String(body, StandardCharsets.UTF_8), request.params);
		}
		return request;
	}

	static void decodeInto(String encoded, Map<String, String> into) throws UnsupportedEncodingException {
		if (encoded == null || encoded.isEmpty()) {
			return;
		}
		for (String pair : encoded.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
	}

	static byte[] readAll(InputStream in, int length) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int remaining = length < 0 ? Integer.MAX_VALUE : length;
		while (remaining > 0) {
			int n = in.read(buffer, 0, Math.min(buffer.length, remaining));
			if (n < 0) {
				break;
			}
			out.write(buffer, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}

	private static String line(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != -1 && c != '\n') {
			if (c != '\r') {
				out.write(c);
			}
		}
		if (c == -1 && out.size() == 0) {
			return null;
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}
}
