/*
 * Memoizes reflective lookups of public constructors and methods in two static maps. The keys are
 * built from the class name, the method name and the parameter types. Both methods are
 * synchronized on the class, so the maps are shared safely across threads. A failed lookup throws
 * NoSuchMethodException and caches nothing.
 */
package com.draderen.helper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Looks up constructors and methods by reflection once, and keeps them for the next call.
 */
public class Reflections {

	private static final Map<String, Constructor<?>> constructors = new HashMap<String, Constructor<?>>();
	private static final Map<String, Method> methods = new HashMap<String, Method>();

	public static synchronized Constructor<?> getCachedConstructor(Class<?> clazz, Class<?>... parameterTypes) throws NoSuchMethodException {
		// Key example: String with parameter types (int.class) gives "java.lang.String[int]".
		String key = clazz.getName() + Arrays.toString(parameterTypes);
		Constructor<?> constructor = constructors.get(key);
		if (constructor == null) {
			// getConstructor finds public constructors only, and getMethod below finds public
			// methods only, including inherited ones.
			constructor = clazz.getConstructor(parameterTypes);
			constructors.put(key, constructor);
		}
		return constructor;
	}

	public static synchronized Method getCachedMethod(Class<?> clazz, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
		// The dot and the name keep a method key apart from a constructor key of the same class,
		// even though the two maps are separate.
		String key = clazz.getName() + "." + name + Arrays.toString(parameterTypes);
		Method method = methods.get(key);
		if (method == null) {
			method = clazz.getMethod(name, parameterTypes);
			methods.put(key, method);
		}
		return method;
	}
}
