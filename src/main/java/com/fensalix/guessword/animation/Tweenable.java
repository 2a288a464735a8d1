package com.fensalix.guessword.animation;

/**
 * Type of Animation.target: the actions move its x and y and scale it.
 */
public interface Tweenable
{
	public float getX();
	public void setX(float _value);
	public float getY();
	public void setY(float _value);
	public float getScaleX();
	public void setScaleX(float _value);
	public float getScaleY();
	public void setScaleY(float _value);
}
