// Stand-in for the B4A runtime's CanvasWrapper: only its BitmapWrapper is used.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void Initialize(String dir, String fileName) throws IOException {
            setObject(decode(dir, fileName, null));
        }

        /** Decodes with the largest power-of-two sampling that keeps both sides at least maxWidth x maxHeight. */
        public void InitializeSample(String dir, String fileName, int maxWidth, int maxHeight) throws IOException {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            decode(dir, fileName, o);
            int sample = 1;
            while (o.outWidth / (sample * 2) >= maxWidth && o.outHeight / (sample * 2) >= maxHeight)
                sample *= 2;
            o = new BitmapFactory.Options();
            o.inSampleSize = sample;
            setObject(decode(dir, fileName, o));
        }

        /** Decodes and scales to width x height, or to fit in it when keepAspectRatio. */
        public void InitializeResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws IOException {
            InitializeSample(dir, fileName, width, height);
            B4XViewWrapper.B4XBitmapWrapper b = new B4XViewWrapper.B4XBitmapWrapper();
            b.setObject(getObject());
            setObject(b.Resize(width, height, keepAspectRatio).getObject());
        }

        private static Bitmap decode(String dir, String fileName, BitmapFactory.Options o) throws IOException {
            InputStream in = File.OpenInput(dir, fileName).getObject();
            try {
                Bitmap b = BitmapFactory.decodeStream(in, null, o);
                if (b == null && (o == null || !o.inJustDecodeBounds))
                    throw new IOException("Error loading bitmap: " + fileName);
                return b;
            } finally {
                in.close();
            }
        }

        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }

        public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
            getObject().compress(format, quality, out);
        }
    }
}
