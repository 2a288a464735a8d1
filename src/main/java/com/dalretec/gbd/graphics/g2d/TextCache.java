/*
 * Turns strings into glyph draw commands queued on the shared sprite cache, using fonts parsed
 * from AngelCode char lines and a decoded page bitmap. setup must run first because it sizes the
 * font slots; loadFont then fills a slot with a glyph map keyed by character code and an advance
 * table of 65536 entries. drawText walks the string, queues each known glyph at the pen and moves
 * the pen by the glyph's scaled advance.
 */
package com.dalretec.gbd.graphics.g2d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalretec.gbd.Engine;
import com.dalretec.gbd.files.FileHandle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Bitmap fonts (an AngelCode text descriptor and its page) and the text drawn with them, glyph by
 * glyph on the sprite layers. A string is drawn from its top at y.
 */
public class TextCache {
    /**
     * Limits how many characters one drawText call queues; the rest of a longer string is cut off.
     */
    private int maxChars;
    private int cacheCount;
    private Map<Integer, TextureRegion>[] fonts = new Map[0];
    private int[][] advances = new int[0][];

    @SuppressWarnings("unchecked")
    public void setup(int maxChars, int fontCount, int cacheCount) {
        this.maxChars = maxChars;
        this.cacheCount = cacheCount;
        fonts = new Map[fontCount];
        advances = new int[fontCount][];
    }

    /** Loads font number `font`; flipped glyphs are not kept, so `flip` is taken as it is. */
    public void loadFont(FileHandle descriptor, FileHandle image, int font, boolean flip) {
        Bitmap page;
        try (InputStream in = image.read()) {
            page = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            throw new RuntimeException("font page " + image.path(), e);
        }
        Map<Integer, TextureRegion> glyphs = new HashMap<Integer, TextureRegion>();
        // One slot per 16-bit char value, so any Java char can index it; characters without a char
        // line advance by 0.
        int[] advance = new int[65536];
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(descriptor.read(), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.startsWith("char ")) continue;
                Map<String, Integer> v = new HashMap<String, Integer>();
                // Each key=value pair after "char " is parsed as an integer; pairs without exactly
                // one = are skipped.
                for (String pair : line.substring(5).trim().split("\\s+")) {
                    String[] kv = pair.split("=");
                    if (kv.length == 2) v.put(kv[0], Integer.parseInt(kv[1]));
                }
                int id = v.get("id");
                // Every glyph uses page index 0 and takes the font page directly rather than an
                // atlas page.
                TextureRegion glyph = new TextureRegion(0, v.get("x"), v.get("y"), v.get("width"), v.get("height"),
                        -v.get("xoffset"), -v.get("yoffset"), 0);
                glyph.page = page;
                glyphs.put(id, glyph);
                advance[id] = v.get("xadvance");
            }
        } catch (IOException e) {
            throw new RuntimeException("font " + descriptor.path(), e);
        }
        fonts[font] = glyphs;
        advances[font] = advance;
    }

    /** The width of text from start to end, unscaled. */
    public float measureText(String text, int font, int start, int end) {
        float width = 0;
        for (int i = start; i < end; i++) width += advances[font][text.charAt(i)];
        return width;
    }

    public void drawText(String text, int font, int x, int y, int layer, float red, float green, float blue,
                         float alpha, float scaleX, float scaleY, TextAlign align) {
        float penX = x;
        // Centring shifts the start left by half the scaled width: text 80 wide at scale 2 starts
        // 80 to the left of x.
        if (align == TextAlign.CENTER) penX -= measureText(text, font, 0, text.length()) * scaleX / 2;
        int count = Math.min(text.length(), maxChars);
        for (int i = 0; i < count; i++) {
            char ch = text.charAt(i);
            // A character with no glyph draws nothing but still moves the pen by its advance.
            TextureRegion glyph = fonts[font].get((int) ch);
            if (glyph != null) {
                Engine.sprites.queue(glyph, penX, y, layer, glyph.getSrcX(), glyph.getSrcY(), glyph.getWidth(),
                        glyph.getHeight(), red, green, blue, alpha, scaleX, scaleY, 0, false, false);
            }
            // The advance is scaled so that the spacing matches the glyph scale.
            penX += advances[font][ch] * scaleX;
        }
    }
}
