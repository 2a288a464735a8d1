/*
 * Plays two children one after the other, on a timer whose duration is the sum of theirs. update
 * picks a stage from the elapsed time. Before splitTime only the first child is updated. After it,
 * the first child is pushed to its end and stopped, and only the second child runs. The sequence
 * is done when both children are done.
 */
package com.fensalix.guessword.action;

import com.fensalix.guessword.animation.DurationAnimation;
import com.fensalix.guessword.animation.Timer;
import com.dalretec.gbd.utils.ObjectList;

public class SequenceAction extends Timer {
	protected ObjectList children;
	protected int step = 0;
	protected float splitTime = 0;
	
	public SequenceAction() {
		super();
		children = new ObjectList(2);
	}
	
	public SequenceAction(DurationAnimation first, DurationAnimation second) {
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
		// For example, children of 1 s and 0.5 s give a 1.5 s timer and a splitTime of 1.
		start(first.getDuration() + second.getDuration());
		children.add(first);
		children.add(second);
		splitTime = first.getDuration();
		first.setRunning(true);
		second.setRunning(true);
		return true;
	}
	
	@Override
	public void stop() {
		super.stop();
	}
	
	@Override
	public boolean update(float dt) {
		super.update(dt);
		/* once the split time is reached, the first child is
		 * finished off and only the second one runs on
		 */
		int stage = 0; // 0 first child running, 1 first child done, 2 both done
		if(elapsed >= splitTime) {
			if(isDone()) stage = 2; else {
				DurationAnimation first = (DurationAnimation) children.get(0);
				if(!first.isDone()) {
					// Passing the whole sequence duration as the step pushes the first child to
					// its end before it is stopped.
					first.update(duration);
					first.stop();
				}
				stage = 1;
			}
		}
		switch (stage) {
		case 0: {
			DurationAnimation first = (DurationAnimation) children.get(0);
			first.update(dt);
			// An elapsed time of zero after updating means the first child has restarted itself,
			// so the sequence's clock goes back to 0 and it keeps running in stage 0.
			if(first.getElapsed() == 0.0f) {
				elapsed = 0.0f;
				resetPending = true;
				setRunning(true);
			}
			break;
		}
		case 1:
		case 2: //after this point only children[1] needs to be updated
			// Stages 1 and 2 are only chosen once elapsed has reached splitTime.
			if(elapsed < splitTime) break;
			DurationAnimation second = (DurationAnimation) children.get(1);
			second.update(dt);
			if(second.getElapsed() == 0.0f) {
				// If the second child restarts, the clock goes back to splitTime, so the second
				// child replays without the first one running again.
				elapsed = splitTime;
				setRunning(true);
			}
			break;
		default:
			break;
		}
		if(isDone()) {
			((DurationAnimation) children.get(0)).stop();
			((DurationAnimation) children.get(1)).stop();
		}
		return true;
	}
	
	@Override
	public void restart() {
		step = 0;
		((DurationAnimation) children.get(0)).restart();
		((DurationAnimation) children.get(1)).restart();
		start(duration);
	}
}
