/*
 * Checks three animation rules in isolation: a SequenceAction whose children are set after
 * construction, a MoveAlongPathAction whose path is replaced, and the finished flag of a
 * HintEffect driven through AnimationManager. Every step passes a fixed time to update, so the
 * results do not depend on the clock.
 */
package com.fensalix.guessword.action;

import static org.junit.Assert.*;

import com.dalretec.gbd.math.Vec2;
import com.fensalix.guessword.animation.AnimationManager;
import com.fensalix.guessword.board.HintEffect;
import com.fensalix.guessword.state.Sprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A sequence given its children later, a path set anew, and the end of a praise letter. */
@RunWith(RobolectricTestRunner.class)
public class ActionRulesTest {

    @Test
    public void sequenceGivenItsChildrenLaterRunsTheFirstForItsWholeDuration() {
        WaitAction first = new WaitAction(1), second = new WaitAction(1);
        SequenceAction sequence = new SequenceAction();
        sequence.setChildren(first, second);
        // Half a second into a one-second first child, the child must still be running.
        sequence.update(0);
        sequence.update(0.5f);
        assertFalse(first.isDone());
    }

    @Test
    public void newPathIsFollowedFromTheOffsetAndKeptOnRestart() {
        Sprite sprite = new Sprite();
        sprite.setX(10);
        sprite.setY(20);
        // The sprite starts at 10,20 and the new path ends at 10,220, so halfway along y is 20 +
        // 200 / 2 = 120 while x stays 10. Running twice with restart in between shows that restart
        // keeps the new path.
        MoveAlongPathAction move = new MoveAlongPathAction(sprite, 1, 110, 20);
        move.setPath(1, new Vec2().set(10, 220));
        for (int run = 0; run < 2; run++) {
            move.update(0);
            move.update(0.5f);
            assertEquals(10, sprite.getX(), 0.01);
            assertEquals(120, sprite.getY(), 0.01);
            move.restart();
        }
    }

    @Test
    public void praiseLetterIsFinishedOnlyOnceItHasSlidOut() {
        AnimationManager.clear();
        HintEffect letter = new HintEffect(null);
        letter.start(-480, 0, 0, 1, 0); // 0.08 s in, 0.66 s held, 0.08 s out
        // 30 frames are 0.5 s, less than the 0.82 s of 0.08 + 0.66 + 0.08, so the letter is not
        // finished. 60 frames are 1 s, past the end.
        for (int i = 0; i < 30; i++) AnimationManager.update(1 / 60f);
        assertFalse(letter.isFinished());
        for (int i = 0; i < 30; i++) AnimationManager.update(1 / 60f);
        assertTrue(letter.isFinished());
    }
}
