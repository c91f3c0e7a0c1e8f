// Stand-in for the JavaObject library: calls constructors, methods and fields of a wrapped object or
// class by reflection, and makes interface proxies that raise "<event>_event"(method, args).
package anywheresoftware.b4j.object;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
    public void InitializeContext(BA ba) {
        setObject(ba.context);
    }

    /** Wraps the class itself, for its static members. Nested classes may be written with '.'. */
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(find(className));
        return this;
    }

    public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
        args = args == null ? new Object[0] : args;
        for (Constructor<?> c : find(className).getConstructors())
            if (fits(c, args)) {
                setObject(call(c, null, args));
                return this;
            }
        throw new NoSuchMethodException(className + " constructor");
    }

    public Object GetField(String field) throws Exception {
        return type().getField(field).get(getObject() instanceof Class ? null : getObject());
    }

    public Object RunMethod(String method, Object[] args) throws Exception {
        args = args == null ? new Object[0] : args;
        for (Method m : type().getMethods())
            if (m.getName().equals(method) && fits(m, args))
                return call(m, getObject() instanceof Class ? null : getObject(), args);
        throw new NoSuchMethodException(type().getName() + "." + method);
    }

    public JavaObject RunMethodJO(String method, Object[] args) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(method, args));
        return jo;
    }

    /** An object of the interface whose calls raise the event on the message loop and return returnValue. */
    public Object CreateEventFromUI(final BA ba, String interfaceName, String eventName, final Object returnValue) throws ClassNotFoundException {
        final String event = eventName.toLowerCase(BA.cul) + "_event";
        Class<?> c = find(interfaceName);
        return Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[] {c}, new InvocationHandler() {
            public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                if (m.getDeclaringClass() == Object.class)
                    return m.invoke(this, args);
                ba.raiseEventFromUI(proxy, event, m.getName(), args);
                return returnValue;
            }
        });
    }

    private Class<?> type() {
        return getObject() instanceof Class ? (Class<?>) getObject() : getObject().getClass();
    }

    private static Class<?> find(String name) throws ClassNotFoundException {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            int dot = name.lastIndexOf('.');
            if (dot < 0)
                throw e;
            return find(name.substring(0, dot) + "$" + name.substring(dot + 1));
        }
    }

    private static boolean fits(Executable e, Object[] args) {
        Class<?>[] types = e.getParameterTypes();
        if (types.length != args.length)
            return false;
        for (int i = 0; i < args.length; i++) {
            Class<?> t = types[i].isPrimitive() ? MethodType.methodType(types[i]).wrap().returnType() : types[i];
            if (args[i] == null ? types[i].isPrimitive() : !t.isInstance(args[i]))
                return false;
        }
        return true;
    }

    private static Object call(Executable e, Object target, Object[] args) throws Exception {
        if (!Modifier.isPublic(e.getDeclaringClass().getModifiers()))
            e.setAccessible(true);
        try {
            return e instanceof Method ? ((Method) e).invoke(target, args) : ((Constructor<?>) e).newInstance(args);
        } catch (InvocationTargetException x) {
            throw x.getCause() instanceof Exception ? (Exception) x.getCause() : x;
        }
    }
}
