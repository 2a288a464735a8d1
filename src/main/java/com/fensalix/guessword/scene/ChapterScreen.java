package com.fensalix.guessword.scene;

import com.fensalix.guessword.gameplay.Game;
import com.fensalix.guessword.scroll.AnimatedSprite;
import com.dalretec.gbd.Engine;

/**
 * The main menu's buttons: Play, Music and Info.
 */
public class ChapterScreen extends BaseScreen
{
	private AnimatedSprite[] buttons;

	/**
	 * Each row holds the six launch arguments in order; columns 0 and 3 are cast to int, and
	 * column 5 becomes true only when it is exactly 1.0.
	 */
	private static final float[][] buttonLayout =
	{
		{   2, 240.0f, 484.0f, 1.0f,0.16f, 1.0f},		
		{   4, 422.0f, 750.0f, 1.0f,0.16f, 1.0f},
		{   7,  54.0f, 750.0f, 1.0f,0.16f, 1.0f}
	};

	public ChapterScreen(int spriteId, int layer, int screenId)
	{
		super(spriteId, layer, screenId);

		buttons = new AnimatedSprite[buttonLayout.length];
		for (int i = 0; i < buttons.length; i++)
		{
			buttons[i] = new AnimatedSprite(this);
		}
	}

	private void setupButtons()
	{
		int count = buttonLayout.length;
		for (int i = 0; i < count; i++)
		{
			buttons[i].launch((int)buttonLayout[i][0], buttonLayout[i][1], buttonLayout[i][2],
				(int)buttonLayout[i][3], buttonLayout[i][4], (buttonLayout[i][5] == 1.0f));

			switch ((int)buttonLayout[i][0])
			{
			 case 3:
				if (!Engine.audio.isSoundEnabled()) buttons[i].setFrame(5);
				break;

			 case 4:
				 if (!Engine.audio.isMusicEnabled()) buttons[i].setFrame(6);
				 break;
			}
		}
	}

	@Override
	public void leave(boolean forward)
	{
		startSlide(240, 400, -320, 400, 0.42f);

		for (AnimatedSprite animatedSprite : buttons) 
		{
			animatedSprite.setIdle();
		}
		// Empties Game.touchHandler, which addButtonsToStage filled once the screen had opened.
		Game.touchHandler.clearListeners();
	}

	@Override
	public void show()
	{
		startTween(720, 400, 240, 400, 0.42f);
		setupButtons();
	}

	@Override
	public void update(float delta)
	{
		// Only a screen that startTween has made active is updated and drawn.
		if (!active) return;

		super.update(delta);
		
		// Index 1 is the row with id 4, so reordering buttonLayout changes which button this
		// drives; its frame is set again every frame to follow Engine.audio.isMusicEnabled().
		if (!Engine.audio.isMusicEnabled())
		{
			buttons[1].setFrame(6);
		}
		else
		{
			buttons[1].setFrame(4);
		}

		switch (state)
		{
			// State 2 means the opening tween has finished; moving on to 16 registers the buttons
			// only once.
			case 2:
				addButtonsToStage();
				setState(16);
				break;
		}

		for (AnimatedSprite animatedSprite : buttons)
		{
			animatedSprite.update(delta);
		}
	}

	// Register all of the buttons with the game data
	public void addButtonsToStage()
	{
		int count = buttonLayout.length ;
		for (int i = 0; i < count; i++)
		{
			Game.touchHandler.addListener(buttons[i]); 
		}
	}
}
