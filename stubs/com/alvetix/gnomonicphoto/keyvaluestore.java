// Stand-in for the B4X class KeyValueStore: a key-value store in an SQLite file; values (strings,
// int, float, boolean, arrays and the app's own types by their public fields) are serialized to a
// blob and read back as the same types.
package com.alvetix.gnomonicphoto;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import anywheresoftware.b4a.BA;

public class keyvaluestore {
    private File file;

    /** The store is the file dir/fileName, made when missing; each call opens and closes it. */
    public String _initialize(BA ba, String dir, String fileName) {
        file = new File(dir, fileName);
        open().close();
        return "";
    }

    private SQLiteDatabase open() {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS main(key TEXT PRIMARY KEY, value BLOB)");
        return db;
    }

    public String _putobject(String key, Object value) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        write(new DataOutputStream(b), value);
        try (SQLiteDatabase db = open()) {
            db.execSQL("INSERT OR REPLACE INTO main(key, value) VALUES(?, ?)", new Object[] {key, b.toByteArray()});
        }
        return "";
    }

    /** The stored value, or null when the key is missing. */
    public Object _getobject(String key) throws Exception {
        try (SQLiteDatabase db = open(); Cursor c = db.rawQuery("SELECT value FROM main WHERE key = ?", new String[] {key})) {
            return c.moveToFirst() ? read(new DataInputStream(new ByteArrayInputStream(c.getBlob(0)))) : null;
        }
    }

    private static void write(DataOutputStream out, Object v) throws Exception {
        if (v == null) {
            out.writeByte('N');
        } else if (v instanceof String) {
            out.writeByte('S');
            // A string whose modified UTF-8 form is over 65535 bytes makes writeUTF throw here;
            // KeyValueStore's serializer has no such limit.
            out.writeUTF((String) v);
        } else if (v instanceof Integer) {
            out.writeByte('I');
            out.writeInt((Integer) v);
        } else if (v instanceof Float) {
            out.writeByte('F');
            out.writeFloat((Float) v);
        } else if (v instanceof Boolean) {
            out.writeByte('B');
            out.writeBoolean((Boolean) v);
        } else if (v.getClass().isArray()) {
            out.writeByte('A');
            out.writeUTF(v.getClass().getComponentType().getName());
            out.writeInt(Array.getLength(v));
            for (int i = 0; i < Array.getLength(v); i++)
                write(out, Array.get(v, i));
        } else {
            out.writeByte('O');
            out.writeUTF(v.getClass().getName());
            for (Field f : v.getClass().getFields())
                if (!Modifier.isStatic(f.getModifiers())) {
                    out.writeUTF(f.getName());
                    write(out, f.get(v));
                }
            out.writeUTF("");
        }
    }

    private static Object read(DataInputStream in) throws Exception {
        switch (in.readByte()) {
            case 'N': return null;
            case 'S': return in.readUTF();
            case 'I': return in.readInt();
            case 'F': return in.readFloat();
            case 'B': return in.readBoolean();
            case 'A': {
                Object a = Array.newInstance(Class.forName(in.readUTF()), in.readInt());
                for (int i = 0; i < Array.getLength(a); i++)
                    Array.set(a, i, read(in));
                return a;
            }
            case 'O': {
                Class<?> c = Class.forName(in.readUTF());
                Object o = c.getDeclaredConstructor().newInstance();
                for (String name; !(name = in.readUTF()).isEmpty(); )
                    c.getField(name).set(o, read(in));
                return o;
            }
            default: throw new IOException("Unknown value in the store");
        }
    }
}
