/*
 * STAND-IN, not part of the app: a small local replacement for the app's web server, the host that
 * IPEC_Connection talks to (the real one can't be had). JDK only (com.sun.net.httpserver).
 *
 * REST API on 127.0.0.1 over HTTP and HTTPS (Basic authentication against the stored users, JSON):
 *   GET    /user, /sgs, /site, /site/<id>/asset, /asset/<id>/measurement, /<resource>/<id>
 *          with search=<field>.<eq|ne|after|before|gt|lt|ge|le>.<value> joined by .and. / .or.,
 *          filter=<field,...>, order=<field> ASC|DESC, limit=<n>
 *          -> {"data":{"<resource>":[{...}]}}
 *   POST   /sgs, /site, /asset, /measurement, /user  -> {"error":"201 Created","data":{"<resource>":{"id":N}}}
 *   PUT    /<resource>/<id>/ (merges the fields)      -> {"error":"200 OK","data":{"<resource>":{"id":N}}}
 *   DELETE /<resource>/<id>/                          -> {"error":"200 OK","data":{"<resource>":{"id":N}}}
 *   GET    /site/<id>/map.png (PUT the same path with PNG bytes to store one), else HTTP 404
 *   Failures: {"error":"..."} (HTTP 401 on a bad login, 404 on an unknown id or path, 400 on a body that is no JSON object).
 * Lite API: GET /php/api.php?identifier=api_lite_{sign_in|sgs_validate|get_sites_list|get_assets_list|
 *   get_measurements_list}&username=..&password=.. on the same ports and, if given, on a lite port.
 *
 * It keeps what it is sent in memory and starts empty but for the one user given on its command line.
 * HTTPS uses the self-signed localhost certificate in stubs/hosts/localhost.p12 (or the path in the system
 * property webserver.keystore), whose certificate is src/main/res/raw/ipec_cert.crt and onlinepd_cert.crt.
 *
 * Start (from the repository root):
 *   java stubs/hosts/com/commonsware/android/stubs/WebServer.java <httpPort> <httpsPort> <email> <password> [<rights> <role> [<litePort>]]
 * A port of 0 takes any free port, -1 leaves that server off. In-process: WebServer.start(...), stop().
 */
package com.commonsware.android.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class WebServer {

	public static final String KEYSTORE_PASSWORD = "localhost-stub";
	public static final String KEYSTORE_PATH = "stubs/hosts/localhost.p12";

	// the fields each resource shows (null when never sent), in this order; other sent fields follow
	private static final Map<String, String[]> FIELDS = Map.of(
		"user", new String[] {"id", "email", "role", "rights", "created", "modified", "lastlogin"},
		"sgs", new String[] {"id", "serial", "firmware", "user", "created", "modified"},
		"site", new String[] {"id", "name", "location", "user", "created", "modified"},
		"asset", new String[] {"id", "site", "name", "index", "barcode", "user", "created", "modified"},
		"measurement", new String[] {"id", "asset", "type", "taken", "sgs", "maxpd", "maxnoise", "user", "meta", "data", "created", "modified"});
	private static final String OPS = "(eq|ne|after|before|gt|lt|ge|le)";

	private final Map<String, List<Map<String, Object>>> store = new HashMap<>();
	private final Map<String, Long> next_id = new HashMap<>();
	private final Map<String, byte[]> maps = new HashMap<>();
	private final List<HttpServer> servers = new ArrayList<>();
	private int http_port = -1, https_port = -1, lite_port = -1;

	public static void main(String[] args) throws Exception {
		if (args.length < 4) {
			System.out.println("usage: java stubs/hosts/com/commonsware/android/stubs/WebServer.java <httpPort> <httpsPort> <email> <password> [<rights> <role> [<litePort>]]");
			System.exit(2);
		}
		WebServer s = start(Integer.parseInt(args[0]), Integer.parseInt(args[1]), args.length > 6 ? Integer.parseInt(args[6]) : -1,
			args[2], args[3], args.length > 4 ? args[4] : "administrator", args.length > 5 ? args[5] : "admin");
		System.out.println("WebServer stand-in: http 127.0.0.1:" + s.getHttpPort() + ", https localhost:" + s.getHttpsPort()
			+ (s.getLitePort() >= 0 ? ", lite 127.0.0.1:" + s.getLitePort() : ""));
	}

	public static WebServer start(int httpPort, int httpsPort, String email, String password, String rights, String role) throws IOException {
		return start(httpPort, httpsPort, -1, email, password, rights, role);
	}

	public static WebServer start(int httpPort, int httpsPort, int litePort, String email, String password, String rights, String role) throws IOException {
		WebServer w = new WebServer();
		for (String r : FIELDS.keySet()) { w.store.put(r, new ArrayList<>()); w.next_id.put(r, 1L); }
		Map<String, Object> user = new LinkedHashMap<>();
		user.put("email", email);
		user.put("password", password);
		user.put("rights", rights);
		user.put("role", role);
		w.create("user", user);
		InetAddress lo = InetAddress.getLoopbackAddress();
		try {
			if (httpPort >= 0) w.http_port = w.serve(HttpServer.create(new InetSocketAddress(lo, httpPort), 0));
			if (httpsPort >= 0) {
				HttpsServer s = HttpsServer.create(new InetSocketAddress(lo, httpsPort), 0);
				s.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
				w.https_port = w.serve(s);
			}
			if (litePort >= 0) w.lite_port = w.serve(HttpServer.create(new InetSocketAddress(lo, litePort), 0));
		} catch (IOException e) {
			w.stop();
			throw e;
		}
		return w;
	}

	public int getHttpPort() { return http_port; }
	public int getHttpsPort() { return https_port; }
	public int getLitePort() { return lite_port; }

	public void stop() {
		for (HttpServer s : servers) s.stop(0);
		servers.clear();
	}

	/** A copy of the records kept for a resource (user, sgs, site, asset, measurement). */
	public synchronized List<Map<String, Object>> records(String resource) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> r : store.get(resource)) out.add(new LinkedHashMap<>(r));
		return out;
	}

	private static SSLContext sslContext() throws IOException {
		String path = System.getProperty("webserver.keystore", KEYSTORE_PATH);
		try (InputStream in = new FileInputStream(path)) {
			KeyStore ks = KeyStore.getInstance("PKCS12");
			ks.load(in, KEYSTORE_PASSWORD.toCharArray());
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
			SSLContext ctx = SSLContext.getInstance("TLS");
			ctx.init(kmf.getKeyManagers(), null, null);
			return ctx;
		} catch (IOException e) {
			throw new IOException("WebServer: keystore " + path + " (run from the repository root or set -Dwebserver.keystore)", e);
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	private int serve(HttpServer s) {
		s.createContext("/", ex -> {
			try {
				handle(ex);
			} catch (Exception e) {
				e.printStackTrace();
				reply(ex, 500, json(Map.of("error", "500 " + e)));
			} finally {
				ex.close();
			}
		});
		s.start();
		servers.add(s);
		return s.getAddress().getPort();
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		String method = ex.getRequestMethod(), path = ex.getRequestURI().getRawPath();
		byte[] body = ex.getRequestBody().readAllBytes();
		System.out.println("WebServer: " + method + " " + ex.getRequestURI());
		if (path.equals("/php/api.php")) { lite(ex, params(ex.getRequestURI().getRawQuery(), false)); return; }
		List<String> seg = new ArrayList<>();
		for (String p : path.split("/")) if (!p.isEmpty()) seg.add(URLDecoder.decode(p, StandardCharsets.UTF_8));
		if (seg.isEmpty() || !FIELDS.containsKey(seg.get(0))) { reply(ex, 404, json(Map.of("error", "404 Not Found"))); return; }
		Map<String, Object> me = login(ex.getRequestHeaders().getFirst("Authorization"));
		if (me == null) {
			ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"stand-in\"");
			reply(ex, 401, json(Map.of("error", "401 Unauthorized")));
			return;
		}
		me.put("lastlogin", now());
		String res = seg.get(0);
		Map<String, String> q = params(ex.getRequestURI().getRawQuery(), true);
		if (seg.size() == 3 && seg.get(2).equals("map.png") && res.equals("site")) {
			if (method.equals("PUT") || method.equals("POST")) { maps.put(seg.get(1), body); reply(ex, 200, json(ok("200 OK", res, seg.get(1)))); }
			else if (maps.containsKey(seg.get(1))) { ex.getResponseHeaders().set("Content-Type", "image/png"); reply(ex, 200, maps.get(seg.get(1))); }
			else reply(ex, 404, json(Map.of("error", "404 Not Found")));
			return;
		}
		if (seg.size() == 1 && method.equals("GET")) { reply(ex, 200, list(res, null, null, q)); return; }
		if (seg.size() == 3 && method.equals("GET") && FIELDS.containsKey(seg.get(2))) { reply(ex, 200, list(seg.get(2), res, seg.get(1), q)); return; }
		Map<String, Object> sent = method.equals("POST") || method.equals("PUT") ? parse(body) : null;
		if (sent == null && (method.equals("POST") || method.equals("PUT"))) { reply(ex, 400, json(Map.of("error", "400 Bad Request"))); return; }
		if (seg.size() == 1 && method.equals("POST")) { reply(ex, 200, json(ok("201 Created", res, create(res, sent)))); return; }
		if (seg.size() == 2) {
			Map<String, Object> rec = find(res, seg.get(1));
			if (rec == null) { reply(ex, 404, json(Map.of("error", "404 Not Found"))); return; }
			if (method.equals("GET")) { reply(ex, 200, list(res, "id", seg.get(1), q)); return; }
			if (method.equals("PUT")) {
				for (Map.Entry<String, Object> e : sent.entrySet()) if (!e.getKey().equals("id")) rec.put(e.getKey(), e.getValue());
				rec.put("modified", now());
				reply(ex, 200, json(ok("200 OK", res, rec.get("id"))));
				return;
			}
			if (method.equals("DELETE")) {
				store.get(res).remove(rec);
				reply(ex, 200, json(ok("200 OK", res, rec.get("id"))));
				return;
			}
		}
		reply(ex, 404, json(Map.of("error", "404 Not Found")));
	}

	// the lite API: plain GET, login in the query, values not URL-encoded by the app
	private void lite(HttpExchange ex, Map<String, String> p) throws IOException {
		String id = p.getOrDefault("identifier", "");
		Map<String, Object> me = null;
		for (Map<String, Object> u : store.get("user"))
			if (String.valueOf(u.get("email")).equals(p.get("username")) && String.valueOf(u.get("password")).equals(p.get("password"))) me = u;
		if (me == null) { reply(ex, 200, json(Map.of("error", "401 Unauthorized"))); return; }
		me.put("lastlogin", now());
		Map<String, String> q = new HashMap<>();
		switch (id) {
			case "api_lite_sign_in":
				Map<String, Object> u = new LinkedHashMap<>();
				for (String f : new String[] {"rights", "role", "id"}) u.put(f, me.get(f));
				u.put("system", "lite");
				reply(ex, 200, json(Map.of("data", Map.of("user", List.of(u)))));
				return;
			case "api_lite_sgs_validate":
				q.put("search", "serial.eq.'" + p.get("instrument") + "'");
				q.put("filter", "id");
				reply(ex, 200, list("sgs", null, null, q));
				return;
			case "api_lite_get_sites_list": reply(ex, 200, list("site", null, null, q)); return;
			case "api_lite_get_assets_list": reply(ex, 200, list("asset", "site", p.get("site"), q)); return;
			case "api_lite_get_measurements_list":
				if (!"pd".equals(p.get("filter"))) q.put("filter", "id,type,taken,sgs,maxpd,maxnoise");
				reply(ex, 200, list("measurement", "asset", p.get("asset"), q));
				return;
			default: reply(ex, 200, json(Map.of("error", "501 Not Implemented " + id)));
		}
	}

	private Map<String, Object> login(String header) {
		if (header == null || !header.startsWith("Basic ")) return null;
		String clear;
		try {
			clear = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return null;
		}
		int c = clear.indexOf(':');
		if (c < 0) return null;
		for (Map<String, Object> u : store.get("user"))
			if (String.valueOf(u.get("email")).equals(clear.substring(0, c)) && String.valueOf(u.get("password")).equals(clear.substring(c + 1))) return u;
		return null;
	}

	private Object create(String res, Map<String, Object> rec) {
		long id = next_id.get(res);
		next_id.put(res, id + 1);
		rec.remove("id");
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("id", id);
		r.putAll(rec);
		if (r.get("created") == null) r.put("created", now());
		store.get(res).add(r);
		return id;
	}

	private Map<String, Object> find(String res, String id) {
		for (Map<String, Object> r : store.get(res)) if (String.valueOf(r.get("id")).equals(id)) return r;
		return null;
	}

	private static Map<String, Object> ok(String status, String res, Object id) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("error", status);
		m.put("data", Map.of(res, Map.of("id", id)));
		return m;
	}

	// records of res (whose field parent equals pid, if given), searched, ordered, limited and filtered
	private byte[] list(String res, String parent, String pid, Map<String, String> q) {
		List<Map<String, Object>> hits = new ArrayList<>();
		for (Map<String, Object> r : store.get(res))
			if ((parent == null || String.valueOf(r.get(parent)).equals(pid)) && matches(r, q.get("search"))) hits.add(r);
		if (q.get("order") != null) {
			String[] o = q.get("order").trim().split("\\s+");
			Comparator<Map<String, Object>> by = (a, b) -> compare(a.get(o[0]), b.get(o[0]));
			hits.sort(o.length > 1 && o[1].equalsIgnoreCase("DESC") ? by.reversed() : by);
		}
		if (q.get("limit") != null) hits = hits.subList(0, Math.min(hits.size(), Integer.parseInt(q.get("limit").trim())));
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> r : hits) {
			Map<String, Object> m = new LinkedHashMap<>();
			if (q.get("filter") != null) {
				for (String f : q.get("filter").split(",")) m.put(f.trim(), r.get(f.trim()));
			} else {
				for (String f : FIELDS.get(res)) m.put(f, r.get(f));
				for (Map.Entry<String, Object> e : r.entrySet()) if (!e.getKey().equals("password")) m.put(e.getKey(), e.getValue());
			}
			out.add(m);
		}
		return json(Map.of("data", Map.of(res, out)));
	}

	// search: terms <field>.<op>.<value> joined by .and. (binds first) and .or.; a null field matches nothing
	private static boolean matches(Map<String, Object> r, String search) {
		if (search == null || search.isEmpty()) return true;
		for (String alt : search.split("\\.or\\.(?=\\w+\\." + OPS + "\\.)")) {
			boolean all = true;
			for (String term : alt.split("\\.and\\.(?=\\w+\\." + OPS + "\\.)")) {
				String[] t = term.split("\\.", 3);
				if (t.length < 3) return false;
				Object v = r.get(t[0]);
				String want = t[2].length() > 1 && t[2].startsWith("'") && t[2].endsWith("'") ? t[2].substring(1, t[2].length() - 1) : t[2];
				if (t[1].equals("le") && want.matches("\\d{4}-\\d\\d-\\d\\d")) want += " 23:59:59.999999"; // a bare end date takes in its whole day
				if (v == null) { all = false; break; }
				int c = compare(v, want);
				boolean ok;
				switch (t[1]) {
					case "eq": ok = String.valueOf(v).equals(want) || c == 0; break;
					case "ne": ok = !String.valueOf(v).equals(want) && c != 0; break;
					case "after": case "gt": ok = c > 0; break;
					case "before": case "lt": ok = c < 0; break;
					case "ge": ok = c >= 0; break;
					default: ok = c <= 0; break;
				}
				if (!ok) { all = false; break; }
			}
			if (all) return true;
		}
		return false;
	}

	// numbers by value, dates (a bare yyyy-MM-dd as its midnight) and other text as text; null first
	private static int compare(Object a, Object b) {
		if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
		String x = String.valueOf(a), y = String.valueOf(b);
		try {
			return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
		} catch (NumberFormatException e) {
			if (x.matches("\\d{4}-\\d\\d-\\d\\d")) x += " 00:00:00";
			if (y.matches("\\d{4}-\\d\\d-\\d\\d")) y += " 00:00:00";
			return x.compareTo(y);
		}
	}

	private static Map<String, String> params(String raw, boolean decode) {
		Map<String, String> m = new HashMap<>();
		if (raw == null) return m;
		for (String kv : raw.split("&")) {
			int e = kv.indexOf('=');
			String k = e < 0 ? kv : kv.substring(0, e), v = e < 0 ? "" : kv.substring(e + 1);
			m.put(k, decode ? URLDecoder.decode(v, StandardCharsets.UTF_8) : v.replace("%27", "'"));
		}
		return m;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> parse(byte[] body) {
		try {
			Object o = new Json(text(body)).value();
			return o instanceof Map ? (Map<String, Object>) o : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	// the app writes its JSON with DataOutputStream.writeBytes (one byte a char): UTF-8 if it decodes, else Latin-1
	private static String text(byte[] b) {
		try {
			return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(b)).toString();
		} catch (Exception e) {
			return new String(b, StandardCharsets.ISO_8859_1);
		}
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static void reply(HttpExchange ex, int code, byte[] b) throws IOException {
		if (!ex.getResponseHeaders().containsKey("Content-Type")) ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
		if (b.length > 0) ex.getResponseBody().write(b);
	}

	private static byte[] json(Object v) {
		StringBuilder sb = new StringBuilder();
		write(sb, v);
		return sb.toString().getBytes(StandardCharsets.UTF_8);
	}

	private static void write(StringBuilder sb, Object v) {
		if (v instanceof Map) {
			sb.append('{');
			String sep = "";
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
				sb.append(sep);
				write(sb, String.valueOf(e.getKey()));
				sb.append(':');
				write(sb, e.getValue());
				sep = ",";
			}
			sb.append('}');
		} else if (v instanceof List) {
			sb.append('[');
			String sep = "";
			for (Object o : (List<?>) v) { sb.append(sep); write(sb, o); sep = ","; }
			sb.append(']');
		} else if (v instanceof String) {
			sb.append('"');
			for (char c : ((String) v).toCharArray()) {
				if (c == '"' || c == '\\') sb.append('\\').append(c);
				else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
				else sb.append(c);
			}
			sb.append('"');
		} else sb.append(v); // Long, Double, Boolean, null
	}

	/** A minimal JSON reader: objects as LinkedHashMap, arrays as ArrayList, numbers as Long or Double. */
	private static final class Json {
		private final String s;
		private int i;

		Json(String s) { this.s = s; }

		Object value() {
			skip();
			if (i >= s.length()) throw new IllegalArgumentException("JSON ends early");
			char c = s.charAt(i);
			if (c == '{') {
				Map<String, Object> m = new LinkedHashMap<>();
				i++;
				skip();
				if (s.charAt(i) == '}') { i++; return m; }
				while (true) {
					skip();
					String k = (String) value();
					skip();
					i++; // ':'
					m.put(k, value());
					skip();
					if (s.charAt(i++) == '}') return m;
				}
			}
			if (c == '[') {
				List<Object> l = new ArrayList<>();
				i++;
				skip();
				if (s.charAt(i) == ']') { i++; return l; }
				while (true) {
					l.add(value());
					skip();
					if (s.charAt(i++) == ']') return l;
				}
			}
			if (c == '"') {
				StringBuilder sb = new StringBuilder();
				for (i++; s.charAt(i) != '"'; i++) {
					char d = s.charAt(i);
					if (d == '\\') {
						d = s.charAt(++i);
						switch (d) {
							case 'n': sb.append('\n'); break;
							case 't': sb.append('\t'); break;
							case 'r': sb.append('\r'); break;
							case 'b': sb.append('\b'); break;
							case 'f': sb.append('\f'); break;
							case 'u': sb.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; break;
							default: sb.append(d);
						}
					} else sb.append(d);
				}
				i++;
				return sb.toString();
			}
			int j = i;
			while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) i++;
			String w = s.substring(j, i);
			if (w.equals("null")) return null;
			if (w.equals("true") || w.equals("false")) return Boolean.valueOf(w);
			if (w.matches("-?\\d+")) return Long.valueOf(w);
			return Double.valueOf(w);
		}

		private void skip() {
			while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
		}
	}
}
