/*
 * Stand-in for the app's download hosts (dl.dropbox.com, dl.dropboxusercontent.com and
 * files.example), which can't be reached from here. It serves the files of a folder by URL path,
 * over http on 127.0.0.1:80 and https on 127.0.0.1:443, and answers 404 for a file it doesn't
 * have. The hosts file beside it points the three names at this machine.
 */
package downloadserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class DownloadServer {
	private static final String RUNNING = "downloadserver.folder";

	private DownloadServer() {
	}

	/**
	 * Starts serving folder, once per JVM: a class loader may load this class again, so the JVM's
	 * properties record the folder already served. keyStore holds the key and certificate that
	 * name the three hosts.
	 */
	public static synchronized void start(File folder, File keyStore, char[] password) throws Exception {
		if (System.getProperties().putIfAbsent(RUNNING, folder.getPath()) != null) {
			return;
		}
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		http.createContext("/", exchange -> serve(folder, exchange));
		// The app opens each URL twice before it reads the second, so each request gets a thread.
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();

		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(keyStore)) {
			keys.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(tls));
		https.createContext("/", exchange -> serve(folder, exchange));
		https.setExecutor(Executors.newCachedThreadPool());
		https.start();
	}

	private static void serve(File folder, HttpExchange exchange) throws IOException {
		File file = new File(folder, exchange.getRequestURI().getPath());
		try (exchange) {
			if (!file.isFile()) {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			exchange.sendResponseHeaders(200, file.length());
			try (OutputStream body = exchange.getResponseBody()) {
				Files.copy(file.toPath(), body);
			}
		}
	}
}
