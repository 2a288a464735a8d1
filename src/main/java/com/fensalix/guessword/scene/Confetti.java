package com.fensalix.guessword.scene;

/**
 * One turning medal piece of the result panel (ResultScene): which medalFrames entry to draw
 * and its current angle.
 */
class Confetti {
   public int frameIndex;
   public float angle;
   final ResultScene owner;

   public Confetti(ResultScene scene) {
      this.owner = scene;
      this.frameIndex = 0;
      this.angle = 0.0F;
   }
}
