/*
 * Shows the rate reminder. show tweens the panel in and clears the touch listeners. When update
 * sees state 2, it launches the three buttons with staggered tweens and registers them, then sets
 * state 0. From then on, each frame it updates the buttons and scans Game.messageQueue. Codes 80,
 * 81 and 82 mark the reminder answered and slide the scene out; 81 and 82 also save progress, and
 * 81 also calls Screen.rateApp. isTimedOut compares the current time with GameState.date.
 */
package com.fensalix.guessword.scene;

import com.fensalix.guessword.gameplay.Game;
import com.fensalix.guessword.scroll.AnimatedSprite;
import com.fensalix.guessword.state.GameState;
import com.fensalix.guessword.state.SaveManager;
import com.fensalix.guessword.state.Screen;
import java.util.Calendar;

/***************************************************************
 * 
 * The rate reminder: asks the player to rate the game, with Later, Rate and Never buttons.
 * 
 ***************************************************************/
public class ReminderScene extends BaseScreen {

	/**
	 * Each row holds, in order, the six arguments given to launchWithTween: a sprite id, x, y, an
	 * int value, 0.16, and a flag that is true when the entry is 1.0. All three buttons sit at y
	 * 540, 104 px apart.
	 */
	private static final float[][] buttonData = {
			{ 18.0f, 136.0f, 540.0f, 5.0f, 0.16f, 1.0f },
			{ 19.0f, 240.0f, 540.0f, 5.0f, 0.16f, 1.0f },
			{ 20.0f, 344.0f, 540.0f, 5.0f, 0.16f, 1.0f } };
	private AnimatedSprite[] buttons;

	public ReminderScene(final int spriteId, final int layer, final int screenId) {
		super(spriteId, layer, screenId);
		buttons = new AnimatedSprite[ReminderScene.buttonData.length];
		for (int k = 0; k < buttons.length; k++) {
			buttons[k] = new AnimatedSprite(this);
		}
	}

	private void layoutButtons() {
		final int numButtons = ReminderScene.buttonData.length;
		for (int j = 0; j < numButtons; j++) {
			// The delay j * 0.2 staggers the buttons by 0 s, 0.2 s and 0.4 s.
			buttons[j].launchWithTween(
					(int) ReminderScene.buttonData[j][0],
					ReminderScene.buttonData[j][1],
					ReminderScene.buttonData[j][2],
					(int) ReminderScene.buttonData[j][3],
					ReminderScene.buttonData[j][4],
					ReminderScene.buttonData[j][5] == 1.0f, j * 0.2f);
			// Each button becomes a touch listener as soon as it is launched, before its tween
			// ends.
			Game.touchHandler.addListener(buttons[j]);
		}
	}

	private void showButtons() {
		layoutButtons();
		setState(0);
	}

	@Override
	public void leave(final boolean forward) {
		if (forward) {
			startSlide(240, 400, -320, 400, 0.42f);
		} else {
			startSlide(240, 400, 760, 400, 0.42f);
		}
		for (AnimatedSprite btn : buttons) {
			btn.setIdle();
		}
		Game.touchHandler.clearListeners();
	}

	@Override
	public void show() {
		startTween(720, 400, 240, 400, 0.42f);
		Game.touchHandler.clearListeners();
	}

	@Override
	public void update(final float delta) {
		// While the scene is inactive, nothing is updated and no messages are read.
		if (active) {
			super.update(delta);
			// Case 2 falls through into default, so in that frame the freshly launched buttons are
			// also updated and messages are checked.
			switch (state) {
			case 2:
				showButtons();
			default:
				for (AnimatedSprite btn : buttons) {
					btn.update(delta);
				}
				handleEvents();
			}
		}
	}

	public boolean isTimedOut() {
		boolean timedOut = false;
		// Applies only while the reminder has not been answered and a date has been recorded.
		if (!GameState.reminderAnswered && GameState.date != null) {
			final Calendar nowDate = Calendar.getInstance();
			// From 3:05:00 to 3:15:00 the difference is 600 s, which counts as timed out; so does
			// any larger difference, such as a day later.
			final long elapsedSeconds = (nowDate.getTimeInMillis() - GameState.date.getTimeInMillis()) / 1000;
			// Math.abs makes a clock that has moved back by 600 s or more count as timed out too.
			if (Math.abs(elapsedSeconds) >= 600) {
				timedOut = true;
			}
		}
		return timedOut;
	}

	protected final void handleEvents() {
		// The queue is read by index and nothing is removed here, so every message present in that
		// frame is checked.
		for (int i = 0; i < Game.messageQueue.size(); i++) {
			switch (Game.messageQueue.get(i).getId()) {
			// All three codes set reminderAnswered, so isTimedOut returns false afterwards.
			case 80:
				GameState.reminderAnswered = true;
				leave(true);
				// Only code 80 calls GameState.updateDate, and it does not call
				// SaveManager.saveProgress as 81 and 82 do.
				GameState.updateDate();
				break;
			case 81:
				GameState.reminderAnswered = true;
				SaveManager.saveProgress();
				Screen.rateApp();
				leave(true);
				break;
			case 82:
				GameState.reminderAnswered = true;
				SaveManager.saveProgress();
				leave(true);
				break;
			}
		}
	}
}
