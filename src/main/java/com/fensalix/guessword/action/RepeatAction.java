/*
 * Plays one child animation over and over. The timer takes the child's duration, update drives the
 * child, and both restart when the child finishes. isDone is always false, so this action ends
 * only through stop.
 */
package com.fensalix.guessword.action;

import com.fensalix.guessword.animation.DurationAnimation;
import com.fensalix.guessword.animation.Timer;
import com.dalretec.gbd.utils.ObjectList;

public class RepeatAction extends Timer {
	protected ObjectList children;
	
	public RepeatAction() {
		super();
		children = new ObjectList(1);
	}
	
	public RepeatAction(DurationAnimation child) {
		super();
		children = new ObjectList(1);
		setChild(child);
	}
	
	@Override
	public boolean isDone() {
		return false;
	}
	
	public boolean setChild(DurationAnimation child) {
		children.clear();
		if(!start(child.getDuration())) return false;
		children.add(child);
		return true;
	}
	
	@Override
	public void stop() {
		super.stop();
		((DurationAnimation) children.get(0)).stop();
	}
	
	@Override
	public boolean update(float dt) {
		// With no child, update returns false and the timer does not advance.
		if(children.size == 0) return false;
		super.update(dt);
		((DurationAnimation) children.get(0)).update(dt);
		// Restarting both keeps the timer in step with the child on each loop.
		if(((DurationAnimation) children.get(0)).isDone()) restart();
		return true;
	}
	
	@Override
	public void restart() {
		((DurationAnimation) children.get(0)).restart();
		start(duration);
	}
}
