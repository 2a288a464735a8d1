package com.fensalix.guessword.scene;

import com.fensalix.guessword.action.MoveAlongPathAction;
import com.fensalix.guessword.animation.Animation;
import com.fensalix.guessword.animation.AnimationManager;
import com.fensalix.guessword.gameplay.Game;
import com.fensalix.guessword.state.Sprite;
import com.dalretec.gbd.Engine;

/**
 * state values: 0 idle, 1 opening, 2 opened, 3 closing; subclasses add their own values from 16
 * upward.
 */
public class BaseScreen extends Sprite
{
	// This class supports animated sprite positioning to ensure new screens can be animated independent
	// of any other visible objects on the screen

	public int spriteId = -1;
	public float originX, originY;
	public Animation tween;
	public int state;
	public int screenId;

	public BaseScreen(int spriteId, int layer, int screenId)
	{
		this.spriteId = spriteId;
		this.layer = layer;
		
		this.screenId = screenId;

		tween = null;

		// Update and draw run only while active is true.
		setActive(false);
		setState(0);
	}

	// Set whatever the conditions required to start the animation should be
	public void begin(int i)
	{
		// Override as required
	}

	public void startTween(int sX, int sY, int eX, int eY, float duration)
	{
		// The origin is the tween's end point, so getOffsetX and getOffsetY reach 0 on arrival; a
		// tween from 720 to 240 starts with an offset of 480.
		originX = eX;
		originY = eY;

		this.setX(sX);
		this.setY(sY);

		setActive(true);

		tween = new MoveAlongPathAction(this, duration, eX, eY);
		AnimationManager.add(tween);

		setState(1); // opening
	}

	public void setState(int newState)
	{
		state = newState;
	}

	public void startSlide(int sX, int sY, int eX, int eY, float duration)
	{
		setX(sX);
		setY(sY);

		tween = new MoveAlongPathAction(this, duration, eX, eY);
		AnimationManager.add(tween);

		setState(3); // closing
	}

	public void leave(boolean forward) 
	{ // Override as required
	}

	public void show()
	{ // Override as required
	}

	public void update(float delta)
	{
		if (!active) return;
		
		switch (state)
		{
			case 1: // opening
				if ((tween != null) && !tween.isRunning())
				{
					// Moving to state 2 makes this message post only once per opening.
					Game.messageQueue.add(0, 4, screenId);
					setState(2);
				}
				break;

			case 3: // closing
				if ((tween != null) && !tween.isRunning())
				{ // Send a closing message if we need to handle the screen exiting
					Game.messageQueue.add(0, 5, screenId);
					// Deactivating stops any further update and draw until the screen is opened
					// again.
					setState(0); setActive(false);
				}
				break;
		}
		
		// Drawing happens here, so an inactive screen is never drawn.
		draw();
	}

	public void draw() 
	{
		if (spriteId >= 0) 
			Engine.sprites.drawTransformed(spriteId, positionX, positionY, 
				       layer, red, green, blue,
				       alpha, 1, scaleY, 
				       angle, flipX, flipY);
	}

	public float getOffsetX()
	{
		return (positionX - originX);
	}

	public float getOffsetY()
	{
		return (positionY - originY);
	}

	public boolean isAnimating()
	{
		return (active && (tween != null))?tween.isRunning():false;
	}
}
