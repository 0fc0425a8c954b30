import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NewLoaderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Directorio nuevo con el .class de c en la subcarpeta de su paquete. */
	private String dirWith(Class c) throws Exception
	{
		Path dir = tmp.newFolder().toPath();
		Path file = dir.resolve(c.getName().replace('.', '/') + ".class");
		Files.createDirectories(file.getParent());
		Files.copy(c.getResourceAsStream(c.getSimpleName() + ".class"), file);
		return dir.toString();
	}

	@Test
	public void readsFromBaseDirThenClasspath() throws Exception
	{
		newLoader l = new newLoader(dirWith(Assume.class));
		l.loadClass("org.junit.Assume");
		assertSame(l, l.loadClass("org.junit.Assume").getClassLoader());
		assertSame(String.class, l.loadClass("java.lang.String"));
		try {
			l.loadClass("no.such.Clazz");
			fail();
		} catch (ClassNotFoundException expected) {}
	}

	@Test
	public void setDirReadsFromNewDir() throws Exception
	{
		newLoader l = new newLoader(tmp.newFolder().toString());
		l.setDir(dirWith(Assume.class));
		assertSame(l, l.loadClass("org.junit.Assume").getClassLoader());
	}
}
