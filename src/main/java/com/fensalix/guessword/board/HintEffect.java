package com.fensalix.guessword.board;

import com.fensalix.guessword.action.MoveAlongPathAction;
import com.fensalix.guessword.action.SequenceAction;
import com.fensalix.guessword.action.WaitAction;
import com.fensalix.guessword.animation.Animation;
import com.fensalix.guessword.scene.BaseScreen;
import com.fensalix.guessword.state.Sprite;
import com.dalretec.gbd.Engine;

/**
 * One letter of PraiseScene's praise banner (frames 228-254). It waits order * 0.06 s, slides
 * from startX to endX, holds count * 0.06 + 0.6 s, then slides 480 px further right.
 */
public class HintEffect extends Sprite {
    public static final int[] FRAME_IDS = {
            228, 229, 230, 231, 232, 233, 234, 235, 236, 237,
            238, 239, 240, 241, 242, 243, 244, 245, 246, 247,
            248, 249, 250, 251, 252, 253, 254
    };
    private Animation effect;
    private int targetX;
    private int glyph;

    public HintEffect(BaseScreen screen) {
        effect = null;
        glyph = 0;
        setActive(false);
        setY(300.0f);
        layer = 4;
    }

    public void start(int startX, int endX, int order, int count, int glyph) {
        this.targetX = endX;
        this.glyph = glyph;
        setX(startX);
        setActive(true);
        // Wait, slide in, wait, then slide out to the right
        WaitAction wait1 = new WaitAction(order * 0.06f);
        MoveAlongPathAction move1 = new MoveAlongPathAction(this, 0.08f, targetX, positionY);
        WaitAction wait2 = new WaitAction(count * 0.06f + 0.6f);
        MoveAlongPathAction move2 = new MoveAlongPathAction(this, 0.08f, targetX, positionY, targetX + 480, positionY);
        SequenceAction phase1 = new SequenceAction(wait1, move1);
        SequenceAction phase2 = new SequenceAction(phase1, wait2);
        effect = new SequenceAction(phase2, move2);
        runAnimation(effect);
    }

    public void render(float delta) {
        // Drawing happens only while active is true. glyph must index FRAME_IDS, so it must be 0
        // to 26.
        if (active) {
            Engine.sprites.drawTransformed(FRAME_IDS[glyph], positionX, positionY, layer, red, green, blue, alpha, scaleX, scaleY, angle, flipX, flipY);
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
