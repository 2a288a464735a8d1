/*
 * Drives the game with taps and frame waits, as a player would, then checks what the sprite batch
 * drew and what the game state and save files hold. WordPlayer adds player helpers on top of
 * GameTest: playFirstWord reaches the tile grid, solve and seen wait out frames, count and drawnAt
 * inspect the draw queues of the last frame, and saved opens a file in the activity's files
 * directory. Every test starts with playFirstWord, so its assertions assume the first word of the
 * first pack is on screen with no tile placed.
 */
package com.fensalix.guessword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.MoreGames.API.WebRequest;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.graphics.g2d.BatchRendererSpriteCache.DrawCommand;
import com.dalretec.gbd.graphics.g2d.BatchRendererSpriteCache.Layer;
import com.fensalix.guessword.state.GameState;

import org.junit.Test;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

/** Plays words as a player: the first word of pack 1, its tiles tapped where the board lays them. */
abstract class WordPlayer extends GameTest {
    /** Menu, Play, pack 1, word 1, until the tiles take taps. */
    protected void playFirstWord() {
        // Each tap is followed by a wait so that the next scene has appeared before it is tapped.
        // Shortening a wait can make the following tap land on the previous scene.
        toMenu();
        tap(240, 484);
        frames(2.5);
        tap(240, 200);
        frames(2);
        tap(70, 150);
        frames(1);
    }

    /** Atlas frame of tile i's letter, as drawn before any hint fixes it. */
    static int letter(int i) { return GameState.currentLetters.charAt(i) - 'a' + 1; }

    /** Spells the answer, then waits for the result panel and its Next button. */
    protected void solve() {
        spell(GameState.currentWord);
        frames(7);
    }

    /** Whether frame id is drawn in some frame within the seconds given. */
    protected boolean seen(int id, double seconds) {
        // Steps one sixtieth of a second at a time and stops as soon as id is drawn, so one second
        // allows at most 60 frames. The final drawn check also covers a zero-second call, which
        // only looks at the current frame.
        for (int i = 0; i < seconds * 60 && !drawn(id); i++) frames(1 / 60.0);
        return drawn(id);
    }

    /** How many draws of the last frame used frames from..to. */
    protected int count(int from, int to) {
        int n = 0;
        // Regions are compared by identity with getRegion for each id in the inclusive range
        // across all queues; count(67, 67) counts the draws of that one frame.
        for (List<DrawCommand> queue : Engine.sprites.getQueues())
            for (DrawCommand command : queue)
                for (int id = from; id <= to; id++) if (command.region == Engine.sprites.getRegion(id)) n++;
        return n;
    }

    /** Whether the last frame drew frame id with its anchor at x,y. */
    protected boolean drawnAt(int id, float x, float y) {
        // A draw matches when it is within 2 px on each axis, so a tile that has almost finished
        // moving still counts as being at x,y.
        for (DrawCommand command : draws(id))
            if (Math.abs(command.x - x) < 2 && Math.abs(command.y - y) < 2) return true;
        return false;
    }

    /**
     * The caller owns the stream; the tests close it with try-with-resources.
     */
    protected DataInputStream saved(String name) throws IOException {
        return new DataInputStream(new FileInputStream(new File(activity.getFilesDir(), name)));
    }
}

public class PlayJobsTest extends WordPlayer {
    @Test
    public void playingAWordZoomsPicturesMovesTilesAndBlinksAWrongAnswer() {
        playFirstWord();
        // Before any tap, the 12 tiles sit on grid cells 0 to 11 at cellX and cellY.
        for (int i = 0; i < 12; i++) assertTrue(drawnAt(letter(i), cellX(i), cellY(i)));
        assertTrue(drawn(59));

        // The first tap zooms layer 1 to scale 1.3 at x 240, and the second returns it to 0.56 at
        // x 130.
        Layer picture = Engine.sprites.getLayers().get(1);
        tap(130, 198);
        assertTrue(seen(66, 1));
        assertEquals(1.3f, picture.scaleX, 0.01f);
        assertEquals(240, picture.x);
        tap(240, 324);
        assertFalse(drawn(66));
        assertEquals(0.56f, picture.scaleX, 0.01f);
        assertEquals(130, picture.x);

        // Tapped tiles fill answer slots 0 and 1 at y 578. Tapping slot 0 sends its tile back to
        // cell 0, and the next tile tapped fills the first empty slot, which is 0 and not 2.
        tap(cellX(0), cellY(0));
        tap(cellX(1), cellY(1));
        assertTrue(drawnAt(letter(0), slotX(0), 578));
        assertTrue(drawnAt(letter(1), slotX(1), 578));
        assertTrue(drawn(31));
        tap(slotX(0), 578);
        assertTrue(drawnAt(letter(0), cellX(0), cellY(0)));
        tap(cellX(2), cellY(2));
        assertTrue(drawnAt(letter(2), slotX(0), 578));

        // The key at 437,690 returns every placed tile to its own grid cell.
        tap(437, 690);
        for (int i = 0; i < 3; i++) assertTrue(drawnAt(letter(i), cellX(i), cellY(i)));
        assertTrue(drawn(59));

        // A wrong answer: a first letter that is not the word's, then any other tiles.
        String word = GameState.currentWord, letterSet = GameState.currentLetters;
        // Finds the first tile whose letter differs from the word's first letter, so the spelled
        // answer is wrong from its first position.
        int wrong = 0;
        while (letterSet.charAt(wrong) == word.charAt(0)) wrong++;
        // Puts that tile first, then the remaining tiles in order, for word.length() letters in
        // all. With letters "abcd…" and word "bat", wrong is 0, giving "a" + "bc" = "abc".
        String letters = "" + letterSet.charAt(wrong) + (letterSet.substring(0, wrong) + letterSet.substring(wrong + 1)).substring(0, word.length() - 1);
        File wrongSound = new File(new File(activity.getCacheDir(), "sounds"), "wrong.wav");
        spell(letters);
        assertTrue(seen(30, 1));
        assertTrue(shadowOf(Engine.audio.getPool()).wasPathPlayed(wrongSound.getPath()));
        // A time of 0 in the first word's record means that the wrong answer did not count as a
        // solve.
        assertEquals(0L, GameState.records[0][0].time);
    }

    @Test
    public void solvingPraisesShowsTheResultRewardsSavesAndNextPlaysTheNextWord() throws IOException {
        playFirstWord();
        GameState.totalScore = 117;   // three short of the first bonus (120); pack 2 needs 60
        WebRequest.lastUrl = null;
        String word = GameState.currentWord;
        spell(word);
        assertTrue(seen(250, 2));     // the W of AWESOME!!, praise for a solve within five seconds
        frames(1);
        assertTrue("the praise stays while its letters play", drawn(227));
        // These frames let the praise finish so that the result panel is drawn.
        frames(4);

        assertTrue(drawn(67));
        for (char c : word.toCharArray()) assertTrue(drawn(c - 'a' + 1));
        assertTrue(drawn(70));        // word 1
        assertTrue(drawn(85));        // combo 3
        assertTrue(drawn(87));        // streak 5
        assertTrue(drawn(185));       // next pack unlocked
        assertEquals(5, GameState.coins);
        assertEquals(120, GameState.totalScore);
        assertFalse(GameState.records[0][3].locked);
        assertFalse(GameState.packs[1].locked);
        assertTrue(WebRequest.lastUrl.endsWith("/w/BasCount/cust1?pd=com.fensalix.guessword"));

        // In pack0.ver each word takes 9 bytes, a lock boolean and a long time. After word 1's
        // boolean and long, skipping two records reaches the lock of word 4.
        try (DataInputStream pack = saved("pack0.ver")) {
            assertFalse(pack.readBoolean());
            assertTrue(pack.readLong() > 0);
            pack.skipBytes(2 * 9);
            assertFalse(pack.readBoolean());   // word 4, opened by this first solve
        }
        try (DataInputStream progress = saved("con.per")) {
            // Skips the 4-byte version, three flag booleans and the first int, so the next two
            // ints are the coins and the total score.
            progress.skipBytes(4 + 3 + 4);
            assertEquals(5, progress.readInt());
            assertEquals(120, progress.readInt());
        }

        // The Next button moves on to word index 1, and frame 67 is no longer drawn.
        tap(242, 543);
        frames(2);
        assertEquals(1, GameState.currentLevel);
        assertTrue(drawn(166));       // word 2 in the top bar
        assertEquals(0, count(67, 67));
    }

    @Test
    public void hintsFixDropAndRevealForTheirCoinsOrOpenTheShopAndShowTheAnswerOfASolvedWord() {
        playFirstWord();
        String word = GameState.currentWord;
        // The key at 437,756 opens the hint box. The hint buttons are then tapped by their y
        // coordinates.
        tap(437, 756);
        frames(1.5);
        assertTrue(drawn(193));
        assertTrue(drawn(194) && drawn(196) && drawn(197) && drawn(191));
        tap(240, 272);                // without the coins: the shop
        assertTrue(seen(226, 1.5));
        assertEquals(0, GameState.coins);
        frames(1.5);
        tap(240, 570);
        frames(1);

        // 330 coins are exactly 50 + 80 + 200 for the three hints. After the reveal, 0 is left,
        // plus 5 for the solve, which gives the 5 checked below.
        GameState.coins = 330;
        tap(437, 756);
        frames(1.5);
        tap(240, 272);                // fix a letter, 50
        frames(1.5);
        // A fixed letter is drawn 32 frames above its plain frame, so 'a' uses frame 33 rather
        // than 1.
        assertTrue(drawnAt(word.charAt(0) - 'a' + 33, slotX(0), 578));
        assertEquals(280, GameState.coins);

        tap(437, 756);
        frames(1.5);
        tap(240, 356);                // drop the extra letters, 80
        frames(1.5);
        // After the drop, only as many tiles as the word has letters remain, counted over both the
        // plain frames (1 to 26) and the fixed ones (33 to 58).
        assertEquals(word.length(), count(1, 26) + count(33, 58));
        assertEquals(200, GameState.coins);

        tap(437, 756);
        frames(1.5);
        tap(240, 410);                // reveal, 200; the drop button is gone so it sits 30 px up
        frames(6);
        assertTrue(drawn(67));
        assertTrue(GameState.records[0][0].time > 0);
        assertEquals(5, GameState.coins);

        tap(242, 543);                // Next, then Back to the words and the solved word again
        frames(2);
        back();
        frames(3);
        tap(70, 150);
        frames(1.5);
        // Reopening the first word from the word list brings back the same word.
        assertEquals(word, GameState.currentWord);
        assertTrue(drawn(32));
        tap(437, 756);
        frames(2);
        // For a solved word the hint box shows a different set of frames, without 193, together
        // with every letter of the answer.
        assertTrue(drawn(192) && drawn(79) && drawn(256));
        assertFalse(drawn(193));
        for (char c : word.toCharArray()) assertTrue(drawn(c - 'a' + 1));
    }
}
