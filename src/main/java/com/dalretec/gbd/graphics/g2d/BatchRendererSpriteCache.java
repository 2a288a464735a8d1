/*
 * Holds everything the renderer reads each frame: indexed picture layers with their own bitmaps,
 * atlas regions and page bitmaps read from a text list, per-depth queues of draw commands, and the
 * fade state. Lists grow on demand to fit any index and fill the gaps with null. The expected
 * order is loadAtlas, then loadPage or finishLoading, then draws; a region drawn before its page
 * is decoded is dropped without notice. update advances the fade by the frame delta and calls the
 * listener once when it ends.
 */
package com.dalretec.gbd.graphics.g2d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.dalretec.gbd.Engine;
import com.dalretec.gbd.graphics.Image;
import com.dalretec.gbd.graphics.PixelFormat;
import com.dalretec.gbd.graphics.effects.Transition;
import com.dalretec.gbd.graphics.effects.TransitionListener;
import com.dalretec.gbd.math.MathUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The screen: picture layers, the sprite atlas, the draws queued for this frame on numbered
 * sprite layers, and the fade of the current transition.
 */
public class BatchRendererSpriteCache {
    /** The composed frame, which the view builds anew when it has been dropped. */
    public static Bitmap cached;

    /** One picture layer: a bitmap shown with its centre at x, y, scaled about that centre. */
    public static class Layer {
        public Bitmap bitmap;
        public boolean visible;
        public int x;
        public int y;
        public float scaleX = 1;
        public float scaleY = 1;
        public int depth;
    }

    /** One queued draw of a region, or of part of it when the source rectangle is given. */
    public static class DrawCommand {
        public TextureRegion region;
        /**
         * The source rectangle is in page pixels and may be smaller than the region when only part
         * of a frame is drawn.
         */
        public int srcX, srcY, srcWidth, srcHeight;
        /**
         * Colours and alpha are multipliers from 0 to 1, clamped at draw time; angle is in
         * degrees.
         */
        public float x, y, red, green, blue, alpha, scaleX, scaleY, angle;
        public boolean flipX, flipY;
    }

    private int scaleFactor, visibleWidth, visibleHeight, originY;
    private int boundsLeft, boundsTop, boundsRight, boundsBottom;
    private final List<Layer> layers = new ArrayList<Layer>();
    private final List<List<DrawCommand>> queues = new ArrayList<List<DrawCommand>>();
    private final List<TextureRegion> regions = new ArrayList<TextureRegion>();
    private final List<String> pagePaths = new ArrayList<String>();
    private final List<Bitmap> pages = new ArrayList<Bitmap>();
    private TransitionListener listener;
    private Transition transition;
    /**
     * Seconds elapsed in the current fade, advanced by update.
     */
    private float transitionTime;
    private float transitionDuration;
    private int transitionCount;
    /**
     * Stays true until the time reaches the duration; after that getFade reports the end state,
     * fully clear or fully black.
     */
    private boolean transitionRunning;

    public void setup(int scaleFactor, int visibleWidth, int visibleHeight, int originY) {
        this.scaleFactor = scaleFactor;
        this.visibleWidth = visibleWidth;
        this.visibleHeight = visibleHeight;
        this.originY = originY;
    }

    public void setBounds(int left, int top, int right, int bottom) {
        boundsLeft = left;
        boundsTop = top;
        boundsRight = right;
        boundsBottom = bottom;
    }

    // ---- picture layers ----

    /** Makes picture layer `layer`, filled with the colour given (clear where it has alpha). */
    public void createLayer(int width, int height, int layer, int red, int green, int blue, PixelFormat format) {
        while (layers.size() <= layer) layers.add(null);
        // The list has already been padded with nulls up to this index, so get stays in range.
        Layer old = layers.get(layer);
        // A new Layer starts hidden, at depth 0 and at scale 1, so a replaced layer loses its old
        // settings.
        Layer created = new Layer();
        created.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Only RGB888 uses the colour; RGBA8888 ignores red, green and blue and starts fully
        // transparent.
        created.bitmap.eraseColor(format == PixelFormat.RGB888 ? Color.rgb(red, green, blue) : Color.TRANSPARENT);
        // The centre defaults to half the size, so an unscaled layer first covers 0..width and
        // 0..height.
        created.x = width / 2;
        created.y = height / 2;
        // The replaced layer's bitmap is recycled, so old Layer references must not be drawn
        // again.
        if (old != null) old.bitmap.recycle();
        layers.set(layer, created);
    }

    public Layer getLayer(int layer) {
        // Returns null for indexes past the list and for padded gaps; the setters below
        // dereference the result, so they need an existing layer.
        return layer < layers.size() ? layers.get(layer) : null;
    }

    /** Copies the image into the layer at x, y, replacing what was there. */
    public void setLayerImage(int layer, Image image, int x, int y) {
        Paint paint = new Paint();
        // SRC mode overwrites the destination pixels, alpha included, instead of blending, so the
        // transparent parts of the image become transparent in the layer.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        new Canvas(getLayer(layer).bitmap).drawBitmap(image.getBitmap(), x, y, paint);
    }

    public void setLayerVisible(int layer, boolean visible) {
        getLayer(layer).visible = visible;
    }

    public boolean isLayerVisible(int layer) {
        return getLayer(layer).visible;
    }

    public void setLayerX(int layer, int x) {
        getLayer(layer).x = x;
    }

    public void setLayerY(int layer, int y) {
        getLayer(layer).y = y;
    }

    public void setLayerScale(int layer, float scaleX, float scaleY) {
        getLayer(layer).scaleX = scaleX;
        getLayer(layer).scaleY = scaleY;
    }

    /** The sprite layer the picture is drawn with, before that layer's sprites. */
    public void setLayerDepth(int layer, int depth) {
        getLayer(layer).depth = depth;
    }

    // ---- atlas ----

    /** Reads the atlas list: its pages, and each frame's rectangle, anchor and spacing. */
    public void loadAtlas(String path) {
        // Clearing all three lists drops earlier regions and page bitmaps, so pages must be loaded
        // again.
        regions.clear();
        pagePaths.clear();
        pages.clear();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(Engine.files.get(path).read(), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are split on whitespace; only lines starting with page or frame matter and
                // all others are ignored.
                String[] f = line.trim().split("\\s+");
                if (f[0].equals("page")) {
                    // Example: "page 0 atlas0.png" records the path atlas0.png for page 0 without
                    // decoding it.
                    int page = Integer.parseInt(f[1]);
                    while (pagePaths.size() <= page) pagePaths.add(null);
                    pagePaths.set(page, f[2]);
                } else if (f[0].equals("frame")) {
                    int id = Integer.parseInt(f[1]);
                    while (regions.size() <= id) regions.add(null);
                    // The eight integers after the id go to TextureRegion in the order the file
                    // gives them; ids with no frame line stay null.
                    regions.set(id, new TextureRegion(Integer.parseInt(f[2]), Integer.parseInt(f[3]), Integer.parseInt(f[4]),
                            Integer.parseInt(f[5]), Integer.parseInt(f[6]), Integer.parseInt(f[7]), Integer.parseInt(f[8]),
                            Integer.parseInt(f[9])));
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("atlas " + path, e);
        }
        while (pages.size() < pagePaths.size()) pages.add(null);
    }

    /** Loads page n of the atlas; its frames can be drawn from then on. */
    public void loadPage(int page) {
        // Out-of-range pages and pages already decoded are skipped, so a second call for the same
        // page decodes nothing.
        if (page >= pagePaths.size() || pages.get(page) != null) return;
        try (InputStream in = Engine.files.get(pagePaths.get(page)).read()) {
            pages.set(page, BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            throw new RuntimeException("atlas page " + page, e);
        }
        // Regions receive the page bitmap only now; until then queue drops their draws because
        // their page is null.
        for (TextureRegion region : regions) {
            if (region != null && region.pageIndex == page) region.page = pages.get(page);
        }
    }

    /** Ends loading: any page not loaded yet is loaded now. */
    public void finishLoading() {
        // Loads in page order and skips pages already loaded.
        for (int i = 0; i < pagePaths.size(); i++) loadPage(i);
    }

    public TextureRegion getRegion(int id) {
        // Negative and unknown ids give null, which callers treat as nothing to draw.
        return id >= 0 && id < regions.size() ? regions.get(id) : null;
    }

    // ---- drawing ----

    public void beginFrame() {
        // Clears every queue but keeps the lists, so the depths stay allocated from frame to
        // frame; this must run before each frame's draws.
        for (List<DrawCommand> queue : queues) queue.clear();
    }

    public void draw(int id, float x, float y, int layer) {
        // Draws the whole frame untinted, opaque, unscaled and unrotated.
        drawTransformed(id, x, y, layer, 1, 1, 1, 1, 1, 1, 0, false, false);
    }

    public void drawTransformed(int id, float x, float y, int layer, float red, float green, float blue, float alpha,
                                float scaleX, float scaleY, float angle, boolean flipX, boolean flipY) {
        TextureRegion region = getRegion(id);
        if (region == null) return;
        // Uses the region's own rectangle as the source, so the draw covers the full frame.
        drawTransformed(id, x, y, layer, region.getSrcX(), region.getSrcY(), region.getWidth(), region.getHeight(),
                red, green, blue, alpha, scaleX, scaleY, angle, flipX, flipY);
    }

    /** Draws the part srcX, srcY, srcWidth, srcHeight of the frame's page, the anchor kept. */
    public void drawTransformed(int id, float x, float y, int layer, int srcX, int srcY, int srcWidth, int srcHeight,
                                float red, float green, float blue, float alpha,
                                float scaleX, float scaleY, float angle, boolean flipX, boolean flipY) {
        TextureRegion region = getRegion(id);
        if (region != null) queue(region, x, y, layer, srcX, srcY, srcWidth, srcHeight, red, green, blue, alpha, scaleX, scaleY, angle, flipX, flipY);
    }

    void queue(TextureRegion region, float x, float y, int layer, int srcX, int srcY, int srcWidth, int srcHeight,
               float red, float green, float blue, float alpha,
               float scaleX, float scaleY, float angle, boolean flipX, boolean flipY) {
        // Draws whose page isn't loaded yet, or whose source rectangle is empty, are dropped
        // without error; otherwise queues are added up to the layer, so drawing on layer 3 first
        // also creates empty queues 0 to 2.
        if (region.page == null || srcWidth <= 0 || srcHeight <= 0) return;
        while (queues.size() <= layer) queues.add(new ArrayList<DrawCommand>());
        DrawCommand c = new DrawCommand();
        c.region = region;
        c.x = x;
        c.y = y;
        c.srcX = srcX;
        c.srcY = srcY;
        c.srcWidth = srcWidth;
        c.srcHeight = srcHeight;
        c.red = red;
        c.green = green;
        c.blue = blue;
        c.alpha = alpha;
        c.scaleX = scaleX;
        c.scaleY = scaleY;
        c.angle = angle;
        c.flipX = flipX;
        c.flipY = flipY;
        // Commands are appended in call order, so within one layer a later draw paints over an
        // earlier one.
        queues.get(layer).add(c);
    }

    /** The sprite layers in drawing order; each holds its queued draws. */
    public List<List<DrawCommand>> getQueues() {
        // Returns the live list itself, which the renderer reads while it draws.
        return queues;
    }

    public List<Layer> getLayers() {
        return layers;
    }

    /**
     * Whether the touch box from px - left to px + right and py - top to py + bottom meets frame id
     * drawn with its anchor at x, y.
     */
    public boolean hitTest(int px, int py, int left, int top, int right, int bottom, int id, int x, int y) {
        TextureRegion region = getRegion(id);
        if (region == null) return false;
        // Compares the touch span with the frame's extent around its anchor, x - getLeft() to x +
        // getRight(), on each axis. Example: anchor x 100 with left 10 and right 20 spans 90 to
        // 120; a touch at 85 with right 6 reaches 91, so x overlaps.
        return MathUtils.overlaps(px - left, px + right, x - region.getLeft(), x + region.getRight())
                && MathUtils.overlaps(py - top, py + bottom, y - region.getTop(), y + region.getBottom());
    }

    // ---- transitions ----

    public void setTransitionListener(TransitionListener listener) {
        this.listener = listener;
    }

    /** Fades from or to black over duration seconds, then tells the listener. */
    public void startTransition(Transition type, int count, float duration) {
        // Starting a new fade replaces any fade in progress and restarts its clock at zero.
        transition = type;
        transitionCount = count;
        transitionDuration = duration;
        transitionTime = 0;
        transitionRunning = true;
    }

    /** How dark the black over the frame is, 0 to 1. */
    public float getFade() {
        // Before any transition the screen is clear; after one, the last type decides whether it
        // stays black or clear.
        if (transition == null) return 0;
        // Example: 0.25 s into a 1 s fade-out gives 0.25, and the same moment of a fade-in gives
        // 0.75.
        float done = transitionRunning ? Math.min(transitionTime / transitionDuration, 1) : 1;
        return transition == Transition.FadeInFromBlack ? 1 - done : done;
    }

    public void update(float delta) {
        if (!transitionRunning) return;
        transitionTime += delta;
        // The listener fires once, on the first update at or past the duration; any time beyond
        // the duration is not carried over.
        if (transitionTime < transitionDuration) return;
        transitionRunning = false;
        // Without a listener the fade still ends; only the notification is skipped.
        if (listener == null) return;
        if (transition == Transition.FadeInFromBlack) listener.onFadeInFinished();
        else listener.onFadeOutFinished();
    }
}
