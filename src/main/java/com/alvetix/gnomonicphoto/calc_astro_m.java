/*
 * Static functions for the sun's position. _siglojuliano turns ticks into Julian centuries, which
 * feed the small polynomial terms; these combine into _declinacion and _ecuaciontiempo, and _tsv
 * adds the equation of time to the mean solar time from _tsm. _altura and _acimut each rebuild the
 * declination and hour angle from scratch, so every call repeats the whole chain. No state is
 * shared, and the BA argument is only passed along.
 */
package com.alvetix.gnomonicphoto;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * The sun's position and solar time for an instant (ticks: UTC epoch milliseconds) and a place
 * (degrees, east and north positive), by the low-precision formulas of Meeus, Astronomical
 * Algorithms, ch. 25 and 28 (the ones NOAA's solar calculator uses): about 0.01 degree.
 */
public class calc_astro_m {
private static calc_astro_m mostCurrent = new calc_astro_m();
public Common __c = null;
public static Object getObject() {
// Always throws; the module has no object to return.
throw new RuntimeException("Code module does not support this method.");
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Splits a decimal value (degrees or hours) into whole Hora, Minuto and Segundo. The value is rounded
 * to the second first, so 12.99999 gives 13, 0, 0 and never 60 seconds.
 */
public static anywheresoftware.b4a.objects.collections.Map  _convhdahms(BA _ba,double _x) throws Exception{
long _s = 0L;
anywheresoftware.b4a.objects.collections.Map _m = null;
// Example: 1.5 gives s = 5400, so Hora is 1, Minuto is 1800/60 = 30 and Segundo is 0. Round, the
// long cast and % all keep the sign, so -1.5 gives -1, -30 and 0.
_s = anywheresoftware.b4a.keywords.Common.Round(_x*3600);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("Hora"),(Object)((long) (_s/(double)3600)));
_m.Put((Object)("Minuto"),(Object)((long) ((_s%3600)/(double)60)));
_m.Put((Object)("Segundo"),(Object)(_s%60));
return _m;
}
/**
 * Julian centuries since J2000.0. Ticks count from 1970-01-01 0h UTC, Julian day 2440587.5.
 */
public static double  _siglojuliano(BA _ba,long _t) throws Exception{
// Example: ticks 946728000000 are 10957.5 days; adding 2440587.5 gives 2451545, so the result is
// 0. One day later it is 1/36525.
return (_t/(double)86400000+2440587.5-2451545)/(double)36525;
}
/**
 * The sun's geometric mean longitude L0, in degrees (0 to 360).
 */
public static double  _longmedia(BA _ba,double _tj) throws Exception{
// Java's % keeps the sign, so a negative _tj can give a negative angle. The sine and cosine calls
// that use it are unaffected.
return (280.46646+_tj*(36000.76983+_tj*0.0003032))%360;
}
/**
 * The sun's mean anomaly M, in degrees.
 */
public static double  _anomalia(BA _ba,double _tj) throws Exception{
// Not reduced to 0..360. Only sines of it are taken, so the size of the angle does not matter.
return 357.52911+_tj*(35999.05029-0.0001537*_tj);
}
/**
 * The eccentricity of the earth's orbit.
 */
public static double  _excentricidad(BA _ba,double _tj) throws Exception{
return 0.016708634-_tj*(0.000042037+0.0000001267*_tj);
}
/**
 * The longitude of the moon's ascending node, which gives the nutation terms.
 */
public static double  _nodo(BA _ba,double _tj) throws Exception{
return 125.04-1934.136*_tj;
}
/**
 * The sun's apparent longitude: mean longitude plus the equation of the centre, less aberration and
 * nutation.
 */
public static double  _longaparente(BA _ba,double _tj) throws Exception{
double _m = 0;
double _c = 0;
_m = _anomalia(_ba,_tj);
// The equation of the centre is built from the sines of M, 2M and 3M, with coefficients that drift
// with _tj.
_c = anywheresoftware.b4a.keywords.Common.SinD(_m)*(1.914602-_tj*(0.004817+0.000014*_tj))+anywheresoftware.b4a.keywords.Common.SinD(2*_m)*(0.019993-0.000101*_tj)+anywheresoftware.b4a.keywords.Common.SinD(3*_m)*0.000289;
return _longmedia(_ba,_tj)+_c-0.00569-0.00478*anywheresoftware.b4a.keywords.Common.SinD(_nodo(_ba,_tj));
}
/**
 * The obliquity of the ecliptic, corrected for nutation, in degrees.
 */
public static double  _oblicuidad(BA _ba,double _tj) throws Exception{
// Built as 23 degrees plus minutes/60 plus seconds/3600, where the seconds are 21.448 less a cubic
// in _tj, and the nutation term is added last.
return 23+(26+(21.448-_tj*(46.815+_tj*(0.00059-_tj*0.001813)))/(double)60)/(double)60+0.00256*anywheresoftware.b4a.keywords.Common.CosD(_nodo(_ba,_tj));
}
/**
 * The sun's declination at ticks _t, in degrees.
 */
public static double  _declinacion(BA _ba,long _t) throws Exception{
double _tj = 0;
_tj = _siglojuliano(_ba,_t);
// sin(declination) = sin(obliquity) × sin(apparent longitude).
return anywheresoftware.b4a.keywords.Common.ASinD(anywheresoftware.b4a.keywords.Common.SinD(_oblicuidad(_ba,_tj))*anywheresoftware.b4a.keywords.Common.SinD(_longaparente(_ba,_tj)));
}
/**
 * The equation of time at ticks _t, in minutes: true solar time less mean solar time.
 */
public static double  _ecuaciontiempo(BA _ba,long _t) throws Exception{
double _tj = 0;
double _l0 = 0;
double _m = 0;
double _e = 0;
double _y = 0;
double _eq = 0;
_tj = _siglojuliano(_ba,_t);
_l0 = _longmedia(_ba,_tj);
_m = _anomalia(_ba,_tj);
_e = _excentricidad(_ba,_tj);
// y is tan² of half the obliquity; the obliquity is computed twice to get it.
_y = anywheresoftware.b4a.keywords.Common.TanD(_oblicuidad(_ba,_tj)/(double)2)*anywheresoftware.b4a.keywords.Common.TanD(_oblicuidad(_ba,_tj)/(double)2);
_eq = _y*anywheresoftware.b4a.keywords.Common.SinD(2*_l0)-2*_e*anywheresoftware.b4a.keywords.Common.SinD(_m)+4*_e*_y*anywheresoftware.b4a.keywords.Common.SinD(_m)*anywheresoftware.b4a.keywords.Common.CosD(2*_l0)-0.5*_y*_y*anywheresoftware.b4a.keywords.Common.SinD(4*_l0)-1.25*_e*_e*anywheresoftware.b4a.keywords.Common.SinD(2*_m);
// radians to minutes of time: 180/pi degrees, 4 minutes a degree
return _eq*4*180/anywheresoftware.b4a.keywords.Common.cPI;
}
/**
 * Mean solar time at longitude _longi, in hours (0 to 24): UTC plus longitude/15.
 */
public static double  _tsm(BA _ba,long _t,double _longi) throws Exception{
// _t % 86400000 is the time into the UTC day. Adding 24 keeps the sum positive for longitudes down
// to -180 before the % 24. Example: noon UTC (43200000) at longitude -30 gives 12 - 2 + 24 = 34,
// so 10.
return ((_t%86400000)/(double)3600000+_longi/(double)15+24)%24;
}
/**
 * True solar time at longitude _longi, in hours (0 to 24): mean solar time plus the equation of time.
 */
public static double  _tsv(BA _ba,long _t,double _longi) throws Exception{
// The equation of time is in minutes, hence /60. Adding 24 wraps a result just below 0 back into
// range.
return (_tsm(_ba,_t,_longi)+_ecuaciontiempo(_ba,_t)/(double)60+24)%24;
}
/**
 * The sun's altitude above the horizon, in degrees (no refraction). The hour angle is 0 at true noon.
 */
public static double  _altura(BA _ba,long _t,double _lat,double _longi) throws Exception{
double _d = 0;
double _h = 0;
_d = _declinacion(_ba,_t);
// 15 degrees an hour: true solar time 12 gives hour angle 0, and 15 gives 45, in the afternoon.
_h = _tsv(_ba,_t,_longi)*15-180;
return anywheresoftware.b4a.keywords.Common.ASinD(anywheresoftware.b4a.keywords.Common.SinD(_lat)*anywheresoftware.b4a.keywords.Common.SinD(_d)+anywheresoftware.b4a.keywords.Common.CosD(_lat)*anywheresoftware.b4a.keywords.Common.CosD(_d)*anywheresoftware.b4a.keywords.Common.CosD(_h));
}
/**
 * The sun's azimuth, in degrees from north, clockwise (0 to 360). The atan2 term counts from the
 * south, hence the 180.
 */
public static double  _acimut(BA _ba,long _t,double _lat,double _longi) throws Exception{
double _d = 0;
double _h = 0;
_d = _declinacion(_ba,_t);
_h = _tsv(_ba,_t,_longi)*15-180;
// ATan2D gives -180 to 180, so adding 180 gives 0 to 360, and % 360 turns 360 into 0. At true noon
// with latitude 40 and declination 0, the denominator is positive, atan2 gives 0 and the result is
// 180, due south.
return (anywheresoftware.b4a.keywords.Common.ATan2D(anywheresoftware.b4a.keywords.Common.SinD(_h),anywheresoftware.b4a.keywords.Common.CosD(_h)*anywheresoftware.b4a.keywords.Common.SinD(_lat)-anywheresoftware.b4a.keywords.Common.TanD(_d)*anywheresoftware.b4a.keywords.Common.CosD(_lat))+180)%360;
}
}
