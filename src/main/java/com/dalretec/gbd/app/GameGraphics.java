/*
 * Drives the game loop on the main thread by posting itself to a Handler, and measures the real
 * gap between frames for Time. The listener's create runs lazily on the first frame, so its
 * resume, pause and dispose hooks fire only after create. Flags make resume, pause and destroy
 * idempotent, and destroy is final: after it the loop never restarts.
 */
package com.dalretec.gbd.app;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.dalretec.gbd.Engine;
import com.dalretec.gbd.utils.Time;
import com.dalretec.gbd.view.DefaultViewStrategy;
import com.dalretec.gbd.view.GameListener;
import com.dalretec.gbd.view.GameSurfaceView;
import com.dalretec.gbd.view.Viewport;

/**
 * The frame loop. It runs on the main looper: create() once, then each frame the delta, render()
 * and a redraw of the view.
 */
public class GameGraphics implements Runnable {
    /**
     * This is the delay between frames, about 60 a second; the real spacing also includes each
     * frame's own work, which the measured delta absorbs.
     */
    private static final long FRAME_MILLIS = 16;

    public View view;
    private final GameListener listener;
    private final AppConfig config;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    private boolean created;
    private boolean destroyed;
    private long lastFrame;

    public GameGraphics(GameActivity activity, GameListener listener, AppConfig config, DefaultViewStrategy strategy) {
        this.listener = listener;
        this.config = config;
        Engine.viewport = new Viewport(strategy, config.viewWidth, config.viewHeight);
        view = new GameSurfaceView(activity, this, listener);
    }

    public View getView() {
        return view;
    }

    public int getWidth() {
        return config.viewWidth;
    }

    public int getHeight() {
        return config.viewHeight;
    }

    public void resume() {
        if (running || destroyed) return;
        running = true;
        // Resets the clock so that the first delta after a pause is near zero rather than the
        // whole paused time.
        lastFrame = SystemClock.uptimeMillis();
        if (created) listener.resume();
        handler.post(this);
    }

    public void pause() {
        if (!running) return;
        running = false;
        handler.removeCallbacks(this);
        if (created) listener.pause();
    }

    public void destroy() {
        if (destroyed) return;
        pause();
        destroyed = true;
        if (created) listener.dispose();
    }

    @Override
    public void run() {
        // Stops a run that arrives after pause from drawing or posting the next frame.
        if (!running) return;
        long now = SystemClock.uptimeMillis();
        // Milliseconds become seconds: a 16 ms gap gives a delta of 0.016.
        Time.setDelta((now - lastFrame) / 1000.0f);
        lastFrame = now;
        if (!created) {
            created = true;
            listener.create();
        }
        // Queues are emptied before render so that each frame holds only this frame's draws.
        Engine.sprites.beginFrame();
        listener.render();
        Engine.sprites.update(Time.getDelta());
        view.invalidate();
        handler.postDelayed(this, FRAME_MILLIS);
    }
}
