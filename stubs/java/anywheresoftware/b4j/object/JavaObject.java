package anywheresoftware.b4j.object;

import anywheresoftware.b4a.BA;
import java.lang.reflect.Method;

/** Stand-in for B4A's JavaObject: creates objects and calls their methods by reflection. */
public class JavaObject {
	private Object target;

	public JavaObject InitializeStatic(String className) throws Exception {
		target = Class.forName(className);
		return this;
	}

	public JavaObject InitializeNewInstance(String className, Object[] params) throws Exception {
		target = Class.forName(className).getConstructors()[0].newInstance(params);
		return this;
	}

	public Object RunMethod(String method, Object[] params) throws Exception {
		// Calls the first public method with this name whatever the arguments, where B4A's
		// JavaObject picks the overload that matches them.
		for (Method m : (target instanceof Class ? (Class<?>) target : target.getClass()).getMethods())
			if (m.getName().equals(method))
				return m.invoke(target, params);
		throw new NoSuchMethodException(method);
	}

	/** An object of the interface whose calls raise the sub EVENTNAME_event(methodName, args). */
	public Object CreateEvent(BA ba, String interfaceName, String eventName, Object defaultReturn) throws Exception {
		Class<?> type = Class.forName(interfaceName);
		return java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			Object r = ba.raiseEvent(proxy, eventName + "_event", method.getName(), args);
			return r == null ? defaultReturn : r;
		});
	}
}
