/*
 * Base for the game's tests. It starts the main activity under Robolectric on a 480 x 800 mdpi
 * display with native graphics, and offers helpers that advance the main looper in short steps and
 * feed touches, swipes and Back as a player would. Tile and slot positions come from GameState's
 * current word and letters, and drawn/draws read the sprite queues of the last frame to see what
 * is on screen.
 */
package com.fensalix.guessword;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dalretec.gbd.Engine;
import com.dalretec.gbd.graphics.g2d.BatchRendererSpriteCache.DrawCommand;
import com.fensalix.guessword.state.GameState;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Starts main on a 480 x 800 display and drives it frame by frame, as a player would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTest {
    protected ActivityController<main> controller;
    protected main activity;

    /**
     * Each test is a fresh process: Robolectric keeps the game's statics between tests, and the
     * game makes its records, packs and word order only once and shows a background only anew.
     */
    @Before
    public void startGame() {
        GameState.background = null;
        GameState.records = null;
        GameState.packs = null;
        GameState.wordOrder = null;
        // setup() takes the activity through create, start and resume, so the game is running when
        // a test begins.
        controller = Robolectric.buildActivity(main.class).setup();
        activity = controller.get();
    }

    protected void frames(double seconds) {
        // Each step advances the clock by 16 ms (integer 1000/60) and runs due tasks; frames(1) is
        // 60 steps, or 960 ms, and fractions round up, so frames(0.02) is 2 steps.
        for (int i = 0; i < seconds * 60; i++) ShadowLooper.idleMainLooper(1000 / 60, TimeUnit.MILLISECONDS);
    }

    /** Runs the splash through to the main menu. */
    protected void toMenu() {
        frames(6);
    }

    protected void touch(int action, float x, float y, long down) {
        // The event carries the gesture's down time, the current time as event time, the action,
        // the position and meta state 0; two looper steps follow so the game handles it.
        activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
        frames(0.02);
    }

    /** A tap at game coordinates, then half a second for what it starts. */
    protected void tap(float x, float y) {
        long down = SystemClock.uptimeMillis();
        // Down and up share one down time, so they form a single gesture.
        touch(MotionEvent.ACTION_DOWN, x, y, down);
        touch(MotionEvent.ACTION_UP, x, y, down);
        frames(0.5);
    }

    protected void swipe(float x1, float y1, float x2, float y2) {
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x1, y1, down);
        // Four evenly spaced moves: going from x 400 to 100, x passes 325, 250, 175 and 100.
        for (int step = 1; step <= 4; step++) touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * step / 4, y1 + (y2 - y1) * step / 4, down);
        touch(MotionEvent.ACTION_UP, x2, y2, down);
        frames(1);
    }

    protected void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(0.5);
    }

    /** Letter tile i sits on the 66 px grid from 41,690, six a row. */
    protected static int cellX(int i) { return 41 + 66 * (i % 6); }
    protected static int cellY(int i) { return 690 + 66 * (i / 6); }

    /** Answer slot i of the word in play: 44 px apart, centred on x 240, at y 578. */
    protected static int slotX(int i) {
        int length = GameState.currentWord.length();
        // For a 5-letter word slot 0 is at 240-2*44 = 152 and slot 2 at 240; for a 4-letter word
        // the extra 22 moves slot 0 to 174, so slots 1 and 2 straddle 240.
        return 240 - (length >> 1) * 44 + ((length & 1) == 0 ? 22 : 0) + 44 * i;
    }

    /** Taps, one quick tap each, the home tiles that spell letters. */
    protected void spell(String letters) {
        // Used tiles are marked so that a repeated letter takes the next matching tile; a letter
        // with no free tile runs the index past the end and throws.
        boolean[] used = new boolean[12];
        for (char c : letters.toCharArray()) {
            int i = 0;
            while (used[i] || GameState.currentLetters.charAt(i) != c) i++;
            used[i] = true;
            // Unlike tap, no half-second wait follows each tile, so the letters go in quickly.
            long down = SystemClock.uptimeMillis();
            touch(MotionEvent.ACTION_DOWN, cellX(i), cellY(i), down);
            touch(MotionEvent.ACTION_UP, cellX(i), cellY(i), down);
        }
    }

    /** Whether the last frame drew atlas frame id. */
    protected boolean drawn(int id) {
        return !draws(id).isEmpty();
    }

    /** The last frame's draws of atlas frame id. */
    protected List<DrawCommand> draws(int id) {
        List<DrawCommand> found = new ArrayList<>();
        for (List<DrawCommand> queue : Engine.sprites.getQueues()) {
            for (DrawCommand command : queue) {
                // Matched by TextureRegion identity, so any command that uses that frame counts,
                // at any position or scale.
                if (command.region == Engine.sprites.getRegion(id)) found.add(command);
            }
        }
        return found;
    }
}
