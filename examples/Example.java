import java.lang.reflect.Method;
import java.util.Arrays;

////////////////////////////////////////////////////////////////////////////
public class Example {
////////////////////////////////////////////////////////////////////////////

	/**
	 * Carga una clase con newLoader e invoca uno de sus métodos con Kernel.
	 * @param args directorio, clase, método, modo, id, url y valores (String).
	 */
	public static void main (String [] args) throws Exception
	{
		Class<?> c = new newLoader(args[0]).loadClass(args[1]);
		Object [] vl = Arrays.copyOfRange(args, 6, args.length);
		Class [] types = new Class [vl.length];
		Arrays.fill(types, String.class);
		Method m = c.getMethod(args[2], types);

		Kernel k = new Kernel(Integer.parseInt(args[3]), m, c.getConstructor().newInstance(), vl, args[4], args[5]);
		k.start();
		k.join();
	}
}
