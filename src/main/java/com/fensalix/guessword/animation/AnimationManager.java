/*
 * Keeps one static list of animations shared by the whole program and drives it from update. Each
 * call ticks every entry once. Any entry whose isDone is true afterwards is stopped and removed,
 * so a plain Animation leaves after its first tick.
 */
package com.fensalix.guessword.animation;

import com.dalretec.gbd.utils.ObjectList;

public class AnimationManager 
{
	protected static ObjectList animations = new ObjectList(100);

	public static void clear() {
		animations.clear();
	}
	
	public static void update(float delta)
	{
		// Walks from the end so that removeIndex shifts only entries already visited and none get
		// skipped.
		for ( int i = animations.size-1; i >= 0; --i ) 
		{
			Animation animation = (Animation) animations.get(i);

			if ( animation != null ) 
			{
				animation.update(delta);
				
				if ( animation.isDone() ) 
				{
					animation.stop(); 
					animations.removeIndex(i); // Removes the finished animation.
					
					// .Take special action here if another animation should start
					// for example.
				}
			}
		}
	}
	
	public static void add(Animation _animation)
	{
		animations.add(_animation);
	}
	
	/**
	 * Removes every occurrence matched by reference, not only the first.
	 */
	public static void remove(Animation _animation)
	{
		for ( int i = animations.size-1; i >= 0; --i )
			if ( animations.get(i) == _animation ) animations.removeIndex(i);
	}
}
