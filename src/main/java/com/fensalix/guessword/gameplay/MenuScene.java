package com.fensalix.guessword.gameplay;

import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.fensalix.guessword.GameManager;
import com.fensalix.guessword.scene.ChapterScreen;
import com.fensalix.guessword.scene.FadeScene;
import com.fensalix.guessword.sound.SoundEffects;
import com.fensalix.guessword.state.InputListener;
import com.fensalix.guessword.state.SaveManager;
import com.fensalix.guessword.state.Screen;
import com.fensalix.guessword.state.Slot;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.graphics.effects.TransitionListener;

/**
 * States: 1 idle, 2 waits for menuPanel (the Play/Music/Info buttons) to finish leaving, then drops
 * to 0; 3 keeps infoPanel (opened by message 39, closed by 83) updating.
 */
public class MenuScene implements InputListener, TransitionListener {
	private ChapterScreen menuPanel = new ChapterScreen(-1, 1, 4);	
	private FadeScene infoPanel = new FadeScene(255, 2, 12);	
	private int sceneState;
	
	
	public MenuScene() {}
	
	
	@Override
	public void onFadeInFinished() {
		menuPanel.show();
	}


	private void exitWhenFaded() {
		// Switching to state 0 means the screen fade-out starts only once, because update stops
		// calling this.
		if (!menuPanel.isAnimating()) {
			setState(0);
			Screen.fadeOut();
		}
	}
	
	
	public void setState(int id) {
		sceneState = id;
	}
	
	
	@Override
	public void update(float deltaTime) {
		switch (sceneState) {
			case 2:
				exitWhenFaded();
				break;
			case 3:
				infoPanel.update(deltaTime);
				break;
		}
		// menuPanel updates in every state, and messages are handled after the panel updates in
		// the same frame.
		menuPanel.update(deltaTime);
		processMessages();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent ke) {
		// Keys are ignored with an empty touch queue or while menuPanel animates. In state 3 every
		// path returns early, so back never kills the process there; an idle infoPanel is sent
		// leave(true) instead.
		if (Game.touchHandler.listenerCount() == 0 || menuPanel.isAnimating()) return false;
		if (sceneState == 3) {
			if (!infoPanel.isAnimating()) {
				infoPanel.leave(true);
				return false;
			}
			else if (infoPanel.isAnimating()) return false;
		}
	
		// exit application
		if (keyCode == KeyEvent.KEYCODE_BACK) Process.killProcess(Process.myPid());
				
		return false;
	}


	@Override
	public boolean onTouch(MotionEvent me) {
		return false;
	}
	
	
	@Override
	public void onFadeOutFinished() {
		showPackList();
	}	
	
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent ke) {
		return false;
	}

	
	public void init() {
	        SoundEffects.init();
	        Engine.sprites.setTransitionListener(this); 
	        // State 1 is set only after the background decides which fade is used.
	        if (Screen.showBackground("bg_menu.tex")) menuPanel.show(); 
	        else Screen.fadeIn();
	        setState(1);
	}

	  
	public void showPackList() {
		GameManager.scene.showScene(2);
	}
	
	
	/**
	 * The whole queue is read and then cleared, so each message is handled once per frame and no
	 * later reader sees it. Toggles save at once so settings persist. Case 37 also reinitialises
	 * the sound effects.
	 */
	protected final void processMessages() {
		boolean soundUpdated = false;
		
		for (int i = 0; i < Game.messageQueue.size(); i++) {
			Slot slot = Game.messageQueue.get(i);
			switch (slot.getId()) {
				case 5:
					switch (slot.getValue()) {
						case 12:
							setState(1);
							menuPanel.addButtonsToStage();
							break;
					}
					break;
				case 34:
					menuPanel.leave(false);
					setState(2);					
					soundUpdated = true;
					break;
				case 35:
					Engine.audio.setSoundEnabled(!Engine.audio.isSoundEnabled());
					SaveManager.saveProgress();
					soundUpdated = true;
					break;
				case 36:
					Engine.audio.setMusicEnabled(!Engine.audio.isMusicEnabled());
					SaveManager.saveProgress();
					soundUpdated = true;
					break;
				case 37:
            		Engine.audio.setSoundEnabled(!Engine.audio.isSoundEnabled());
            		SaveManager.saveProgress();
            		SoundEffects.init();   
            		soundUpdated = true;
            		break;
            	case 38:
            		Engine.audio.setMusicEnabled(!Engine.audio.isMusicEnabled());
            		SaveManager.saveProgress();
            		soundUpdated = true;
            		break;
            	case 39:
            		// Guarded so a repeated message does not restart infoPanel.
            		if(sceneState!=3) {
	            		setState(3);
	            		infoPanel.show();
            		}
            		break;
            	case 83:
            		infoPanel.leave(true);
            		soundUpdated = true;
            		break;
			}
		}
		Game.messageQueue.clear();
		// Runs at most once per frame, however many messages set the flag.
		if (soundUpdated) com.MoreGames.API.e.a(false);
	}
}
