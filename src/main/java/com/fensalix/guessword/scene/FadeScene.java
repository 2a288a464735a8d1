/*
 * Shows an info panel that slides in sideways over a fading backdrop, with one button. show starts
 * the tween in and drops any old touch listeners. When update sees state 2, showButtons launches
 * the buttons with their tweens, registers them with Game.touchHandler and sets state 0, so this
 * runs once. leave slides the panel out to either side, idles the buttons and clears the
 * listeners.
 */
package com.fensalix.guessword.scene;

import com.fensalix.guessword.gameplay.Game;
import com.fensalix.guessword.scroll.AnimatedSprite;
import com.dalretec.gbd.Engine;

/**
 * The info panel: a dim backdrop (frame 225) under the panel (frame 255) and its Close button.
 */
public class FadeScene extends BaseScreen {
   private AnimatedSprite[] buttons;
   /**
    * One row per button. The last field becomes true only when it is 1, and buttons is sized from
    * the row count.
    */
   private static final float[][] layout = new float[][] {{21, 240, 588, 2, 0.16F, 1.0F}};

   public FadeScene(int spriteId, int layer, int screenId) {
      super(spriteId, layer, screenId);
      this.buttons = new AnimatedSprite[layout.length];

      for(int i = 0; i < this.buttons.length; ++i) {
      this.buttons[i] = new AnimatedSprite(this);
      }
   }

   private void placeButtons() {
      int count = layout.length;
      for (int i = 0; i < count; ++i) {
         // The last argument is i * 0.2, so row 0 gets 0 and each later row 0.2 more.
         this.buttons[i].launchWithTween((int) layout[i][0], layout[i][1], layout[i][2], (int) layout[i][3], layout[i][4], layout[i][5] == 1.0F, i * 0.2F);
         Game.touchHandler.addListener(this.buttons[i]);
      }
   }

   private void showButtons() {
      this.placeButtons();
      this.setState(0);
   }

   @Override
   public void leave(boolean forward) {
      if (forward) {
         this.startSlide(240, 400, -320, 400, 0.42F);
      } else {
         this.startSlide(240, 400, 760, 400, 0.42F);
      }
      for (int i = 0; i < this.buttons.length; ++i) {
         this.buttons[i].setIdle();
      }
      // Removes the buttons from touchHandler so they no longer take input while sliding out.
      Game.touchHandler.clearListeners();
   }

   @Override
   public void show() {
      this.startTween(720, 400, 240, 400, 0.42F);
      Game.touchHandler.clearListeners();
   }

   @Override
   public void update(float delta) {
      if (this.active) {
            super.update(delta);
            switch(this.state) {
            case 2:
               this.showButtons();
               break;
            default:
               break;
            }
            for (int i = 0; i < this.buttons.length; ++i) {
               this.buttons[i].update(delta);
            }
        }
    }

   @Override
   public void draw() {
      if (this.active) {
         // Backdrop opacity falls as the horizontal offset grows: an offset of 240 gives 0.5, and
         // 480 or more is clamped to 0.
         float alpha = 1.0F - Math.abs(this.getOffsetX() / 480.0F);
         if (alpha < 0.0F) {
            alpha = 0.0F;
         }
         Engine.sprites.drawTransformed(225, 240, 400, this.layer, 1.0F, 1.0F, 1.0F, alpha, 120.0F, 200.0F, 0.0F, false, false);
         super.draw();
      }
   }
}
