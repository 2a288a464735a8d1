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
	private int index;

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
		if (active && currentPage == index) {
			final float hx = positionX + owner.getOffsetX()
					+ owner.getScroller().getOffsetX() + 480 * this.index;
			final float sx = scaleX;
			final float sy = scaleY;
			Engine.sprites.draw(188, hx - 2, positionY,
					this.layer + 1);
			Engine.sprites.drawTransformed(187, hx, positionY,
					this.layer + 1, 1.0f, 1.0f, 1.0f, 1.0f, sx, sy, 0.0f,
					false, false);
		}
	}

	/**
	 * The page index is stored separately, so x and y are page-local. The 42 px shift moves the
	 * marker into the cell.
	 */
	public void show(final int index, final int x, final int y, final int layer) {
		this.index = index;
		active = true;
		positionX = x + 42;
		positionY = y;
		this.layer = layer;
		setScale(0.8f);
		// random start delay, then a repeated bounce with a random pause
		final WaitAction wa1 = new WaitAction(
				MathUtils.random(2.0f, 3.0f) * 0.2f + 0.5f);
		final MoveAlongPathAction ma1 = new MoveAlongPathAction(this, 0.2f,
				positionX, positionY, positionX, positionY - 20.0f);
		// Bounce: up 20, down to 6 below rest, up to 3 above, down to 1 below, then back to rest.
		// Each leg is shorter in time.
		final MoveAlongPathAction ma2 = new MoveAlongPathAction(this, 0.2f,
				positionX, positionY - 20.0f, positionX, 6.0f + positionY);
		final MoveAlongPathAction ma3 = new MoveAlongPathAction(this, 0.1f,
				positionX, 6.0f + positionY, positionX, positionY - 3.0f);
		final MoveAlongPathAction ma4 = new MoveAlongPathAction(this, 0.05f,
				positionX, positionY - 3.0f, positionX, 1.0f + positionY);
		final MoveAlongPathAction ma5 = new MoveAlongPathAction(this, 0.02f,
				positionX, 1.0f + positionY, positionX, positionY);
		final WaitAction wa2 = new WaitAction(
				MathUtils.random(2.0f, 3.0f) * 0.3f + 0.8f);
		SequenceAction sa = new SequenceAction(ma1, ma2);
		sa = new SequenceAction(sa, ma3);
		sa = new SequenceAction(sa, ma4);
		sa = new SequenceAction(sa, ma5);
		sa = new SequenceAction(sa, wa2);
		final RepeatAction ra = new RepeatAction(sa);
		action = new SequenceAction(wa1, ra);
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
