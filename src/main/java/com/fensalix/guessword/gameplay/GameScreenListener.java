package com.fensalix.guessword.gameplay;

import com.dalretec.gbd.graphics.effects.TransitionListener;
import com.dalretec.gbd.graphics.g2d.k;

/**
 * Forwards callbacks to the screen: onFadeInFinished() restarts the round, onFadeOutFinished()
 * runs the pending phase.
 */
class GameScreenListener
  implements TransitionListener, k
{
  final GameScreen owner;

  GameScreenListener(GameScreen gameScreen)
  {
    this.owner = gameScreen;
  }

  @Override
  public void onFadeInFinished()
  {
    this.owner.restart();
  }

  @Override
  public void a(int index)
  {
  }

  @Override
  public void onFadeOutFinished()
  {
    this.owner.dispatchPhase();
  }
}
