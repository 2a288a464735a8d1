package com.fensalix.guessword.action;

import com.fensalix.guessword.animation.DurationAnimation;
import com.fensalix.guessword.animation.Timer;
import com.dalretec.gbd.utils.ObjectList;

/**
 * Runs two children at once and finishes when both are done.
 */
public class ParallelAction extends Timer {
	protected ObjectList children;
	
	public ParallelAction() {
		super();
		children = new ObjectList(2);
	}
	
	public ParallelAction(DurationAnimation x, DurationAnimation y) {
		super();
		children = new ObjectList(2);
		setChildren(x, y);
	}
	
	@Override
	public boolean isDone() {
		return children.size > 0 ? ((DurationAnimation) children.get(0)).isDone() && ((DurationAnimation) children.get(1)).isDone() : true;
	}
	
	public boolean setChildren(DurationAnimation x, DurationAnimation y) {
		children.clear();
		float timeX = x.getDuration();
		float timeY = y.getDuration();
		// The timer runs for the longer child, so when x takes 2 s and y takes 0.5 s, it runs for
		// 2 s.
		if(!start(timeX > timeY ? timeX : timeY)) return false;
		// pad the shorter child with a wait so both end together
		if(timeX > timeY) {
			// In that case y becomes y followed by a 1.5 s wait. When the durations are equal, x
			// gets a zero-length wait.
			y = new SequenceAction(y, new WaitAction(timeX - timeY));
		} else {
			x = new SequenceAction(x, new WaitAction(timeY - timeX));
		}
		children.add(x);
		children.add(y);
		x.setRunning(true);
		y.setRunning(true);
		setRunning(true);
		return true;
	}
	
	@Override
	public void stop() {
		super.stop();
	}
	
	@Override
	public boolean update(float dt) {
		super.update(dt);
		// With no children, only the timer itself advances.
		if(!(children.size > 0)) return true;
		((DurationAnimation) children.get(0)).update(dt);
		((DurationAnimation) children.get(1)).update(dt);
		if(isDone()) {
			((DurationAnimation) children.get(0)).stop();
			((DurationAnimation) children.get(1)).stop();
		}
		return true;
	}
	
	@Override
	public void restart() {
		start(duration);
		((DurationAnimation) children.get(0)).restart();
		((DurationAnimation) children.get(1)).restart();
		start(duration);
	}
}
