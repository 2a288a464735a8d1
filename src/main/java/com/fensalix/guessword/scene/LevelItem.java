package com.fensalix.guessword.scene;

import com.fensalix.guessword.action.MoveAlongPathAction;
import com.fensalix.guessword.action.RepeatAction;
import com.fensalix.guessword.action.SequenceAction;
import com.fensalix.guessword.action.WaitAction;
import com.fensalix.guessword.animation.Animation;
import com.fensalix.guessword.animation.AnimationManager;
import com.fensalix.guessword.state.Sprite;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.math.MathUtils;

/***************************************************************
 * 
 * Bouncing marker drawn over a level that has not been played yet.
 * 
 ***************************************************************/
class LevelItem extends Sprite {

	final LevelScene owner;
	private Animation action;
	private int page;

	LevelItem(LevelScene scene) {
		super();
		owner = scene;
		action = null;
		active = false;
	}

	/**
	 * Draws only while active is true and only on the marker's own page. It uses layer + 1 so it
	 * lies above the cells; frame 187 follows the bounce scale.
	 */
	public void drawHighlight(final int currentPage) {
		if (active && currentPage == page) {
			final float hx = positionX + owner.getOffsetX()
					+ owner.getScroller().getOffsetX() + 480 * this.page;
			Engine.sprites.draw(188, hx - 2, positionY,
					this.layer + 1);
			Engine.sprites.drawTransformed(187, hx, positionY,
					this.layer + 1, 1.0f, 1.0f, 1.0f, 1.0f, scaleX, scaleY, 0.0f,
					false, false);
		}
	}

	/**
	 * The page index is stored separately, so x and y are page-local. The 42 px shift moves the
	 * marker into the cell.
	 */
	public void show(final int page, final int x, final int y, final int layer) {
		this.page = page;
		active = true;
		positionX = x + 42;
		positionY = y;
		this.layer = layer;
		setScale(0.8f);
		// random start delay, then a repeated bounce with a random pause
		final WaitAction startDelay = new WaitAction(
				MathUtils.random(2.0f, 3.0f) * 0.2f + 0.5f);
		final MoveAlongPathAction leg1 = new MoveAlongPathAction(this, 0.2f,
				positionX, positionY, positionX, positionY - 20.0f);
		// Bounce: up 20, down to 6 below rest, up to 3 above, down to 1 below, then back to rest.
		// Each leg is shorter in time.
		final MoveAlongPathAction leg2 = new MoveAlongPathAction(this, 0.2f,
				positionX, positionY - 20.0f, positionX, 6.0f + positionY);
		final MoveAlongPathAction leg3 = new MoveAlongPathAction(this, 0.1f,
				positionX, 6.0f + positionY, positionX, positionY - 3.0f);
		final MoveAlongPathAction leg4 = new MoveAlongPathAction(this, 0.05f,
				positionX, positionY - 3.0f, positionX, 1.0f + positionY);
		final MoveAlongPathAction leg5 = new MoveAlongPathAction(this, 0.02f,
				positionX, 1.0f + positionY, positionX, positionY);
		final WaitAction pause = new WaitAction(
				MathUtils.random(2.0f, 3.0f) * 0.3f + 0.8f);
		SequenceAction bounce = new SequenceAction(leg1, leg2);
		bounce = new SequenceAction(bounce, leg3);
		bounce = new SequenceAction(bounce, leg4);
		bounce = new SequenceAction(bounce, leg5);
		bounce = new SequenceAction(bounce, pause);
		final RepeatAction repeatedBounce = new RepeatAction(bounce);
		action = new SequenceAction(startDelay, repeatedBounce);
	}

	/**
	 * Runs only for markers placed by show; stopAction disables this.
	 */
	public void playAction() {
		if (active) {
			runAnimation(action);
		}
	}

	public void stopAction() {
		// Clears active, so drawHighlight and playAction do nothing until show runs again.
		AnimationManager.remove(action);
		active = false;
	}
}
