/*
 * Runs the app outside the test suite. main passes its arguments through a system property to a
 * JUnit run of this class, because runClasses takes classes and no arguments. run sets up the
 * activity, then advances the main looper one frame at a time and replays each scripted event in
 * the frame its time rounds to. The process exits with 0 only when the run succeeds.
 */
package com.fensalix.guessword;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dalretec.gbd.Engine;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command, not a test: runs main under Robolectric on a 480 x 800 display for the
 * seconds given, applying "t:tap:x,y", "t:swipe:x1,y1,x2,y2", "t:back" and "t:png" at t seconds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    public static void main(String[] args) {
        // The arguments are joined with single spaces, and run splits them again on whitespace.
        System.setProperty("start.args", String.join(" ", args));
        org.junit.runner.Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // With no arguments given, the run lasts 8 seconds and takes screenshots at 1 s and 8 s.
        String[] args = System.getProperty("start.args", "8 1:png 8:png").trim().split("\\s+");
        ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
        main activity = controller.get();
        // "8" gives 480 frames. The loop runs from 0 to 480 inclusive, so an event at exactly 8 s
        // still fires.
        long frames = (long) (Double.parseDouble(args[0]) * 60);
        for (long frame = 0; frame <= frames; frame++) {
            for (int i = 1; i < args.length; i++) {
                String[] event = args[i].split(":");
                // Each event's time is rounded to the nearest frame, so 1.01 s gives 60.6, which
                // rounds to frame 61. Every event is checked on every frame, so the events need
                // not be in time order. Events in the same frame run in argument order.
                if (Math.round(Double.parseDouble(event[0]) * 60) != frame) continue;
                System.out.println("at " + event[0] + " s: " + args[i].substring(event[0].length() + 1));
                if (event[1].equals("png")) {
                    // The bitmap is 480 x 800, matching the configured display. The file name
                    // repeats the time as written, so "1:png" writes target/start-1s.png, and the
                    // target directory must already exist.
                    Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
                    Engine.graphics.getView().draw(new Canvas(bitmap));
                    String name = "target/start-" + event[0] + "s.png";
                    try (FileOutputStream out = new FileOutputStream(name)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    System.out.println("  wrote " + name);
                } else if (event[1].equals("back")) {
                    // A back press is sent as a key down followed by a key up.
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else {
                    String[] p = event[2].split(",");
                    float x1 = Float.parseFloat(p[0]), y1 = Float.parseFloat(p[1]);
                    // A tap gives two numbers and a swipe four. For a tap the end point equals the
                    // start, so the move loop is skipped and the up event lands where the down
                    // event did.
                    float x2 = p.length > 2 ? Float.parseFloat(p[2]) : x1, y2 = p.length > 2 ? Float.parseFloat(p[3]) : y1;
                    long down = SystemClock.uptimeMillis();
                    activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y1, 0));
                    // Idling 16 ms between touch events spreads them over time, as a real gesture
                    // would be.
                    ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                    // Moves in quarters: a swipe from 0,0 to 100,200 passes 25,50, then 50,100 and
                    // 75,150, and ends at 100,200.
                    for (int step = 1; step <= 4 && p.length > 2; step++) {
                        activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                                x1 + (x2 - x1) * step / 4, y1 + (y2 - y1) * step / 4, 0));
                        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                    }
                    activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x2, y2, 0));
                }
            }
            // 1000 / 60 is an integer division, 16 ms, so 60 frames advance the looper by 960 ms
            // and not a full second.
            ShadowLooper.idleMainLooper(1000 / 60, TimeUnit.MILLISECONDS);
        }
    }
}
