package com.fensalix.guessword.action;

import com.fensalix.guessword.animation.Timer;
import com.fensalix.guessword.animation.Tweenable;
import com.dalretec.gbd.math.Vec2;

/**
 * Moves the target's x and y linearly from offset toward offset plus current over the duration.
 */
public class MoveAlongPathAction extends Timer {
	protected Vec2 origin;
	protected Vec2 offset;
	protected Vec2 current;
	
	public MoveAlongPathAction() {
		super();
		origin = new Vec2();
		offset = new Vec2();
		current = new Vec2();
	}
	
	public MoveAlongPathAction(Tweenable l, float duration, float accelerationX, float accelerationY) {
		super();
		origin = new Vec2();
		offset = new Vec2();
		current = new Vec2();
		target = l;
		// The end point is set before the offset, and current is then taken from origin and
		// offset.
		setOrigin(duration, accelerationX, accelerationY);
		offset.set(target.getX(), target.getY());
		current = origin;
		current = current.sub(offset);
	}
	
	public MoveAlongPathAction(Tweenable l, float duration, float startX, float startY, float accelerationX, float accelerationY) {
		super();
		origin = new Vec2();
		offset = new Vec2();
		current = new Vec2();
		target = l;
		setOrigin(duration, accelerationX, accelerationY);
		offset.set(startX, startY);
		current = origin;
		current = current.sub(offset);
	}
	
	@Override
	public boolean isDone() {
		return super.isDone();
	}
	
	public boolean setOrigin(float duration, float accelerationX, float accelerationY) {
		if(!start(duration)) return false;
		origin.set(accelerationX, accelerationY);
		return true;
	}
	
	public boolean setPath(float duration, Vec2 path) {
		if(!start(duration)) return false;
		// Keeps the given Vec2 itself as the new origin, and moves from offset toward it.
		origin = path;
		current = origin.sub(offset);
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
			// Worked number: with offset.x 10, current.x 20 and half the duration elapsed, this
			// gives 20.
			target.setX(offset.x + current.x * elapsed / duration);
			target.setY(offset.y + current.y * elapsed / duration);
		}
		return true;
	}
	
	@Override
	public void restart() {
		setPath(duration, origin);
	}
}
