package stubs.server;

import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.Executors;

/**
 * Stand-in for the radio station: an ICY stream of silence with icy-name and icy-metaint, and each
 * second the next title as StreamTitle. Run: java stubs/server/IcyServer.java PORT NAME TITLE...
 */
public class IcyServer {
	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(args[0]), args[1], Arrays.copyOfRange(args, 2, args.length));
	}

	public static int start(int port, String name, String... titles) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", x -> {
			x.getResponseHeaders().add("icy-name", name);
			x.getResponseHeaders().add("icy-metaint", "1024");
			x.sendResponseHeaders(200, 0);
			try (OutputStream out = x.getResponseBody()) {
				for (int i = 0;; i++) {
					byte[] meta = ("StreamTitle='" + titles[i % titles.length] + "';").getBytes("ISO-8859-1");
					out.write(new byte[1024]);
					out.write((meta.length + 15) / 16);
					out.write(Arrays.copyOf(meta, (meta.length + 15) / 16 * 16));
					out.flush();
					Thread.sleep(1000);
				}
			} catch (Exception e) {
				// the listener has gone
			}
		});
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		return server.getAddress().getPort();
	}
}
