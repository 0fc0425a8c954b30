import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

////////////////////////////////////////////////////////////////////////////
public class newLoader extends ClassLoader { 
////////////////////////////////////////////////////////////////////////////
   
	private String baseDir;
   
	public newLoader(String baseDir) {
		this.baseDir = baseDir;
	}
   
	public void setDir(String baseDir) {
		this.baseDir = baseDir;
	}
   
	public String getDir() {
		return baseDir;
	}
   
	public synchronized Class loadClass(String name, boolean resolve)
		throws ClassNotFoundException {

		Class loadedClass = findLoadedClass(name);
		// Buscar la clase en el directorio base.
		if(loadedClass == null)
			loadedClass = loadClassFromFile(getDir(), name);

		// Si no se ha encontrado en el directorio busca en el
		// CLASSPATH
		if(loadedClass == null)
			return Class.forName(name);

		return loadedClass;
	}
   
	public synchronized Class loadClass(String name) throws
		ClassNotFoundException { 
		return loadClass(name, true);
	}
   
   
	private Class loadClassFromFile(String dirName, String className) {
		// Maps the class name to a file under the base directory, e.g. base "/tmp/cls" and name
		// "a.b.C" give "/tmp/cls/a/b/C.class" where the separator is '/'.
		String s = new StringBuffer(String.valueOf(dirName)).append(
	   File.separatorChar).append(className.replace('.',File.separatorChar)).append(".class").toString();

		byte[] b = null;
		Class loadedClass = null;

		try {

			FileInputStream fi = new FileInputStream(s);
	   
			BufferedInputStream bi = new BufferedInputStream(fi);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			int i = bi.read();
			while(i != -1) {
				baos.write(i);
				i = bi.read();
			}

			fi.close();
	   
			b = baos.toByteArray();

			loadedClass = defineClass(className, b, 0, b.length);

			baos.close();

		} catch (Exception e) {
			// Any failure, whether a missing file, a read error or a class rejected by
			// defineClass, returns null so loadClass falls back to Class.forName.
			return null;
		}
		
		if (loadedClass != null) 
			resolveClass(loadedClass);
	   
		return loadedClass; 
	}      
}
