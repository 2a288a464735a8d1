/*
 * Drives one large tappable tile whose position, scale and depth are mirrored onto its sprite
 * layer through Engine.sprites, with the tween setters as the path by which the actions move it.
 * update advances a mode machine each frame: following the screen in, idle, zooming to the centre,
 * zoomed with a fading label, zooming back, and following the screen out. A DOWN inside the tile
 * zooms it in from idle or back from zoomed. The start of a zoom-in and the end of a zoom-out are
 * posted to Game.messageQueue with the tile's zero-based index.
 */
package com.fensalix.guessword.board;

import android.view.MotionEvent;

import com.fensalix.guessword.action.MoveAlongPathAction;
import com.fensalix.guessword.action.MoveToAction;
import com.fensalix.guessword.action.ParallelAction;
import com.fensalix.guessword.action.SequenceAction;
import com.fensalix.guessword.animation.Animation;
import com.fensalix.guessword.animation.AnimationManager;
import com.fensalix.guessword.animation.Tweenable;
import com.fensalix.guessword.gameplay.Game;
import com.fensalix.guessword.scene.BaseScreen;
import com.fensalix.guessword.sound.SoundEffects;
import com.fensalix.guessword.state.GameState;
import com.fensalix.guessword.touch.TouchListener;
import com.fensalix.guessword.touch.TouchPoint;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.graphics.g2d.TextAlign;
import com.dalretec.gbd.math.MathUtils;

public class Tile implements Tweenable, TouchListener {
    private int mode;
    private BaseScreen anchor;
    private int layer;
    private float x;
    private float y;
    private float baseX;
    private float baseY;
    private float scale;
    /**
     * Set to 2 from the start of a zoom-in until the zoom-out ends, otherwise 0; drawLabel draws
     * the backing frame at this depth and the text one above.
     */
    private int depth;
    /**
     * Label opacity, reset to 0 when a zoom-in ends and raised by drawLabel up to 1.
     */
    private float fade;
    private float tintR;
    private float tintG;
    private float tintB;
    private float tintA;
    private boolean active;

    /**
     * Offsets of the hit box from x and y in unscaled units, inside a 320-unit square.
     */
    private float hitLeft;
    private float hitTop;

    private float angle;

    private Animation anim;

    /**
     * Sets fields only; the sprite layer gets its position, scale and depth from reset and the
     * setters, and mode starts at 0.
     */
    public Tile(int layer, float x, float y, BaseScreen screen) {
        anchor = null;
        this.layer = layer;
        this.x = x;
        this.y = y;
        baseX = x;
        baseY = y;
        scale = 0.56f;
        active = true;
        hitLeft = 160.0f;
        hitTop = 160.0f;
        angle = 0.0f;
        anchor = screen;
    }

    private void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Shows the layer if hidden and keeps the tile at its base plus the screen offset, becoming
     * idle when the screen stops.
     */
    private void followAnchor() {
        if (!Engine.sprites.isLayerVisible(layer)) {
            Engine.sprites.setLayerVisible(layer, true);
        }
        if (anchor != null) {
            if (!anchor.isAnimating()) {
                setMode(1);
            }
            x = baseX + anchor.getOffsetX();
            y = baseY + anchor.getOffsetY();
            setX(x);
            setY(y);
        }
    }

    /**
     * Fade grows by 1.5 per second, so the label reaches full opacity about 0.67 s after the zoom
     * ends. Layers 1 to 3 pick their own text and any other layer uses the fourth.
     */
    private void drawLabel(float delta) {
        String label;
        if (fade < 1.0f) {
            fade += 1.5f * delta;
            if (fade > 1.0f) {
                fade = 1.0f;
            }
        }
        switch (layer) {
            case 1:
                label = GameState.copyright1;
                break;
            case 2:
                label = GameState.copyright2;
                break;
            case 3:
                label = GameState.copyright3;
                break;
            default:
                label = GameState.copyright4;
                break;
        }
        Engine.sprites.drawTransformed(66, x - 4.5f, y + 189.0f, depth, 1.0f, 1.0f, 1.0f, fade, scale, scale, 0.0f, false, false);
        float textWidth = Engine.cache.measureText(label, 0, 0, label.length());
        float textScale;
        // The check uses the width at half scale: with scale 1.3, a 500-unit label gives 325, at
        // least 310, so it is drawn at 0.585 and y + 180; a 400-unit label gives 260 and is drawn
        // at 0.65 and y + 178.
        int textY;
        // Shrink long labels so they fit
        if ((int) (textWidth * scale * 0.5f) >= 310) {
            textScale = scale * 0.45f;
            textY = (int) (y + 180.0f);
        } else {
            textScale = scale * 0.5f;
            textY = (int) y + 178;
        }
        Engine.cache.drawText(label, 0, (int) x, textY, depth + 1, 1.0f, 1.0f, 1.0f, fade, textScale, textScale, TextAlign.CENTER);
    }

    private void idle() {
    }

    /**
     * When the zoom-in ends the tile is zoomed and its label starts again from transparent.
     */
    private void awaitZoomIn() {
        if (!anim.isRunning()) {
            setMode(3);
            fade = 0.0f;
        }
    }

    /**
     * Drops the layer back to depth 0 before reporting the end of the zoom-out as event 1.
     */
    private void awaitZoomOut() {
        if (!anim.isRunning()) {
            depth = 0;
            Engine.sprites.setLayerDepth(layer, 0);
            setMode(1);
            // Layers start at 1, so the event carries a zero-based tile index.
            Game.messageQueue.add(0, 1, layer - 1);
        }
    }

    private void followScreenOut() {
        if (anchor != null) {
            if (!anchor.isAnimating()) {
                // Mode 6 hides the layer, and update has no case for it, so the tile does nothing
                // more until reset.
                setMode(6);
                Engine.sprites.setLayerVisible(layer, false);
            }
            // Scale exactly 1.3 marks a tile left zoomed; it follows the screen from the centre
            // (240, 324) where it sits, not from its base.
            if (scale != 1.3f) {
                x = baseX + anchor.getOffsetX();
            } else {
                x = 240.0f + anchor.getOffsetX();
            }
            if (scale != 1.3f) {
                y = baseY + anchor.getOffsetY();
            } else {
                y = 324.0f + anchor.getOffsetY();
            }
            setX(x);
            setY(y);
        }
    }

    /**
     * Moves to the centre (240, 324) while scaling toward 1.4 over 0.13 s, then settles to 1.3
     * over 0.1 s. Depth 2 is set at once and event 0 is posted at the start, not at the end.
     */
    private void startPop() {
        MoveToAction scaleUp = new MoveToAction(this, 0.13f, 1.4f);
        MoveToAction settle = new MoveToAction(this, 0.1f, 1.4f, 1.3f);
        MoveAlongPathAction moveToCenter = new MoveAlongPathAction(this, 0.13f, 240.0f, 324.0f);
        ParallelAction parallel = new ParallelAction(moveToCenter, scaleUp);
        anim = new SequenceAction(parallel, settle);
        runAnimation(anim);
        setMode(2);
        Engine.sprites.setLayerDepth(layer, 2);
        depth = 2;
        Game.messageQueue.add(0, 0, layer - 1);
    }

    /**
     * Mirror of startPop: back to base while shrinking toward 0.46, then settling to 0.56, the
     * resting scale set by reset.
     */
    private void startReturn() {
        MoveToAction scaleDown = new MoveToAction(this, 0.13f, 0.46f);
        MoveToAction settle = new MoveToAction(this, 0.1f, 0.46f, 0.56f);
        MoveAlongPathAction moveToBase = new MoveAlongPathAction(this, 0.13f, baseX, baseY);
        ParallelAction parallel = new ParallelAction(moveToBase, scaleDown);
        anim = new SequenceAction(parallel, settle);
        runAnimation(anim);
        setMode(4);
    }

    /**
     * The tween interface's x and y are the tile's, and both of its scales are the tile's scale.
     * The move and scale actions therefore drive the tile through these setters.
     */
    @Override
    public float getX() {
        return x;
    }

    @Override
    public void setX(float value) {
        x = value;
        Engine.sprites.setLayerX(layer, (int) x);
    }

    /**
     * The await modes poll isRunning, so the animation is flagged running before it is registered.
     */
    public void runAnimation(Animation animation) {
        animation.setRunning(true);
        AnimationManager.add(animation);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * The box spans hitLeft or hitTop scaled on one side and the rest of 320 on the other. At
     * scale 0.56 and x 100 that is (int) 10.4 = 10 to (int) 189.6 = 189, tested against the
     * 32-pixel span around the touch.
     */
    protected boolean hitTest(int px, int py) {
        return MathUtils.overlaps(px - 16, px + 16, (int) (x - hitLeft * scale), (int) (x + (320.0f - hitLeft) * scale)) &&
               MathUtils.overlaps(py - 16, py + 16, (int) (y - hitTop * scale), (int) (y + (320.0f - hitTop) * scale));
    }

    @Override
    public boolean onTouchPoint(TouchPoint point) {
        // Only idle (mode 1) and zoomed (mode 3) tiles react, and only to ACTION_DOWN. A handled
        // touch returns true.
        if (!active || (mode != 1 && mode != 3)) {
            return false;
        }
        switch (point.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (hitTest((int) point.getX(), (int) point.getY())) {
                    switch (mode) {
                        case 1:
                            startPop();
                            SoundEffects.playPop();
                            break;
                        case 3:
                            startReturn();
                            SoundEffects.playPopAlt();
                            break;
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public float getY() {
        return y;
    }

    @Override
    public void setY(float value) {
        y = value;
        Engine.sprites.setLayerY(layer, (int) y);
    }

    public void setVisible(boolean visible) {
        Engine.sprites.setLayerVisible(layer, visible);
    }

    @Override
    public float getScaleX() {
        return scale;
    }

    @Override
    public void setScaleX(float value) {
        scale = value;
        Engine.sprites.setLayerScale(layer, scale, scale);
    }

    @Override
    public float getScaleY() {
        return scale;
    }

    @Override
    public void setScaleY(float value) {
        scale = value;
        Engine.sprites.setLayerScale(layer, scale, scale);
    }

    /**
     * Parks the layer at (-200, -400) at depth 0 and scale 0.56; mode 0 then places it at its base
     * plus the screen offset on the next update.
     */
    public void reset() {
        setVisible(true);
        active = true;
        scale = 0.56f;
        tintB = 1.0f;
        tintG = 1.0f;
        tintR = 1.0f;
        tintA = 1.0f;
        anim = null;
        Engine.sprites.setLayerX(layer, -200);
        Engine.sprites.setLayerY(layer, -400);
        Engine.sprites.setLayerDepth(layer, 0);
        depth = 0;
        applyScale(0.56f);
        setMode(0);
    }

    public void applyScale(float value) {
        scale = value;
        Engine.sprites.setLayerScale(layer, scale, scale);
    }

    /**
     * Stops touches and starts following the screen out.
     */
    public void dismiss() {
        setMode(5);
        active = false;
    }

    // Modes: 0 follow screen in, 1 idle, 2 zooming in, 3 zoomed with label, 4 zooming out, 5 follow screen out
    public void update(float delta) {
        switch (mode) {
            case 0:
                followAnchor();
                break;
            case 1:
                idle();
                break;
            case 2:
                awaitZoomIn();
                break;
            case 3:
                drawLabel(delta);
                break;
            case 4:
                awaitZoomOut();
                break;
            case 5:
                followScreenOut();
                break;
        }
    }
}
