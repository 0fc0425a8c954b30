// Stand-in for the results server, the program that Kernel posts deferred results to.
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Scanner;
import java.util.Vector;

////////////////////////////////////////////////////////////////////////////
public class ResultServer {
////////////////////////////////////////////////////////////////////////////

	/** Imprime cada resultado que Kernel envía a localhost, puerto args[0]. */
	public static void main (String [] args) throws Exception
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/", ex -> {
			String id = null;
			Vector v = null;
			for (String pair : new Scanner(ex.getRequestBody(), "US-ASCII").useDelimiter("\\A").next().split("&")) {
				String [] nv = pair.split("=", 2);
				String value = URLDecoder.decode(nv[1], "UTF-8");
				if (nv[0].equals("id"))
					id = value;
				else if (nv[0].equals("res"))
					try {
						v = (Vector) new ObjectInputStream(new ByteArrayInputStream(value.getBytes("ISO-8859-1"))).readObject();
					} catch (ClassNotFoundException e) {
						throw new IOException(e);
					}
			}
			System.out.println("id=" + id + " status=" + v.get(0) + " result=" + v.get(1) + " args=" + v.subList(2, v.size()));
			ex.sendResponseHeaders(200, -1);
			ex.close();
		});
		server.start();
	}
}
