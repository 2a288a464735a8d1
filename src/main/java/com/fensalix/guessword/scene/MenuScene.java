/*
 * Gives the four picture positions in a 2x2 layout and slides horizontally: in from 480 to 0, and
 * out to -560 going forward or 520 going back.
 */
package com.fensalix.guessword.scene;

/**
 * The invisible anchor of the four pictures and the answer row.
 */
public class MenuScene extends BaseScreen {
   public static final int[][] picturePositions = new int[][] {{130, 198}, {350, 198}, {130, 415}, {350, 415}};

   public MenuScene(int spriteId, int layer, int screenId) {
      super(spriteId, layer, screenId);
   }

   @Override
   public void leave(boolean forward) {
      if (forward) {
         this.startSlide(0, 640, -560, 640, 0.42F);
      } else {
         this.startSlide(0, 640, 520, 640, 0.42F);
      }
   }

   @Override
   public void show() {
      this.startTween(480, 640, 0, 640, 0.42F);
   }
}
