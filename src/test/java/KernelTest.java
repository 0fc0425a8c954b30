import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.Vector;
import org.junit.Test;

public class KernelTest {

	private static Throwable failed;

	private static void run(int mode, Method m, Object o, Object [] vl, String url) throws Exception
	{
		Kernel k = new Kernel(mode, m, o, vl, "id-1", url);
		k.setUncaughtExceptionHandler((t, e) -> failed = e);
		k.start();
		k.join();
	}

	/** Lee el Vector de res como debe hacerlo un servidor de resultados. */
	private static Vector res(String body) throws Exception
	{
		String res = URLDecoder.decode(body.substring(body.indexOf("&res=") + 5), "UTF-8");
		return (Vector) new ObjectInputStream(new ByteArrayInputStream(res.getBytes("ISO-8859-1"))).readObject();
	}

	@Test
	public void normalAndOneWayInvokeMethod() throws Exception
	{
		for (int mode = 0; mode <= 1; mode++) {
			List list = new ArrayList();
			run(mode, List.class.getMethod("add", Object.class), list, new Object [] {"v" + mode}, null);
			assertEquals("[v" + mode + "]", list.toString());
		}
	}

	@Test
	public void deferredPostsIdAndResultVector() throws Exception
	{
		List<String> posts = new Vector<String>();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", ex -> {
			posts.add(new Scanner(ex.getRequestBody(), "US-ASCII").useDelimiter("\\A").next());
			ex.sendResponseHeaders(200, -1);
			ex.close();
		});
		server.start();
		try {
			String url = "http://localhost:" + server.getAddress().getPort() + "/";
			Method replace = String.class.getMethod("replace", CharSequence.class, CharSequence.class);
			run(1, replace, "abc", new Object [] {"b", "x"}, url);
			run(2, replace, "abc", new Object [] {"b", "x"}, url);
			run(2, Integer.class.getMethod("parseInt", String.class), null, new Object [] {"x"}, url);
			run(2, String.class.getMethod("toUpperCase"), "abc", null, url);
			run(2, Thread.class.getMethod("currentThread"), null, null, url);
			assertNotNull(failed);

			assertEquals(3, posts.size());
			assertTrue(posts.get(0).startsWith("id=id-1&res="));
			assertEquals(Arrays.asList(true, "axc", "b", "x"), res(posts.get(0)));
			assertEquals(Arrays.asList(false, null, "x"), res(posts.get(1)));
			assertEquals(Arrays.asList(true, "ABC"), res(posts.get(2)));
		} finally {
			server.stop(0);
		}
	}
}
