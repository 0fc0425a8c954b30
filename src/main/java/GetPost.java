import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Vector;

////////////////////////////////////////////////////////////////////////////
public class GetPost {
////////////////////////////////////////////////////////////////////////////

	private String url;

	private Vector pairs = new Vector();

	/**
	 * Constructor de la clase.
	 * @param url Dirección a la que se envía la petición.
	 */
	public GetPost (String url)
	{
		this.url = url;
	}

	/**
	 * Añade un par nombre-valor al cuerpo de la petición.
	 * @param name Nombre del parámetro.
	 * @param value Valor del parámetro.
	 */
	public void addPair (String name, String value)
	{
		pairs.addElement(new String [] {name, value});
	}

	////////////////////////////////////////////////////////////////////////////
	//
	//		doPost
	//
	////////////////////////////////////////////////////////////////////////////

	/**
	 * Envía los pares por POST como formulario (UTF-8) y lee la respuesta.
	 * @throws IOException Si falla la conexión o el servidor responde con error.
	 */
	public void doPost () throws IOException
	{
		StringBuffer body = new StringBuffer();
		for (int i = 0; i < pairs.size(); i++) {
			String [] p = (String []) pairs.elementAt(i);
			if (i > 0)
				body.append('&');
			body.append(URLEncoder.encode(p[0], "UTF-8")).append('=')
				.append(URLEncoder.encode(p[1], "UTF-8"));
		}

		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = c.getOutputStream();
		out.write(body.toString().getBytes("US-ASCII"));
		out.close();

		InputStream in = c.getInputStream();
		while (in.read() != -1);
		in.close();
	}

}
