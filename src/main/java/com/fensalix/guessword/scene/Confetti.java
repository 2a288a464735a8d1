package com.fensalix.guessword.scene;

/**
 * Per-piece state for ResultScene: which medalFrames entry to draw and its current angle.
 */
class Confetti {
   public int frameIndex;
   public float offsetX;
   final ResultScene owner;

   public Confetti(ResultScene scene) {
      this.owner = scene;
      this.frameIndex = 0;
      this.offsetX = 0.0F;
   }
}
