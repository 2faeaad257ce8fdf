// Stand-in for the benz FastBlur library (not served): blurs a bitmap in place (an ARGB_8888 one even
// when immutable, others when mutable) with a box blur of the given radius, run twice over rows and columns.
package com.benz.fastblur;

import android.graphics.Bitmap;

import java.nio.IntBuffer;

public class FastBlur {

    public static Bitmap blur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (radius < 1 || w == 0 || h == 0) {
            return bitmap;
        }
        int[] pixels = new int[w * h];
        // ARGB_8888 is read and written raw (four byte channels, each blurred alike): an immutable
        // bitmap, as a decoder gives, is blurred in place too
        boolean raw = bitmap.getConfig() == Bitmap.Config.ARGB_8888;
        if (raw) {
            bitmap.copyPixelsToBuffer(IntBuffer.wrap(pixels));
        } else {
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        }
        int[] tmp = new int[w * h];
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, tmp, w, h, Math.min(radius, w - 1), 1, w);
            boxBlur(tmp, pixels, h, w, Math.min(radius, h - 1), w, 1);
        }
        if (raw) {
            bitmap.copyPixelsFromBuffer(IntBuffer.wrap(pixels));
        } else {
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        }
        return bitmap;
    }

    /**
     * Averages each pixel with its neighbours within radius along lines of length len; step is the
     * distance between neighbours on a line and lineStep the distance between lines.
     */
    private static void boxBlur(int[] in, int[] out, int len, int lines, int radius, int step, int lineStep) {
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            long a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[base + clamp(i, len) * step];
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                out[base + i * step] = (int) (a / window) << 24 | (int) (r / window) << 16
                        | (int) (g / window) << 8 | (int) (b / window);
                int pOut = in[base + clamp(i - radius, len) * step];
                int pIn = in[base + clamp(i + radius + 1, len) * step];
                a += (pIn >>> 24) - (pOut >>> 24);
                r += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
