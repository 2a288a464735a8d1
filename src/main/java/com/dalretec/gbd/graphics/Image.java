/*
 * Wraps an Android Bitmap, registering it with Engine.resources on creation and removing and
 * recycling it on dispose, so every Image must be disposed exactly once. Its pixels are either
 * decoded from a file or allocated blank, and other images are copied in through a Canvas with
 * bitmap filtering.
 */
package com.dalretec.gbd.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.dalretec.gbd.Engine;
import com.dalretec.gbd.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;

/** A picture in memory: decoded from a file, or blank, to draw other images into. */
public class Image {
    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public Image(FileHandle file) {
        try (InputStream in = file.read()) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            throw new RuntimeException("image " + file.path(), e);
        }
        // decodeStream returns null instead of throwing for data it can't read, so this check
        // turns that case into an error.
        if (bitmap == null) throw new RuntimeException("image " + file.path() + " can't be decoded");
        Engine.resources.add(bitmap);
    }

    public Image(int width, int height, PixelFormat format) {
        // Both formats allocate ARGB_8888; RGB888 differs only in starting opaque black instead of
        // transparent.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (format == PixelFormat.RGB888) bitmap.eraseColor(0xff000000);
        Engine.resources.add(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    /** Draws part of src, scaled to fill dstWidth x dstHeight at dstX, dstY, over what is here. */
    public void drawPixmapScaled(Image src, int srcX, int srcY, int srcWidth, int srcHeight,
                                 int dstX, int dstY, int dstWidth, int dstHeight) {
        new Canvas(bitmap).drawBitmap(src.bitmap, new Rect(srcX, srcY, srcX + srcWidth, srcY + srcHeight),
                new Rect(dstX, dstY, dstX + dstWidth, dstY + dstHeight), paint);
    }

    public void drawPixmap(Image src, int srcX, int srcY, int dstX, int dstY, int width, int height) {
        // The size is the same on both sides, so this is a 1:1 copy of a width by height block.
        drawPixmapScaled(src, srcX, srcY, width, height, dstX, dstY, width, height);
    }

    public void dispose() {
        Engine.resources.remove(bitmap);
        bitmap.recycle();
    }
}
