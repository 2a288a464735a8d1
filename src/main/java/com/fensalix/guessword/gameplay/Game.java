package com.fensalix.guessword.gameplay;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.fensalix.guessword.animation.AnimationManager;
import com.fensalix.guessword.sound.SoundEffects;
import com.fensalix.guessword.state.InputListener;
import com.fensalix.guessword.state.Screen;
import com.fensalix.guessword.state.SlotList;
import com.fensalix.guessword.touch.TouchHandler;
import com.dalretec.gbd.utils.Time;

/**
 * Owns one instance of each scene and forwards input and per-frame updates to whichever scene is
 * current; a null current scene swallows input.
 */
public class Game implements InputListener {
	public static TouchHandler touchHandler = new TouchHandler();
	public static SlotList messageQueue = new SlotList();

	private InputListener currentScene = null;
	private SplashScreen titleScene = new SplashScreen();
	private MenuScene menuScene = new MenuScene();
	private GameScene packListScene = new GameScene();
	private ResultScene levelListScene = new ResultScene();
	private GameScreen playScene = new GameScreen();
	
	
	public Game() {}
	
	
	public void start() {
		showScene(0);
	}
	
	
	@Override
	public void update(float deltaTime) {
		if (currentScene != null) currentScene.update(deltaTime);
	}
	
	
	/**
	 * Scene ids: 0 splash, 1 main menu, 2 pack list, 3 word list of one pack, 4 the round being
	 * played. An unknown id still clears animations and touches but leaves the current scene
	 * unchanged.
	 */
	public final void showScene(int id) {
		AnimationManager.clear();
		touchHandler.reset();
		
		switch (id) {
			case 0:
				// The scene is made current before enter, and clearing happens first, so anything
				// enter starts is kept.
				setCurrentScene(titleScene);
				titleScene.enter();
				break;
			case 1:
				setCurrentScene(menuScene);
				menuScene.init();
				break;
			case 2:
				setCurrentScene(packListScene);
				packListScene.init();
				break;
			case 3:
				setCurrentScene(levelListScene);
				levelListScene.init();				
				break;
			case 4:
				setCurrentScene(playScene);
				playScene.show();
				break;
		}
	}
	
	
	public final void setCurrentScene(InputListener scene) {
		currentScene = scene;
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent ke) {	
		if (currentScene != null) return currentScene.onKeyDown(keyCode, ke);
		return false;
	}
	
	
	@Override
	public boolean onTouch(MotionEvent me) {		
		// Touch tracking sees every event before the scene, even when no scene is set.
		touchHandler.onTouchEvent(me);
		if (currentScene != null) currentScene.onTouch(me);		
		return false;
	}
	
	
	// per-frame update of sounds, touches, animations and the current scene
	public final void step() {
		float time = Time.getDelta();		
		
		// Per-frame flags and touches are flushed before animations and the scene update; saving
		// comes last so changes made this frame are written.
		SoundEffects.resetPlayed();
		touchHandler.flush();
			
		AnimationManager.update(time);
		if (currentScene != null) currentScene.update(time);
		
		Screen.saveIfDirty();
	}
    
    
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent ke) {
		if (currentScene != null) return currentScene.onKeyUp(keyCode, ke);
		return false;
	}
}
