/*
 * Tweens the target's X and Y scale linearly over the Timer's duration. The constructors set the
 * target and start the timer, then store the start scales and the deltas that update reads on each
 * step. restart runs the timer again toward the same targets and recomputes the deltas from the
 * stored start scales.
 */
package com.fensalix.guessword.action;

import com.fensalix.guessword.animation.Timer;
import com.fensalix.guessword.animation.Tweenable;

/**
 * Linearly moves the target's scale on both axes from the start values to the targets.
 */
public class MoveToAction extends Timer {
	protected float targetScaleX;
	protected float targetScaleY;
	protected float startScaleX;
	protected float startScaleY;
	protected float deltaScaleX;
	protected float deltaScaleY;
	
	public MoveToAction() {
		super();
	}
	
	public MoveToAction(Tweenable target, float duration, float scale) {
		super();
		this.target = target;
		// Targets are set before the start scale is read, because the deltas below need both.
		setUniformTarget(duration, scale);
		startScaleX = target.getScaleX();
		startScaleY = target.getScaleY();
		deltaScaleX = targetScaleX - startScaleX;
		deltaScaleY = targetScaleY - startScaleY;
	}
	
	public MoveToAction(Tweenable target, float duration, float startScale, float scale) {
		super();
		this.target = target;
		setUniformTarget(duration, scale);
		this.startScaleX = startScale;
		this.startScaleY = startScale;
		deltaScaleX = targetScaleX - this.startScaleX;
		deltaScaleY = targetScaleY - this.startScaleY;
	}
	
	public boolean setUniformTarget(float duration, float scale) {
		if(!start(duration)) return false;
		targetScaleX = scale;
		targetScaleY = scale;
		return true;
	}
	
	/**
	 * Unlike the constructors and restart, this leaves the deltas unchanged, so update keeps using
	 * the old ones until they are recomputed.
	 */
	public boolean setTarget(float duration, float scaleX, float scaleY) {
		if(!start(duration)) return false;
		targetScaleX = scaleX;
		targetScaleY = scaleY;
		return true;
	}
	
	@Override
	public boolean update(float dt) {
		super.update(dt);
		if(target != null) {
			// With start 1, target 2 and delta 1, an elapsed time of 0.25 out of 0.5 gives 1.5.
			target.setScaleX(startScaleX + deltaScaleX * elapsed / duration);
			target.setScaleY(startScaleY + deltaScaleY * elapsed / duration);
		}
		return true;
	}
	
	@Override
	public void restart() {
		setTarget(duration, targetScaleX, targetScaleY);
		// The start scales are kept, so each restart replays the same from-to range.
		deltaScaleX = targetScaleX - startScaleX;
		deltaScaleY = targetScaleY - startScaleY;
	}
}
