/*
 * Plays words through GameScreen with chosen coins, score, pack and word, then checks
 * finishLevel's rewards and unlocks and what each hint costs and does. play shows scene 4 and
 * takes Game's private playScene by reflection, and field reads GameScreen's private fields the
 * same way. Hints are bought by tapping the hint key and then a button chosen by its y coordinate.
 */
package com.fensalix.guessword.gameplay;

import static org.junit.Assert.*;

import com.MoreGames.API.ApiConfig;
import com.MoreGames.API.WebRequest;
import com.fensalix.guessword.GameManager;
import com.fensalix.guessword.GameTest;
import com.fensalix.guessword.board.LetterTile;
import com.fensalix.guessword.board.WordBoard;
import com.fensalix.guessword.state.GameState;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;

/** finishLevel's rewards and unlocks and the three hints, played through GameScreen. */
public class GameRulesTest extends GameTest {
    private GameScreen screen;
    private String word, letterSet;

    /**
     * The field is looked up by name, so renaming a field in GameScreen makes these tests fail at
     * run time.
     */
    private Object field(String name) throws Exception {
        Field f = GameScreen.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(screen);
    }

    /** A fresh game with these coins and points, showing word step of pack. */
    private void play(int pack, int step, int coins, int score) throws Exception {
        // The state is set after toMenu and before showScene(4), so the scene starts with these
        // values. lastUrl is cleared, so a non-null value later shows that a request was made.
        toMenu();
        GameState.coins = coins;
        GameState.totalScore = score;
        GameState.currentPack = pack;
        GameState.currentLevel = step;
        WebRequest.lastUrl = null;
        GameManager.scene.showScene(4);
        frames(1.5);
        Field f = Game.class.getDeclaredField("playScene");
        f.setAccessible(true);
        screen = (GameScreen) f.get(GameManager.scene);
        word = GameState.currentWord;
        letterSet = GameState.currentLetters;
    }

    /** A grid cell whose letter is (in) or is not (!in) in chars. */
    private int cell(String chars, boolean in) {
        // Returns the first grid index whose letter is in chars when in is true, or absent from it
        // when in is false. It throws if no tile fits, for example cell("a", false) when all 12
        // tiles are 'a'.
        for (int i = 0; i < 12; i++) if (chars.indexOf(letterSet.charAt(i)) >= 0 == in) return i;
        throw new AssertionError(chars);
    }

    private void solve() {
        spell(word);
        frames(6);
    }

    /** Opens the hint box with the hint key, then taps the hint button at y. */
    private void useHint(int y) {
        tap(437, 756);
        frames(1.5);
        tap(240, y);
        frames(1);
    }

    @Test
    public void firstSolvePays5Coins3PointsAndOpensNextWordPackAndBonus() throws Exception {
        // 177 + 3 = 180 points, which reaches the 180 of pack index 2, and 10 + 5 = 15 coins. Word
        // index 3 opens, but index 4 stays locked.
        play(1, 0, 10, 177);
        solve();
        assertEquals(15, GameState.coins);
        assertEquals(180, GameState.totalScore);
        assertEquals(3, GameState.packs[1].hits);
        assertFalse(GameState.records[1][0].locked);
        assertTrue(GameState.records[1][0].time > 0);
        assertFalse(GameState.records[1][3].locked);
        assertTrue(GameState.records[1][4].locked);
        assertFalse(GameState.packs[2].locked); // 180 points reached
        assertTrue(GameState.unlockedBonus[0]);
        assertEquals(ApiConfig.baseUrl + "/w/BasCount/cust1?pd=" + activity.getPackageName(), WebRequest.lastUrl);
    }

    @Test
    public void replayPaysNothingAndOpensNothingBelowTheNextPacksPoints() throws Exception {
        // A record time that is not zero already marks the word as solved, so a replay pays
        // nothing and leaves the hits as they are. Only the time is written again.
        play(0, 0, 10, 50);
        GameState.records[0][0].time = 5000;
        GameState.packs[0].hits = 3;
        solve();
        assertEquals(10, GameState.coins);
        assertEquals(50, GameState.totalScore);
        assertEquals(3, GameState.packs[0].hits);
        assertNotEquals(5000, GameState.records[0][0].time);
        assertTrue(GameState.records[0][3].locked);
        assertTrue(GameState.packs[1].locked);
        assertFalse(GameState.unlockedBonus[0]);
        assertNull(WebRequest.lastUrl);
    }

    @Test
    public void lastPackSolveOpensNoPackAndOnlyOneBonus() throws Exception {
        // 997 + 3 = 1000 points, and there is no pack after index 4 to open.
        play(4, 0, 0, 997);
        solve();
        assertEquals(1000, GameState.totalScore);
        assertFalse(GameState.records[4][3].locked);
        assertTrue(GameState.unlockedBonus[0]);
        assertFalse(GameState.unlockedBonus[1]);
        assertTrue(WebRequest.lastUrl.endsWith("/cust1?pd=" + activity.getPackageName()));
    }

    @Test
    public void letterHintCosts50AndFixesTheFirstWrongPosition() throws Exception {
        play(0, 0, 60, 0);
        // A tile that is not the word's first letter goes into slot 0, so the hint has to replace
        // it. 60 - 50 leaves 10 coins.
        int wrong = cell(word.substring(0, 1), false);
        tap(cellX(wrong), cellY(wrong));
        useHint(272);
        WordBoard board = (WordBoard) field("answerChecker");
        LetterTile[] cells = (LetterTile[]) field("cells");
        assertEquals(10, GameState.coins);
        int fixed = board.getCell(0);
        assertEquals(word.charAt(0), cells[fixed].getLetter());
        assertTrue(board.isLocked(0) && cells[fixed].isLocked());
        assertEquals(word.charAt(0), board.getLetters()[0]);
        assertEquals(1, cells[wrong].getMode()); // sent home

        // With 10 coins, a second letter hint takes nothing, leaves slot 1 empty and puts the
        // screen into the popup state.
        useHint(272);
        assertEquals(10, GameState.coins);
        assertEquals(-1, board.getCell(1));
        assertEquals((int) GameScreen.GAME_STATE_POPUP, field("state"));
    }

    @Test
    public void removeHintCosts80AndDropsOnlyUnneededTiles() throws Exception {
        play(0, 0, 200, 0);
        // A tile not in the word is placed in slot 0. The drop costs 80, so 200 leaves 120, and
        // the tiles left hold exactly the word's letters as a sorted multiset.
        int placed = cell(word, false);
        tap(cellX(placed), cellY(placed));
        useHint(356);
        WordBoard board = (WordBoard) field("answerChecker");
        LetterTile[] cells = (LetterTile[]) field("cells");
        assertEquals(120, GameState.coins);
        assertEquals(-1, board.getCell(0)); // the unneeded tile left its position
        StringBuilder left = new StringBuilder();
        for (int i = 0; i < 12; i++) if (cells[i].active) left.append(cells[i].getLetter());
        char[] a = left.toString().toCharArray(), b = word.toCharArray();
        Arrays.sort(a);
        Arrays.sort(b);
        assertArrayEquals(b, a);

        tap(437, 756); // nothing left to remove: no charge
        frames(1.5);
        // With the hint box open, a message is added straight to Game.messageQueue instead of a
        // tap. The coins staying at 120 shows that nothing was charged.
        Game.messageQueue.add(0, 49, 0);
        frames(1);
        assertEquals(120, GameState.coins);
    }

    @Test
    public void solveHintCosts200AndPlacesEveryLetter() throws Exception {
        play(0, 0, 260, 0);
        // A tile whose letter appears after the word's first letter is placed in slot 0 before the
        // reveal. 260 - 200 = 60 coins, then 5 more for the solve gives 65. The button sits at 440
        // here and at 410 in the play test, where the drop button is gone.
        int kept = cell(word.substring(1), true);
        tap(cellX(kept), cellY(kept));
        useHint(440);
        assertEquals(60, GameState.coins);
        frames(6);
        WordBoard board = (WordBoard) field("answerChecker");
        assertEquals(word, new String(board.getLetters(), 0, board.getLength()));
        assertTrue(GameState.records[0][0].time > 0);
        assertEquals(65, GameState.coins);
    }
}
