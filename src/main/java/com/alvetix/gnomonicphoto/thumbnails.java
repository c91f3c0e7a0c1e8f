/*
 * Turns images into bytes and bytes into files. _xuiimagetojpegbytearray checks the quality, wraps
 * an Android Bitmap, and can scale it by absolute size, by percentage or by aspect ratio. It then
 * compresses the bitmap to JPEG in memory and returns the bytes. On bad input it logs the problem
 * and returns an empty array instead of throwing. _savepicturetofile writes a given byte array to
 * path/filename, so it can store that JPEG output.
 */
package com.alvetix.gnomonicphoto;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class thumbnails {
private static thumbnails mostCurrent = new thumbnails();
public Common __c = null;
public b4a.example.dateutils _dateutils = null;
public com.alvetix.gnomonicphoto.main _main = null;
public com.alvetix.gnomonicphoto.act_inicio _act_inicio = null;
public com.alvetix.gnomonicphoto.act_camara2 _act_camara2 = null;
public com.alvetix.gnomonicphoto.act_imagen _act_imagen = null;
public com.alvetix.gnomonicphoto.texto_traduccion _texto_traduccion = null;
public com.alvetix.gnomonicphoto.act_info _act_info = null;
public com.alvetix.gnomonicphoto.starter _starter = null;
public com.alvetix.gnomonicphoto.act_export _act_export = null;
public com.alvetix.gnomonicphoto.act_ficheros _act_ficheros = null;
public com.alvetix.gnomonicphoto.act_help _act_help = null;
public com.alvetix.gnomonicphoto.calc_astro_m _calc_astro_m = null;
public b4xcollections _b4xcollections = null;
public xuiviewsutils _xuiviewsutils = null;
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _savepicturetofile(BA ba,byte[] arr,String path,String filename) throws Exception{
File.OutputStreamWrapper _out = null;
_out = new File.OutputStreamWrapper();
// Opening with append set to False replaces any existing file of that name.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(path,filename,anywheresoftware.b4a.keywords.Common.False);
try {
_out.WriteBytes(arr,(int) (0),arr.length);
} finally {
// The stream is closed even if the write throws, and the exception still reaches the caller.
_out.Close();
}
return "";
}
public static byte[] _xuiimagetojpegbytearray(BA ba,Object _bmp,int _targetwidth,int _targetheight,int _quality) throws Exception{
B4XViewWrapper.B4XBitmapWrapper _bmpobj = null;
int _bmpwidth = 0;
int _bmpheight = 0;
boolean _scaleimage = false;
File.OutputStreamWrapper _out = null;
// For example, a quality of 101 is logged and yields a zero-length array, so callers must check
// the length rather than expect an exception.
if (_quality<-1 || _quality>100) { 
anywheresoftware.b4a.keywords.Common.LogImpl("547185923","Parameter quality not in range (-1..100)",0);
if (true) return new byte[]{};
 };
// -1 selects the default quality
if (_quality==-1) { 
_quality = (int) (75);};
_bmpobj = new B4XViewWrapper.B4XBitmapWrapper();
try { 
// A value that is not an android.graphics.Bitmap fails the cast. The failure is stored as the last
// exception so that the log line below can print it.
_bmpobj = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (android.graphics.Bitmap)(_bmp));
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("547185932",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
if (true) return new byte[]{};
 };
_bmpwidth = (int) (_bmpobj.getWidth());
_bmpheight = (int) (_bmpobj.getHeight());
// Only a 0x0 source is rejected; a bitmap with a single zero dimension goes on.
if (_bmpwidth==0 && _bmpheight==0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("547185940","Source image with incorrect dimensions",0);
if (true) return new byte[]{};
 };
// both sizes 0, or either -100, keep the original size
_scaleimage = (_targetwidth!=0 || _targetheight!=0) && _targetwidth!=-100 && _targetheight!=-100;
if (_scaleimage) { 
// a negative target is a percentage of the source size
if (_targetwidth<0) { 
// For example, a 4000-pixel-wide source with target -25 becomes 4000*25/100 = 1000.
_targetwidth = (int) ((-1*_bmpwidth*_targetwidth)/100.0);
 };
if (_targetheight<0) { 
_targetheight = (int) ((-1*_bmpheight*_targetheight)/100.0);
 };
// a zero target keeps the aspect ratio
if (_targetwidth==0) { 
// This runs after the percentage step. For example, a 4000x3000 source with a target of 0x600
// gives a width of 600*4000/3000 = 800.
_targetwidth = (int) ((_targetheight*_bmpwidth)/(double)_bmpheight);
 };
if (_targetheight==0) { 
_targetheight = (int) ((_targetwidth*_bmpheight)/(double)_bmpwidth);
 };
// Passing False to Resize stretches the bitmap to exactly the computed size. Two positive targets
// therefore do not preserve the aspect ratio.
_bmpobj = _bmpobj.Resize(_targetwidth,_targetheight,anywheresoftware.b4a.keywords.Common.False);
 };
_out = new File.OutputStreamWrapper();
// The output buffer lives in memory, starts empty and grows as the JPEG is written.
_out.InitializeToBytesArray((int) (0));
_bmpobj.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (_quality),(android.graphics.Bitmap.CompressFormat)(BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG")));
_out.Close();
return _out.ToBytesArray();
}
}
