/*
 * Shows the answer panel for GameState.currentWord. show clears touch listeners and animations,
 * starts the base scene and the slide in from x 722 to 242, and counts the word's letters. update
 * then runs a state chain. State 2 flies in one tile per letter and moves to 16. State 16 waits
 * for every tile to stop, launches the button and moves to 17. State 17 registers the button once
 * it is ready and moves to 18. leave slides out to the left, dismisses the tiles, idles the button
 * and clears the listeners.
 */
package com.fensalix.guessword.scene;

import com.fensalix.guessword.animation.AnimationManager;
import com.fensalix.guessword.board.LetterTile;
import com.fensalix.guessword.gameplay.Game;
import com.fensalix.guessword.scroll.AnimatedSprite;
import com.fensalix.guessword.state.GameState;
import com.dalretec.gbd.Engine;

/**
 * The answer panel: spells the solved word in letter tiles, with a Close button.
 */
public class WordScene extends BaseScreen {
   private int letterCount;
   /**
    * There are fourteen tiles, so currentWord may be at most 14 letters long.
    */
   private LetterTile[] letterTiles;
   private AnimatedSprite[] buttons;
   /**
    * One row per button, passed to relaunch in order. The last field becomes a boolean that is
    * true only for 1. buttons is sized from the row count.
    */
   private static final float[][] layout = new float[][] {{21.0F, 242.0F, 513.0F, 5.0F, 0.16F, 1.0F}};

   public WordScene(int spriteId, int layer, int screenId) {
      super(spriteId, layer, screenId);
      this.letterTiles = new LetterTile[14];

      int i;
      for(i = 0; i < 14; ++i) {
         this.letterTiles[i] = new LetterTile(this, i);
      }

      this.buttons = new AnimatedSprite[layout.length];

      for(i = 0; i < layout.length; ++i) {
         this.buttons[i] = new AnimatedSprite(this);
      }
   }

   private void launchButtons() {
      int count = layout.length;

      for (int i = 0; i < count; ++i) {
         this.buttons[i].relaunch((int)layout[i][0], layout[i][1], layout[i][2], (int)layout[i][3], layout[i][4], layout[i][5] == 1.0F);
      }
   }

   /**
    * Adds every button as a touch listener. checkButtons calls this once all buttons report ready.
    */
   private void placeButtons() {
      int buttonCount = layout.length;
      for (int i = 0; i < buttonCount; ++i) {
         Game.touchHandler.addListener(this.buttons[i]);
      }
   }

   private void layoutLetters() {
      char[] letters = GameState.currentWord.toCharArray();
      int spacing = 44;
      if (this.letterCount > 7) {
         // Words over seven letters share 310 px. For example, 8 letters get 38 px and start at
         // 240 - 4 * 38 + 19 = 107, and the last ends at 373, centred on 240.
         spacing = 310 / this.letterCount;
      }

      int startX = 240 - (this.letterCount >> 1) * spacing;
      if ((this.letterCount & 1) == 0) {
         startX += spacing >> 1;
      }
      for (int i = 0; i < this.letterCount; ++i) {
          // Letter index, 'a' is 0.
          this.letterTiles[i].startFlyIn(letters[i] - 97, startX + i * spacing, 360, this.layer, i);
      }
      this.setState(16);
   }

   private void showLetters() {
      this.layoutLetters();
      this.setState(16);
   }

   private void checkLetters() {
      int letterCount = this.letterCount;
      int i;
      for (i = 0; i < letterCount; i++) {
         // Stops at the first tile still animating, so i reaches letterCount only when no tile is.
         if (this.letterTiles[i].isAnimating()) {
            break;
         }
      }
      if (letterCount == i) {
         this.launchButtons();
         this.setState(17);
      }
   }

   /**
    * Buttons join Game.touchHandler only once every sprite is ready, so input cannot reach them
    * earlier.
    */
   private void checkButtons() {
      AnimatedSprite[] sprites = this.buttons;
      boolean isReady = true;
      int length = sprites.length;
      for (int i = 0; i < length; i++) {
         if (!sprites[i].isReady()) {
            isReady = false;
            break;
         }
      }
      if (isReady) {
         this.placeButtons();
         this.setState(18);
      }
   }

   @Override
   public void leave(boolean forward) {
      // Slides out to the left. Clearing touchHandler removes the buttons added in placeButtons.
      this.startSlide(242, 388, -318, 388, 0.42F);

      for(int i = 0; i < this.letterCount; ++i) {
         this.letterTiles[i].dismiss();
      }

      for(int i = 0; i < this.buttons.length; ++i) {
         this.buttons[i].setIdle();
      }
      Game.touchHandler.clearListeners();
   }

   @Override
   public void show() {
      Game.touchHandler.clearListeners();
      AnimationManager.clear();
      // Animations are cleared before begin and startTween, so the new tween is added after the
      // clear.
      super.begin(0);
      this.startTween(722, 388, 242, 388, 0.42F);
      // letterCount is read here, so layoutLetters and update use the word that was current when
      // the panel was shown.
      this.letterCount = GameState.currentWord.length();
   }

   @Override
   public void update(float delta) {
      if (this.active) {
         super.update(delta);
         switch(this.state) {
         case 2:
            this.showLetters();
            break;
         case 16:
            this.checkLetters();
            break;
         case 17:
            this.checkButtons();
         }

         // Only the tiles of the current word are rendered.
         for(int i = 0; i < this.letterCount; ++i) {
            this.letterTiles[i].render(delta);
         }

         AnimatedSprite[] sprites = this.buttons;
         int count = sprites.length;

         for(int i = 0; i < count; ++i) {
            sprites[i].update(delta);
         }

      }
   }

   @Override
   public void draw() {
      float offsetX = this.getOffsetX();
      super.draw();
      // Sprite 79 follows the panel's horizontal offset and is drawn over the base scene.
      Engine.sprites.draw(79, 328.0F + offsetX, 303, this.layer);
   }
}
