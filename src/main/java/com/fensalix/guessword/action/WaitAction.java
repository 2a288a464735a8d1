/*
 * A Timer with no target that only counts time; its overrides defer to Timer, and restart runs the
 * same duration again.
 */
package com.fensalix.guessword.action;

import com.fensalix.guessword.animation.Timer;

public class WaitAction extends Timer {
	/**
	 * No timer is started here, so start must be called before this is used.
	 */
	public WaitAction() {
		
	}
	
	public WaitAction(float duration) {
		start(duration);
	}
	
	@Override
	public boolean isDone() {
		return super.isDone();
	}
	
	@Override
	public boolean start(float duration) {
		return super.start(duration);
	}
	
	@Override
	public void stop() {
		super.stop();
	}
	
	@Override
	public boolean update(float dt) {
		return super.update(dt);
	}
	
	@Override
	public void restart() {
		start(duration);
	}
}
