/*
 * Tests WordBoard directly, after toMenu has loaded the game, because checking an answer plays
 * sounds. put writes letters into the slots from slot 0 up. The tests cover when a word is
 * complete, what clearing keeps for locked slots, and when a wrong answer makes a sound.
 */
package com.fensalix.guessword.board;

import static org.junit.Assert.*;

import com.fensalix.guessword.GameTest;
import com.fensalix.guessword.sound.SoundEffects;
import com.fensalix.guessword.state.GameState;

import org.junit.Test;

/** WordBoard's complete and check, with the game loaded for its sound and drawing. */
public class WordBoardTest extends GameTest {
    private static void put(WordBoard board, String letters) {
        // Writes letter i into slot i as a byte and leaves the later slots as they are, so a
        // shorter string fills only a prefix.
        for (int i = 0; i < letters.length(); i++) board.setLetter(i, (byte) letters.charAt(i));
    }

    @Test
    public void completeNeedsEveryPositionOfTheWordAndLockedLettersSurviveClearing() {
        toMenu();
        WordBoard board = new WordBoard(null);
        board.setWord("apple");
        // "appl" leaves slot 4 empty, so the five-letter word is not complete.
        put(board, "appl");
        assertFalse(board.isComplete());
        put(board, "apple");
        assertTrue(board.isComplete());
        board.setLocked(0, true);
        board.setWord("pool"); // a new word starts empty and unlocked
        assertFalse(board.isComplete());
        assertFalse(board.isLocked(0));
        put(board, "pool");
        assertTrue(board.isComplete());

        board.setLocked(1, true);
        // Slot 1 is locked and given cell 7. clearAll keeps that slot's letter and cell and
        // empties the others, so the first empty slot is 0.
        board.setCell(1, 7);
        board.clearAll();
        assertFalse(board.isComplete());
        assertEquals('o', board.getLetters()[1]);
        assertEquals(7, board.getCell(1));
        assertEquals(0, board.firstEmptySlot());
        board.clearSlot(1);
        assertEquals('o', board.getLetters()[1]);

        // The word fills all 16 slots. After a full word, clearAll empties every slot, so
        // refilling only 14 leaves the word incomplete.
        board.setWord("abcdefghijklmnop"); // all 16 slots start empty and clear
        put(board, "abcdefghijklmn");
        assertFalse(board.isComplete());
        put(board, "abcdefghijklmnop");
        board.clearAll();
        put(board, "abcdefghijklmn");
        assertFalse(board.isComplete());
    }

    @Test
    public void checkMatchesTheCurrentWordAndSoundsOnlyTheFirstMiss() {
        toMenu();
        WordBoard board = new WordBoard(null);
        board.setWord("pool");
        // With no current word, the check is false.
        GameState.currentWord = null;
        assertFalse(board.checkAnswer());
        GameState.currentWord = "pool";
        put(board, "pool");
        assertTrue(board.checkAnswer());

        put(board, "polo");
        // played[3] records the sound of a miss. It is reset before each check, so that only the
        // sound of that check is seen.
        SoundEffects.resetPlayed();
        assertFalse(board.checkAnswer());
        assertTrue(SoundEffects.played[3]);
        SoundEffects.resetPlayed();
        assertFalse(board.checkAnswer()); // still wrong: silent
        assertFalse(SoundEffects.played[3]);

        board.clearSlot(3); // emptying a position ends the miss
        // The board is updated once after the clear, before the letters are put back.
        board.update(0.1f);
        put(board, "polo");
        assertFalse(board.checkAnswer());
        assertTrue(SoundEffects.played[3]);

        put(board, "pool");
        assertTrue(board.checkAnswer()); // a right answer ends it too
        put(board, "polo");
        SoundEffects.resetPlayed();
        assertFalse(board.checkAnswer());
        assertTrue(SoundEffects.played[3]);
    }
}
