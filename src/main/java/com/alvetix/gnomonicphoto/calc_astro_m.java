package com.alvetix.gnomonicphoto;

import anywheresoftware.b4a.BA;

/**
 * SKELETON (issue 4 writes it)
 */
public class calc_astro_m {
private static calc_astro_m mostCurrent = new calc_astro_m();
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
public static String  _process_globals() throws Exception{
return "";
}
public static anywheresoftware.b4a.objects.collections.Map  _convhdahms(BA _ba,double _x) throws Exception{
return null;
}
}
