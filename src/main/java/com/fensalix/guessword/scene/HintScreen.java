package com.fensalix.guessword.scene;

import com.fensalix.guessword.action.MoveAlongPathAction;
import com.fensalix.guessword.action.SequenceAction;
import com.fensalix.guessword.action.WaitAction;
import com.fensalix.guessword.animation.Animation;
import com.fensalix.guessword.animation.AnimationManager;
import com.fensalix.guessword.scroll.NumberRenderer;
import com.fensalix.guessword.sound.SoundEffects;
import com.dalretec.gbd.Engine;

/**
 * The "pack N unlocked" banner, which slides in, waits and slides out again.
 */
public class HintScreen extends BaseScreen
{
	private int packNumber;
	private Animation bannerAction;

	public HintScreen(int spriteId, int layer, int screenId)
	{
		super(spriteId, layer, screenId);
		// Stays inactive until begin is called.
		setActive(false);
	}

	@Override
	public void begin(int packNumber)
	{
		SoundEffects.playTick();

		this.packNumber = packNumber;

		this.originX = 0;
		this.originY = 58;

		this.setX(   0.0f);
		this.setY  (-12.0f);

		setActive(true);

		// The banner slides in over 0.42, waits 3.0 and slides out over 0.42, so the whole sequence
		// lasts 3.84 delta units.
		MoveAlongPathAction showTag = new MoveAlongPathAction(this, 0.42f, originX, originY);
		WaitAction pause = new WaitAction(3.f);
		SequenceAction openAction = new SequenceAction(showTag, pause);

		// Slide back out after the pause

		MoveAlongPathAction closeAction = new MoveAlongPathAction(this, 0.42f, originX, originY, 0.0f, -12.0f);

		bannerAction = new SequenceAction(openAction, closeAction);

		AnimationManager.add(bannerAction);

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
				// Guards against update running before begin has built bannerAction.
				if (bannerAction == null) break;
				
				if (!bannerAction.isRunning())
					setActive(false);
				
				break;
		}
	}

	@Override
	public void draw() 
	{
		super.draw();

		// Follows the vertical slide so the number moves with the banner.
		int y = (int)(27 + super.getOffsetY());
		NumberRenderer.drawDigits(packNumber, 230, y-1, layer, 16, 1, HintScene.altDigitFrames);

		// The 'pack' label moves 16 per digit to stay left of the number; for example, packNumber
		// 12 has two digits, so x = 220 - 32 = 188.
		Engine.sprites.draw(162, 220-(NumberRenderer.digitCount(packNumber)*16), y, layer);
		Engine.sprites.draw(185, 330, y-1, layer);
	}
}
