/*
 * Stand-in for the update server (https://updates.example/), which can't be had here: an HTTPS
 * server on the JDK's com.sun.net.httpserver that serves the files of one folder by their path,
 * and 404 for any other path.
 * Run: java -cp target/classes updateserver.UpdateServer stubs/updates target/updates.p12 changeit
 */
package updateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class UpdateServer
{
	public static final int PORT = 443;

	/**
	 * Starts serving folder on 127.0.0.1 at port, with the key pair in the PKCS12 file keyStore.
	 */
	public static HttpsServer start(int port, final File folder, File keyStore, char[] password) throws Exception
	{
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keyStore))
		{
			keys.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException
			{
				File file = new File(folder, exchange.getRequestURI().getPath());
				if (file.isFile())
				{
					byte[] body = Files.readAllBytes(file.toPath());
					exchange.sendResponseHeaders(200, body.length);
					exchange.getResponseBody().write(body);
				} else
				{
					exchange.sendResponseHeaders(404, -1);
				}
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception
	{
		start(PORT, new File(args[0]), new File(args[1]), args[2].toCharArray());
		System.out.println("Serving " + args[0] + " on https://127.0.0.1:" + PORT + "/");
	}
}
