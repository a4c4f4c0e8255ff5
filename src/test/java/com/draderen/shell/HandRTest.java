/*
 * Walks the nested classes of each listed package's R. For every static int field, it looks up the
 * same type and name in the app's built resource table under com.draderen.shell. Where the table
 * defines that name, the field must equal the built id, and the id must map back to the same type
 * and entry name. Mismatches are collected and reported together, and a final count check guards
 * against a walk that checks almost nothing.
 */
package com.draderen.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every field of every hand R names the same resource in the built table as aapt gave it. */
@RunWith(RobolectricTestRunner.class)
public class HandRTest {

	/**
	 * Each name becomes the class com.draderen.shell.<name>.R.
	 */
	private static final String[] PACKAGES = {"base", "galeria", "hidratate", "homescreen", "locator", "myclub",
			"news", "notas", "promo"};

	@Test
	public void handRMatchesTheResourceTable() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int checked = 0;
		List<String> wrong = new ArrayList<>();
		for (String name : PACKAGES) {
			for (Class<?> type : Class.forName("com.draderen.shell." + name + ".R").getDeclaredClasses()) {
				for (Field field : type.getDeclaredFields()) {
					// Only static int fields are compared; arrays and other field types are
					// skipped.
					if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class)
						continue;
					int value = field.getInt(null);
					String where = name + ".R." + type.getSimpleName() + "." + field.getName();
					int built = res.getIdentifier(field.getName(), type.getSimpleName(), "com.draderen.shell");
					// getIdentifier answers 0 when the name is not in the table.
					if (built == 0)
						continue; // a name the built table does not define
					// Checks the value against the built id, then looks the value back up to
					// confirm it resolves to this field's own type and entry name.
					if (value != built || !type.getSimpleName().equals(res.getResourceTypeName(value))
							|| !field.getName().equals(res.getResourceEntryName(value)))
						wrong.add(where + " = 0x" + Integer.toHexString(value) + ", built 0x" + Integer.toHexString(built));
					checked++;
				}
			}
		}
		assertEquals(String.join("\n", wrong), 0, wrong.size());
		// Over 1000 checked fields are required, so an R that resolves to nothing cannot pass
		// trivially.
		assertTrue("only " + checked + " fields checked", checked > 1000);
	}
}
