package com.fensalix.guessword.state;

import com.fensalix.guessword.animation.Animation;
import com.fensalix.guessword.animation.AnimationManager;
import com.fensalix.guessword.animation.Tweenable;

/**
 * The four Tweenable values map onto fields: start to positionX, end to positionY, target to
 * scaleX, speed to scaleY.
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
	public float getStartValue() 
	{
		return positionX;
	}

	@Override
	public void setStartValue(float value) 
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
	public float getEndValue()
	{
		return positionY;
	}

	@Override
	public void setEndValue(float value) 
	{
		positionY = value;
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}
	
	@Override
	public float getTargetValue() 
	{
		return scaleX;
	}

	@Override
	public void setTargetValue(float value) 
	{
		scaleX = value;
	}

	@Override
	public float getSpeed()
	{
		return scaleY;
	}

	@Override
	public void setSpeed(float value) 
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
