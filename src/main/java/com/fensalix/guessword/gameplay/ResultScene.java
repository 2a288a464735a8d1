/*
 * Runs the word list of one pack. init shows the game background, sets phase to 0 and begins the
 * level panel. Each update then advances both panels and drains the shared message queue. Messages
 * move the panels in and out and set phase. A 5/1 message switches scene at once through
 * applyPhase, with no screen fade in between. The back key reaches the hint panel only in state 0
 * and while nothing is moving.
 */
package com.fensalix.guessword.gameplay;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.fensalix.guessword.GameManager;
import com.fensalix.guessword.scene.BaseScreen;
import com.fensalix.guessword.scene.HintScene;
import com.fensalix.guessword.scene.LevelScene;
import com.fensalix.guessword.state.GameState;
import com.fensalix.guessword.state.InputListener;
import com.fensalix.guessword.state.Screen;
import com.fensalix.guessword.state.Slot;

/**
 * Same structure as GameScene, with a LevelScene panel started from GameState.currentPack. Phase 1
 * leads to the play scene (4), otherwise back to the pack list scene (2).
 */
public class ResultScene implements InputListener {
	private BaseScreen[] panels;
	private int state, phase;

	
	public ResultScene() {
		panels = new BaseScreen[2];
		panels[0] = new LevelScene(-1, 2, 6);
		panels[1] = new HintScene(134, 4, 1);
	}
	
	
	private void onStart() {
	}
	
	
	public void init() {
		Screen.showBackground("bg_game.tex");		
	    phase = 0;
        // The level panel starts with the current pack.
        panels[0].begin(GameState.currentPack);
        setState(0);
	}
	
	
	@Override
	public void update(float deltaTime) {
		switch (state) {
			case 1:
				onStart();
				break;
		}
		
		for (BaseScreen pn : panels) pn.update(deltaTime);
		processMessages();
	}
	
	
	public void setState(int id) {
		state = id;
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent ke) {
		// Every path returns false. Back reaches the hint panel only with at least one touch
		// listener registered, no panel animating and the level scroller resting on its snap
		// point.
		if (Game.touchHandler.listenerCount() == 0) return false;
		for (BaseScreen pn : panels)
			if (pn.isAnimating()) return false;
		if (((LevelScene)panels[0]).getScroller().direction() != 0) 
			return false;
		if (keyCode != KeyEvent.KEYCODE_BACK) return false;
		
		switch(state) {
			case 0:
				Game.touchHandler.reset();
				((HintScene) panels[1]).pressBack();
				break;			
		}		
		return false;
	}


	@Override
	public boolean onTouch(MotionEvent me) {
		return false;
	}
	
	
	public void applyPhase() {
		switch(phase) {
			case 1:
				GameManager.scene.showScene(4);
				break;
			default:
				GameManager.scene.showScene(2);
		}
	}
	
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent ke) {
		return false;
	}

	
	public void showBoard() {
		((HintScene)panels[1]).placeButtons();
		// showScene resets the touch handler, so the level panel has to be registered again here
		// before its scroller receives touches.
		Game.touchHandler.addListener((LevelScene)panels[0]);
	}
	
	
	/**
	 * Message id 9 sets phase 1 here, not id 8 as in GameScene.
	 */
	protected final void processMessages() {
		// size() is read on each pass, so a message appended while another is being handled is
		// still processed in this loop before the clear.
		for (int i = 0; i < Game.messageQueue.size(); i++) {
			Slot slot = Game.messageQueue.get(i);
			switch (slot.getId()) {
			  case 33:
				Game.touchHandler.reset();
				panels[0].leave(false);
            	phase = 0;
            	break;
			  case 4:
				switch (slot.getValue()) {
				  case 1:
					showBoard();
					break;
				  case 6:
					panels[1].begin(2);
					break;
				}
				break;
			  case 5:
				switch (slot.getValue()) {
				  case 1:
					// The scene switch happens inside the loop, so any messages after this one are
					// still handled here in the same frame.
					applyPhase();
					break;
				  case 6:
					if (phase == 0) panels[1].leave(false);
					else panels[1].leave(true);
					break;
				}
				break;
			  case 9:
				phase = 1;
            	break;			  
			}
		}    
		Game.messageQueue.clear();
	}	
}
