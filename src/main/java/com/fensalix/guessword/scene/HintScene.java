/*
 * Draws a top bar that drops in from y -12 to 58 and shows the score, the coins, and either the
 * word number or the pack. begin picks the label mode, starts the tween and launches the button
 * sprite. The button only takes touches after placeButtons registers it with Game.touchHandler.
 * leave slides the bar back up and idles the button, and update advances the button each frame.
 */
package com.fensalix.guessword.scene;

import com.fensalix.guessword.gameplay.Game;
import com.fensalix.guessword.scroll.AnimatedSprite;
import com.fensalix.guessword.scroll.NumberRenderer;
import com.fensalix.guessword.sound.SoundEffects;
import com.fensalix.guessword.state.GameState;
import com.dalretec.gbd.Engine;

/**
 * The top bar: Back button, points, coins and the pack or word label.
 */
public class HintScene extends BaseScreen {
   /**
    * Set by begin: 0 shows the word number, 1 the 'pack' label alone, 2 the pack number.
    */
   private int mode;
   /**
    * Digit frames indexed by digit value, used for the score and coins; altDigitFrames serve the
    * word and pack numbers.
    */
   public static final int[] digitFrames = new int[] {138, 139, 140, 141, 142, 143, 144, 145, 146, 147};
   public static final int[] altDigitFrames = new int[] {164, 165, 166, 167, 168, 169, 170, 171, 172, 173};
   private AnimatedSprite[] buttons;
   /**
    * One row per button, passed to launch. The last field becomes true only when it is 1.
    */
   private static final float[][] layout = new float[][] {{1.0F, 47.0F, 27.0F, 4.0F, 0.16F, 1.0F}};

   public HintScene(int spriteId, int layer, int screenId) {
      super(spriteId, layer, screenId);
      this.buttons = new AnimatedSprite[layout.length];

      for(int i = 0; i < this.buttons.length; ++i) {
         this.buttons[i] = new AnimatedSprite(this);
      }

   }

   private void layoutButtons() {
      int count = layout.length;

      for(int i = 0; i < count; ++i) {
         this.buttons[i].launch((int)layout[i][0], layout[i][1], layout[i][2], (int)layout[i][3], layout[i][4], layout[i][5] == 1.0F);
      }
   }

   private void drawLabels() {
      // Every label adds the bar's vertical offset, so the labels move with the slide.
      float y = 27.0F + this.getOffsetY();
      Engine.sprites.draw(135, 314.0F, y, this.layer);
      Engine.sprites.draw(136, 282.0F, y, this.layer);
      // Each counter is a backing sprite with an icon 32 px to its left, and its digits start 12
      // px right of the backing.
      NumberRenderer.drawDigits(GameState.totalScore, 326, (int)y - 2, this.layer, 14, 2, digitFrames);
      Engine.sprites.draw(135, 416.0F, y, this.layer);
      Engine.sprites.draw(137, 384.0F, y, this.layer);
      NumberRenderer.drawDigits(GameState.coins, 428, (int)y - 2, this.layer, 14, 2, digitFrames);
      switch(this.mode) {
      case 0:
         NumberRenderer.drawDigits(GameState.currentLevel + 1, 244, (int)y - 1, this.layer, 16, 1, altDigitFrames);
         // The 'word' label sits one 16 px slot per digit left of x = 244, e.g. 2 digits puts it
         // at 212.
         // Counts are shown 1-based.
         Engine.sprites.draw(163, 244.0F - NumberRenderer.digitCount(GameState.currentLevel + 1) * 16, y, this.layer);
         break;
      case 1:
         Engine.sprites.draw(162, 230.0F, y, this.layer);
         break;
      case 2:
         // Same layout as the word number. With currentPack 2 the number 3 has one digit, so the
         // label sits at 244 - 16 = 228.
         NumberRenderer.drawDigits(GameState.currentPack + 1, 244, (int)y - 1, this.layer, 16, 1, altDigitFrames);
         Engine.sprites.draw(162, 244.0F - NumberRenderer.digitCount(GameState.currentPack + 1) * 16, y, this.layer);
      }

   }

   @Override
   public void begin(int mode) {
      this.mode = mode;
      this.startTween(0, -12, 0, 58, 0.2F);
      this.layoutButtons();
   }

   @Override
   public void leave(boolean forward) {
      this.startSlide(0, 58, 0, -12, 0.2F);

      for(int i = 0; i < this.buttons.length; ++i) {
         this.buttons[i].setIdle();
      }

   }

   @Override
   public void draw() {
      super.draw();
      this.drawLabels();
   }

   public void placeButtons() {
      int count = layout.length;

      for(int i = 0; i < count; ++i) {
         Game.touchHandler.addListener(this.buttons[i]);
      }

   }

   @Override
   public void update(float delta) {
      super.update(delta);

      for(int i = 0; i < this.buttons.length; ++i) {
         this.buttons[i].update(delta);
      }

   }

   /**
    * Plays the Back button's press animation and the start sound. It neither registers nor removes
    * listeners itself.
    */
   public void pressBack() {
      this.buttons[0].startAnimation();
      SoundEffects.playStart();
   }
}
