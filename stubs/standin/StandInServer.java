/*
 * Stand-in for the game's servers, which cannot be had here: one small in-process HTTP server.
 * The code keeps its own URLs; start() points Java's http.proxyHost/http.proxyPort at this server,
 * which serves by Host header and path. It checks the signs the code computes and answers from the
 * request. Sign-in is a plain stand-in (a known name must give its first password); pay is a
 * billing stand-in that answers unpaid unless a test's own call sets it paid.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class StandInServer {
	public static final String HUB_HOST = "apitest.sdkhub.example";
	public static final String DATA_HOST = "api.data.stats.example";
	public static final String FUSION_HOST = "sdk-host.example";

	private final HttpServer server;
	private final String hubAppKey;
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private final Map<String, String> hubAccounts = new HashMap<String, String>();
	private final Map<String, String> fusionPasswords = new HashMap<String, String>();
	private final Map<String, List<Map<String, String>>> received = new HashMap<String, List<Map<String, String>>>();
	/** Data-log records stored by /api. */
	public final List<JSONObject> dataLogs = new ArrayList<JSONObject>();
	/** Set by a test: the order answers paySwitch 1 with this iapppay page. */
	public volatile String iapppayUrl = null;
	/** Set by a test: the billing stand-in answers paid. */
	public volatile boolean payPaid = false;
	/** Set by a test: this many pay requests answer HTTP 500. */
	public volatile int payFailures = 0;
	/** Set by a test: the data server answers HTTP 503. */
	public volatile boolean dataLogDown = false;
	private int orderNo = 0;

	/** Starts on a free loopback port and makes it Java's HTTP proxy. */
	public static StandInServer start() throws Exception {
		StandInServer s = new StandInServer("src/main/assets/splusconfig.xml");
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(s.server.getAddress().getPort()));
		return s;
	}

	public StandInServer(String hubConfigFile) throws Exception {
		Properties config = new Properties();
		InputStream in = new FileInputStream(hubConfigFile);
		config.loadFromXML(in);
		in.close();
		hubAppKey = config.getProperty("appkey").trim();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) {
				try {
					serve(exchange);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					exchange.close();
				}
			}
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized void serveFile(String path, byte[] data) {
		files.put(path, data);
	}

	/** The forms that reached a path, oldest first. */
	public synchronized List<Map<String, String>> received(String path) {
		List<Map<String, String>> list = received.get(path);
		return list == null ? new ArrayList<Map<String, String>>() : new ArrayList<Map<String, String>>(list);
	}

	private synchronized void serve(HttpExchange exchange) throws Exception {
		String host = exchange.getRequestHeaders().getFirst("Host");
		host = host == null ? "" : host.replaceAll(":\\d+$", "");
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		InputStream in = exchange.getRequestBody();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			body.write(buffer, 0, n);
		}
		Map<String, String> form = parseForm(query == null ? "" : query);
		form.putAll(parseForm(body.toString("UTF-8")));
		if (!received.containsKey(path)) {
			received.put(path, new ArrayList<Map<String, String>>());
		}
		received.get(path).add(form);
		System.out.println("[server] " + exchange.getRequestMethod() + " " + host + path + " " + form);

		if (files.containsKey(path)) {
			reply(exchange, 200, files.get(path));
		} else if (HUB_HOST.equals(host) && "/active".equals(path)) {
			json(exchange, hubActive(form));
		} else if (HUB_HOST.equals(host) && "/login".equals(path)) {
			json(exchange, hubLogin(form));
		} else if (HUB_HOST.equals(host) && "/pay/order".equals(path)) {
			json(exchange, hubOrder(form));
		} else if (DATA_HOST.equals(host) && "/time".equals(path)) {
			reply(exchange, 200, (System.currentTimeMillis() / 1000 + "\n").getBytes("UTF-8"));
		} else if (DATA_HOST.equals(host) && "/api".equals(path)) {
			if (dataLogDown) {
				reply(exchange, 503, new byte[0]);
			} else {
				json(exchange, dataLog(form.get("data")));
			}
		} else if (FUSION_HOST.equals(host) && "/api/login.php".equals(path)) {
			json(exchange, fusionLogin(form));
		} else if (FUSION_HOST.equals(host) && "/api/pay.php".equals(path)) {
			if (payFailures > 0) {
				payFailures--;
				reply(exchange, 500, new byte[0]);
			} else {
				json(exchange, fusionPay(form));
			}
		} else if (FUSION_HOST.equals(host) && "/api/role_info.php".equals(path)) {
			json(exchange, roleInfo(form));
		} else {
			reply(exchange, 404, new byte[0]);
		}
	}

	private JSONObject hubActive(Map<String, String> f) throws Exception {
		if (!hubSigned(f)) {
			return result(0, "sign error");
		}
		return result(1, "ok").put("data", channel(f.get("partner")));
	}

	private JSONObject hubLogin(Map<String, String> f) throws Exception {
		if (!hubSigned(f)) {
			return result(0, "sign error");
		}
		String partnerUid = f.get("partner_uid");
		if (!hubAccounts.containsKey(partnerUid)) {
			hubAccounts.put(partnerUid, String.valueOf(10000 + hubAccounts.size() + 1));
		}
		String uid = hubAccounts.get(partnerUid);
		String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		JSONObject data = channel(f.get("partner"));
		data.put("uid", uid);
		data.put("username", "sp" + uid);
		data.put("sessionID", UUID.randomUUID().toString());
		data.put("timestamp", timestamp);
		data.put("sign", md5(uid + timestamp + hubAppKey));
		data.put("partner_uid", partnerUid);
		return result(1, "ok").put("data", data);
	}

	private JSONObject hubOrder(Map<String, String> f) throws Exception {
		String sign = md5(f.get("gameid") + f.get("deviceno") + f.get("partner") + f.get("uid") + f.get("money")
				+ f.get("time") + hubAppKey);
		if (!sign.equals(f.get("sign"))) {
			return result(0, "sign error");
		}
		if (!hubAccounts.containsValue(f.get("uid"))) {
			return result(0, "not logged in");
		}
		JSONObject data = channel(f.get("partner"));
		data.put("productId", f.get("productId"));
		data.put("paySwitch", iapppayUrl == null ? 0 : 1);
		if (iapppayUrl != null) {
			data.put("iapppay", new JSONObject().put("url", iapppayUrl));
		}
		return result(1, "ok").put("orderid", "SP" + (++orderNo)).put("data", data);
	}

	private JSONObject dataLog(String data) throws Exception {
		if (data == null || data.isEmpty()) {
			return new JSONObject().put("code", "0").put("msg", "no data");
		}
		if (data.startsWith("[")) {
			JSONArray array = new JSONArray(data);
			for (int i = 0; i < array.length(); i++) {
				dataLogs.add(array.getJSONObject(i));
			}
		} else {
			dataLogs.add(new JSONObject(data));
		}
		return new JSONObject().put("code", "1").put("msg", "stored");
	}

	private JSONObject fusionLogin(Map<String, String> f) throws Exception {
		String name = f.get("uname");
		String pwd = f.get("pwd");
		if (name == null || name.isEmpty() || pwd == null || pwd.isEmpty()) {
			return result(2, "missing name or password");
		}
		if (!fusionPasswords.containsKey(name)) {
			fusionPasswords.put(name, pwd);
		} else if (!fusionPasswords.get(name).equals(pwd)) {
			return result(1, "wrong password");
		}
		JSONObject data = new JSONObject().put("uid", "u" + md5(name).substring(0, 10))
				.put("token", UUID.randomUUID().toString().replace("-", ""));
		return result(0, "ok").put("data", data);
	}

	private JSONObject fusionPay(Map<String, String> f) throws Exception {
		if (payPaid) {
			return result(0, "paid").put("order_id", "DS" + (++orderNo));
		}
		return result(1, "unpaid: no billing here for " + f.get("pay_money") + " cents");
	}

	private JSONObject roleInfo(Map<String, String> f) throws Exception {
		String info = f.get("role_info");
		if (info == null || f.get("sign") == null) {
			return result(2, "missing role_info or sign");
		}
		JSONObject role = new JSONObject(new String(Base64.getDecoder().decode(URLDecoder.decode(info, "UTF-8")), "UTF-8"));
		String sign = md5("channel_code=" + role.optString("channel_code") + "&game_code=" + role.optString("game_code")
				+ "&level=" + role.optString("level") + "&role_id=" + role.optString("role_id") + "&role_name="
				+ role.optString("role_name") + "&server_id=" + role.optString("server_id") + "&uname="
				+ role.optString("uname"));
		if (!sign.equals(f.get("sign"))) {
			return result(1, "sign error");
		}
		return result(0, "role " + role.optString("role_name") + " saved");
	}

	private boolean hubSigned(Map<String, String> f) throws Exception {
		String sign = md5(f.get("deviceno") + f.get("gameid") + f.get("partner") + f.get("referer") + f.get("time")
				+ hubAppKey);
		return sign.equals(f.get("sign"));
	}

	private static JSONObject channel(String partner) throws Exception {
		boolean test = "0".equals(partner);
		return new JSONObject().put("partner", partner).put("partnerCode", test ? "test" : "partner" + partner)
				.put("partnerName", test ? "test" : "partner" + partner);
	}

	private static JSONObject result(int code, String msg) throws Exception {
		return new JSONObject().put("code", code).put("msg", msg);
	}

	private static void json(HttpExchange exchange, JSONObject json) throws Exception {
		reply(exchange, 200, json.toString().getBytes("UTF-8"));
	}

	private static void reply(HttpExchange exchange, int status, byte[] body) throws Exception {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static Map<String, String> parseForm(String text) throws Exception {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	private static String md5(String text) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
