/*
 * Round-trips the three save files through SaveManager: con.per holds settings, coins, score,
 * bonuses and pack states, each packN.ver holds each word's lock and time, and no holds the word
 * order. Each test changes GameState, saves, clears memory, loads and compares, and the expected
 * file sizes pin the layout. Flags.flags is set to 2 only around a load and put back to 0 in
 * finally, so later tests start from 0.
 */
package com.fensalix.guessword.state;

import static org.junit.Assert.*;

import com.dalretec.gbd.Engine;
import com.fensalix.guessword.GameTest;

import org.junit.Test;

/** con.per, packN.ver and no as the game writes them and reads them back. */
public class SaveManagerTest extends GameTest {
    private long size(String name) {
        // File.length gives 0 for a file that does not exist.
        return activity.getFileStreamPath(name).length();
    }

    @Test
    public void conPerKeepsSettingsScoresBonusesAndPacks() {
        toMenu();
        SaveManager.version = 12;
        Engine.audio.setSoundEnabled(false);
        Engine.audio.setMusicEnabled(true);
        GameState.reminderAnswered = true;
        GameState.page = 1;
        GameState.coins = 1234;
        GameState.totalScore = 77;
        GameState.unlockedBonus[2] = true;
        PackState pack = GameState.packs[3];
        pack.locked = false;
        pack.hits = 45;
        pack.lastPage = 2;
        // 4 + 3 + 3 × 4 + 6 + 16 × 9 + 64 × 4 = 425, so the 64 extras take 4 bytes each.
        SaveManager.saveProgress();
        // version, 3 flags, 3 ints, 6 bonuses, 16 packs of 9 bytes, 64 extras
        assertEquals(425, size("con.per"));

        // Memory and the audio flags are changed before loading, so each value asserted below must
        // come from the file.
        SaveManager.resetGame();
        pack.reset();
        Engine.audio.setSoundEnabled(true);
        Engine.audio.setMusicEnabled(false);
        SaveManager.loadProgress();
        assertEquals(12, SaveManager.version);
        assertFalse(Engine.audio.isSoundEnabled());
        assertTrue(Engine.audio.isMusicEnabled());
        assertTrue(GameState.reminderAnswered);
        assertEquals(1, GameState.page);
        assertEquals(1234, GameState.coins);
        assertEquals(77, GameState.totalScore);
        assertTrue(GameState.unlockedBonus[2]);
        assertFalse(GameState.unlockedBonus[1]);
        assertFalse(pack.locked);
        assertEquals(45, pack.hits);
        assertEquals(2, pack.lastPage);
    }

    @Test
    public void conPerLoadClampsPageAndHintsAndFlagBit2OpensPacks() {
        toMenu();
        // The page and the hint page are out of range before the save, and the load clamps them.
        // The locked pack stays locked without the flag.
        GameState.page = 9;
        GameState.packs[0].lastPage = 7;
        GameState.packs[2].locked = true;
        SaveManager.saveProgress();
        SaveManager.loadProgress();
        assertEquals(1, GameState.page); // 5 packs make 2 pages
        assertEquals(2, GameState.packs[0].lastPage); // 40 words allow 2
        assertTrue(GameState.packs[2].locked);

        GameState.page = -3;
        SaveManager.saveProgress();
        // With flag 2 set, the load opens pack 2, and the page of -3 is clamped to 0.
        Flags.flags = 2;
        try {
            SaveManager.loadProgress();
        } finally {
            Flags.flags = 0;
        }
        assertEquals(0, GameState.page);
        assertFalse(GameState.packs[2].locked);
    }

    @Test
    public void packFileKeepsEachWordsLockAndCappedTime() {
        toMenu();
        // A time above 99999999 is stored as 99999999. A pack index of 16 or a word index of 100
        // is ignored. pack1.ver is 900 bytes, 9 bytes a word.
        SaveManager.setRecord(1, 5, false, 1234);
        SaveManager.setRecord(1, 6, true, 200000000L);
        SaveManager.setRecord(16, 0, false, 1); // no such pack: ignored
        SaveManager.setRecord(1, 100, false, 1); // no such word: ignored
        assertEquals(900, size("pack1.ver"));
        LevelRecord five = GameState.records[1][5], six = GameState.records[1][6];
        assertEquals(99999999L, six.time);
        five.reset();
        six.locked = false;
        six.time = 0;
        SaveManager.loadPack(1);
        assertFalse(five.locked);
        assertEquals(1234, five.time);
        assertTrue(six.locked);
        assertEquals(99999999L, six.time);

        // With flag 2 set, loading the pack opens the locked word six.
        Flags.flags = 2;
        try {
            SaveManager.loadPack(1);
        } finally {
            Flags.flags = 0;
        }
        assertFalse(six.locked);
    }

    @Test
    public void missingFilesAreWrittenFromMemoryAndReadBack() {
        toMenu();
        // With the files deleted, each load writes its file from memory: 425, 900 and 6400 bytes.
        // The second round of loads then reads back the values that were written.
        for (String name : new String[] {"con.per", "pack2.ver", "no"}) activity.deleteFile(name);
        GameState.coins = 321;
        GameState.records[2][7].locked = false;
        GameState.records[2][7].time = 55;
        GameState.wordOrder[2][3] = 16;
        SaveManager.loadProgress();
        SaveManager.loadPack(2);
        SaveManager.loadWordOrder();
        assertEquals(321, GameState.coins);
        assertEquals(425, size("con.per"));
        assertEquals(900, size("pack2.ver"));
        assertEquals(6400, size("no"));

        GameState.coins = 0;
        GameState.records[2][7].reset();
        GameState.wordOrder[2][3] = 3;
        SaveManager.loadProgress();
        SaveManager.loadPack(2);
        SaveManager.loadWordOrder();
        assertEquals(321, GameState.coins);
        assertFalse(GameState.records[2][7].locked);
        assertEquals(55, GameState.records[2][7].time);
        assertEquals(16, GameState.wordOrder[2][3]);
    }

    @Test
    public void packStateCapsHitsAndHintsAndIsSaved() {
        toMenu();
        // Level 45 gives hint page 45 / 20 = 2, and 500 hits are capped at 3 × 40 = 120. The
        // second call caps 1000000000 at 99999999 and page 9 at 3.
        GameState.currentLevel = 45;
        SaveManager.setPackState(1, false, 500);
        assertEquals(120, GameState.packs[1].hits); // 3 a word, 40 words
        assertEquals(2, GameState.packs[1].lastPage); // currentLevel / 20
        SaveManager.setPackStateWithPage(2, false, 1000000000, 9);
        assertEquals(99999999, GameState.packs[2].hits);
        assertEquals(3, GameState.packs[2].lastPage); // 60 words allow 3

        GameState.packs[1].reset();
        GameState.packs[2].reset();
        // setPackState also saves: after the packs are reset, loadProgress alone restores them.
        SaveManager.loadProgress();
        assertFalse(GameState.packs[1].locked);
        assertEquals(120, GameState.packs[1].hits);
        assertEquals(2, GameState.packs[1].lastPage);
        assertFalse(GameState.packs[2].locked);
        assertEquals(99999999, GameState.packs[2].hits);
    }

    @Test
    public void loadGameOpensTheLockedPacksTheScoreHasReached() {
        toMenu();
        // 180 points reach the thresholds of packs 1 and 2 (60 and 180) but not that of pack 3
        // (320). loadProgress opens pack 2 again on its own.
        GameState.totalScore = 180;
        for (int i = 1; i < 5; i++) GameState.packs[i].locked = true;
        SaveManager.saveProgress();
        SaveManager.loadGame();
        assertFalse(GameState.packs[1].locked); // 60
        assertFalse(GameState.packs[2].locked); // 180
        assertTrue(GameState.packs[3].locked); // 320
        GameState.packs[2].locked = true;
        SaveManager.loadProgress();
        assertFalse(GameState.packs[2].locked);
    }
}
