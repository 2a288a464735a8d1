/*
 * Shows one frame from frameTable and runs a small state machine in update(). launch places the
 * sprite and tracks the parent screen's offset until the parent stops animating, then makes it
 * READY; launchWithTween and relaunch run a three-step tween and wait in SUSPEND until the tween
 * finishes, then become READY. In READY, a touch that goes down and up inside the hit box plays a
 * sound and switches to RUN, where tick counts time, toggles a blink overlay and, at the end,
 * posts the frame's id to Game.messageQueue and moves to READY or CLEAN. update does nothing
 * unless active is set, and draw skips only COMPUTE.
 */
package com.fensalix.guessword.scroll;

import android.view.MotionEvent;

import com.fensalix.guessword.action.MoveToAction;
import com.fensalix.guessword.action.SequenceAction;
import com.fensalix.guessword.action.WaitAction;
import com.fensalix.guessword.animation.Animation;
import com.fensalix.guessword.animation.Tweenable;
import com.fensalix.guessword.gameplay.Game;
import com.fensalix.guessword.scene.BaseScreen;
import com.fensalix.guessword.sound.SoundEffects;
import com.fensalix.guessword.state.Sprite;
import com.fensalix.guessword.touch.TouchListener;
import com.fensalix.guessword.touch.TouchPoint;
import com.dalretec.gbd.Engine;

public class AnimatedSprite extends Sprite implements Tweenable, TouchListener {

    /**
     * States are plain ints; setState stores any value without checking it against these.
     */
    private static final int STATE_COMPUTE = 0;
    private static final int STATE_SUSPEND = 1;
    private static final int STATE_READY = 2;
    private static final int STATE_RUN = 3;
    private static final int STATE_CLEAN = 4;
    private static final int STATE_IDLE = 5;
    private static final int STATE_LAUNCH = 6;
    // {base image, blink overlay image} for each frame
    private static final int[][] frameTable = {
            {93, 94},
            {148, 149},
            {99, 100},
            {103, 104},
            {102, 104},
            {106, 104},
            {105, 104},
            {101, 104},
            {198, 199},
            {194, 195},
            {196, 195},
            {197, 195},
            {211, 212},
            {211, 212},
            {211, 212},
            {211, 212},
            {211, 212},
            {211, 212},
            {61, 64},
            {62, 64},
            {63, 64},
            {256, 199},
            {191, 199}
            };
    // event id posted when the frame's run has finished
    protected static final int[] frameIds = {
            32,
            33,
            34,
            35,
            36,
            37,
            38,
            39,
            40,
            48,
            49,
            50,
            65,
            66,
            67,
            68,
            69,
            70,
            80,
            81,
            82,
            83,
            84
    };
    /**
     * Only bit 0 matters: when set, draw adds the overlay image from column 1 of frameTable.
     */
    private int blink;
    private boolean touchable;
    private int state;
    private boolean pressed;
    private float elapsed;
    private float duration;
    /**
     * Set to duration / 1.9, so blink flips once per run: with duration 1.0 the interval is about
     * 0.526, giving blink 0 until then and 1 after.
     */
    private float flashInterval;
    /**
     * Position before the parent's offset is added; followParent and followParentIdle add the
     * offset to these each update.
     */
    private float baseX;
    private float baseY;
    /**
     * Null until launchWithTween or relaunch; checkTweenDone ignores a null tween, so SUSPEND then
     * lasts until some other call changes the state.
     */
    private Animation tween = null;
    private int frameIndex;
    /**
     * When null, the sprite does not track any offset, and IDLE or LAUNCH never end by themselves.
     */
    private BaseScreen parent = null;

    /**
     * Ends in IDLE with active cleared, so update does nothing until a launch calls resetState.
     */
    public AnimatedSprite(BaseScreen parent) {
        this.parent = parent;
        setActive(false);
        setState(STATE_COMPUTE);
        setIdle();
    }

    /**
     * Example with duration 2: elapsed adds delta each update until it reaches 2, then
     * frameIds[frameIndex] is posted. Frames 3–7 and 12–17 return to READY and can be tapped
     * again; all others go to CLEAN, where update no longer ticks but still draws. frameIndex must
     * lie in 0–22, the size of both frameTable and frameIds.
     */
    private void tick(float delta) {
        elapsed += delta;
        if (elapsed >= duration) {
            elapsed = duration;
            Game.messageQueue.add(0
                    , frameIds[frameIndex], 0);
            switch (frameIndex) {
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                    setState(STATE_READY);
                    break;
                default:
                    setState(STATE_CLEAN);
            }
            // Resets the blink and the elapsed time
            blink = 0;
            elapsed = 0;
        } else {
            // elapsed / flashInterval stays below 1.9 here, so the cast gives 0 or 1.
            blink = ((int) (elapsed / flashInterval)) & 1;
        }
    }

    /**
     * A pressed sprite is drawn 1 unit up-left at 98% scale; the overlay always uses the unpressed
     * position and scale, one layer above.
     */
    private void draw() {
        if (state != STATE_COMPUTE) {
            if (!pressed) {
                Engine.sprites.drawTransformed(frameTable[frameIndex][0]
                        , positionX, positionY, layer
                        , red
                        , green
                        , blue
                        , alpha
                        , scaleX
                        , scaleY
                        , angle
                        , flipX
                        , flipY);
            } else {
                Engine.sprites.drawTransformed(frameTable[frameIndex][0]
                        , positionX - 1, positionY - 1, layer
                        , red
                        , green
                        , blue
                        , alpha
                        , scaleX * 0.98f
                        , scaleY * 0.98f
                        , angle
                        , flipX
                        , flipY);
            }
            if ((blink & 1) == 1) {
                Engine.sprites.drawTransformed(frameTable[frameIndex][1]
                        , positionX
                        , positionY, layer + 1
                        , red
                        , green
                        , blue
                        , alpha
                        , scaleX
                        , scaleY
                        , angle
                        , flipX
                        , flipY);
            }
        }
    }

    /**
     * Moves the sprite from SUSPEND to READY once its tween has stopped running.
     */
    private void checkTweenDone() {
        if (tween != null) {
            if (!tween.isRunning()) {
                setState(STATE_READY);
            }
        }
    }

    /**
     * Tracks the parent's offset. Once the parent stops animating, the sprite goes to COMPUTE and
     * clears active, after which update() skips it.
     */
    private void followParentIdle() {
        if (parent != null) {
            if (!parent.isAnimating()) {
                setState(STATE_COMPUTE);
                setActive(false);
            }
            positionX = baseX + parent.getOffsetX();
            positionY = baseY + parent.getOffsetY();
        }
    }

    /**
     * Unlike followParentIdle, this makes the sprite READY and leaves it active; the position is
     * still updated on the frame the state changes.
     */
    private void followParent() {
        if (parent != null) {
            if (!parent.isAnimating()) {
                setState(STATE_READY);
            }
            positionX = baseX + parent.getOffsetX();
            positionY = baseY + parent.getOffsetY();
        }
    }

    public void setFrame(int frame) {
        frameIndex = frame;
    }

    /**
     * Ends in LAUNCH with scale 1 and no tween of its own, so the sprite tracks the parent's
     * offset until the parent stops animating.
     */
    public void launch(int frame, float x, float y, int layer
            , float time, boolean touchable) {
        resetState();
        duration = time;
        flashInterval = duration / 1.9f;
        frameIndex = frame;
        this.touchable = touchable;
        this.layer = layer;
        // Scale 1, no scaling
        setScale(1.0f);
        // Position of the image
        setX(x);
        setY(y);
        // The image's base position, to which the parent's offset is added
        baseX = x;
        baseY = y;
        setState(STATE_LAUNCH);
    }

    /**
     * Starts at scale 0 and stays in SUSPEND, without tracking the parent, through the delay plus
     * the 0.3 + 0.15 + 0.12 = 0.57 s tween; then checkTweenDone makes it READY.
     */
    public void launchWithTween(int frame, float x, float y, int layer
            , float timespan, boolean touchable, float delay) {
        resetState();
        duration = timespan;
        flashInterval = duration / 1.9f;
        frameIndex = frame;
        this.touchable = touchable;
        this.layer = layer;
        setScale(0.0f);
        setX(x);
        setY(y);
        baseX = x;
        baseY = y;

        MoveToAction action1 = new MoveToAction(this, 0.3f,
                0.0f, 1.15f);
        MoveToAction action2 = new MoveToAction(this, 0.15f,
                1.15f, 0.9f);
        MoveToAction action3 = new MoveToAction(this, 0.12f,
                0.9f, 1.0f);
        // Nested pairs run the three steps in order: action1, action2, then action3.
        SequenceAction a1 = new SequenceAction(action1, action2);
        SequenceAction a2 = new SequenceAction(a1, action3);
        tween = new SequenceAction(new WaitAction(delay), a2);
        runAnimation(tween);
    }

    /**
     * The position is truncated to int before the test against the frame's base image.
     */
    protected boolean hitTest(int touchPointX, int touchPointY) {
        return Engine.sprites.hitTest(touchPointX, touchPointY, 16, 16, 16, 16, frameTable[frameIndex][0]
                , (int) positionX, (int) positionY);
    }

    /**
     * Responds only in READY, while active and touchable. DOWN inside sets pressed, MOVE re-tests
     * so sliding out clears it, and UP inside while pressed starts RUN; true is returned only for
     * a DOWN that hits.
     */
    @Override
    public boolean onTouchPoint(TouchPoint touchPoint) {
        boolean hit = false;

        if (touchable) {
            if ((state == STATE_READY) && active) {
                switch (touchPoint.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressed = hitTest((int) touchPoint.getX()
                                , (int) touchPoint.getY());
                        if (pressed) {
                            hit = true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (pressed) {
                            pressed = hitTest((int) touchPoint.getX()
                                    , (int) touchPoint.getY());
                            if (pressed) {
                                SoundEffects.playStart();
                                setState(STATE_RUN);
                            }
                        }
                        // Cleared on every UP, so a new press always needs a fresh DOWN.
                        pressed = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (pressed) {
                            pressed = hitTest((int) touchPoint.getX()
                                    , (int) touchPoint.getY());
                        }
                        break;
                }
            }
        }
        return hit;
    }

    public void setState(int s) {
        state = s;
    }

    /**
     * Same setup as launchWithTween but without the leading wait, so the tween starts on the next
     * update.
     */
    public void relaunch(int frame, float x, float y, int layer
            , float timespan, boolean touchable) {
        resetState();
        duration = timespan;
        flashInterval = duration / 1.9f;
        frameIndex = frame;
        this.touchable = touchable;
        this.layer = layer;
        setScale(0.0f);
        setX(x);
        setY(y);
        baseX = x;
        baseY = y;

        MoveToAction action1 = new MoveToAction(this, 0.3f,
                0.0f, 1.15f);
        MoveToAction action2 = new MoveToAction(this, 0.15f,
                1.15f, 0.9f);
        MoveToAction action3 = new MoveToAction(this, 0.12f,
                0.9f, 1.0f);
        SequenceAction a1 = new SequenceAction(action1, action2);
        tween = new SequenceAction(a1, action3);
        runAnimation(tween);
    }

    /**
     * Sets active, which update() requires, and parks the sprite in SUSPEND.
     */
    public void resetState() {
        elapsed = 0;
        pressed = false;
        blink = 0;
        setActive(true);
        setState(STATE_SUSPEND);
    }

    /**
     * Only sprites with active set are advanced and drawn.
     */
    public void update(float delta) {
        if (active) {
            switch (state) {
                case STATE_RUN:
                    tick(delta);
                    break;
                case STATE_SUSPEND:
                    checkTweenDone();
                    break;
                case STATE_IDLE:
                    followParentIdle();
                    break;
                case STATE_LAUNCH:
                    followParent();
                    break;
                default:
                    break;
            }
            draw();
        }
    }

    /**
     * Leaves active unchanged, so an active sprite keeps drawing and tracking the parent until the
     * parent stops animating.
     */
    public void setIdle() {
        blink = 0;
        elapsed = 0;
        pressed = false;
        touchable = false;
        setState(STATE_IDLE);
    }

    public boolean isReady() {
        return (state == STATE_READY);
    }

    /**
     * Runs the frame with no tap and no start sound. It ticks only while active is set.
     */
    public void startAnimation() {
        setState(STATE_RUN);
    }
}
