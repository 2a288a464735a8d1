/*
 * End-to-end tests of the pack list, a pack's word grid, saved progress, and Back and pause
 * handling, each reached from the menu through play and pack1. Word cards are counted as draws of
 * frames 257 to 296, list pages are told apart by which pack frames 176 to 180 are drawn, and
 * saved state is checked both in GameState and in the files the game writes. AdSpy replaces the
 * game's ad handler to count pause and resume calls.
 */
package com.fensalix.guessword;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.MoreGames.API.AdController;
import com.dalretec.gbd.graphics.g2d.BatchRendererSpriteCache.DrawCommand;
import com.fensalix.guessword.state.GameState;

import org.junit.Test;

/** Jobs 5, 6, 12 and 13: pack list, words of a pack, saved progress, Back and lifecycle. */
public class PackJobsTest extends JobTest {

    /**
     * Taps Play on the menu and waits for the pack list.
     */
    private void play() {
        menu();
        tap(240, 484);
        frames(1.5);
    }

    /** Opens pack 1 from the pack list. */
    private void pack1() {
        // 240,200 is where the first pack of a list page sits.
        tap(240, 200);
        frames(1.5);
    }

    private int cards() {
        int n = 0;
        // Every draw counts, so a card frame drawn twice adds two.
        for (int id = 257; id <= 296; id++) n += draws(id).size();
        return n;
    }

    @Test
    public void packListPagesLockedPacksBackAndRememberedPage() {
        play();
        assertTrue(drawn(150) && drawn(131) && drawn(132));
        assertTrue("packs 1-3", drawn(176) && drawn(177) && drawn(178) && !drawn(179));
        assertTrue("locked: lock and points", drawn(129) && drawn(130) && drawn(124) && drawn(126));
        // A right-to-left swipe turns to the next page.
        swipe(400, 400, 100, 400);
        assertTrue("packs 4-5", drawn(179) && drawn(180) && !drawn(176));
        tap(240, 200);
        frames(1);
        assertTrue("a locked pack stays shut", drawn(150) && drawn(179));
        // 47,27 is the list's back button; it returns to the menu with page 1 stored.
        tap(47, 27);
        frames(1.5);
        assertTrue(drawn(99));
        assertEquals(1, GameState.page);
        tap(240, 484);
        frames(1.5);
        assertTrue("page remembered", drawn(179));
        back();
        frames(1.5);
        assertTrue(drawn(99));
        tap(240, 484);
        frames(1.5);
        // Swiping back to page 0 makes pack1 open pack 1, stored as currentPack 0.
        swipe(100, 400, 400, 400);
        pack1();
        assertFalse(drawn(150));
        assertTrue(cards() > 0);
        assertEquals(0, GameState.currentPack);
    }

    @Test
    public void wordsOfAPackShowOpenCardsLockedNumbersNewMarkersAndPlay() {
        play();
        pack1();
        // Pack 1 starts with three open cards.
        assertEquals(3, cards());
        assertTrue("locked words show numbers", drawn(186) && drawn(155) && drawn(152) && drawn(131) && drawn(132));
        float top = 999;
        // For 3 s, one frame at a time, the three new markers stay drawn and their smallest y is
        // tracked; going under 105 shows the bounce.
        for (int i = 0; i < 180; i++) {
            frames(1 / 60.0);
            assertEquals(3, draws(187).size());
            for (DrawCommand marker : draws(187)) top = Math.min(top, marker.y);
        }
        assertTrue("new markers bounce", top < 105);
        // 40 px in from the top-left 366,110 of a locked card.
        tap(366 + 40, 110 + 40);
        frames(1);
        assertEquals("a locked word stays shut", 3, cards());
        swipe(400, 400, 100, 400);
        // The second page, words 21-40, has no open cards.
        assertEquals("words 21-40", 0, cards());
        assertTrue(drawn(153) && drawn(156));
        swipe(100, 400, 400, 400);
        back();
        frames(1.5);
        assertTrue(drawn(150));
        pack1();
        // The first card, with top-left 30,110, is open and starts level 0.
        tap(30 + 40, 110 + 40);
        frames(2);
        assertEquals(0, GameState.currentLevel);
        assertTrue("the word is played", drawn(65) && drawn(27));
    }

    @Test
    public void progressIsSavedAndReadBackOnTheNextStart() {
        play();
        pack1();
        // 70,150 is inside the first card.
        tap(70, 150);
        frames(2);
        // For each letter of the answer, taps the first unused tile holding it, at the same
        // positions as GameTest's cellX and cellY.
        String letterSet = GameState.currentLetters;
        boolean[] used = new boolean[letterSet.length()];
        for (char c : GameState.currentWord.toCharArray()) {
            int j = 0;
            while (used[j] || letterSet.charAt(j) != c) j++;
            used[j] = true;
            tap(j % 6 * 66 + 41, j / 6 * 66 + 690);
        }
        frames(6);
        assertEquals(5, GameState.coins);
        tap(242, 543);
        frames(2);
        // Back leaves the word and then the pack; after a swipe to page 1, a last Back leaves the
        // list, so page 1 is what gets saved.
        back();
        frames(2);
        back();
        frames(1.5);
        swipe(400, 400, 100, 400);
        back();
        frames(1.5);
        // A deep copy, so the check after restart compares against the values from before it, not
        // the same arrays.
        int[][] order = GameState.wordOrder.clone();
        for (int i = 0; i < order.length; i++) order[i] = order[i].clone();
        // The exact sizes in bytes of pack0.ver (900) and no (6400).
        assertTrue(file("pack0.ver").length() == 900 && file("no").length() == 6400);
        restart();
        assertEquals(5, GameState.coins);
        assertEquals(3, GameState.totalScore);
        assertEquals(1, GameState.page);
        assertTrue(GameState.records[0][0].time > 0);
        assertFalse("next word opened", GameState.records[0][3].locked);
        assertArrayEquals(order, GameState.wordOrder);
        tap(240, 484);
        frames(1.5);
        // Play reopens the list on the remembered page 1, which shows pack 4 (frame 179).
        assertTrue(drawn(179));
    }

    @Test
    public void backInPlayHintBoxAndShopAndPausingStopsTheLoopAndAds() {
        play();
        pack1();
        tap(70, 150);
        frames(2);
        // 437,756 opens the hint box.
        tap(437, 756);
        frames(1.5);
        assertTrue(drawn(192) && drawn(194));
        back();
        frames(1);
        assertFalse("Back closes the hint box", drawn(192));
        tap(437, 756);
        frames(1.5);
        // 160,506 in the hint box opens the shop.
        tap(160, 506);
        frames(2);
        assertTrue("shop", drawn(226) && drawn(211));
        back();
        frames(1);
        assertFalse("Back closes the shop", drawn(226));
        assertTrue(drawn(65));
        back();
        frames(2);
        assertFalse("Back leaves the word", drawn(65));
        // Back from the word returns to the pack's grid of 3 cards.
        assertEquals(3, cards());

        AdSpy ads = new AdSpy(activity);
        // Installed after the game has started, so only calls from here on are counted.
        GameManager.adHandler = ads;
        controller.pause();
        assertEquals(1, ads.paused);
        // Frame 131's scaleX changes while the loop runs, so an unchanged value after 0.5 s shows
        // that pause halted the loop.
        float scale = at(131).scaleX;
        frames(0.5);
        assertEquals("loop stopped", scale, at(131).scaleX, 0);
        controller.resume();
        frames(0.2);
        assertTrue("loop runs again", scale != at(131).scaleX);
        assertEquals(1, ads.resumed);
    }

    /**
     * Overrides pause and resume only to count how often each is called.
     */
    static class AdSpy extends AdController {
        int paused, resumed;

        AdSpy(main activity) {
            super(activity, activity);
        }

        @Override
        public void pause() {
            paused++;
        }

        @Override
        public void resume() {
            resumed++;
        }
    }
}
