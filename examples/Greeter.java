/** Clase que Example carga con newLoader desde un directorio fuera del classpath. */
public class Greeter {

	public String greet (String a, String b)
	{
		String s = "Hola, " + a + " y " + b;
		System.out.println(s);
		return s;
	}
}
