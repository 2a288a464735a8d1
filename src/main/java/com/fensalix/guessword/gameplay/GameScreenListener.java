package com.fensalix.guessword.gameplay;

import com.dalretec.gbd.graphics.a.d;
import com.dalretec.gbd.graphics.g2d.k;

/**
 * Forwards callbacks to the screen: a() restarts the round, b() runs the pending phase.
 */
class GameScreenListener
  implements d, k
{
  final GameScreen owner;

  GameScreenListener(GameScreen gameScreen)
  {
    this.owner = gameScreen;
  }

  @Override
  public void a()
  {
    this.owner.restart();
  }

  @Override
  public void a(int index)
  {
  }

  @Override
  public void b()
  {
    this.owner.dispatchPhase();
  }
}
