/*
 * A plain View that, on each draw, renders the engine's sprites into one cached bitmap of the
 * game's size and stretches it into the viewport's rectangle with bitmap filtering. A size change
 * updates the shared Viewport before the listener hears of it, so touch mapping and drawing both
 * use the new area. start/resume and stop/pause only forward to GameGraphics.
 */
package com.dalretec.gbd.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.dalretec.gbd.Engine;
import com.dalretec.gbd.app.GameGraphics;
import com.dalretec.gbd.graphics.g2d.BatchRendererSpriteCache;

/**
 * Shows the game's frame, composed at the game's size and scaled into the viewport's area.
 */
public class GameSurfaceView extends View {
    private final GameGraphics graphics;
    private final GameListener listener;
    /**
     * FILTER_BITMAP_FLAG smooths the frame when it is scaled up or down into the viewport.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public GameSurfaceView(Context context, GameGraphics graphics, GameListener listener) {
        super(context);
        this.graphics = graphics;
        this.listener = listener;
    }

    public void start() {
        graphics.resume();
    }

    public void stop() {
        graphics.pause();
    }

    public void pause() {
        graphics.pause();
    }

    public void resume() {
        graphics.resume();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        Engine.viewport.update(width, height);
        // This view draws with a Canvas and has no GL10 to hand over, so gl is null.
        listener.resize(null, width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap frame = BatchRendererSpriteCache.cached;
        // The frame bitmap is created once at the game's size, shared through the static
        // BatchRendererSpriteCache.cached, and every later draw paints over it.
        if (frame == null) {
            frame = Bitmap.createBitmap(graphics.getWidth(), graphics.getHeight(), Bitmap.Config.ARGB_8888);
            BatchRendererSpriteCache.cached = frame;
        }
        Engine.renderer.drawFrame(new Canvas(frame), Engine.sprites);
        // A null source rectangle means the whole bitmap, scaled to fill Engine.viewport.area.
        canvas.drawBitmap(frame, null, Engine.viewport.area, paint);
    }
}
