package com.fensalix.guessword.board;

import com.fensalix.guessword.scene.BaseScreen;
import com.fensalix.guessword.sound.SoundEffects;
import com.fensalix.guessword.state.GameState;
import com.dalretec.gbd.Engine;

/**
 * Holds up to 16 answer slots. Only the first length slots are in use for the current word, and a
 * letter or cell of -1 marks a slot as empty.
 */
public class WordBoard {
    private byte[] letters;
    private int[] xPositions;
    private int[] cells;
    private boolean[] locked;
    private int length;

    private int baseY;

    private float blinkTime;
    private boolean wrong;
    private BaseScreen anchor;

    public WordBoard(BaseScreen screen) {
        anchor = screen;
        letters = new byte[16];
        xPositions = new int[16];
        cells = new int[16];
        locked = new boolean[16];
        length = 0;
        reset();
        baseY = 578;
    }

    private void draw() {
        int ox;
        int oy;
        if (anchor != null) {
            ox = (int) anchor.getOffsetX();
            oy = (int) anchor.getOffsetY();
        } else {
            ox = 0;
            oy = 0;
        }
        // Blink the error overlay while a wrong answer is shown
        boolean flash = false;
        if (wrong) {
            // Flash is on for even 0.4 s steps of blinkTime. For example, 0.3 s is step 0 (on),
            // 0.5 s is step 1 (off) and 0.9 s is step 2 (on).
            flash = ((int) (blinkTime / 0.4f) & 1) == 0;
        }
        for (int i = 0; i < length; i++) {
            Engine.sprites.draw(29, xPositions[i] + ox, baseY + oy, 1);
            if (flash) {
                Engine.sprites.draw(30, xPositions[i] + ox, baseY + oy, 1);
            }
        }
    }

    public void reset() {
        wrong = false;
        blinkTime = 0.0f;
        length = 0;
        for (int i = 0; i < 16; i++) {
            letters[i] = -1;
            cells[i] = -1;
            locked[i] = false;
        }
    }

    public void update(float delta) {
        if (wrong) {
            blinkTime += delta;
            // Once any slot is emptied again, the wrong state and the blink timer both clear, so
            // the overlay stops.
            if (!isComplete()) {
                blinkTime = 0.0f;
                wrong = false;
            }
        }
        draw();
    }

    public void clearSlot(int slot) {
        // Locked slots keep their letter and cell, so clearSlot and clearAll leave them in place.
        if (!locked[slot]) {
            letters[slot] = -1;
            cells[slot] = -1;
        }
    }

    public void setLetter(int slot, byte letter) {
        letters[slot] = letter;
    }

    public void setCell(int slot, int cell) {
        cells[slot] = cell;
    }

    public void setLocked(int slot, boolean lock) {
        locked[slot] = lock;
    }

    public void setWord(String word) {
        // Reset first so letters from the previous word never carry over. The word must be at most
        // 16 characters to fit the arrays.
        reset();
        length = word.length();
        // Slots are 44 px apart and centred on x 240. Five letters start at 240 - 2*44 = 152,
        // which puts the middle slot at 240. Four letters start at 240 - 88 + 22 = 174, which puts
        // 240 between the middle two.
        int startX = 240 - (length >> 1) * 44;
        if ((length & 1) == 0) {
            startX += 22;
        }
        for (int i = 0; i < length; i++) {
            xPositions[i] = startX + i * 44;
        }
    }

    public int getLength() {
        return length;
    }

    public boolean isLocked(int slot) {
        return locked[slot];
    }

    public int getCell(int slot) {
        return cells[slot];
    }

    /**
     * This is the live array, so any change the caller makes also changes the board.
     */
    public byte[] getLetters() {
        return letters;
    }

    public int getX(int slot) {
        return xPositions[slot];
    }

    public void clearAll() {
        for (int i = 0; i < 16; i++) {
            clearSlot(i);
        }
    }

    public boolean isComplete() {
        for (int i = 0; i < length; i++) {
            if (letters[i] == -1) {
                return false;
            }
        }
        return true;
    }

    public boolean checkAnswer() {
        boolean correct = false;
        if (GameState.currentWord != null) {
            char[] chars = GameState.currentWord.toCharArray();
            correct = true;
            for (int i = 0; i < length; i++) {
                // Letters hold character codes and are compared with the word's chars at the same
                // index. An empty slot's -1 never matches.
                if (chars[i] != letters[i]) {
                    correct = false;
                    break;
                }
            }
            if (!correct) {
                // The sound plays only on the first wrong check. Later wrong checks restart the
                // blink without sound.
                if (!wrong) {
                    SoundEffects.playWrong();
                }
                wrong = true;
                blinkTime = 0.0f;
            } else {
                wrong = false;
            }
        }
        return correct;
    }

    public int firstEmptySlot() {
        for (int i = 0; i < length; i++) {
            // Emptiness is judged by cell here, not by letter. The result is -1 when every slot
            // has a cell.
            if (cells[i] == -1) {
                return i;
            }
        }
        return -1;
    }

    public int getBaseY() {
        return baseY;
    }
}
