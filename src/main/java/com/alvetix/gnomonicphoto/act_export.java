/*
 * Holds five static text fields with no methods, so other classes read and write them directly
 * without any instance.
 */
package com.alvetix.gnomonicphoto;

/**
 * The export screen's translated texts. Nothing starts this screen; texto_traduccion fills the texts
 * and act_ficheros reads _tt52 as a file-name hint.
 */
public class act_export {
public static String _tt50 = "";
public static String _tt51 = "";
public static String _tt52 = "";
public static String _tt53 = "";
public static String _tt54 = "";
}
