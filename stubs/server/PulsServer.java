/*
 * Stand-in for the web server that the Wache service polls (the real one can't be had here): HTTPS
 * on 127.0.0.1 with a self-signed certificate that keytool makes at start. GET
 * /wp-json/scn/v1/app/puls[?seit=N] needs the key in X-WPT-App and answers the entries added after
 * the N-th and the current call; GET /klingel, the doorbell, answers a count that rises with every
 * entry, call and call's end. Run alone: java stubs/server/PulsServer.java <port> <key> <keystore>.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public final class PulsServer {
  public static final String PASSWORT = "changeit";
  public static final String PULS = "/wp-json/scn/v1/app/puls";
  final List<String> eintraege = new ArrayList<>();
  String key, anruf;
  int stand;
  HttpsServer http;
  SSLContext ssl;

  public static PulsServer start(int port, String key) throws Exception {
    File f = File.createTempFile("puls", ".p12");
    f.deleteOnExit();
    return start(port, key, f.getPath());
  }

  /** Makes a fresh keystore in the given file and serves on 127.0.0.1 (port 0: a free one). */
  public static PulsServer start(int port, String key, String keystore) throws Exception {
    new File(keystore).delete();
    int rc = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
        "-alias", "puls", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
        "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
        "-keystore", keystore, "-storepass", PASSWORT, "-keypass", PASSWORT)
        .inheritIO().start().waitFor();
    if (rc != 0) throw new IOException("keytool " + rc);
    PulsServer s = new PulsServer();
    s.key = key;
    KeyStore ks = laden(keystore);
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(ks, PASSWORT.toCharArray());
    s.ssl = SSLContext.getInstance("TLS");
    s.ssl.init(kmf.getKeyManagers(), vertrauen(ks).getTrustManagers(), null);
    s.http = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    s.http.setHttpsConfigurator(new HttpsConfigurator(s.ssl));
    s.http.createContext("/", s::handle);
    s.http.start();
    return s;
  }

  /** A socket factory that trusts the certificate in the given keystore file. */
  public static SSLSocketFactory trust(String keystore) throws Exception {
    SSLContext c = SSLContext.getInstance("TLS");
    c.init(null, vertrauen(laden(keystore)).getTrustManagers(), null);
    return c.getSocketFactory();
  }

  static KeyStore laden(String keystore) throws Exception {
    KeyStore ks = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(keystore)) { ks.load(in, PASSWORT.toCharArray()); }
    return ks;
  }

  static TrustManagerFactory vertrauen(KeyStore ks) throws Exception {
    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    tmf.init(ks);
    return tmf;
  }

  public SSLSocketFactory trust() { return ssl.getSocketFactory(); }

  public String base() { return "https://localhost:" + http.getAddress().getPort(); }

  public String klingel() { return base() + "/klingel"; }

  public synchronized void add(String entryJson) { eintraege.add(entryJson); stand++; }

  public synchronized void call(String callJson) { anruf = callJson; stand++; }

  public synchronized void endCall() { anruf = null; stand++; }

  public void stop() { http.stop(0); }

  synchronized void handle(HttpExchange x) throws IOException {
    String path = x.getRequestURI().getPath(), method = x.getRequestMethod(), antwort = "";
    int code = 200;
    if (method.equals("GET") && path.equals("/klingel")) {
      antwort = String.valueOf(stand);
    } else if (method.equals("GET") && path.equals(PULS)) {
      if (!key.equals(x.getRequestHeaders().getFirst("X-WPT-App"))) {
        code = 401;
      } else {
        String q = x.getRequestURI().getQuery();
        int seit = 0;
        if (q != null && q.startsWith("seit=")) seit = Integer.parseInt(q.substring(5));
        List<String> neu = eintraege.subList(Math.min(seit, eintraege.size()), eintraege.size());
        antwort = "{\"jetzt\": \"" + eintraege.size() + "\", \"neu\": [" + String.join(", ", neu) + "]"
            + (anruf != null ? ", \"anruf\": " + anruf : "") + "}";
      }
    } else if (method.equals("POST") && path.equals("/neu")) {
      add(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    } else if (method.equals("POST") && path.equals("/anruf")) {
      call(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    } else if (method.equals("DELETE") && path.equals("/anruf")) {
      endCall();
    } else {
      code = 404;
    }
    byte[] b = antwort.getBytes(StandardCharsets.UTF_8);
    x.getResponseHeaders().set("Content-Type", "application/json");
    x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
    x.getResponseBody().write(b);
    x.close();
  }

  public static void main(String[] args) throws Exception {
    PulsServer s = start(Integer.parseInt(args[0]), args[1], args[2]);
    System.out.println("Puls-Server " + s.base() + "  Schlüssel " + args[1] + "  Keystore " + args[2]
        + " (Passwort " + PASSWORT + ")\nKlingel " + s.klingel() + "\nBeispiele:\n"
        + "  curl -k -H 'X-WPT-App: " + args[1] + "' " + s.base() + PULS + "\n"
        + "  curl -k -X POST --data '{\"id\":\"1\",\"art\":\"nachricht\",\"titel\":\"Anna\",\"text\":\"Hallo\",\"ziel\":{\"id\":7}}' " + s.base() + "/neu\n"
        + "  curl -k -X POST --data '{\"id\":3,\"person\":{\"name\":\"Anna\"},\"video\":false}' " + s.base() + "/anruf\n"
        + "  curl -k -X DELETE " + s.base() + "/anruf");
  }
}
