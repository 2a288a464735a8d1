package com.fensalix.guessword.board;

import com.fensalix.guessword.action.MoveAlongPathAction;
import com.fensalix.guessword.action.SequenceAction;
import com.fensalix.guessword.action.WaitAction;
import com.fensalix.guessword.animation.Animation;
import com.fensalix.guessword.scene.BaseScreen;
import com.fensalix.guessword.state.Sprite;
import com.dalretec.gbd.Engine;

/**
 * Effect that waits, slides from startX to endX, holds, then slides 480 px further right.
 */
public class HintEffect extends Sprite {
    public static final int[] FRAME_IDS = {
            228, 229, 230, 231, 232, 233, 234, 235, 236, 237,
            238, 239, 240, 241, 242, 243, 244, 245, 246, 247,
            248, 249, 250, 251, 252, 253, 254
    };
    private Animation effect;
    private int originX;
    private int frame2;

    public HintEffect(BaseScreen screen) {
        effect = null;
        frame2 = 0;
        setActive(false);
        setY(300.0f);
        layer = 4;
    }

    public void start(int startX, int endX, int frame1, int frame3, int frame2) {
        this.originX = endX;
        this.frame2 = frame2;
        setX((float) startX);
        setActive(true);
        // Wait, slide in, wait, then slide out to the right
        WaitAction wait1 = new WaitAction(frame1 * 0.06f);
        MoveAlongPathAction move1 = new MoveAlongPathAction(this, 0.08f, originX, positionY);
        WaitAction wait2 = new WaitAction(frame3 * 0.06f + 0.6f);
        MoveAlongPathAction move2 = new MoveAlongPathAction(this, 0.08f, originX, positionY, originX + 480, positionY);
        SequenceAction phase1 = new SequenceAction(wait1, move1);
        SequenceAction phase2 = new SequenceAction(phase1, wait2);
        effect = new SequenceAction(phase2, move2);
        runAnimation(effect);
    }

    public void render(float delta) {
        // Drawing happens only while active is true. frame2 must index FRAME_IDS, so it must be 0
        // to 26.
        if (active) {
            Engine.sprites.drawTransformed(FRAME_IDS[frame2], positionX, positionY, layer, red, green, blue, alpha, scaleX, scaleY, angle, flipX, flipY);
        }
    }

    public boolean isFinished() {
        if (effect != null) {
            // Returns false while the sequence is still running, and before start has been called.
            return !effect.isRunning();
        }
        return false;
    }
}
