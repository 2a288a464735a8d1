/*
 * Plays each sound effect at most once until resetPlayed clears the flags. The played array holds
 * ten flags, indexed by sound id.
 */
package com.fensalix.guessword.sound;

import com.dalretec.gbd.Engine;

public class SoundEffects {
   public static boolean[] played = new boolean[10];
   public static int toggle = 0;

   protected static int pickChannel(int id) {
      // Ids 0, 3, 4 and 6 use channel 3. Other ids use (1 + toggle) % 2, which is channel 1 while
      // toggle is 0.
      switch(id) {
      case 0:
      case 3:
      case 4:
      case 6:
         return 3;
      default:
         return (1 + toggle) % 2;
      }
   }

   public static void init() {
   }

   public static void resetPlayed() {
      for (int i = 0; i < 10; i++) {
         played[i] = false;
      }
   }

   protected static void play(int id) {
      if (!played[id]) {
         int channel = pickChannel(id);
         Engine.audio.play(channel, id);
         // The flag is set after playing, so a second call before resetPlayed is ignored.
         played[id] = true;
      }
   }

   public static void playStart() {
      play(0);
   }

   public static void playLetter() {
      play(1);
   }

   public static void playCorrect() {
      play(2);
   }

   public static void playBingo() {
      play(4);
   }

   public static void playWrong() {
      play(3);
   }

   public static void playFlip() {
      play(5);
   }

   public static void playTick() {
      play(6);
   }

   public static void playPop() {
      play(7);
   }

   public static void playPopAlt() {
      play(7);
   }
}
