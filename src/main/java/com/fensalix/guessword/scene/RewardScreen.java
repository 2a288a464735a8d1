/*
 * Shows a reward panel of six prize scores with their bonus count labels plus a final item, moved
 * in and out by the BaseScreen tween. show slides the panel from x 720 to 240 and launches every
 * item but the last. Once BaseScreen.update reports the opening tween finished (state 2), update
 * relaunches the last item. When that item is ready, update registers all items with
 * Game.touchHandler (state 17). leave slides the panel off to either side, idles the items and
 * drops the touch listeners.
 */
package com.fensalix.guessword.scene;

import com.fensalix.guessword.gameplay.Game;
import com.fensalix.guessword.scroll.AnimatedSprite;
import com.fensalix.guessword.scroll.NumberRenderer;
import com.dalretec.gbd.Engine;

public class RewardScreen extends BaseScreen
{
	private AnimatedSprite[] items;

	private static final float[][] prizeLayout =
	{
		{  12, 160.0f, 288.0f, 5.0f,0.16f, 1.0f},
		{  13, 320.0f, 288.0f, 5.0f,0.16f, 1.0f},
		{  14, 160.0f, 386.0f, 5.0f,0.16f, 1.0f},
		{  15, 320.0f, 386.0f, 5.0f,0.16f, 1.0f},
		{  16, 160.0f, 484.0f, 5.0f,0.16f, 1.0f},
		{  17, 320.0f, 484.0f, 5.0f,0.16f, 1.0f},
		{   8, 240.0f, 570.0f, 5.0f,0.16f, 1.0f}
	};

	/**
	 * drawPrizes indexes prizeIconPos, bonusCounts and labelPos by this array's length, so all
	 * four must keep the same length.
	 */
	public static final int[] prizeScores = {400, 850, 2250, 4700, 7500, 10500};

	private static final int[][] prizeIconPos = 
	{
		{198, 280},{364, 280},
		{198, 378},{364, 378},
		{198, 476},{364, 476}
	};

	private static final int[][] bonusCounts = 
	{
		 {0, 99},
		 {1, 99},
		 {4, 99},
		 {9, 99},
		{14, 99},
		{19, 99}
	};

	private static final int[][] labelPos = 
	{
		{212, 314},{370, 314},
		{212, 412},{370, 412},
		{212, 510},{370, 510}
	};

	private static final int[] labelChars = {213, 214, 215, 216, 217, 218, 219, 220, 221, 222};

	public RewardScreen(int spriteId, int layer, int screenId)
	{
		super(spriteId, layer, screenId);

		items = new AnimatedSprite[prizeLayout.length];
		for (int i = 0; i < items.length; i++)
		{
			items[i] = new AnimatedSprite(this);
		}
	}

	private void setupItems()
	{
		int count = prizeLayout.length;

		// Stops one short so the last row, id 8, is launched later by setupFinalItem, after the
		// panel has opened.
		for (int i = 0; i < (count - 1); i++)
		{ 
			items[i].launch((int)prizeLayout[i][0], prizeLayout[i][1], prizeLayout[i][2],
							(int)prizeLayout[i][3], prizeLayout[i][4], (prizeLayout[i][5] == 1.0f));
		}
	}

	private void setupFinalItem()
	{
		int count = prizeLayout.length;
		for (int i = count-1; i < count; i++)
		{
			items[i].relaunch((int)prizeLayout[i][0], prizeLayout[i][1], prizeLayout[i][2],
							   (int)prizeLayout[i][3], prizeLayout[i][4], (prizeLayout[i][5] == 1.0f));
		}
	}

	private void drawPrizes()
	{
		for (int i = 0; i < prizeScores.length; i++)
		{
			int x = prizeIconPos[i][0] + (int)super.getOffsetX();

			NumberRenderer.drawDigits(prizeScores[i], x, prizeIconPos[i][1], layer, 14, 1, HintScene.digitFrames);
			Engine.sprites.draw(137, x-72, prizeIconPos[i][1], layer);

			x = labelPos[i][0] + (int)super.getOffsetX();

			NumberRenderer.drawDigits(bonusCounts[i][1], x, labelPos[i][1], layer, 14, 1, labelChars);
			// Each label is laid out right to left from labelPos: for {4, 99}, the two digits of
			// 99 give xOffset 26 for sprite 224, the 4 is drawn 36 left, and sprite 223 goes 50
			// left.
			int xOffset = (NumberRenderer.digitCount(bonusCounts[i][1]) * 14) - 2;
			Engine.sprites.draw(224, x-xOffset, labelPos[i][1], layer);

			xOffset += 10;

			NumberRenderer.drawDigits(bonusCounts[i][0], labelPos[i][0] +  (int)super.getOffsetX() - xOffset, labelPos[i][1], layer, 14, 1, labelChars);
			xOffset += (NumberRenderer.digitCount(bonusCounts[i][0]) * 14);
			Engine.sprites.draw(223, x-xOffset, labelPos[i][1], layer);
		}
	}

	@Override
	public void leave(boolean forward)
	{
		if (forward)
		{
			startSlide(240, 380, -280, 380, 0.42f);
		}
		else
		{
			startSlide(240, 380, 760, 380, 0.42f);
		}

		for (AnimatedSprite animatedSprite : items) 
		{
			animatedSprite.setIdle();
		}
		Game.touchHandler.clearListeners();
	}

	@Override
	public void show()
	{
		startTween(720, 380, 240, 380, 0.42f);
		setupItems();

		// Touch input stays off until addItemsToStage runs from state 16.
		Game.touchHandler.clearListeners();
	}

	@Override
	public void update(float delta)
	{
		super.update(delta);
		
		switch (state)
		{
			case 2:
				setupFinalItem();
				setState(16);
				break;

			case 16:
				if (items[prizeLayout.length-1].isReady())
				{
					addItemsToStage();
					setState(17);
				}
				break;
		}
		
		for (AnimatedSprite animatedSprite : items)
		{
			animatedSprite.update(delta);
		}

		drawPrizes();
	}

	@Override
	public void draw()
	{
		if (active)
		{
			// The background sprite 225 fades with horizontal distance from the resting x: its
			// alpha is 1 at offset 0, 0.5 at 240, and clamps to 0 at 480, where show starts it.
			float scale = 1.0f - java.lang.Math.abs(getOffsetX()/480.0f);
			if (scale < 0.0f)
				scale = 0.0f;

			Engine.sprites.drawTransformed(225, 240, 400, layer, 1.0f, 1.0f, 1.0f, scale, 120.0f, 200.0f, 0.0f, false, false);

			super.draw();

			Engine.sprites.draw(210, 240 + super.getOffsetX(), 210.0f, layer);
		}
	}
	
	// Register all of the buttons with the game data
		public void addItemsToStage()
		{
			int count = prizeLayout.length ;
			for (int i = 0; i < count; i++)
			{
				Game.touchHandler.addListener(items[i]); 
			}
		}
}
