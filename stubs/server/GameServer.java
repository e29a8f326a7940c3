// Stand-in for the game's server (JDK only): it speaks the protocol the app expects, form-encoded
// POSTs answered in JSON or HTML, with the AES (CBC, PKCS5, Base64 with line breaks) of the app's
// AndroidAES where the app encrypts, and holds accounts, reports and lottery entries in memory.
// Run alone: java stubs/server/GameServer.java PORT (from the project's root, for games.txt).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class GameServer {
	private static final byte[] KEY = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER".getBytes(StandardCharsets.UTF_8);
	private static final byte[] IV = "1234560617abcdef".getBytes(StandardCharsets.UTF_8);
	private static final int[] WINNERS = { 10, 1, 1 };
	private static final int NEW_TICKETS = 3;
	private static final int NEW_COINS = 200;

	public String version = "1.5";
	public int open = 0;
	public int winning = 0;
	// name -> {level, coins, tickets}
	public final Map<String, int[]> accounts = new LinkedHashMap<>();
	public final Set<String> suspended = new HashSet<>();
	public final Map<String, Integer> reports = new HashMap<>();
	public final List<List<String>> entries = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
	private final List<Set<String>> taken = List.of(new HashSet<>(), new HashSet<>(), new HashSet<>());
	private final HttpServer http;

	public GameServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws IOException {
		GameServer server = new GameServer(Integer.parseInt(args[0]));
		System.out.println("game server on http://127.0.0.1:" + server.port());
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		String path = exchange.getRequestURI().getPath();
		String reply;
		try {
			reply = answer(path, form);
		} catch (Exception e) {
			reply = null;
		}
		byte[] out = (reply == null ? "error" : reply).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", path.startsWith("/game/index") || path.startsWith("/www/rank") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(reply == null ? 404 : 200, out.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(out);
		}
	}

	private String answer(String path, Map<String, String> form) throws Exception {
		String name = form.getOrDefault("name", "");
		String route = path.replaceAll("^/www/(prize|winning|setwinning)\\d\\.php$", "/www/$1N.php");
		int prize = route.equals(path) ? -1 : path.charAt(path.length() - 5) - '1';
		switch (route) {
		case "/www/GetVersionData.php":
			return json("version", version, "winning", winning, "open", open);
		case "/www/AddNameData.php":
			name = decrypt(name);
			if (accounts.containsKey(name)) {
				return encrypt(json("success", "1", "error", "此暱稱已被使用"));
			}
			accounts.put(name, new int[] { 0, NEW_COINS, NEW_TICKETS });
			return encrypt(json("success", "0", "error", "註冊成功"));
		case "/www/GetNameData.php":
			name = decrypt(name);
			int[] account = accounts.getOrDefault(name, new int[3]);
			return encrypt(json("fraction", account[0], "country", account[1], "lotteryq", account[2], "success", accounts.containsKey(name) && !suspended.contains(name) ? 0 : 1));
		case "/dashboard/music/register_Music2.php":
			store(decrypt(name), decrypt(form.get("fraction")), decrypt(form.get("country")));
			return "ok";
		case "/www/ReduceGoldCoins.php":
			store(name, form.get("fraction"), form.get("country"));
			return "ok";
		case "/www/rank.php":
			StringBuilder rank = new StringBuilder("<html><body><h1>排行榜</h1><ol>");
			accounts.entrySet().stream().sorted((a, b) -> b.getValue()[0] - a.getValue()[0])
					.forEach(e -> rank.append("<li>").append(html(e.getKey())).append(" 第").append(e.getValue()[0] + 1).append("關</li>"));
			return rank.append("</ol></body></html>").toString();
		case "/game/Facebook.php":
			reports.merge(form.get("imei"), 1, Integer::sum);
			return "ok";
		case "/game/frequency.php":
			StringBuilder list = new StringBuilder("[");
			for (String[] game : games()) {
				list.append(list.length() > 1 ? "," : "").append(json("name", game[0], "package", game[1]));
			}
			return list.append("]").toString();
		case "/game/index.php":
			StringBuilder page = new StringBuilder("<html><body><ul>");
			for (String[] game : games()) {
				page.append("<li><a href=\"javascript:AndroidFinish.app('").append(html(game[1])).append("')\">").append(html(game[0])).append("</a></li>");
			}
			return page.append("</ul></body></html>").toString();
		case "/www/frequency.php":
			String[] counts = new String[3];
			for (int i = 0; i < 3; i++) {
				counts[i] = json("COUNT(*)", entries.get(i).stream().filter(name::equals).count());
			}
			return json("prize1", counts[0], "prize2", counts[1], "prize3", counts[2]);
		case "/www/prizeN.php":
			int[] player = accounts.get(name);
			if (player == null) {
				return json("success", "2", "error", "查無此帳號");
			}
			if (player[2] <= 0) {
				return json("success", "1", "error", "抽獎卷不足");
			}
			player[2]--;
			entries.get(prize).add(name);
			return json("success", "0", "error", "已投入一張抽獎卷");
		case "/www/winningN.php":
			StringBuilder winners = new StringBuilder("[");
			entries.get(prize).stream().distinct().limit(WINNERS[prize]).forEach(n -> winners.append(winners.length() > 1 ? "," : "")
					.append(json("name", n, "getprize", taken.get(prize).contains(n) ? "1" : "0")));
			return winners.append("]").toString();
		case "/www/setwinningN.php":
			taken.get(prize).add(name);
			return "ok";
		default:
			return null;
		}
	}

	private void store(String name, String level, String coins) {
		int[] account = accounts.computeIfAbsent(name, n -> new int[] { 0, NEW_COINS, NEW_TICKETS });
		account[0] = Integer.parseInt(level.trim());
		account[1] = Integer.parseInt(coins.trim());
	}

	private static List<String[]> games() throws IOException {
		List<String[]> games = new ArrayList<>();
		for (String line : Files.readAllLines(Paths.get("stubs/server/games.txt"), StandardCharsets.UTF_8)) {
			if (line.contains("\t")) {
				games.add(line.split("\t", 2));
			}
		}
		return games;
	}

	private static String json(Object... pairs) {
		StringBuilder sb = new StringBuilder("{");
		for (int i = 0; i < pairs.length; i += 2) {
			sb.append(i > 0 ? "," : "").append(quote(pairs[i].toString())).append(':');
			sb.append(pairs[i + 1] instanceof String ? quote((String) pairs[i + 1]) : pairs[i + 1]);
		}
		return sb.append('}').toString();
	}

	private static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
	}

	private static String html(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
	}

	private static Cipher cipher(int mode) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
		return cipher;
	}

	private static String decrypt(String text) throws Exception {
		return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
	}

	private static String encrypt(String text) throws Exception {
		return Base64.getMimeEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8))) + "\n";
	}
}
