/*
 * Hosts a game on Android: startGameWithSize builds the asset loader, input, batch renderer,
 * sprite cache, file manager and graphics view, publishes each as a static field on Engine, then
 * makes the window full screen and adds the view to a RelativeLayout. The lifecycle callbacks then
 * drive that shared state. When the activity is finishing, onPause tears everything down and ends
 * the process; otherwise it pauses the view and input, with branches by SDK level that onResume
 * mirrors. One of the startGame methods must run before those callbacks, since onPause, onResume
 * and onDestroy dereference gameView and the Engine fields without a null check.
 */
package com.dalretec.gbd.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dalretec.gbd.Engine;
import com.dalretec.gbd.files.FileManager;
import com.dalretec.gbd.graphics.g2d.BatchRendererSpriteCache;
import com.dalretec.gbd.view.GameListener;
import com.dalretec.gbd.view.GameSurfaceView;

public class GameActivity extends Activity implements HandlerProvider {

    protected Handler handler;
    protected com.dalretec.gbd.input.InputManager inputManager;
    protected com.dalretec.gbd.graphics.batch.BatchRenderer batchRenderer;
    protected BatchRendererSpriteCache spriteCache;
    protected com.dalretec.gbd.io.assets.AssetLoader assetLoader;
    protected GameGraphics gameView;
    protected FileManager fileManager;
    protected RelativeLayout layout;

    static {
        // Runs once, when the class is first loaded, before any activity instance exists.
        com.dalretec.gbd.utils.EngineSetup.init();
    }

    /**
     * Fills the width, wraps the height and centres the view; a subclass can override this to
     * place the game view differently.
     */
    protected FrameLayout.LayoutParams createLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = android.view.Gravity.CENTER;
        return layoutParams;
    }

    /**
     * Uses a scale factor of 1 and passes screenHeight as both visible height and origin Y: a
     * 480x800 screen gives visibleWidth 480, visibleHeight 800, originY 800.
     */
    public void startGame(GameActivity activity, GameListener listener, int viewWidth,
                          int viewHeight, int screenWidth, int screenHeight) {
        startGameWithSize(activity, listener, viewWidth, viewHeight, 1, screenWidth, screenHeight, screenHeight);
    }

    public void startGameWithSize(GameActivity activity, GameListener listener, int viewWidth,
                                  int viewHeight, int scaleFactor, int visibleWidth, int visibleHeight, int originY) {
        // Only the view size goes into the config; scaleFactor, the visible size and originY go to
        // the sprite cache instead.
        AppConfig cfg = new AppConfig();
        cfg.viewWidth = viewWidth;
        cfg.viewHeight = viewHeight;
        assetLoader = new com.dalretec.gbd.io.assets.AssetLoader(getAssets());
        handler = new Handler();
        inputManager = new com.dalretec.gbd.input.InputManager();
        batchRenderer = new com.dalretec.gbd.graphics.batch.BatchRenderer();
        spriteCache = new BatchRendererSpriteCache();
        fileManager = new FileManager();
        gameView = new GameGraphics(activity, listener, cfg, cfg.viewStrategy == null ? new com.dalretec.gbd.view.DefaultViewStrategy() : cfg.viewStrategy);
        // Later code reaches these objects through Engine, and releaseResources disposes whatever
        // Engine holds, so these assignments decide what gets released.
        Engine.assets = assetLoader;
        Engine.graphics = gameView;
        Engine.renderer = batchRenderer;
        Engine.input = inputManager;
        Engine.files = fileManager;
        Engine.resources = new com.dalretec.gbd.graphics.managed.ResourceManager();
        Engine.activity = this;
        Engine.audio = new com.dalretec.gbd.audio.Audio();
        Engine.cache = new com.dalretec.gbd.graphics.g2d.TextCache();
        // setup runs before the cache is published to Engine and before setBounds.
        spriteCache.setup(scaleFactor, visibleWidth, visibleHeight, originY);
        Engine.sprites = spriteCache;
        spriteCache.setBounds(-30, -30, 30, 30);
        // Android only accepts this request before content is set; if it throws, the error is
        // logged and setup continues with the window as it is.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception ex) {
            com.dalretec.gbd.utils.Logger.log("AndroidApplication Content already displayed, cannot request FEATURE_NO_TITLE" + ex);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        layout = new RelativeLayout(this);
        setContentView(layout);
        layout.addView(gameView.getView(), createLayoutParams());
    }

    /**
     * Disposes only input, files, renderer and resources; the other Engine services are left alone
     * here.
     */
    protected void releaseResources() {
        Engine.input.dispose();
        Engine.files.dispose();
        Engine.renderer.dispose();
        Engine.resources.dispose();
    }

    public RelativeLayout getContentLayout() {
        return layout;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }

    @Override
    protected void onDestroy() {
        // Destroys the view before the resources it draws with are released, and ends the process
        // after super.onDestroy returns.
        gameView.destroy();
        releaseResources();
        super.onDestroy();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onPause() {
        // Build.VERSION.SDK is the API level as a string, so 7 here is API level 7.
        int sdkVer = Integer.parseInt(Build.VERSION.SDK);
        if (isFinishing()) {
            if (gameView != null && gameView.view != null) {
                if (gameView.view instanceof GameSurfaceView) {
                    ((GameSurfaceView) gameView.view).stop();
                }
                if (gameView.view instanceof GLSurfaceView) {
                    ((GLSurfaceView) gameView.view).onPause();
                }
            }
            // Clears resumed so a later onResume on an old SDK calls start() rather than resume().
            resumed = false;
            gameView.destroy();
            releaseResources();
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            if (gameView != null && gameView.view != null) {
                // On API 7 the surface view is paused and resumed stays true, so onResume calls
                // resume(); below 7 it is stopped and resumed is cleared, so onResume calls
                // start().
                if (sdkVer == 7) {
                    if (gameView.view instanceof GameSurfaceView) {
                        ((GameSurfaceView) gameView.view).pause();
                    }
                } else if (sdkVer < 7) {
                    if (gameView.view instanceof GameSurfaceView) {
                        ((GameSurfaceView) gameView.view).stop();
                    }
                    resumed = false;
                    Engine.renderer.invalidate();
                } else {
                    if (gameView.view instanceof GLSurfaceView)
                        ((GLSurfaceView) gameView.view).setVisibility(View.GONE);
                }
            }
            // Every non-finishing path pauses the view and input, whatever the SDK level.
            gameView.pause();
            Engine.input.pause();
        }

        super.onPause();
    }

    /**
     * Set by onResume only on SDK levels below 8; it selects between start() and resume() on the
     * next resume.
     */
    private boolean resumed = false;

    @Override
    protected void onResume() {
        if (Integer.parseInt(Build.VERSION.SDK) < 8) {
            if (gameView != null && gameView.view != null) {
                if (resumed == false) {
                    if (gameView.view instanceof GameSurfaceView) {
                        ((GameSurfaceView) gameView.view).start();
                    }
                } else {
                    if (gameView.view instanceof GameSurfaceView) {
                        ((GameSurfaceView) gameView.view).resume();
                    }
                }
            }
            resumed = true;
        } else {//>=2.2 onResume()
            // Undoes the hiding done by onPause on API 8 and above.
            if (gameView.view instanceof GLSurfaceView)
                ((GLSurfaceView) gameView.view).setVisibility(View.VISIBLE);
        }
        // Clears the static cache before input and view resume.
        BatchRendererSpriteCache.cached = null;
        Engine.input.resume();
        gameView.resume();

        super.onResume();
    }
}
