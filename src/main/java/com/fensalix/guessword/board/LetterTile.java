/*
 * Drives one tappable letter tile through a small state machine held in mode, advanced each frame
 * by render and by calls from outside. A tile follows the screen in (0), waits tappable at home
 * (1), pops and flies to an answer slot (2), rests there (3), flies back home (4), follows the
 * screen out (5), or runs a delayed fly-in (6) or a repeating pulse in its slot (7). Each
 * animation is kept in currentAnim so the arrival and return checks can poll it and a new move can
 * cancel it. Taps, arrivals and returns are reported as numbered events on Game.messageQueue.
 */
package com.fensalix.guessword.board;

import android.view.MotionEvent;

import com.fensalix.guessword.action.MoveAlongPathAction;
import com.fensalix.guessword.action.MoveToAction;
import com.fensalix.guessword.action.ParallelAction;
import com.fensalix.guessword.action.RepeatAction;
import com.fensalix.guessword.action.SequenceAction;
import com.fensalix.guessword.action.WaitAction;
import com.fensalix.guessword.animation.Animation;
import com.fensalix.guessword.animation.AnimationManager;
import com.fensalix.guessword.gameplay.Game;
import com.fensalix.guessword.scene.BaseScreen;
import com.fensalix.guessword.sound.SoundEffects;
import com.fensalix.guessword.state.Sprite;
import com.fensalix.guessword.touch.TouchListener;
import com.fensalix.guessword.touch.TouchPoint;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.graphics.g2d.TextureRegion;
import com.dalretec.gbd.math.MathUtils;

public class LetterTile extends Sprite implements TouchListener {
    /**
     * Indexed by letterIndex, so letterIndex must be 0 to 28: 0 to 25 are letters and 26 to 28 are
     * extra tiles. hitTest takes its bounds from this table even when the tile is locked.
     */
    private static final int[] normalFrames = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 31, 27, 32};
    /**
     * Same indexing as normalFrames, used by draw while the tile is locked; the last two entries
     * match normalFrames.
     */
    private static final int[] lockedFrames = {33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 27, 32};
    private int mode;
    private int letterIndex;
    /**
     * Answer slot the tile is heading to or resting in; it is sent with the arrival and return
     * events.
     */
    private int slot;
    /**
     * Set only when followScreenIn sees the screen stop animating, and cleared by init and
     * dismiss.
     */
    private boolean touchEnabled;
    /**
     * True from an ACTION_DOWN inside the tile until the next ACTION_UP, or until a move leaves
     * the tile; draw uses it for the pressed look.
     */
    private boolean pressed;
    /**
     * Rest position without the screen offset; returnHome aims here and both follow modes add the
     * anchor offset to it.
     */
    private int homeX;
    private int homeY;
    private boolean locked;
    private Animation currentAnim;
    /**
     * Holds only the start wait of startFlyIn, so render can play the flip sound when that wait
     * ends rather than when the whole fly-in ends.
     */
    private Animation delayAnim;
    private BaseScreen anchor;
    private boolean soundPlayed;

    /**
     * Identifies this tile in the tap events it posts.
     */
    private int boardIndex;

    public LetterTile(BaseScreen screen, int boardIndex) {
        currentAnim = null;
        delayAnim = null;
        anchor = null;
        soundPlayed = false;
        this.boardIndex = boardIndex;
        anchor = screen;
        setActive(false);
    }

    /**
     * Builds a 32-pixel span around the touch on each axis and tests it against the frame's
     * extents scaled by the current scale. For example, at positionX 100 with left and right
     * extents of 20 and scale 0.6 the tile spans 88 to 112, and a touch at x 120 gives 104 to 136,
     * which reaches into it. A missing region counts as no hit.
     */
    private boolean hitTest(int px, int py) {
        TextureRegion region = Engine.sprites.getRegion(normalFrames[letterIndex]);
        if (region == null) {
            return false;
        }
        return MathUtils.overlaps(px - 16, px + 16, (int) (positionX - region.getLeft() * scaleX), (int) (positionX + region.getRight() * scaleX)) &&
               MathUtils.overlaps(py - 16, py + 16, (int) (positionY - region.getTop() * scaleY), (int) (positionY + region.getBottom() * scaleY));
    }

    /**
     * Runs each frame in mode 0; the position is still set on the frame the screen stops, and only
     * from then can the tile take touches.
     */
    private void followScreenIn() {
        if (anchor != null) {
            if (!anchor.isAnimating()) {
                setMode(1);
                touchEnabled = true;
            }
            positionX = homeX + anchor.getOffsetX();
            positionY = homeY + anchor.getOffsetY();
        }
    }

    private void onIdle() {
    }

    /**
     * Polls the move started by popToSlot or moveTo; once it stops, arrival is posted as event 6
     * with the letter index and slot, and the tile rests in mode 3.
     */
    private void awaitArrival() {
        if (!currentAnim.isRunning()) {
            Game.messageQueue.add(letterIndex, 6, slot);
            setMode(3);
        }
    }

    private void onWait() {
    }

    /**
     * Counterpart of awaitArrival for returnHome: when the move ends, event 7 is posted and the
     * tile is tappable at home again.
     */
    private void awaitReturn() {
        if (!currentAnim.isRunning()) {
            Game.messageQueue.add(letterIndex, 7, slot);
            setMode(1);
        }
    }

    /**
     * Like followScreenIn, but when the screen stops the tile is hidden instead of enabled.
     */
    private void followScreenOut() {
        if (anchor != null) {
            if (!anchor.isAnimating()) {
                setMode(1);
                setActive(false);
            }
            positionX = homeX + anchor.getOffsetX();
            positionY = homeY + anchor.getOffsetY();
        }
    }

    /**
     * A tile resting in a slot (mode 3) is drawn one layer lower than in every other mode.
     */
    private void draw() {
        int drawLayer;
        switch (mode) {
            case 3:
                drawLayer = layer - 1;
                break;
            default:
                drawLayer = layer;
                break;
        }
        int[] sourceFrames = normalFrames;
        if (locked) {
            sourceFrames = lockedFrames;
        }
        // Pressed tiles are drawn slightly lower and smaller
        if (pressed) {
            Engine.sprites.drawTransformed(sourceFrames[letterIndex], positionX, positionY + 1.0f, drawLayer, red, green, blue, alpha, scaleX * 0.99f, scaleY * 0.99f, angle, flipX, flipY);
        } else {
            Engine.sprites.drawTransformed(sourceFrames[letterIndex], positionX, positionY, drawLayer, red, green, blue, alpha, scaleX, scaleY, angle, flipX, flipY);
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Runs a 0.1 s step toward 1.25, then the 0.15 s path to the target together with a 0.15 s
     * step toward 0.6, so the flight lasts about 0.25 s; mode 2 makes render poll for its end.
     */
    public void popToSlot(int slot, int targetX, int targetY) {
        this.slot = slot;
        MoveToAction scaleUp = new MoveToAction(this, 0.1f, 1.25f);
        MoveAlongPathAction moveToTarget = new MoveAlongPathAction(this, 0.15f, targetX, targetY);
        MoveToAction scaleDown = new MoveToAction(this, 0.15f, 0.6f);
        ParallelAction parallel = new ParallelAction(moveToTarget, scaleDown);
        currentAnim = new SequenceAction(scaleUp, parallel);
        runAnimation(currentAnim);
        setMode(2);
    }

    /**
     * Puts the tile at home at scale 1 in mode 0 with touches off, so it becomes tappable only
     * after followScreenIn sees the screen settle.
     */
    public void init(int letterIndex, int x, int y, int layer) {
        this.letterIndex = letterIndex;
        homeX = x;
        homeY = y;
        setActive(true);
        this.layer = layer;
        setX(x);
        setY(y);
        setScale(1.0f);
        pressed = false;
        touchEnabled = false;
        locked = false;
        setMode(0);
    }

    /**
     * Reuses init, then overrides it with mode 6 and scale 0. The wait is delay * 0.15 s; for
     * delay 3 that is 0.45 s, and with the 0.3, 0.15 and 0.1 s steps the tile reaches 0.6 after
     * 1.0 s.
     */
    public void startFlyIn(int letterIndex, int x, int y, int layer, int delay) {
        soundPlayed = false;
        init(letterIndex, x, y, layer);
        setMode(6);
        setScale(0.0f);
        WaitAction wait = new WaitAction(delay * 0.15f);
        MoveToAction grow = new MoveToAction(this, 0.3f, 0.0f, 0.65f);
        MoveToAction settle1 = new MoveToAction(this, 0.15f, 0.65f, 0.58f);
        MoveToAction settle2 = new MoveToAction(this, 0.1f, 0.58f, 0.6f);
        SequenceAction phase1 = new SequenceAction(wait, grow);
        SequenceAction phase2 = new SequenceAction(phase1, settle1);
        currentAnim = new SequenceAction(phase2, settle2);
        delayAnim = wait;
        runAnimation(currentAnim);
    }

    public void setAnchor(BaseScreen screen) {
        anchor = screen;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Only a tile resting in a slot can pulse; any other mode returns false and changes nothing.
     * After delay * 0.15 s, each cycle is 0.3 s toward 0.7, 0.15 s back to 0.6 and a 0.45 s pause,
     * 0.9 s in all, repeated by the RepeatAction.
     */
    public boolean startPulse(int delay, int wordLength) {
        if (mode != 3) {
            return false;
        }
        setMode(7);
        WaitAction wait = new WaitAction(delay * 0.15f);
        MoveToAction step1 = new MoveToAction(this, 0.3f, 0.6f, 0.7f);
        MoveToAction step2 = new MoveToAction(this, 0.15f, 0.7f, 0.6f);
        WaitAction pause = new WaitAction(0.45000002f);
        SequenceAction seq1 = new SequenceAction(step1, step2);
        SequenceAction seq2 = new SequenceAction(seq1, pause);
        RepeatAction repeat = new RepeatAction(seq2);
        currentAnim = new SequenceAction(wait, repeat);
        runAnimation(currentAnim);
        return true;
    }

    @Override
    public boolean onTouchPoint(TouchPoint point) {
        // A touch needs input enabled, the tile drawn and the tile not locked. Modes 0, 2, 4, 5
        // and 6 ignore it.
        if (!touchEnabled || !active || locked) {
            return false;
        }
        switch (mode) {
            case 0:
            case 2:
            case 4:
            case 5:
            case 6:
                return false;
            default:
                // In modes 1, 3 and 7 a press is tracked: a DOWN inside the tile claims the touch,
                // and only an UP still inside counts as a tap.
                switch (point.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressed = hitTest((int) point.getX(), (int) point.getY());
                        if (pressed) {
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (pressed && hitTest((int) point.getX(), (int) point.getY())) {
                            switch (mode) {
                                case 1:
                                    // At home the event depends on the tile: a letter (0 to 25)
                                    // posts 2, index 26 posts 42, and 27 or 28 post 41, each with
                                    // boardIndex.
                                    if (letterIndex >= 26) {
                                        if (letterIndex >= 27) {
                                            Game.messageQueue.add(0, 41, boardIndex);
                                            break;
                                        } else {
                                            Game.messageQueue.add(0, 42, boardIndex);
                                            break;
                                        }
                                    } else {
                                        Game.messageQueue.add(0, 2, boardIndex);
                                        break;
                                    }
                                // A tile in a slot posts 3, while a pulsing tile in mode 7 posts
                                // nothing.
                                case 3:
                                    Game.messageQueue.add(0, 3, boardIndex);
                                    break;
                            }
                        }
                        // Any UP ends the press, whether or not it counted as a tap.
                        pressed = false;
                        break;
                    // Dragging off the tile cancels the press, and moving back inside does not
                    // restore it.
                    case MotionEvent.ACTION_MOVE:
                        if (pressed) {
                            pressed = hitTest((int) point.getX(), (int) point.getY());
                            break;
                        }
                        break;
                }
                // UP and MOVE always return false, as does a DOWN outside the tile.
                return false;
        }
    }

    public void moveTo(int slot, int targetX, int targetY) {
        // Locked tiles never move.
        if (locked) {
            return;
        }
        this.slot = slot;
        // The running animation is dropped first so the new move does not compete with an arrival,
        // return or pulse still in progress.
        AnimationManager.remove(currentAnim);
        MoveAlongPathAction moveToTarget;
        MoveToAction scaleDown;
        // From home, the tile pops first via popToSlot. From a slot or mid-return, it moves
        // straight to the target. Mode ends as 2 in every case.
        switch (mode) {
            case 1:
                popToSlot(slot, targetX, targetY);
                break;
            case 3:
            case 4:
                moveToTarget = new MoveAlongPathAction(this, 0.15f, targetX, targetY);
                scaleDown = new MoveToAction(this, 0.15f, 0.6f);
                currentAnim = new ParallelAction(moveToTarget, scaleDown);
                runAnimation(currentAnim);
                break;
        }
        setMode(2);
    }

    /**
     * Does the current mode's per-frame work and then draws; an inactive tile does neither.
     */
    public void render(float delta) {
        if (!active) {
            return;
        }
        switch (mode) {
            case 0:
                followScreenIn();
                break;
            case 1:
                onIdle();
                break;
            case 2:
                awaitArrival();
                break;
            case 3:
                onWait();
                break;
            case 4:
                awaitReturn();
                break;
            case 5:
                followScreenOut();
                break;
            case 6:
                // Play the flip sound once the start delay has passed
                if (!soundPlayed && !delayAnim.isRunning()) {
                    soundPlayed = true;
                    SoundEffects.playFlip();
                    break;
                }
                break;
        }
        draw();
    }

    public boolean isLocked() {
        return locked;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Starts following the screen out with touches off and any press dropped.
     */
    public void dismiss() {
        pressed = false;
        touchEnabled = false;
        setMode(5);
    }

    // Letter index 0 maps to 'a'
    public char getLetter() {
        // For example, index 4 gives 'e'.
        return (char) (letterIndex + 'a');
    }

    public int getSlot() {
        return slot;
    }

    /**
     * Stops drawing and drops the animation in every mode; only a tile in mode 3 also reports
     * leaving its slot.
     */
    public void release() {
        switch (mode) {
            // A tile leaving a slot reports the same event as a locked return, and it then stops
            // being drawn.
            case 3:
                Game.messageQueue.add(letterIndex, 7, slot);
                break;
        }
        active = false;
        AnimationManager.remove(currentAnim);
    }

    /**
     * Sends each tile not in a slot into mode 5 to follow the screen out; slotted tiles are left
     * for captureHome.
     */
    public void beginFollow() {
        if (mode != 3 && mode != 7) {
            setMode(5);
        }
    }

    /**
     * For a slotted tile, makes its current position the home, so followScreenOut moves it from
     * where it sits, and switches it to mode 5.
     */
    public void captureHome() {
        if (mode == 3 || mode == 7) {
            setMode(5);
            homeX = (int) positionX;
            homeY = (int) positionY;
        }
    }

    /**
     * Mode 7 counts as in a slot, since a pulse can start only from mode 3.
     */
    public boolean isInSlot() {
        return mode == 3 || mode == 7;
    }

    public void onTap() {
        // Extra tiles (26 and up) and locked tiles ignore taps. A moving tile is sent home, and
        // a tile in a slot posts the same event as tapping it.
        if (letterIndex >= 26) {
            return;
        }
        if (locked) {
            return;
        }
        switch (mode) {
            // A tile still flying to its slot is cancelled and sent home; modes 1, 4 and 7 ignore
            // the tap.
            case 2:
                AnimationManager.remove(currentAnim);
                returnHome();
                break;
            case 3:
                Game.messageQueue.add(0, 3, boardIndex);
                break;
        }
    }

    /**
     * False when no animation has been started yet.
     */
    public boolean isAnimating() {
        return currentAnim != null ? currentAnim.isRunning() : false;
    }

    /**
     * Moves back to home while scaling to 1.0, both over 0.15 s, and leaves awaitReturn to post
     * event 7 when they end.
     */
    public void returnHome() {
        MoveAlongPathAction moveHome = new MoveAlongPathAction(this, 0.15f, homeX, homeY);
        MoveToAction scaleNormal = new MoveToAction(this, 0.15f, 1.0f);
        currentAnim = new ParallelAction(moveHome, scaleNormal);
        runAnimation(currentAnim);
        setMode(4);
    }
}
