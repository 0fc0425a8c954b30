import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.util.Vector;

////////////////////////////////////////////////////////////////////////////
public class Kernel extends Thread {
////////////////////////////////////////////////////////////////////////////

	private static final int NORMAL = 0,
							 ONEWAY = 1,
							 DEFERRED = 2;

	private int mode;

	private Method m;

	private Object o;

	private Object [] vl;

	private String id;

	private String url;

	/**
	 * Constructor de la clase.
	 * @param mode Tipo de llamada
	 * @param m Método a invocar
	 * @param o Objeto que implementa el método
	 * @param vl Vector de valores para el método.
	 * @param id Identificador de la invocación (para devolver al método).
	 * @param url Dirección del servidor al que se envían los resultados.
	 */
	public Kernel (int mode, Method m, Object o, Object [] vl, String id, String url)
	{
		this.mode = mode;
		this.m = m;
		this.o = o;
		this.vl = vl;
		this.id = id;
		this.url = url;
	}

	////////////////////////////////////////////////////////////////////////////
	//
	//		run
	//
	////////////////////////////////////////////////////////////////////////////

	/**
	 * Invoca al método y, en modo diferido, envía los resultados al
	 * servidor de resultados.
	 */
	public void run()
	{
		// Result stays null when the invocation throws, so the receiver must check the status
		// before reading it.
		Object result = null;
		boolean status = true;
		try {
			result = m.invoke(o, vl);
		} catch (Exception e) {
			status = false;
		}

		// Only deferred calls report back; normal and one-way calls drop the result here.
		if (mode == DEFERRED) {
			GetPost gp = new GetPost(url);

			// Layout the receiver relies on: index 0 is the status, index 1 the result, then the
			// arguments in call order from index 2; two arguments give a vector of four elements.
			Vector v = new Vector();
			v.addElement(new Boolean(status));
			v.addElement(result);   // Devolver resultados de ejecución (null si hubo error)
			// A null argument array adds nothing after the result.
			if (vl != null)
				for (int i = 0; i < vl.length; i++)
					v.addElement(vl[i]);

			gp.addPair("id", id);
			try {
				gp.addPair("res", vectorToString(v));
				gp.doPost();
			} catch (Exception e) { throw new RuntimeException(e); }
		}
	}

	////////////////////////////////////////////////////////////////////////////
	//
	//		vectorToString
	//
	////////////////////////////////////////////////////////////////////////////

	/**
	 * Convierte un vector de objetos a una cadena utilizando el mecanismo
	 * de serialización Java.
	 * @param v Vector a convertir.
	 * @throws IOException Si se produce algún error en la conversión.
	 */
	private String vectorToString (Vector v) throws IOException
	{
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		ObjectOutputStream ost = new ObjectOutputStream(b);
	   
		ost.writeObject(v);
		// Closing flushes the object stream so the buffer holds the whole serialized vector before
		// it is converted.
		ost.close();
		
		// One char per byte (ISO-8859-1), so the receiver gets the exact bytes back.
		return b.toString("ISO-8859-1");
	}

}
