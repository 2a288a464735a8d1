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
	
	public ParallelAction(DurationAnimation first, DurationAnimation second) {
		super();
		children = new ObjectList(2);
		setChildren(first, second);
	}
	
	@Override
	public boolean isDone() {
		return children.size > 0 ? ((DurationAnimation) children.get(0)).isDone() && ((DurationAnimation) children.get(1)).isDone() : true;
	}
	
	public boolean setChildren(DurationAnimation first, DurationAnimation second) {
		children.clear();
		float firstTime = first.getDuration();
		float secondTime = second.getDuration();
		// The timer runs for the longer child, so when first takes 2 s and second takes 0.5 s, it
		// runs for 2 s.
		if(!start(firstTime > secondTime ? firstTime : secondTime)) return false;
		// pad the shorter child with a wait so both end together
		if(firstTime > secondTime) {
			// In that case second becomes second followed by a 1.5 s wait. When the durations are
			// equal, first gets a zero-length wait.
			second = new SequenceAction(second, new WaitAction(firstTime - secondTime));
		} else {
			first = new SequenceAction(first, new WaitAction(secondTime - firstTime));
		}
		children.add(first);
		children.add(second);
		first.setRunning(true);
		second.setRunning(true);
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
