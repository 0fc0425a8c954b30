import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class KernelTest {

	@Test
	public void normalAndOneWayInvokeMethod() throws Exception
	{
		for (int mode = 0; mode <= 1; mode++) {
			List list = new ArrayList();
			Kernel k = new Kernel(mode, List.class.getMethod("add", Object.class), list,
					new Object [] {"v" + mode}, "id", null);
			k.start();
			k.join();
			assertEquals("[v" + mode + "]", list.toString());
		}
	}
}
