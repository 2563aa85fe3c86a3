/*
 * Stand-in for the web services the app calls (weather API, reward backend, game backend): one local server on
 * 127.0.0.1 that the JVM's proxy settings point at. Plain requests arrive in proxy form (absolute URI); HTTPS ones
 * arrive as CONNECT and are answered over TLS with the stand-in's own certificate (system property
 * {@code stub.keystore}). Each host (or path prefix of a host) is served by the {@link Host} registered for it; unknown hosts
 * get 404 or 502.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class StandInServer {

	/** One served host: answers a request, or returns null for 404. */
	public interface Host {
		Response handle(Request request) throws Exception;
	}

	private static StandInServer instance;

	private final Map<String, Host> hosts = new LinkedHashMap<String, Host>();
	private final ServerSocket socket;
	private SSLContext tls;

	private StandInServer() throws IOException {
		socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		Thread acceptor = new Thread(new Runnable() {
			public void run() {
				acceptLoop();
			}
		}, "stand-in-server");
		acceptor.setDaemon(true);
		acceptor.start();
	}

	/** Starts the server once (per class loader), registers the hosts and points the proxy settings at it. */
	public static synchronized StandInServer start() {
		if (instance == null) {
			try {
				instance = new StandInServer();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			Hosts.registerAll(instance);
		}
		// Each Robolectric sandbox has its own copy of this class: the proxy points at the caller's server.
		String port = String.valueOf(instance.socket.getLocalPort());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", port);
		System.setProperty("http.nonProxyHosts", "");
		return instance;
	}

	public void register(String host, Host handler) {
		hosts.put(host, handler);
	}

	/** Serves the paths under the prefix of a host that other parts of the stand-in serve too. */
	public void register(String host, String pathPrefix, Host handler) {
		hosts.put(host + pathPrefix, handler);
	}

	private Host hostFor(Request request) {
		Host best = null;
		int bestLength = -1;
		for (Map.Entry<String, Host> entry : hosts.entrySet()) {
			String key = entry.getKey();
			int slash = key.indexOf('/');
			String host = slash < 0 ? key : key.substring(0, slash);
			String prefix = slash < 0 ? "" : key.substring(slash);
			if (host.equals(request.host) && request.path != null && request.path.startsWith(prefix)
					&& prefix.length() > bestLength) {
				best = entry.getValue();
				bestLength = prefix.length();
			}
		}
		return best;
	}

	public int port() {
		return socket.getLocalPort();
	}

	private void acceptLoop() {
		while (true) {
			try {
				final Socket client = socket.accept();
				Thread worker = new Thread(new Runnable() {
					public void run() {
						serve(client);
					}
				}, "stand-in-request");
				worker.setDaemon(true);
				worker.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private void serve(Socket client) {
		try {
			Request request = Request.read(client.getInputStream(), null, false);
			if (request == null) {
				return;
			}
			if ("CONNECT".equals(request.method)) {
				String host = request.target.substring(0, request.target.lastIndexOf(':'));
				OutputStream out = client.getOutputStream();
				if (!served(host)) {
					out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
					out.flush();
					return;
				}
				out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				out.flush();
				SSLSocket ssl = (SSLSocket) tls().getSocketFactory().createSocket(client, host, client.getPort(), true);
				ssl.setUseClientMode(false);
				request = Request.read(ssl.getInputStream(), host, true);
				if (request != null) {
					answer(request, ssl.getOutputStream());
				}
				ssl.close();
			} else {
				answer(request, client.getOutputStream());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				client.close();
			} catch (IOException ignored) {
			}
		}
	}

	private boolean served(String host) {
		for (String key : hosts.keySet()) {
			if (key.equals(host) || key.startsWith(host + "/")) {
				return true;
			}
		}
		return false;
	}

	private void answer(Request request, OutputStream out) throws IOException {
		Response response;
		Host host = hostFor(request);
		try {
			response = host == null ? null : host.handle(request);
		} catch (Exception e) {
			e.printStackTrace();
			response = new Response(500, "text/plain", String.valueOf(e));
		}
		if (response == null) {
			response = new Response(404, "text/plain", "no such page: " + request.host + request.path);
		}
		ByteArrayOutputStream head = new ByteArrayOutputStream();
		StringBuilder sb = new StringBuilder();
		sb.append("HTTP/1.1 ").append(response.status).append(response.status < 400 ? " OK" : " Error").append("\r\n");
		sb.append("Content-Type: ").append(response.contentType).append("\r\n");
		for (Map.Entry<String, String> header : response.headers.entrySet()) {
			sb.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
		}
		sb.append("Content-Length: ").append(response.body.length).append("\r\nConnection: close\r\n\r\n");
		head.write(sb.toString().getBytes(StandardCharsets.UTF_8));
		out.write(head.toByteArray());
		out.write(response.body);
		out.flush();
	}

	private synchronized SSLContext tls() throws Exception {
		if (tls == null) {
			char[] password = "changeit".toCharArray();
			KeyStore store = KeyStore.getInstance("PKCS12");
			InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-server.p12"));
			try {
				store.load(in, password);
			} finally {
				in.close();
			}
			KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keys.init(store, password);
			tls = SSLContext.getInstance("TLS");
			tls.init(keys.getKeyManagers(), null, null);
		}
		return tls;
	}

	/** Reads a data file that ships with the stand-in server (stubs/server/data). */
	public static String data(String name) {
		try {
			InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("stub-data/" + name);
			if (in == null) {
				throw new IOException("missing stand-in data " + name);
			}
			return new String(Request.readAll(in, -1), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static URI uri(String target) {
		return URI.create(target);
	}
}
