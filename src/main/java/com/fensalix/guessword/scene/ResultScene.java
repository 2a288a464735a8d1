/*
 * Shows the result panel: it slides in from x 722 to 242, turns twelve medal pieces, flies in the
 * answer's letter tiles and finally enables a Next button. setup must run first. It clears running
 * animations, starts the tween, deals medal frames and angles, reads the board's length and, when
 * asked, begins the unlock banner. update then walks a state chain. State 2 lays out the letters
 * and moves to 16. State 16 waits for every tile to stop, launches the button and moves to 17.
 * State 17 registers the button for touches once it is ready and moves to 18. leave slides
 * everything out to the left and clears all listeners.
 */
package com.fensalix.guessword.scene;

import com.fensalix.guessword.animation.AnimationManager;
import com.fensalix.guessword.board.LetterTile;
import com.fensalix.guessword.board.WordBoard;
import com.fensalix.guessword.gameplay.Game;
import com.fensalix.guessword.scroll.AnimatedSprite;
import com.fensalix.guessword.scroll.NumberRenderer;
import com.fensalix.guessword.state.GameState;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.math.MathUtils;

/**
 * The result panel: word number, the answer's letters, turning medal pieces, combo and streak,
 * and the Next button.
 */
public class ResultScene extends BaseScreen {
   /**
    * Each medal piece draws one of these three frames, picked in setup.
    */
   private static final int[] medalFrames = new int[] {95, 96, 97};
   /**
    * setup spaces the twelve pieces 30 apart, so together they cover one full turn.
    */
   private Confetti[] medalPieces;
   private AnimatedSprite[] buttons;
   private LetterTile[] letterTiles;
   private WordBoard wordData;
   private HintScreen unlockBanner;
   private int letterCount;
   /**
    * Ten digit frames passed to NumberRenderer.drawDigits for the word number.
    */
   private static final int[] digitFrames = new int[] {69, 70, 71, 72, 73, 74, 75, 76, 77, 78};
   private static final int[] bonusDigitFrames = new int[] {82, 83, 84, 85, 86, 87, 88, 89, 90, 91};
   private static final float[][] layout = new float[][] {{0.0F, 242.0F, 543.0F, 5.0F, 0.16F, 1.0F}};

   public ResultScene(int spriteId, int layer, int screenId) {
      super(spriteId, layer, screenId);
      this.medalPieces = new Confetti[12];

      int i;
      for(i = 0; i < 12; ++i) {
         this.medalPieces[i] = new Confetti(this);
      }

      // Fourteen tiles cap the word length that layoutLetters can show.
      this.letterTiles = new LetterTile[14];

      for(i = 0; i < 14; ++i) {
         this.letterTiles[i] = new LetterTile(this, i);
      }

      this.buttons = new AnimatedSprite[layout.length];

      for(i = 0; i < this.buttons.length; ++i) {
         this.buttons[i] = new AnimatedSprite(this);
      }

      // The banner is updated every frame in update but begun only when setup is asked to show the
      // unlock.
      this.unlockBanner = new HintScreen(134, 4, 1);
   }


   private void launchButtons() {
      int count = layout.length;
      for (int i = 0; i < count; ++i) {
         // Row fields go to relaunch in order; the last becomes true only when it is 1.
         this.buttons[i].relaunch((int) layout[i][0], layout[i][1], layout[i][2], (int) layout[i][3], layout[i][4], layout[i][5] == 1.0F);
      }
   }

   private void placeButtons() {
      int count = layout.length;
      for (int i = 0; i < count; ++i) {
         Game.touchHandler.addListener(this.buttons[i]);
      }
   }

   private void layoutLetters() {
      byte[] letters = this.wordData.getLetters();
      int spacing = 44;
      if (this.letterCount > 7) {
         // Words of up to seven letters use a 44 px pitch. Longer words share 310 px, so 10
         // letters get 31.
         spacing = 310 / this.letterCount;
      }

      // Centres on x = 240, with a half-pitch shift for even counts, e.g. 4 letters at pitch 44
      // start at 174.
      int startX = 240 - (this.letterCount >> 1) * spacing;
      if ((this.letterCount & 1) == 0) {
         startX += spacing >> 1;
      }
      for (int i = 0; i < this.letterCount; ++i) {
         // Letter index, 'a' being 0.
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
      // The loop breaks at the first tile still animating, so i equals letterCount only when all
      // have stopped. With no letters it passes at once.
      for(i = 0; i < letterCount; ++i) {
         if (this.letterTiles[i].isAnimating()) {
            break;
         }
      }

      if (letterCount == i) {
         this.launchButtons();
         this.setState(17);
      }
   }

   private void checkButtons() {
      AnimatedSprite[] sprites = this.buttons;
      boolean isReady = true;
      int length = sprites.length;
      for (int i = 0; i < length; i++) {
         // A single button that is not ready is enough to wait another frame.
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

   public void setup(WordBoard board, boolean showUnlock) {
      // Clears running animations first, then starts the base scene and the slide in from x 722.
      AnimationManager.clear();
      super.begin(0);
      this.startTween(722, 388, 242, 388, 0.42F);
      Confetti[] pieces = this.medalPieces;
      float angle = 0.0F;
      for (Confetti piece : pieces) {
         // Each piece gets a random medal frame and an angle 30 more than the last one, from 0 to
         // 330.
         piece.frameIndex = MathUtils.random(2);
         piece.angle = angle;
         angle += 30.0F;
      }
      this.wordData = board;
      // letterCount must not exceed the 14 tiles.
      this.letterCount = this.wordData.getLength();
      if (showUnlock) {
         // The unlock banner only starts when asked, with GameState.currentPack + 2.
         this.unlockBanner.begin(GameState.currentPack + 2);
      }
   }

   @Override
   public void leave(boolean forward) {
      // Only the tiles up to letterCount, the ones laid out for this word, are dismissed.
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
   public void update(float delta) {
      if (!this.active) {
         return;
      }
      // The banner updates even while the panel slides, and before the scene's own state step.
      this.unlockBanner.update(delta);
      // Medal pieces turn only while the scene sits fully in place (offset 0), at 24 units per
      // second.
      if (this.getOffsetX() == 0.0F) {
         float step = 24.0F * delta;
         Confetti[] pieces = this.medalPieces;
         int count = pieces.length;
         for(int i = 0; i < count; ++i) {
            pieces[i].angle += step;
         }
      }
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

      // Tiles render every frame after the state step, so a tile started in this frame is advanced
      // in the same frame.
      for(int i = 0; i < this.letterCount; ++i) {
         this.letterTiles[i].render(delta);
      }

      for(int i = 0; i < this.buttons.length; ++i) {
         this.buttons[i].update(delta);
      }

   }

   @Override
   public void draw() {
      float offsetX = this.getOffsetX();
      // Every sprite adds offsetX, so the whole panel slides together.
      Engine.sprites.draw(98, 240.0F + offsetX, 187, this.layer);
      Confetti[] pieces = this.medalPieces;
      int count = pieces.length;

      for(int i = 0; i < count; ++i) {
         Confetti piece = pieces[i];
         // Each piece is drawn at its own angle, so pieces keep their 30-unit spacing as they
         // turn.
         Engine.sprites.drawTransformed(medalFrames[piece.frameIndex], 240.0F + offsetX, 320, this.layer, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, piece.angle, false, false);
      }
      // Base drawing comes after the backdrop and medal pieces and before the labels, so labels
      // stay on top.
      super.draw();
      Engine.sprites.draw(68, 341.0F + offsetX + 6.0F, 207.0F, this.layer);
      // Shows currentLevel + 1, so the count displayed starts at 1.
      NumberRenderer.drawDigits(GameState.currentLevel + 1, (int)(282.0F + offsetX + 6.0F), 207, this.layer, 21, 0, digitFrames);
      Engine.sprites.draw(79, 328.0F + offsetX, 323, this.layer);
      Engine.sprites.draw(80, 282.0F + offsetX, 424.0F, this.layer);
      Engine.sprites.draw(92, 237.0F + offsetX, 424.0F, this.layer);
      // Combo and streak use the bonus digit frames, each beside a sprite 92 at x 237.
      NumberRenderer.drawDigits(GameState.combo, (int)(260 + offsetX), 424, this.layer, 13, 2, bonusDigitFrames);
      Engine.sprites.draw(81, 282.0F + offsetX, 473.0F, this.layer);
      Engine.sprites.draw(92, 237.0F + offsetX, 473.0F, this.layer);
      NumberRenderer.drawDigits(GameState.streak, (int)(260 + offsetX), 473, this.layer, 13, 2, bonusDigitFrames);
   }

}
