package com.fensalix.guessword.gameplay;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.fensalix.guessword.GameManager;
import com.fensalix.guessword.state.InputListener;
import com.fensalix.guessword.state.SaveManager;
import com.fensalix.guessword.state.Screen;
import com.dalretec.gbd.c_2;
import com.dalretec.gbd.graphics.a.d;
import com.dalretec.gbd.graphics.e_2;

/**
 * Loading screen run as a step machine that advances one step per onZoom call.
 */
public class SplashScreen
  implements InputListener, d
{
  /**
   * onZoom uses the literals 5000 and 18, so change them together with these fields.
   */
  private final int holdMillis = 5000;
  private final int frameCount = 18;
  private int step = 0;
  private int frame = 0;
  private long startTime;

  private void leaveSplash() {
    GameManager.setAdsVisible(false);
    c_2.f.a(0, false);
    GameManager.scene.switchTo(1);
  }

  @Override
  public void a()
  {
  }

  /**
   * b() leaves the splash whatever the current step is.
   */
  @Override
  public void b()
  {
    leaveSplash();
  }

  /**
   * The hold timer starts here, so loading time counts toward the five seconds.
   */
  public void enter() {
    this.step = 0;
    this.startTime = System.currentTimeMillis();
    c_2.f.a(this);
  }

  @Override
  public void onZoom(float deltaTime) {
    switch (this.step) {
    case 0:
      c_2.f.a(c_2.b.e(), c_2.b.f(), 0, 0, 0, 0, e_2.RGB888);
      Screen.showBackground("bg_menu.tex", 1);
      c_2.f.b("image/sprite.act");
      this.frame = 0;
      // Frame 0 loads in step 0, so step 3 begins at frame 1 and needs 17 more ticks.
      c_2.f.b(this.frame++);
      this.step = 1;
      break;
    case 1:
      drawBackground();
      SaveManager.loadGame();
      com.MoreGames.API.e.a((Activity)c_2.a, "www.studio.example");
      this.step = 2;
      break;
    case 2:
      Screen.loadMask();
      c_2.e.a("audio/sound.cfg", 0);
      c_2.h.a(c_2.c.a("font/arial.fnt"), c_2.c.a("font/arial.png"), 0, false);
      this.step = 3;
      break;
    case 3:
      // load one frame per tick, then hold the splash for at least five seconds
      if (this.frame < 18) {
        c_2.f.b(this.frame++);
      }
      if ((this.frame < 18) || (System.currentTimeMillis() - this.startTime < 5000L))
        break;
      c_2.f.e();
      this.step = 4;
      leaveSplash();
    }

    // Runs on every tick, whatever the step.
    c_2.f.c(0, 240, 468, 1);
  }

  protected void drawBackground() {
    for (int i = 0; i < 4; ++i) {
      c_2.f.a(352, 352, i + 1, 0, 0, 0, e_2.RGBA8888);
      c_2.f.a(i + 1, false);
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
