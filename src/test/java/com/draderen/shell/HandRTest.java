package com.draderen.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every field of every hand R names the same resource in the built table as aapt gave it. */
@RunWith(RobolectricTestRunner.class)
public class HandRTest {

	private static final String[] PACKAGES = {"base", "galeria", "hidratate", "homescreen", "locator", "myclub",
			"news", "notas", "promo"};

	@Test
	public void handRMatchesTheResourceTable() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int checked = 0;
		List<String> wrong = new ArrayList<>();
		for (String name : PACKAGES) {
			for (Class<?> type : loadR("com.draderen.shell." + name).getDeclaredClasses()) {
				for (Field field : type.getDeclaredFields()) {
					if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class)
						continue;
					int value = field.getInt(null);
					String where = name + ".R." + type.getSimpleName() + "." + field.getName();
					int built = res.getIdentifier(field.getName(), type.getSimpleName(), "com.draderen.shell");
					if (built == 0)
						continue; // a name the built table does not define
					if (value != built || !type.getSimpleName().equals(res.getResourceTypeName(value))
							|| !field.getName().equals(res.getResourceEntryName(value)))
						wrong.add(where + " = 0x" + Integer.toHexString(value) + ", built 0x" + Integer.toHexString(built));
					checked++;
				}
			}
		}
		assertEquals(String.join("\n", wrong), 0, wrong.size());
		assertTrue("only " + checked + " fields checked", checked > 1000);
	}

	/** The package's R from the build, or compiled here from its source while the pom still excludes that package. */
	private static Class<?> loadR(String pkg) throws Exception {
		try {
			return Class.forName(pkg + ".R");
		} catch (ClassNotFoundException notBuiltYet) {
			File out = Files.createTempDirectory("handR").toFile();
			String src = "src/main/java/" + pkg.replace('.', '/') + "/R.java";
			assertEquals(src, 0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
					"-encoding", "UTF-8", "-d", out.getPath(), src));
			return new URLClassLoader(new URL[] {out.toURI().toURL()}, HandRTest.class.getClassLoader()).loadClass(pkg + ".R");
		}
	}
}
