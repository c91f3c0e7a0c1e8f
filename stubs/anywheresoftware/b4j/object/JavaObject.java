// SKELETON (issue 6 makes it work)
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
    public void InitializeContext(BA ba) { }
    public JavaObject InitializeStatic(String className) { return this; }
    public JavaObject InitializeNewInstance(String className, Object[] args) { return this; }
    public Object GetField(String field) { return null; }
    public Object RunMethod(String method, Object[] args) { return null; }
    public JavaObject RunMethodJO(String method, Object[] args) { return this; }
    public Object CreateEventFromUI(BA ba, String interfaceName, String eventName, Object returnValue) { return null; }
}
