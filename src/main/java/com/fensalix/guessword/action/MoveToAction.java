package com.fensalix.guessword.action;

import com.fensalix.guessword.animation.Timer;
import com.fensalix.guessword.animation.Tweenable;

/**
 * Linearly moves the target's scale on both axes from the start values to the targets.
 */
public class MoveToAction extends Timer {
	protected float targetX;
	protected float targetY;
	protected float startX;
	protected float startY;
	protected float deltaX;
	protected float deltaY;
	
	public MoveToAction() {
		super();
	}
	
	public MoveToAction(Tweenable l, float duration, float accelerationX) {
		super();
		target = l;
		setUniformTarget(duration, accelerationX);
		startX = target.getScaleX();
		startY = target.getScaleY();
		// Deltas are fixed here. With a start of 0 and a target of 100, a quarter of the duration
		// elapsed gives 25.
		deltaX = targetX - startX;
		deltaY = targetY - startY;
	}
	
	public MoveToAction(Tweenable l, float duration, float startX, float accelerationX) {
		super();
		target = l;
		setUniformTarget(duration, accelerationX);
		this.startX = startX;
		this.startY = startX;
		deltaX = targetX - this.startX;
		deltaY = targetY - this.startY;
	}
	
	public boolean setUniformTarget(float duration, float accelerationX) {
		if(!start(duration)) return false;
		targetX = accelerationX;
		targetY = accelerationX;
		return true;
	}
	
	public boolean setTarget(float duration, float accelerationX, float accelerationY) {
		if(!start(duration)) return false;
		targetX = accelerationX;
		targetY = accelerationY;
		return true;
	}
	
	@Override
	public boolean update(float dt) {
		super.update(dt);
		if(target != null) {
			target.setScaleX(startX + deltaX * elapsed / duration);
			target.setScaleY(startY + deltaY * elapsed / duration);
		}
		return true;
	}
	
	@Override
	public void restart() {
		// Re-arms with the same targets and recomputes deltas from the unchanged start values.
		setTarget(duration, targetX, targetY);
		deltaX = targetX - startX;
		deltaY = targetY - startY;
	}
}
