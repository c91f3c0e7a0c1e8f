// Stand-in for the Reflection library: calls a method of Target by name, the parameter types given
// by class name ("java.lang.int" and the like are the primitive types).
package anywheresoftware.b4a.agraham.reflection;

public class Reflection {
    public Object Target;

    private static Class<?> type(String name) throws ClassNotFoundException {
        switch (name) {
            case "java.lang.int": return int.class;
            case "java.lang.long": return long.class;
            case "java.lang.float": return float.class;
            case "java.lang.double": return double.class;
            case "java.lang.boolean": return boolean.class;
            default: return Class.forName(name);
        }
    }

    public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
        Class<?>[] t = new Class<?>[types.length];
        for (int i = 0; i < types.length; i++)
            t[i] = type(types[i]);
        return Target.getClass().getMethod(method, t).invoke(Target, args);
    }

    /** One argument given as text, converted to its type. */
    public Object RunMethod2(String method, String arg, String type) throws Exception {
        Class<?> t = type(type);
        Object value = arg;
        if (t == int.class) value = Integer.parseInt(arg);
        else if (t == long.class) value = Long.parseLong(arg);
        else if (t == float.class) value = Float.parseFloat(arg);
        else if (t == double.class) value = Double.parseDouble(arg);
        else if (t == boolean.class) value = Boolean.parseBoolean(arg);
        return Target.getClass().getMethod(method, t).invoke(Target, value);
    }
}
