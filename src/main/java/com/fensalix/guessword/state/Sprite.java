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
	public float sizeX;
	public float sizeY;
	public float scaleX;
	public float scaleY;
	
	public boolean hidden;
	public float contrast;
	public float brightness;
	
	public float angle;	
	public boolean visible;
	public boolean enabled;
	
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
	 * This starts the animation and registers it, but leaves the hidden flag unchanged.
	 */
	public void hide(Animation anim)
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

	public void setHidden(boolean hidden)
	{
		this.hidden = hidden;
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
	 * A reset sprite is neither visible nor enabled. Size, scale, brightness and contrast are 1.
	 */
	public void reset()
	{
		frame = 0;
		hidden = false;
		positionX = 0;
		positionY = 0;
		layer = 0;
		sizeX = 1;
		sizeY = 1;
		brightness = 1;
		contrast = 1;
		scaleX = 1;
		scaleY = 1;
		angle = 0;
		visible = false;
		enabled = false;
	}
}
