/*
 * Pops up a praise word whose letters fly in from the left, then shrinks it away. begin stores
 * which word to show and chains two actions that take the scene from 0 to 1.2 and then to 1.0.
 * When the state is 2 and that tween has ended, layoutPraise starts the letters and sets state 0.
 * In state 0 the scene waits for the last-started letter to finish, then leave shrinks it to 0 and
 * sets state 3.
 */
package com.fensalix.guessword.scene;

import com.fensalix.guessword.animation.AnimationManager;
import com.fensalix.guessword.action.MoveToAction;
import com.fensalix.guessword.action.SequenceAction;
import com.fensalix.guessword.board.HintEffect;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.graphics.g2d.TextureRegion;

public class PraiseScene extends BaseScreen {
   private HintEffect[] letters;
   private int length;
   private int praiseIndex;
   /**
    * The x of each praise word's last character, indexed like praises.
    */
   private static final int[] praiseX = new int[] {432, 358, 348};
   private static final String[] praises = new String[] {"AWESOME!!", "GREAT!!", "BINGO!!"};

   public PraiseScene(int spriteId, int layer, int screenId) {
      super(spriteId, layer, screenId);
      // Fifteen letter effects bound the praise length. The longest word here has nine characters.
      this.letters = new HintEffect[15];

      for(int i = 0; i < this.letters.length; ++i) {
         this.letters[i] = new HintEffect(this);
      }

      this.originX = 240.0F;
      this.originY = 300.0F;
      this.setX(this.originX);
      this.setY(this.originY);
      this.setActive(false);
   }

   private void layoutPraise() {
      char[] chars = praises[this.praiseIndex].toCharArray();
      int count = chars.length;
      this.length = count;
      int x = praiseX[this.praiseIndex];

      // Lays the letters out one by one from right to left.
      for (int i = 0; i < count; i++) {
         int frame;
         if (chars[count - 1 - i] != '!') {
            // Letters A to Z map to frames 0 to 25 and '!' maps to 26, so 'G' gives 6.
            frame = chars[count - 1 - i] - 65;
         } else {
            frame = 26;
         }

         TextureRegion region = Engine.sprites.getRegion(HintEffect.FRAME_IDS[frame]);
         if (i > 0 && region != null) {
            x -= region.getSpacing();
         }

         // Each letter starts 480 px left of its target and receives its index and the word
         // length.
         this.letters[i].start(x - 480, x, i, count, frame);
         if (region != null) {
            x -= region.getWidth();
         }
      }
   }

   @Override
   public void begin(int index) {
      this.setActive(true);
      this.setScale(0.0F);
      MoveToAction grow = new MoveToAction(this, 0.1F, 0.0F, 1.2F);
      MoveToAction settle = new MoveToAction(this, 0.1F, 1.2F, 1.0F);
      this.tween = new SequenceAction(grow, settle);
      AnimationManager.add(this.tween);
      this.setState(1);
      this.praiseIndex = index;
   }

   @Override
   public void leave(boolean forward) {
      this.tween = new MoveToAction(this, 0.1F, 1.0F, 0.0F);
      AnimationManager.add(this.tween);
      this.setState(3);
   }

   @Override
   public void update(float delta) {
      super.update(delta);
      switch(this.state) {
      case 0:
         // letters[length - 1] is the word's first character, which is started last. This case
         // falls through to the break.
         if (this.letters[this.length - 1].isFinished()) {
            this.leave(false);
         }
      case 1:
      default:
         break;
      case 2:
         if (!this.isAnimating()) {
            this.layoutPraise();
            this.setState(0);
         }
      }

      for(int i = 0; i < this.letters.length; ++i) {
         this.letters[i].render(delta);
      }

   }
}
