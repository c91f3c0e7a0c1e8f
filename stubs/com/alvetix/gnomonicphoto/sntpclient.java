// Stand-in for the SNTP client class behind starter._sntpclient: one SNTP (RFC 4330) exchange over
// UDP with the time server that the system property ntp.server names ("host" or "host:port";
// default pool.ntp.org), giving the offset of the server's clock from the device's.
package com.alvetix.gnomonicphoto;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

import anywheresoftware.b4a.BA;

public class sntpclient {
    private static final long EPOCH_1900 = 2208988800L;
    private BA ba;
    private volatile Long offset;

    public String _initialize(BA ba) {
        this.ba = ba;
        offset = null;
        return "";
    }

    /** Queries the server off the message loop; Complete(success) follows, with this as sender. */
    public Object _updateoffsets() {
        new Thread(() -> {
            boolean ok;
            try {
                offset = query(System.getProperty("ntp.server", "pool.ntp.org"));
                ok = true;
            } catch (Exception e) {
                BA.LogInfo("SNTP: " + e);
                ok = false;
            }
            ba.raiseEventFromDifferentThread(this, null, 0, "complete", false, new Object[] {ok});
        }).start();
        return this;
    }

    /** The server's time now in ms since 1970, or -1 when no server answered. */
    public long _getnow() {
        return offset == null ? -1 : System.currentTimeMillis() + offset;
    }

    private static long query(String server) throws Exception {
        int colon = server.lastIndexOf(':');
        InetSocketAddress address = colon < 0 ? new InetSocketAddress(server, 123)
                : new InetSocketAddress(server.substring(0, colon), Integer.parseInt(server.substring(colon + 1)));
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(5000);
            socket.connect(address);
            ByteBuffer request = ByteBuffer.allocate(48);
            request.put(0, (byte) 0x1b); // version 3, mode 3 (client)
            long t1 = System.currentTimeMillis();
            putTime(request, 40, t1);
            socket.send(new DatagramPacket(request.array(), 48));
            ByteBuffer answer = ByteBuffer.allocate(48);
            socket.receive(new DatagramPacket(answer.array(), 48));
            long t4 = System.currentTimeMillis();
            int mode = answer.get(0) & 7, leap = (answer.get(0) >> 6) & 3, stratum = answer.get(1) & 0xff;
            if (mode != 4 || leap == 3 || stratum == 0 || answer.getLong(40) == 0
                    || answer.getLong(24) != request.getLong(40))
                throw new Exception("bad answer");
            long t2 = getTime(answer, 32), t3 = getTime(answer, 40);
            return ((t2 - t1) + (t3 - t4)) / 2;
        }
    }

    /** An NTP timestamp in ms since 1970 (seconds with bit 0 clear are in 2036 onwards). */
    private static long getTime(ByteBuffer b, int at) {
        long seconds = b.getInt(at) & 0xffffffffL, fraction = b.getInt(at + 4) & 0xffffffffL;
        if (seconds < 0x80000000L)
            seconds += 0x100000000L;
        return (seconds - EPOCH_1900) * 1000 + fraction * 1000 / 0x100000000L;
    }

    private static void putTime(ByteBuffer b, int at, long ms) {
        long seconds = Math.floorDiv(ms, 1000), millis = Math.floorMod(ms, 1000);
        b.putInt(at, (int) (seconds + EPOCH_1900));
        b.putInt(at + 4, (int) (millis * 0x100000000L / 1000));
    }
}
