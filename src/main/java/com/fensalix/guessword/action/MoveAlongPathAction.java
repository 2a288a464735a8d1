package com.fensalix.guessword.action;

import com.fensalix.guessword.animation.Timer;
import com.fensalix.guessword.animation.Tweenable;
import com.dalretec.gbd.math.Vec2;

/**
 * Moves the target's x and y linearly from start to end (start plus delta) over the duration.
 */
public class MoveAlongPathAction extends Timer {
	protected Vec2 end;
	protected Vec2 start;
	protected Vec2 delta;
	
	public MoveAlongPathAction() {
		super();
		end = new Vec2();
		start = new Vec2();
		delta = new Vec2();
	}
	
	public MoveAlongPathAction(Tweenable target, float duration, float endX, float endY) {
		super();
		end = new Vec2();
		start = new Vec2();
		delta = new Vec2();
		this.target = target;
		// The end point is set before the start, and delta is then taken from end and start.
		setEnd(duration, endX, endY);
		start.set(target.getX(), target.getY());
		delta = end.sub(start);
	}
	
	public MoveAlongPathAction(Tweenable target, float duration, float startX, float startY, float endX, float endY) {
		super();
		end = new Vec2();
		start = new Vec2();
		delta = new Vec2();
		this.target = target;
		setEnd(duration, endX, endY);
		start.set(startX, startY);
		delta = end.sub(start);
	}
	
	@Override
	public boolean isDone() {
		return super.isDone();
	}
	
	public boolean setEnd(float duration, float endX, float endY) {
		if(!start(duration)) return false;
		end.set(endX, endY);
		return true;
	}
	
	public boolean setPath(float duration, Vec2 path) {
		if(!start(duration)) return false;
		// Keeps the given Vec2 itself as the new end, and moves from start toward it.
		end = path;
		delta = end.sub(start);
		return true;
	}
	
	@Override
	public void stop() {
		super.stop();
	}
	
	@Override
	public boolean update(float dt) {
		super.update(dt);
		if(target != null) {
			// Worked number: start.x 10, delta.x 20 and half the duration elapsed give 20.
			target.setX(start.x + delta.x * elapsed / duration);
			target.setY(start.y + delta.y * elapsed / duration);
		}
		return true;
	}
	
	@Override
	public void restart() {
		setPath(duration, end);
	}
}
