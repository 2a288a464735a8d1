/*
 * Draws sprite 28 at a precomputed grid of slots, moving with the scene as it slides vertically
 * between y 834 and 640.
 */
package com.fensalix.guessword.scene;

import com.dalretec.gbd.Engine;

public class GridScene extends BaseScreen {
   private int[][] positions;

   public GridScene(int spriteId, int layer, int screenId) {
      super(spriteId, layer, screenId);
      this.positions = new int[14][2];

      // Six slots per row at a 66 px pitch from (41, 690), so i = 7 lands at (107, 756).
      for(int i = 0; i < 14; ++i) {
         this.positions[i][0] = 41 + 66 * (i % 6);
         this.positions[i][1] = 690 + 66 * (i / 6);
      }

   }

   @Override
   public void leave(boolean forward) {
      this.startSlide(0, 640, 0, 834, 0.2F);
   }

   @Override
   public void show() {
      this.startTween(0, 834, 0, 640, 0.2F);
   }

   @Override
   public void draw() {
      super.draw();

      for(int i = 0; i < 12; ++i) {
         Engine.sprites.draw(28, this.positions[i][0], this.positions[i][1] + this.getOffsetY(), this.layer);
      }

   }
}
