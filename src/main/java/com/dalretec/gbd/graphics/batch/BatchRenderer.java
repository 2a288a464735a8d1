/*
 * Paints a frame onto a Canvas from the state held in BatchRendererSpriteCache, reusing one Paint,
 * one Matrix and one pair of rectangles for every draw. At each depth the visible picture layers
 * go first and that depth's queued sprites go over them. invalidate and dispose act on the static
 * cached frame, not on anything this object owns.
 */
package com.dalretec.gbd.graphics.batch;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.dalretec.gbd.graphics.g2d.BatchRendererSpriteCache;
import com.dalretec.gbd.graphics.g2d.BatchRendererSpriteCache.DrawCommand;
import com.dalretec.gbd.graphics.g2d.BatchRendererSpriteCache.Layer;
import com.dalretec.gbd.graphics.g2d.TextureRegion;

import java.util.List;

/**
 * Draws a frame: for each sprite layer from 0 up, the picture layers set to it by id, then its
 * queued sprites; then the black of the current fade.
 */
public class BatchRenderer {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private final Rect src = new Rect();
    private final RectF dst = new RectF();

    public void drawFrame(Canvas canvas, BatchRendererSpriteCache sprites) {
        canvas.drawColor(Color.BLACK);
        List<Layer> layers = sprites.getLayers();
        List<List<DrawCommand>> queues = sprites.getQueues();
        // The depth count covers both the sprite queues and the deepest picture layer, so a layer
        // at depth 5 still draws when only two queues exist.
        int depths = queues.size();
        for (Layer layer : layers) {
            if (layer != null) depths = Math.max(depths, layer.depth + 1);
        }
        for (int depth = 0; depth < depths; depth++) {
            for (Layer layer : layers) {
                if (layer != null && layer.visible && layer.depth == depth) drawLayer(canvas, layer);
            }
            if (depth < queues.size()) {
                for (DrawCommand command : queues.get(depth)) drawCommand(canvas, command);
            }
        }
        float fade = sprites.getFade();
        // Example: a fade of 0.5 paints black at alpha 127 over everything.
        if (fade > 0) canvas.drawColor(Color.argb((int) (fade * 255), 0, 0, 0));
    }

    private void drawLayer(Canvas canvas, Layer layer) {
        // The shared Paint is reset every time so that alpha or a colour filter from the previous
        // draw doesn't carry over.
        paint.reset();
        paint.setFilterBitmap(true);
        // Layer x, y is the centre: a 200-wide bitmap at scale 2 spans x - 200 to x + 200.
        float halfWidth = layer.bitmap.getWidth() * layer.scaleX / 2;
        float halfHeight = layer.bitmap.getHeight() * layer.scaleY / 2;
        dst.set(layer.x - halfWidth, layer.y - halfHeight, layer.x + halfWidth, layer.y + halfHeight);
        canvas.drawBitmap(layer.bitmap, null, dst, paint);
    }

    private void drawCommand(Canvas canvas, DrawCommand c) {
        TextureRegion region = c.region;
        paint.reset();
        paint.setFilterBitmap(true);
        paint.setAlpha((int) (Math.max(0, Math.min(1, c.alpha)) * 255));
        // A colour filter is built only for tinted draws; its multiply scales each channel, so red
        // 0.5 halves the red.
        if (c.red != 1 || c.green != 1 || c.blue != 1) {
            paint.setColorFilter(new LightingColorFilter(Color.rgb(channel(c.red), channel(c.green), channel(c.blue)), 0));
        }
        matrix.reset();
        // The order is scale, flip by negating, rotate in degrees, then move to x, y, so flips and
        // turns pivot on the anchor.
        matrix.setScale(c.flipX ? -c.scaleX : c.scaleX, c.flipY ? -c.scaleY : c.scaleY);
        matrix.postRotate(c.angle);
        matrix.postTranslate(c.x, c.y);
        canvas.save();
        canvas.concat(matrix);
        src.set(c.srcX, c.srcY, c.srcX + c.srcWidth, c.srcY + c.srcHeight);
        // The destination is placed relative to the anchor: the full region lands at -getLeft,
        // -getTop, and a sub-rectangle keeps its offset from the region's corner; starting 4
        // pixels in with getLeft 8 gives left -4.
        float left = c.srcX - region.getSrcX() - region.getLeft();
        float top = c.srcY - region.getSrcY() - region.getTop();
        dst.set(left, top, left + c.srcWidth, top + c.srcHeight);
        canvas.drawBitmap(region.getPage(), src, dst, paint);
        canvas.restore();
    }

    private static int channel(float value) {
        // Clamps to 0..1 before scaling, so 1.5 gives 255 and -0.2 gives 0.
        return (int) (Math.max(0, Math.min(1, value)) * 255);
    }

    /** Drops the composed frame, so the next draw builds it anew. */
    public void invalidate() {
        BatchRendererSpriteCache.cached = null;
    }

    public void dispose() {
        if (BatchRendererSpriteCache.cached != null) BatchRendererSpriteCache.cached.recycle();
        BatchRendererSpriteCache.cached = null;
    }
}
