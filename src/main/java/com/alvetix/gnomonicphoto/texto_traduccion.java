/*
 * Loads the app's interface text for the device language into fields on several screen modules.
 * _traduccion reads the device language and stores it in main._idiomap. It then initializes the
 * shared translator main._trans from the "traduccion" asset for that language, or for English if
 * the language is not one of the three handled. Finally it calls _cargartextotraduccion, which
 * passes each Spanish source sentence to _trans.GetText and writes the result into a numbered _tt
 * field. _trans must be initialized before _cargartextotraduccion runs, since every lookup goes
 * through it.
 */
package com.alvetix.gnomonicphoto;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class texto_traduccion {
/**
 * The single instance through which the static methods reach the other modules' fields.
 */
private static texto_traduccion mostCurrent = new texto_traduccion();
public Common __c = null;
public b4a.example.dateutils _dateutils = null;
public com.alvetix.gnomonicphoto.main _main = null;
public com.alvetix.gnomonicphoto.act_inicio _act_inicio = null;
public com.alvetix.gnomonicphoto.act_camara2 _act_camara2 = null;
public com.alvetix.gnomonicphoto.act_imagen _act_imagen = null;
public com.alvetix.gnomonicphoto.act_info _act_info = null;
public com.alvetix.gnomonicphoto.starter _starter = null;
public com.alvetix.gnomonicphoto.act_export _act_export = null;
public com.alvetix.gnomonicphoto.act_ficheros _act_ficheros = null;
public com.alvetix.gnomonicphoto.act_help _act_help = null;
public com.alvetix.gnomonicphoto.calc_astro_m _calc_astro_m = null;
public com.alvetix.gnomonicphoto.thumbnails _thumbnails = null;
public b4xcollections _b4xcollections = null;
public xuiviewsutils _xuiviewsutils = null;
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Each Spanish sentence is the lookup key, so one key can fill several fields. For example,
 * "Cancelar" sets both act_inicio._tt6 and act_imagen._tt18, and "Tamaño texto" sets
 * act_imagen._tt22 and _tt26. Changing a key's wording here means the translation asset needs a
 * matching entry.
 */
public static String  _cargartextotraduccion(BA ba) throws Exception{
// Start-up screen strings: the storage notice, the location warnings and the dialog button labels.
mostCurrent._act_inicio._tt0 = mostCurrent._main._trans.GetText("Con el fin de cumplir las nuevas directrices de Android 11 para el almacenamiento de ficheros, todas las fotografías almacenadas en el directorio GnomonicPhoto serán copiadas a una carpeta interna de la app solo accesible por ella. Para poder tener acceso a ellas, exportelas a una carpeta externa desde el menú Export.");
mostCurrent._act_inicio._tt1 = mostCurrent._main._trans.GetText("Localización inhabilitada. Por favor active la localización.");
mostCurrent._act_inicio._tt2 = mostCurrent._main._trans.GetText("Atención");
mostCurrent._act_inicio._tt3 = mostCurrent._main._trans.GetText("Abrir cámara");
mostCurrent._act_inicio._tt4 = mostCurrent._main._trans.GetText("Ayuda");
mostCurrent._act_inicio._tt5 = mostCurrent._main._trans.GetText("No hay localización");
mostCurrent._act_inicio._tt6 = mostCurrent._main._trans.GetText("Cancelar");
mostCurrent._act_inicio._tt7 = mostCurrent._main._trans.GetText("Continuar");
mostCurrent._act_inicio._tt8 = mostCurrent._main._trans.GetText("No volver a mostrar");
mostCurrent._act_inicio._tt45 = mostCurrent._main._trans.GetText("Ficheros");
// Image screen strings: the solar data labels, the file name prompts and the text size and label
// options.
mostCurrent._act_imagen._tt9 = mostCurrent._main._trans.GetText("Fecha y hora");
mostCurrent._act_imagen._tt10 = mostCurrent._main._trans.GetText("Lat y Long");
mostCurrent._act_imagen._tt11 = mostCurrent._main._trans.GetText("TSV");
mostCurrent._act_imagen._tt12 = mostCurrent._main._trans.GetText("TSM");
mostCurrent._act_imagen._tt13 = mostCurrent._main._trans.GetText("Acimut Sol");
mostCurrent._act_imagen._tt14 = mostCurrent._main._trans.GetText("Altura Sol");
mostCurrent._act_imagen._tt15 = mostCurrent._main._trans.GetText("Declinación Sol");
mostCurrent._act_imagen._tt16 = mostCurrent._main._trans.GetText("Introduzca nombre de fichero");
mostCurrent._act_imagen._tt17 = mostCurrent._main._trans.GetText("Nombre de fichero");
mostCurrent._act_imagen._tt18 = mostCurrent._main._trans.GetText("Cancelar");
mostCurrent._act_imagen._tt19 = mostCurrent._main._trans.GetText("Pequeño");
mostCurrent._act_imagen._tt20 = mostCurrent._main._trans.GetText("Mediano");
mostCurrent._act_imagen._tt21 = mostCurrent._main._trans.GetText("Grande");
mostCurrent._act_imagen._tt22 = mostCurrent._main._trans.GetText("Tamaño texto");
mostCurrent._act_imagen._tt23 = mostCurrent._main._trans.GetText("Etiquetas");
mostCurrent._act_imagen._tt24 = mostCurrent._main._trans.GetText("Etiqueta");
mostCurrent._act_imagen._tt25 = mostCurrent._main._trans.GetText("Color texto");
mostCurrent._act_imagen._tt26 = mostCurrent._main._trans.GetText("Tamaño texto");
mostCurrent._act_imagen._tt33 = mostCurrent._main._trans.GetText("¿Salir sin guardar?");
mostCurrent._act_imagen._tt34 = mostCurrent._main._trans.GetText("Nombre de fichero ya existe");
mostCurrent._act_imagen._tt35 = mostCurrent._main._trans.GetText("Cambie el nombre del fichero");
// Camera overlay labels; these keys include their own punctuation, so the colons come from the
// translation, not from the caller.
mostCurrent._act_camara2._tt40 = mostCurrent._main._trans.GetText("Coordenadas actualizadas");
mostCurrent._act_camara2._tt41 = mostCurrent._main._trans.GetText("TSM:");
mostCurrent._act_camara2._tt42 = mostCurrent._main._trans.GetText("Az:");
mostCurrent._act_camara2._tt43 = mostCurrent._main._trans.GetText("Alt.");
mostCurrent._act_camara2._tt44 = mostCurrent._main._trans.GetText("Decl:");
// The last group, for the info, export and file list screens; each screen reads only its own _tt
// fields.
mostCurrent._act_info._tt36 = mostCurrent._main._trans.GetText("Calificar");
mostCurrent._act_info._tt37 = mostCurrent._main._trans.GetText("Soporte y colaboración para la traducción");
mostCurrent._act_export._tt50 = mostCurrent._main._trans.GetText("Se van a borrar todas las fotos. Para no perderlas, antes exportelas a otra ubicación");
mostCurrent._act_export._tt51 = mostCurrent._main._trans.GetText("Borrar fotos");
mostCurrent._act_export._tt52 = mostCurrent._main._trans.GetText("Nombre fichero");
mostCurrent._act_export._tt53 = mostCurrent._main._trans.GetText("Borrar todas las fotografias");
mostCurrent._act_export._tt54 = mostCurrent._main._trans.GetText("Exportar todas las fotografias");
mostCurrent._act_ficheros._tt55 = mostCurrent._main._trans.GetText("Seleccionar todos");
// The empty string only satisfies the String return type; callers get no data from it.
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _traduccion(BA ba) throws Exception{
// The locale object is initialized first so that getLanguage below reads the current device
// setting.
mostCurrent._main._local.Initialize();
mostCurrent._main._idiomap = mostCurrent._main._local.getLanguage();
// switchObjectToInt maps "es" to 0, "fr" to 1 and "it" to 2, and any other value to the default
// branch. For example, "de" takes the default branch.
switch (BA.switchObjectToInt(mostCurrent._main._idiomap,"es","fr","it")) {
case 0: 
case 1: 
case 2: 
// The detected language code is passed with the asset directory and the base name "traduccion", so
// the three handled languages each load their own entries.
mostCurrent._main._trans.Initialize2(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"traduccion",mostCurrent._main._idiomap);
// The strings are loaded only after _trans points at the chosen language, so every GetText call
// above uses it.
_cargartextotraduccion(ba);
 break;
default: 
// languages without a translation file fall back to English
mostCurrent._main._trans.Initialize2(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"traduccion","en");
_cargartextotraduccion(ba);
 break;
}
;
return "";
}
}
