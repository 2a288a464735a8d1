/*
 * End-to-end tests of start-up, the splash, the main menu, the music toggle and the info panel.
 * They are driven through GameTest's frame and tap helpers and checked by which atlas frames the
 * last frame drew, by files the game writes, and by Engine state. JobTest, also declared here,
 * adds a restart as a new process, a wait for the menu, and reading of the saved con.per file, and
 * both job suites build on it.
 */
package com.fensalix.guessword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.Process;

import com.dalretec.gbd.Engine;
import com.dalretec.gbd.graphics.g2d.BatchRendererSpriteCache.DrawCommand;
import com.fensalix.guessword.state.GameState;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;

/** Jobs 1-4: start and loading, main menu, music on/off, info panel. */
public class MenuJobsTest extends JobTest {

    @Test
    public void splashLoadsTheGameAndShowsTheMenuAfterFiveSeconds() {
        // A few frames in, the splash frame 0 and its background layer are up, but frame 255's
        // page is still null.
        frames(0.05);
        assertTrue(drawn(0));
        assertTrue(Engine.sprites.isLayerVisible(0));
        assertFalse(Engine.sprites.getLayer(0).bitmap.getPixel(240, 100) == Color.BLACK);
        assertNull("pages load one a frame", Engine.sprites.getRegion(255).getPage());
        // Within a second, loading has written the save files, filled texture 4, put start.wav in
        // the cache and given the font a measurable width.
        frames(1);
        assertTrue(Engine.sprites.getRegion(255).getPage() != null);
        for (String name : new String[] {"con.per", "no", "pack0.ver"}) assertTrue(name, file(name).exists());
        assertTrue(GameState.textures[4] != null);
        assertTrue(new File(new File(activity.getCacheDir(), "sounds"), "start.wav").exists());
        assertTrue(Engine.cache.measureText("A", 0, 0, 1) > 0);
        // After frames totalling 4.25 s the splash still shows without the menu; after 5.75 s they
        // have swapped.
        frames(3.2);
        assertTrue(drawn(0));
        assertFalse(drawn(99));
        frames(1.5);
        assertFalse(drawn(0));
        assertTrue(drawn(99));
    }

    @Test
    public void menuSlidesInWithPlayMusicAndInfoAndBackClosesTheApp() {
        frames(4.8);
        // Steps one frame at a time, up to 120 frames, until menu frame 99 first appears, so its
        // position is caught mid-slide.
        for (int i = 0; i < 120 && !drawn(99); i++) frames(1 / 60.0);
        assertTrue("slides in from the right", at(99).x > 300);
        frames(1);
        // Once settled, the menu sits at 240,484 with music at x 422 and info at x 54, the points
        // the other tests tap.
        assertEquals(240, at(99).x, 1);
        assertEquals(484, at(99).y, 1);
        assertEquals(422, at(102).x, 1);
        assertEquals(54, at(101).x, 1);
        // Back on the main menu kills the process.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        back();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void musicButtonFlipsMusicAndTheSettingIsReadBackOnTheNextStart() throws Exception {
        menu();
        assertTrue(drawn(102));
        // Tapping music swaps frame 102 for 105 and writes 0 into byte 5 of con.per.
        tap(422, 750);
        assertFalse(Engine.audio.isMusicEnabled());
        assertTrue(drawn(105));
        assertFalse(drawn(102));
        assertEquals(0, conPer()[5]);
        // The new start reads con.per back, so music stays off.
        restart();
        assertFalse(Engine.audio.isMusicEnabled());
        assertTrue(drawn(105));
        tap(422, 750);
        assertTrue(Engine.audio.isMusicEnabled());
        assertTrue(drawn(102));
        assertEquals(1, conPer()[5]);
    }

    @Test
    public void infoPanelOpensOverTheDimmedMenuAndClosesByButtonOrBack() {
        menu();
        // 54,750 is the info button.
        tap(54, 750);
        frames(0.5);
        // The panel's frames are drawn together with menu frame 99 beneath them.
        assertTrue(drawn(255) && drawn(225) && drawn(256) && drawn(99));
        // A tap on Play's position while the panel is open does not reach the menu.
        tap(240, 484);
        assertTrue("the menu waits under the panel", drawn(255));
        // 240,588 closes the panel.
        tap(240, 588);
        frames(0.5);
        assertFalse(drawn(255));
        tap(54, 750);
        frames(0.5);
        assertTrue(drawn(255));
        // Back closes the panel without killing the process.
        back();
        frames(0.5);
        assertFalse(drawn(255));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // Once the panel is shut, Play works again and reaches the pack list, frame 150.
        tap(240, 484);
        frames(1.5);
        assertTrue("Play answers again", drawn(150));
    }
}

/**
 * Starts each test as a new process would, and leaves none of its progress to later tests:
 * Robolectric keeps the game's statics from one test to the next.
 */
abstract class JobTest extends GameTest {
    /** Leaves the first start paused, as the system would, and starts the game anew to its menu. */
    protected void restart() {
        // The old controller is paused first; startGame then clears the game's statics and builds
        // a new activity.
        controller.pause();
        startGame();
        menu();
    }

    protected void menu() {
        toMenu();
        // The extra half second lets the menu's slide-in finish before a test taps it.
        frames(0.5);
    }

    protected File file(String name) {
        return new File(activity.getFilesDir(), name);
    }

    protected byte[] conPer() throws Exception {
        // Read as raw bytes; the music setting is byte 5, 1 for on and 0 for off.
        return Files.readAllBytes(file("con.per").toPath());
    }

    protected DrawCommand at(int id) {
        // The first draw of frame id in the last frame; if the frame was not drawn, get(0) throws.
        return draws(id).get(0);
    }
}
