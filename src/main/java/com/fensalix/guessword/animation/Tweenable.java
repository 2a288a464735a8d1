package com.fensalix.guessword.animation;

/**
 * Type of Animation.listener; none of the animation classes here call these methods.
 */
public interface Tweenable
{
	public float getStartValue();
	public void setStartValue(float _value);
	public float getEndValue();
	public void setEndValue(float _value);
	public float getTargetValue();
	public void setTargetValue(float _value);
	public float getSpeed();
	public void setSpeed(float _speed);
}
