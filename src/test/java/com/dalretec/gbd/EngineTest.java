/*
 * Checks low-level engine rules with the real game started by GameTest: frame timing, view-to-game
 * mapping, sound gating, sprite hit boxes, fade transitions, layer depth order, and image scaling
 * and masking. Most tests first run the splash through to the menu so that atlases, sounds and
 * asset files are loaded, then call the static Engine parts directly. Pixel checks render a fresh
 * 480 x 800 frame through Engine.renderer rather than reading the on-screen bitmap.
 */
package com.dalretec.gbd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.dalretec.gbd.graphics.Image;
import com.dalretec.gbd.graphics.PixelFormat;
import com.dalretec.gbd.graphics.effects.Transition;
import com.dalretec.gbd.graphics.effects.TransitionListener;
import com.dalretec.gbd.graphics.g2d.TextureRegion;
import com.dalretec.gbd.utils.Time;
import com.dalretec.gbd.view.DefaultViewStrategy;
import com.dalretec.gbd.view.Viewport;
import com.fensalix.guessword.GameTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;

/** The engine rules the jobs rest on, with the game loaded as it runs. */
public class EngineTest extends GameTest {

    @Test
    public void frameDeltaFollowsTheClockAndIsCapped() {
        frames(0.5);
        // At steady 1/60 s looper steps, the delta settles near 1/60 s.
        assertEquals(1 / 60f, Time.getDelta(), 0.002f);
        // A 100 ms jump followed by one idle would give 0.1 s, but the delta is held at about
        // 0.0333 s.
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        ShadowLooper.idleMainLooper();
        assertEquals(0.0333f, Time.getDelta(), 0.001f);
    }

    @Test
    public void viewportMapsTheLetterboxedViewToTheGame() {
        // A 960 x 1000 view is wider than the 480 x 800 game's aspect, so the game fills 600 x
        // 1000 starting at x 180.
        Viewport viewport = new Viewport(new DefaultViewStrategy(), 480, 800);
        viewport.update(960, 1000);
        assertEquals(0, viewport.toGameX(180), 0.01f);
        assertEquals(480, viewport.toGameX(780), 0.01f);
        assertEquals(400, viewport.toGameY(500), 0.01f);
    }

    @Test
    public void soundsPlayOnlyWhileSoundIsOn() {
        toMenu();
        // Playback is checked by the cache path the sound is played from.
        String path = new File(new File(activity.getCacheDir(), "sounds"), "letter.wav").getPath();
        Engine.audio.setSoundEnabled(true);
        Engine.audio.play(1, 1);
        assertTrue(shadowOf(Engine.audio.getPool()).wasPathPlayed(path));
        // Clearing the record lets the second check see only plays made after sound is off.
        shadowOf(Engine.audio.getPool()).clearPlayed();
        Engine.audio.setSoundEnabled(false);
        Engine.audio.play(1, 1);
        assertFalse(shadowOf(Engine.audio.getPool()).wasPathPlayed(path));
    }

    @Test
    public void hitTestsUseTheFrameAnchorAndTheTouchBox() {
        toMenu();
        TextureRegion region = Engine.sprites.getRegion(99);
        // The rightmost x still inside: the anchor at 200, plus the frame's extent right of the
        // anchor, plus the 16 px widening on that side.
        int right = 200 + region.getRight() + 16;
        assertTrue(Engine.sprites.hitTest(right, 300, 16, 16, 16, 16, 99, 200, 300));
        // One pixel further is outside, so the box edge itself counts as a hit.
        assertFalse(Engine.sprites.hitTest(right + 1, 300, 16, 16, 16, 16, 99, 200, 300));
        // The topmost y still inside lies above the anchor by the frame's top extent plus 16.
        int top = 300 - region.getTop() - 16;
        assertTrue(Engine.sprites.hitTest(200, top, 16, 16, 16, 16, 99, 200, 300));
        assertFalse(Engine.sprites.hitTest(200, top - 1, 16, 16, 16, 16, 99, 200, 300));
    }

    @Test
    public void transitionsCallTheListenerOnceWhenTheyEnd() {
        // calls[0] counts fade-in ends and calls[1] counts fade-out ends.
        final int[] calls = new int[2];
        Engine.sprites.setTransitionListener(new TransitionListener() {
            public void onFadeInFinished() { calls[0]++; }
            public void onFadeOutFinished() { calls[1]++; }
        });
        // With a length of 0.3, nothing has fired after 0.2 s.
        Engine.sprites.startTransition(Transition.FadeOutToBlack, 1, 0.3f);
        Engine.sprites.update(0.2f);
        assertEquals(0, calls[1]);
        Engine.sprites.update(0.2f);
        // At 0.6 s, twice the length, the listener has still fired only once.
        Engine.sprites.update(0.2f);
        assertEquals(1, calls[1]);
        // A finished fade-out leaves fade at exactly 1.
        assertEquals(1, Engine.sprites.getFade(), 0);
        Engine.sprites.startTransition(Transition.FadeInFromBlack, 1, 0.3f);
        // 0.15 s of a 0.3 s fade-in puts fade halfway, at 0.5.
        Engine.sprites.update(0.15f);
        assertEquals(0.5f, Engine.sprites.getFade(), 0.01f);
        // At 0.35 s the fade-in is over, fade is back to 0, and its listener has fired once.
        Engine.sprites.update(0.2f);
        assertEquals(1, calls[0]);
        assertEquals(0, Engine.sprites.getFade(), 0);
    }

    @Test
    public void picturesAndSpritesAreDrawnLayerByLayer() {
        toMenu();
        Image red = new Image(20, 20, PixelFormat.RGBA8888);
        red.getBitmap().eraseColor(Color.RED);
        // Layer 6 is a 20 x 20 picture layer, filled red, placed at 100,100 and set to depth 3.
        Engine.sprites.createLayer(20, 20, 6, 0, 0, 0, PixelFormat.RGBA8888);
        Engine.sprites.setLayerImage(6, red, 0, 0);
        Engine.sprites.setLayerVisible(6, true);
        Engine.sprites.setLayerX(6, 100);
        Engine.sprites.setLayerY(6, 100);
        Engine.sprites.setLayerDepth(6, 3);
        Engine.sprites.beginFrame();
        // Sprite 99 at depth 2 lies under the layer, so red shows at 100,100.
        Engine.sprites.draw(99, 100, 100, 2);
        assertEquals(Color.RED, pixel(100, 100));
        Engine.sprites.beginFrame();
        // At the layer's own depth 3 the sprite is drawn over it.
        Engine.sprites.draw(99, 100, 100, 3);
        assertTrue(pixel(100, 100) != Color.RED);
        // beginFrame with no draw leaves only the layer to cover the pixel.
        Engine.sprites.beginFrame();
        // Doubling the scale makes the layer reach x 81, left of its unscaled start at 100.
        Engine.sprites.setLayerScale(6, 2, 2);
        assertEquals(Color.RED, pixel(100 - 19, 100));
    }

    /**
     * Renders the current sprite state into a new game-sized bitmap on every call, so it reads
     * what the next frame would show, independent of the view's cached bitmap.
     */
    private int pixel(int x, int y) {
        Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        Engine.renderer.drawFrame(new Canvas(frame), Engine.sprites);
        return frame.getPixel(x, y);
    }

    @Test
    public void imagesAreScaledIntoPlaceAndMasked() {
        toMenu();
        Image picture = new Image(2, 2, PixelFormat.RGBA8888);
        picture.getBitmap().eraseColor(Color.RED);
        Image buffer = new Image(352, 352, PixelFormat.RGBA8888);
        // The 2 x 2 source is stretched to 320 x 320 at 12,12, so it covers 12..331 and leaves
        // 11,11 transparent (0).
        buffer.drawPixmapScaled(picture, 0, 0, 2, 2, 12, 12, 320, 320);
        assertEquals(Color.RED, buffer.getBitmap().getPixel(12, 12));
        assertEquals(Color.RED, buffer.getBitmap().getPixel(331, 331));
        assertEquals(0, buffer.getBitmap().getPixel(11, 11));
        Image mask = new Image(Engine.files.get("bg//bg_mask.tex"));
        // After the mask is drawn over the buffer, the red centre remains, and at the corner 2,2,
        // outside the picture, the buffer holds the mask's own colour.
        buffer.drawPixmap(mask, 0, 0, 0, 0, 352, 352);
        assertEquals(Color.RED, buffer.getBitmap().getPixel(176, 176));
        assertEquals(mask.getBitmap().getPixel(2, 2), buffer.getBitmap().getPixel(2, 2));
    }
}
