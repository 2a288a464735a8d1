/*
 * Loads the graphics, saved game, sounds and font over several update calls, then hands off to
 * scene 1. enter must run first: it resets step, records startTime for the minimum hold and
 * registers this object for fade callbacks. Each update does one step's work and then draws layer
 * 0.
 */
package com.fensalix.guessword.gameplay;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.fensalix.guessword.GameManager;
import com.fensalix.guessword.state.InputListener;
import com.fensalix.guessword.state.SaveManager;
import com.fensalix.guessword.state.Screen;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.graphics.effects.TransitionListener;
import com.dalretec.gbd.graphics.PixelFormat;

/**
 * Loading screen run as a step machine that advances one step per update call.
 */
public class SplashScreen
  implements InputListener, TransitionListener
{
  /**
   * Minimum time on the splash, counted from enter, not from when loading ends.
   */
  private final int holdMillis = 5000;
  /**
   * Sprite pages 0-17: step 0 loads page 0 and step 3 loads one more per tick, so step 3 needs at
   * least 17 ticks.
   */
  private final int frameCount = 18;
  private int step = 0;
  private int frame = 0;
  private long startTime;

  private void leaveSplash() {
    GameManager.setAdsVisible(false);
    // Hides the full-screen layer 0 that step 0 created.
    Engine.sprites.setLayerVisible(0, false);
    GameManager.scene.showScene(1);
  }

  @Override
  public void onFadeInFinished()
  {
  }

  /**
   * onFadeOutFinished() leaves the splash whatever the current step is.
   */
  @Override
  public void onFadeOutFinished()
  {
    leaveSplash();
  }

  public void enter() {
    this.step = 0;
    this.startTime = System.currentTimeMillis();
    Engine.sprites.setTransitionListener(this);
  }

  @Override
  public void update(float deltaTime) {
    switch (this.step) {
    case 0:
      Engine.sprites.createLayer(Engine.graphics.getWidth(), Engine.graphics.getHeight(), 0, 0, 0, 0, PixelFormat.RGB888);
      Screen.showBackground("bg_menu.tex", 1);
      Engine.sprites.loadAtlas("image/sprite.act");
      // frame is reset here rather than in enter, so each run through step 0 restarts page loading
      // at 0.
      this.frame = 0;
      Engine.sprites.loadPage(this.frame++);
      this.step = 1;
      break;
    case 1:
      createPictureLayers();
      SaveManager.loadGame();
      com.MoreGames.API.e.a((Activity)Engine.activity, "www.studio.example");
      this.step = 2;
      break;
    case 2:
      Screen.loadMask();
      Engine.audio.loadSoundList("audio/sound.cfg", 0);
      Engine.cache.loadFont(Engine.files.get("font/arial.fnt"), Engine.files.get("font/arial.png"), 0, false);
      this.step = 3;
      break;
    case 3:
      // load one frame per tick, then hold the splash for at least five seconds
      if (this.frame < this.frameCount) {
        Engine.sprites.loadPage(this.frame++);
      }
      // If all 18 pages are in after 2000 ms, this keeps breaking until 5000 ms have passed.
      if ((this.frame < this.frameCount) || (System.currentTimeMillis() - this.startTime < this.holdMillis))
        break;
      Engine.sprites.finishLoading();
      // No case handles step 4, so later updates only draw.
      this.step = 4;
      leaveSplash();
    }

    Engine.sprites.draw(0, 240, 468, 1);
  }

  protected void createPictureLayers() {
    for (int i = 0; i < 4; ++i) {
      // Layers 1-4 sit after the splash's layer 0 and start hidden.
      Engine.sprites.createLayer(352, 352, i + 1, 0, 0, 0, PixelFormat.RGBA8888);
      Engine.sprites.setLayerVisible(i + 1, false);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
  {
    return false;
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent keyEvent)
  {
    return false;
  }

  @Override
  public boolean onTouch(MotionEvent motionEvent)
  {
    return false;
  }
}
