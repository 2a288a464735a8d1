package com.fensalix.guessword.scene;

import com.fensalix.guessword.action.MoveAlongPathAction;
import com.fensalix.guessword.action.SequenceAction;
import com.fensalix.guessword.action.WaitAction;
import com.fensalix.guessword.animation.Animation;
import com.fensalix.guessword.animation.AnimationManager;
import com.fensalix.guessword.scroll.NumberRenderer;
import com.fensalix.guessword.sound.SoundEffects;
import com.dalretec.gbd.Engine;

public class HintScreen extends BaseScreen
{
	private int hintCount;
	private Animation hintAction;

	public HintScreen(int thisID, int someLayer, int start)
	{
		super(thisID, someLayer, start);
		// Stays inactive until begin is called.
		setActive(false);
	}

	@Override
	public void begin(int hintCount)
	{
		SoundEffects.playTick();

		this.hintCount = hintCount;

		this.originX = 0;
		this.originY = 58;

		this.setX(   0.0f);
		this.setY  (-12.0f);

		setActive(true);

		// The tag slides in over 0.42, waits 3.0 and slides out over 0.42, so the whole sequence
		// lasts 3.84 delta units.
		MoveAlongPathAction showTag = new MoveAlongPathAction(this, 0.42f, originX, originY);
		WaitAction pause = new WaitAction(3.f);
		SequenceAction openAction = new SequenceAction(showTag, pause);

		// Slide back out after the pause

		MoveAlongPathAction closeAction = new MoveAlongPathAction(this, 0.42f, originX, originY, 0.0f, -12.0f);

		hintAction = new SequenceAction(openAction, closeAction);

		AnimationManager.add(hintAction);

		setState(1);
	}

	@Override
	public void leave(boolean forward)
	{ 
	}

	@Override
	public void update(float delta)
	{
		if (!active) return;
		
		super.update(delta);
		
		switch (state)
		{
			case 2: 
				// Guards against update running before begin has built hintAction.
				if (hintAction == null) break;
				
				if (!hintAction.isRunning())
					setActive(false);
				
				break;
		}
	}

	@Override
	public void draw() 
	{
		super.draw();

		// Follows the vertical slide so the number moves with the tag.
		int y = (int)(27 + super.getOffsetY());
		NumberRenderer.drawDigits(hintCount, 230, y-1, layer, 16, 1, HintScene.altDigitFrames);

		// Moves 16 per digit to stay left of the number; for example, hintCount 12 has two digits,
		// so x = 220 - 32 = 188.
		Engine.sprites.draw(162, 220-(NumberRenderer.digitCount(hintCount)*16), y, layer);
		Engine.sprites.draw(185, 330, y-1, layer);
	}
}
