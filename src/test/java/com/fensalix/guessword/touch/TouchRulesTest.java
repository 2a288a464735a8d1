/*
 * Tests two touch paths. TouchHandler records MotionEvents only after reset and hands them out in
 * order on flush, with a listener that accepts a point keeping the points until it declines one.
 * PagedScroller is fed TouchPoints directly, then stepped with updateAnimation to check page
 * snapping and taps. Every listener appends to the shared log, so each assertion checks both which
 * listener was called and in what order; each test builds its own handler or scroller.
 */
package com.fensalix.guessword.touch;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.fensalix.guessword.scroll.PagedScroller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** TouchHandler's capture and release, PagedScroller's snapping and tap. */
@RunWith(RobolectricTestRunner.class)
public class TouchRulesTest {
    private final List<String> log = new ArrayList<>();

    /** Logs name, action and (when asked) where and when; accepts the given actions. */
    private TouchListener listener(String name, boolean where, int... accepts) {
        return p -> {
            // Entries read as name plus action, e.g. "b2"; with where set they read
            // "b0@10,20,100", with x and y cut to ints.
            log.add(name + p.getAction() + (where ? "@" + (int) p.getX() + "," + (int) p.getY() + "," + p.getEventTime() : ""));
            for (int a : accepts) if (a == p.getAction()) return true;
            return false;
        };
    }

    private static MotionEvent event(int action, float x, long time) {
        // The down time is fixed at 100 while the event time varies, so the test can tell which of
        // the two time values a recorded point carries.
        return MotionEvent.obtain(100, time, action, x, 20, 0);
    }

    @Test
    public void acceptedPointCapturesUntilDeclinedAndTheDeclinedPointGoesNowhere() {
        TouchHandler handler = new TouchHandler();
        handler.reset();
        handler.addListener(listener("a", false));
        handler.addListener(listener("b", false, 0, 2));
        handler.addListener(listener("c", false, 0, 1, 2));
        // Down: a declines and b accepts, so b captures and c is never asked. Move: only b. Up: b
        // declines, and the up reaches no one, not even c. The next down starts over from a.
        for (int action : new int[] {0, 2, 1, 0}) handler.onTouchEvent(event(action, 5, 200));
        handler.flush();
        assertEquals(List.of("a0", "b0", "b2", "b1", "a0", "b0"), log);
    }

    @Test
    public void recordsOnlyWhileEnabledAndResetDropsPointsListenersAndCapture() {
        TouchHandler handler = new TouchHandler();
        handler.addListener(listener("a", false, 0));
        // Without a reset first, the event is still reported as handled, yet flush delivers
        // nothing.
        assertTrue(handler.onTouchEvent(event(0, 5, 200)));
        handler.flush();
        assertTrue(log.isEmpty());

        handler.reset();
        assertEquals(0, handler.listenerCount());
        handler.addListener(listener("b", true, 0, 2));
        handler.onTouchEvent(event(0, 10, 150));
        handler.onTouchEvent(event(2, 30, 180));
        handler.flush();
        // The down logs 100, the event's down time, not its event time of 150; the move logs its
        // own time of 180.
        assertEquals(List.of("b0@10,20,100", "b2@30,20,180"), log);

        handler.onTouchEvent(event(2, 40, 190));
        // The move at 190 is still unflushed, so this reset must drop it along with b and b's
        // capture. The next up then goes to c alone, and c is asked even though it accepts
        // nothing.
        handler.reset();
        handler.addListener(listener("c", false));
        handler.onTouchEvent(event(1, 40, 200));
        handler.flush();
        assertEquals("c1", log.get(2));
        assertEquals(3, log.size());
    }

    @Test
    public void ringKeepsEveryPointInOrderAcrossItsEnd() {
        TouchHandler handler = new TouchHandler();
        handler.reset();
        handler.addListener(listener("a", true));
        for (int round = 0; round < 2; round++) {
            // Two rounds of 30 moves with a flush between; x runs from 0 to 59 across both, so any
            // point lost or reordered where the ring wraps shows up as a wrong x.
            for (int i = 0; i < 30; i++) handler.onTouchEvent(event(2, round * 30 + i, 200));
            handler.flush();
        }
        assertEquals(60, log.size());
        for (int i = 0; i < 60; i++) assertEquals("a2@" + i + ",20,200", log.get(i));
    }

    private static boolean send(PagedScroller scroller, int action, float x, float y) {
        TouchPoint point = new TouchPoint();
        point.set(0, action, x, y, 0);
        return scroller.onTouchPoint(point);
    }

    /** Drags from x1 to x2 in 10 moves, releases, and lets the scroller settle. */
    private static void drag(PagedScroller scroller, float x1, float x2) {
        send(scroller, 0, x1, 400);
        for (int i = 1; i <= 10; i++) send(scroller, 2, x1 + (x2 - x1) * i / 10, 400);
        send(scroller, 1, x2, 400);
        assertNotEquals(0, scroller.direction());
        // 200 steps of 1/60 s, about 3.3 s of animation, must be enough to settle fully.
        for (int i = 0; i < 200; i++) scroller.updateAnimation(1 / 60f);
        assertEquals(0, scroller.direction());
    }

    @Test
    public void releaseSnapsOnePageOnlyPastTheThresholdWithinRange() {
        PagedScroller scroller = new PagedScroller();
        scroller.setRangeX(0, 960);
        // With pages 480 wide, a drag of 119 px falls back and 120 px moves one page, so the
        // threshold lies between them.
        drag(scroller, 400, 281); // 119 px: back to the page
        assertEquals(0, scroller.getSnapX(), 0);
        drag(scroller, 400, 280); // 120 px: next page
        assertEquals(480, scroller.getSnapX(), 0);
        // The offset is the negated snap position.
        assertEquals(-480, scroller.getOffsetX(), 0);
        drag(scroller, 450, -250); // 700 px: still one page
        assertEquals(960, scroller.getSnapX(), 0);
        // At the last page (960) a further leftward drag stays clamped to the range.
        drag(scroller, 400, 100); // past the last page
        assertEquals(960, scroller.getSnapX(), 0);
        drag(scroller, 100, 400); // back a page
        assertEquals(480, scroller.getSnapX(), 0);
        scroller.setOffsetX(0);
        // After setOffsetX the offset must not animate back towards the snap position of 480.
        scroller.updateAnimation(1 / 60f); // stays where it was set
        assertEquals(0, scroller.getOffsetX(), 0);
        drag(scroller, 100, 400); // before the first page
        assertEquals(0, scroller.getSnapX(), 0);
    }

    @Test
    public void releaseWithoutRealMovementIsATapOnlyForADragStartedInBounds() {
        PagedScroller scroller = new PagedScroller();
        scroller.setRangeX(0, 960);
        scroller.setBounds(0, 60, 480, 800);
        List<String> taps = new ArrayList<>();
        scroller.setListener((x, y) -> taps.add((int) x + "," + (int) y));
        assertTrue(send(scroller, 0, 100, 200));
        // A release that does not move is not handled, yet it still reports a tap at its own
        // point.
        assertFalse(send(scroller, 1, 100, 200));
        send(scroller, 0, 100, 200);
        send(scroller, 2, 93, 200); // 7 px
        // 7 px of movement still counts as a tap, reported where it is released (93,201), not
        // where it started.
        send(scroller, 1, 93, 201);
        assertEquals(List.of("100,200", "93,201"), taps);

        for (int i = 0; i < 60; i++) scroller.updateAnimation(1 / 60f);
        send(scroller, 0, 300, 200);
        send(scroller, 2, 250, 200);
        // A 50 px drag is below the page threshold, so it snaps back and must not tap.
        send(scroller, 1, 250, 200); // 50 px drag: snaps back, no tap
        for (int i = 0; i < 60; i++) scroller.updateAnimation(1 / 60f);
        // With y at 30, outside the bounds set above, a 200 px drag neither moves the offset nor
        // taps.
        send(scroller, 0, 300, 30); // above the bounds
        send(scroller, 2, 100, 30);
        send(scroller, 1, 100, 30);
        assertEquals(0, scroller.getOffsetX(), 0);
        assertEquals(2, taps.size());
    }
}
