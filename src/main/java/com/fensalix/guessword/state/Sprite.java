package com.fensalix.guessword.state;

import com.fensalix.guessword.animation.Animation;
import com.fensalix.guessword.animation.AnimationManager;
import com.fensalix.guessword.animation.Tweenable;

/**
 * As a Tweenable, x and y are positionX and positionY.
 */
public class Sprite implements Tweenable {

	public int layer;
	public int frame;
	public float positionX;
	public float positionY;
	public float alpha;
	public float red;
	public float scaleX;
	public float scaleY;
	
	public boolean active;
	public float blue;
	public float green;
	
	public float angle;	
	public boolean flipX;
	public boolean flipY;
	
	public Sprite()
	{
		reset();
	}
	
	@Override
	public float getX() 
	{
		return positionX;
	}

	@Override
	public void setX(float value) 
	{
		positionX = value;
	}
	
	/**
	 * This starts the animation and registers it, but leaves the active flag unchanged.
	 */
	public void runAnimation(Animation anim)
	{
		anim.setRunning(true);
		AnimationManager.add(anim);
	}

	@Override
	public float getY()
	{
		return positionY;
	}

	@Override
	public void setY(float value) 
	{
		positionY = value;
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}
	
	@Override
	public float getScaleX() 
	{
		return scaleX;
	}

	@Override
	public void setScaleX(float value) 
	{
		scaleX = value;
	}

	@Override
	public float getScaleY()
	{
		return scaleY;
	}

	@Override
	public void setScaleY(float value) 
	{
		scaleY = value;
	}
	
	public void setScale(float scale)
	{
		scaleX = scale;
		scaleY = scale;		
	}
	
	/**
	 * A reset sprite is inactive and not flipped. Its tint, alpha and scale are 1.
	 */
	public void reset()
	{
		frame = 0;
		active = false;
		positionX = 0;
		positionY = 0;
		layer = 0;
		alpha = 1;
		red = 1;
		green = 1;
		blue = 1;
		scaleX = 1;
		scaleY = 1;
		angle = 0;
		flipX = false;
		flipY = false;
	}
}
