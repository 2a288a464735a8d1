/*
 * Shows the hint box. begin tweens the panel in and places the three hint buttons at once, without
 * a tween. When extraLetters is 0, the middle one is left out and the other two close up; the
 * bottom two buttons are hidden. In state 2, update tweens in the bottom two. In state 16 it waits
 * until the last of them is ready, then adds all five buttons as touch listeners and sets state
 * 17. Every update also draws a cost number beside each active hint button. draw lays a dimming
 * overlay under the panel, and its strength follows the horizontal offset.
 */
package com.fensalix.guessword.scene;

import com.fensalix.guessword.gameplay.Game;
import com.fensalix.guessword.scroll.AnimatedSprite;
import com.fensalix.guessword.scroll.NumberRenderer;
import com.dalretec.gbd.Engine;

/***************************************************************
 * 
 * The hint box: three hint buttons with their costs drawn beside them, and Close and Shop
 * below.
 * 
 ***************************************************************/

public class ResultScene2 extends BaseScreen {
	/**
	 * The first three rows are the hint buttons, stacked at y 272, 356 and 440, 84 px apart. The
	 * last two rows share y 506 at x 320 and 160. The columns are the arguments given to launch
	 * and launchWithTween.
	 */
	private static final float[][] buttonData = {
			{ 9.0f, 240.0f, 272.0f, 5.0f, 0.16f, 1.0f },
			{ 10.0f, 240.0f, 356.0f, 5.0f, 0.16f, 1.0f },
			{ 11.0f, 240.0f, 440.0f, 5.0f, 0.16f, 1.0f },
			{ 8.0f, 320.0f, 506.0f, 5.0f, 0.16f, 1.0f },
			{ 22.0f, 160.0f, 506.0f, 5.0f, 0.16f, 1.0f } };
	public static final int[] costDigitFrames = { 200, 201, 202, 203, 204, 205,
			206, 207, 208, 209 };
	/**
	 * update draws these numbers beside hint buttons 0, 1 and 2, so its length sets how many
	 * buttons get a number.
	 */
	public static final int[] scoreThresholds = { 50, 80, 200 };
	private AnimatedSprite[] buttons;

	// Constructor
	public ResultScene2(final int spriteId, final int layer, final int screenId) {
		super(spriteId, layer, screenId);
		buttons = new AnimatedSprite[ResultScene2.buttonData.length];
		for (int k = 0; k < buttonData.length; k++) {
			buttons[k] = new AnimatedSprite(this);
		}
	}

	private void placeButtons(final int extraLetters) {
		int offsetY = 0;
		// This is 3, the index of the first of the two bottom buttons.
		final int bottomRowStart = buttonData.length - 2;
		for (int k = 0; k < bottomRowStart; ++k) {
			// With extraLetters 0, button 10 is not launched. Buttons 9 and 11 move 30 px toward
			// the middle, to y 302 and 410, to close the gap.
			if (extraLetters == 0) {
				switch ((int) buttonData[k][0]) {
				case 9:
					offsetY = 30;
					buttons[k].launch(
							(int) buttonData[k][0],
							buttonData[k][1],
							buttonData[k][2] + offsetY,
							(int) buttonData[k][3],
							buttonData[k][4],
							buttonData[k][5] == 1.0f
					);
					break;
				case 11:
					offsetY = -30;
					buttons[k].launch(
							(int) buttonData[k][0],
							buttonData[k][1],
							buttonData[k][2] + offsetY,
							(int) buttonData[k][3],
							buttonData[k][4],
							buttonData[k][5] == 1.0f
					);
					break;
				}
			} else {
				// Here offsetY is always 0, because it changes only when extraLetters is 0, and
				// extraLetters is fixed for the call.
				buttons[k].launch(
						(int) buttonData[k][0],
						buttonData[k][1],
						buttonData[k][2] + offsetY,
						(int) buttonData[k][3],
						buttonData[k][4],
						buttonData[k][5] == 1.0f
				);
			}
		}
		// The bottom two stay inactive until animateIn launches them in state 2.
		for (int k = bottomRowStart; k < buttonData.length; ++k) {
			buttons[k].setActive(false);
		}
	}

	private void animateIn() {
		final int len = buttonData.length;
		final int start = len - 2;
		// The two bottom buttons start 0 s and 0.4 s apart.
		for (int k = start; k < len; ++k) {
			buttons[k].launchWithTween((int) buttonData[k][0],
					buttonData[k][1],
					buttonData[k][2],
					(int) buttonData[k][3],
					buttonData[k][4],
					buttonData[k][5] == 1.0f,
					(k - start) * 0.4f
			);
		}
	}

	@Override
	public void begin(final int extraLetters) {
		startTween(720, 360, 240, 360, 0.42f);
		placeButtons(extraLetters);
		// Clearing the listeners here means no button responds until addButtonsToScene runs in
		// state 16.
		Game.touchHandler.clearListeners();
	}

	@Override
	public void leave(final boolean forward) {
		// A forward leave slides to x -280 and a backward leave to x 760. Both idle the buttons
		// and remove every touch listener.
		if (forward) {
			startSlide(240, 360, -280, 360, 0.42f);
		} else {
			startSlide(240, 360, 760, 360, 0.42f);
		}
		for (AnimatedSprite btn : buttons) {
			btn.setIdle();
		}
		Game.touchHandler.clearListeners();
	}

	@Override
	public void update(final float delta) {
		super.update(delta);
		switch (state) {
		// Unlike the other scenes, this case ends with a break, so only one state step is taken
		// each frame.
		case 2:
			animateIn();
			setState(16);
			break;
		case 16:
			// The buttons join touchHandler only after the last one reports ready; state 17 stops this
			// check.
			if (buttons[buttonData.length - 1].isReady()) {
				addButtonsToScene();
				setState(17);
			}
			break;
		}
		for (AnimatedSprite btn : buttons) {
			btn.update(delta);
		}
		// Costs are placed 122 px right of and 2 px below the button's current position, so they
		// move with it. A button at (240, 272) gets its digits at (362, 274). Inactive buttons get
		// no number.
		for (int len = scoreThresholds.length, k = 0; k < len; ++k) {
			if (buttons[k].active) {
				final int px = (int) buttons[k].positionX + 122;
				final int py = (int) buttons[k].positionY + 2;
				NumberRenderer.drawDigits(scoreThresholds[k], px, py,
						buttons[k].layer, 11, 2, costDigitFrames);
			}
		}
	}

	@Override
	public void draw() {
		if (active) {
			// dim is 1 at offset 0, 0.5 at an offset of ±240, and clamped to 0 from ±480 outward.
			float dim = 1.0f - Math.abs(getOffsetX() / 480.0f);
			if (dim < 0.0f) {
				dim = 0.0f;
			}
			Engine.sprites.drawTransformed(225, 240, 400,
					layer, 1.0f, 1.0f, 1.0f, dim, 120.0f, 200.0f, 0.0f,
					false, false);
			super.draw();
			// Frame 193 moves with the panel's x offset but stays at y 208.
			Engine.sprites.draw(193,
					240.0f + getOffsetX(), 208.0f, layer);
		}
	}

	public void addButtonsToScene() {
		// All five buttons are added, including the middle hint button, which placeButtons does
		// not launch when extraLetters is 0.
		for (int len = buttonData.length, i = 0; i < len; i++) {
			Game.touchHandler.addListener(buttons[i]);
		}
	}
}
