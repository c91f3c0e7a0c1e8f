/*
 * Checks calc_astro_m's solar functions for fixed UTC instants against reference values:
 * declination, equation of time, mean and true solar time (in decimal hours), altitude and
 * azimuth. It also checks _convhdahms' split of decimal values into whole hours, minutes and
 * seconds. Each instant comes from t as epoch milliseconds, and every call passes null for its
 * first argument. trueNoon uses _tsv itself to find the instant of true noon, which the solstice
 * test then feeds to _altura and _acimut.
 */
package com.alvetix.gnomonicphoto;

import static org.junit.Assert.assertEquals;

import java.time.Instant;

import org.junit.Test;

import anywheresoftware.b4a.objects.collections.Map;

/** calc_astro_m against published reference values: to 0.1 degree and 1 minute of time. */
public class CalcAstroTest {
    /**
     * Angles are compared to a tenth of a degree; times are in decimal hours, so one minute is
     * 1/60.
     */
    static final double DEG = 0.1, MIN = 1 / 60.0;

    static long t(String utc) {
        return Instant.parse(utc).toEpochMilli();
    }

    /** Angles compared across 0/360. */
    static void assertAngle(double expected, double actual) {
        // Brings the difference into -180..180 before comparing. Java's % keeps the sign of the
        // dividend, and adding 540 makes it positive first. Example: expected 359.9 and actual 0.1
        // give (-359.8 + 540) % 360 - 180 = 0.2.
        assertEquals(0, ((actual - expected) % 360 + 540) % 360 - 180, DEG);
    }

    /** Meeus, Astronomical Algorithms, examples 25.a and 28.b: 1992 October 13.0. */
    @Test
    public void meeusDeclinationAndEquationOfTime() throws Exception {
        long t = t("1992-10-13T00:00:00Z");
        assertEquals(-7.78507, calc_astro_m._declinacion(null, t), DEG);
        // The equation of time is in minutes, with a tolerance of one minute.
        assertEquals(13 + 42.6 / 60, calc_astro_m._ecuaciontiempo(null, t), 1);
        // TSM: UTC + longitude/15, wrapped to 0..24 (0h UTC at 105.1786 W is 16.99 h)
        assertEquals(24 - 105.1786 / 15, calc_astro_m._tsm(null, t, -105.1786), MIN);
        // True solar time is mean solar time plus the equation of time (13.71 min) converted to
        // hours.
        assertEquals(24 - 105.1786 / 15 + 13.71 / 60, calc_astro_m._tsv(null, t, -105.1786), MIN);
    }

    /**
     * NREL's SPA report (Reda and Andreas), its example: 2003-10-17 12:30:30 at UTC-7, 39.742476 N,
     * 105.1786 W: zenith 50.11162 (refracted), azimuth 194.34024, equation of time 14.641503 min.
     */
    @Test
    public void nrelNorthWest() throws Exception {
        long t = t("2003-10-17T19:30:30Z");
        // Altitude is 90 minus the zenith angle.
        assertEquals(90 - 50.11162, calc_astro_m._altura(null, t, 39.742476, -105.1786), DEG);
        assertAngle(194.34024, calc_astro_m._acimut(null, t, 39.742476, -105.1786));
        // 19.50833 is 19:30:30 UTC in hours; 105.1786 W takes off 7.01 h.
        assertEquals(19.50833 - 105.1786 / 15, calc_astro_m._tsm(null, t, -105.1786), MIN);
        assertEquals(19.50833 - 105.1786 / 15 + 14.641503 / 60, calc_astro_m._tsv(null, t, -105.1786), MIN);
    }

    /**
     * The 2024 solstices (USNO: June 20 20:51 and December 21 09:20 UTC), when the declination is
     * +-23.44; at true noon the sun is due south or north at 90 - |latitude - declination|.
     */
    @Test
    public void solsticesSouthEastAndNorthWest() throws Exception {
        assertEquals(23.44, calc_astro_m._declinacion(null, t("2024-06-20T20:51:00Z")), DEG);
        assertEquals(-23.44, calc_astro_m._declinacion(null, t("2024-12-21T09:20:00Z")), DEG);
        // Sydney, June (its winter): the sun at noon is due north
        long noon = trueNoon(t("2024-06-21T00:00:00Z"), 151.2093);
        // At true noon the altitude is 90 - |-33.8688 - 23.44| = 32.69 degrees.
        assertEquals(90 - 33.8688 - 23.44, calc_astro_m._altura(null, noon, -33.8688, 151.2093), DEG);
        assertAngle(0, calc_astro_m._acimut(null, noon, -33.8688, 151.2093));
        // TSM at the solstice instant: 20:51 UTC + 10.08 h wraps to 6.93 h
        assertEquals(20.85 + 151.2093 / 15 - 24, calc_astro_m._tsm(null, t("2024-06-20T20:51:00Z"), 151.2093), MIN);
        // Madrid, December: due south
        noon = trueNoon(t("2024-12-21T00:00:00Z"), -3.7038);
        assertEquals(90 - 40.4168 - 23.44, calc_astro_m._altura(null, noon, 40.4168, -3.7038), DEG);
        assertAngle(180, calc_astro_m._acimut(null, noon, 40.4168, -3.7038));
        // azimuth runs clockwise from north: the morning sun is in the south-east
        assertEquals(135, calc_astro_m._acimut(null, noon - 3 * 3600000, 40.4168, -3.7038), 10);
    }

    /** The instant of the day (from UTC midnight day0) when calc_astro_m's true solar time is 12 h. */
    static long trueNoon(long day0, double longi) throws Exception {
        // First guess in UTC: 12 h minus longitude/15. For Madrid that is 12 + 0.2469 = 12.2469 h
        // after midnight UTC.
        long t = day0 + (long) ((12 - longi / 15) * 3600000);
        // One correction: true solar time advances one hour per hour, so the gap between 12 and
        // _tsv at the guess moves it onto noon.
        return t + (long) ((12 - calc_astro_m._tsv(null, t, longi)) * 3600000);
    }

    @Test
    public void convhdahmsSplitsIntoWholeParts() throws Exception {
        assertHms(40, 0, 0, 40);
        assertHms(40, 30, 0, 40.5);
        // 0.7038 h is 42.228 min, and 0.228 min is 13.68 s, which rounds to 14.
        assertHms(3, 42, 14, 3.7038); // 3 42' 13.68"
        // 12.99999 h leaves 59.964 s, which rounds to 60 and has to carry into the hour to give
        // 13:00:00.
        assertHms(13, 0, 0, 12.99999); // rounds to 13 h, not 12:59:60
    }

    static void assertHms(long h, long m, long s, double x) throws Exception {
        Map map = calc_astro_m._convhdahms(null, x);
        // act_imagen writes them as EXIF rationals "h/1,m/1,s/1": whole numbers
        assertEquals(h + "/1," + m + "/1," + s + "/1", map.Get("Hora") + "/1," + map.Get("Minuto") + "/1," + map.Get("Segundo") + "/1");
    }
}
