package com.fensalix.guessword.gameplay;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.fensalix.guessword.GameManager;
import com.fensalix.guessword.scene.BaseScreen;
import com.fensalix.guessword.scene.HintScene;
import com.fensalix.guessword.scene.LevelListScreen;
import com.fensalix.guessword.state.InputListener;
import com.fensalix.guessword.state.Screen;
import com.fensalix.guessword.state.Slot;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.graphics.effects.TransitionListener;

/**
 * panels[0] lists packs, panels[1] is the hint panel. phase picks where applyPhase goes: 1 to the
 * word list scene (3), anything else to the menu.
 */
public class GameScene implements InputListener, TransitionListener {
	private BaseScreen[] panels;
	private int state, phase;
	
	
	public GameScene() {
		panels = new BaseScreen[2];
		panels[0] = new LevelListScreen(-1, 1, 5);
		panels[1] = new HintScene(134, 4, 1);
	}
	
	
	@Override
	public void onFadeInFinished() {}
	
	
	private void onStart() {
	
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
		// Back acts only with touches queued, no panel animating and the pack scroller settled on
		// a page, and only in state 0.
		if (Game.touchHandler.listenerCount() == 0) return false;
		for (BaseScreen pn : panels)
			if (pn.isAnimating()) return false;
		if (((LevelListScreen)panels[0]).getScroller().direction() != 0) 
			return false;
		if (keyCode != KeyEvent.KEYCODE_BACK) return false;
		
		switch(state) {
			case 0:
				// Pending touches are dropped before the hint panel activates.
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
	
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent ke) {
		return false;
	}

	  
	@Override
	public void onFadeOutFinished() {
		applyPhase();
	}
	  
	
	public void init() {
		Engine.sprites.setTransitionListener(this);
        Screen.showBackground("bg_game.tex");
	       
        // Reset on every entry so a phase 1 from an earlier round does not carry over.
        phase = 0;
	    panels[0].show();
        setState(0);
	}
	
	
	public void applyPhase() {
		switch(phase) {
			case 1:
				GameManager.scene.showScene(3);
				break;
			default:
				GameManager.scene.showScene(1);
		}
	}


	public void showBoard() {
		((HintScene)panels[1]).placeButtons();
		// showScene resets touch tracking, so the pack list must be re-registered each time this
		// message arrives.
		Game.touchHandler.addListener((LevelListScreen)panels[0]);
	}
	
	
	/**
	 * Messages apply in queue order: id 8 sets phase 1, id 33 sets it back to 0, and the value
	 * seen by a later id 5 message decides the outcome.
	 */
	protected final void processMessages() {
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
				  case 5:
					panels[1].begin(1);
					break;
				}
				break;
			  case 5:
				switch (slot.getValue()) {
				  case 1:
					// Phase 0 fades the screen out instead of switching directly; onFadeOutFinished()
					// also routes through applyPhase.
					if (phase == 1) applyPhase();
					else Screen.fadeOut();
					break;
				  case 5:
					if (phase == 0) panels[1].leave(false);
					else panels[1].leave(true);
					break;
				}
				break;
			  case 8:
				phase = 1;
            	break;			  
			}
		}    
		Game.messageQueue.clear();
	}
}
