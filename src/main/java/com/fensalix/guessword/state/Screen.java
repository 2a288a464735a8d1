/*
 * Links game state to the engine's sprite layers: it loads a level's word and pictures, swaps
 * full-screen backgrounds and runs fades. It also awards score bonuses, saving progress and
 * reporting each unlock as a web event, and it opens the store page through the activity handler.
 * loadMask must run before loadLevel, because loadLevel draws the mask kept in textures[4] over
 * each picture.
 */
package com.fensalix.guessword.state;

import android.app.Activity;
import android.os.Handler;

import com.MoreGames.API.ApiConfig;
import com.MoreGames.API.WebRequest;
import com.fensalix.guessword.data.WordCatalog;
import com.fensalix.guessword.data.WordEntry;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.graphics.Image;
import com.dalretec.gbd.graphics.PixelFormat;
import com.dalretec.gbd.graphics.effects.Transition;

public class Screen {
	
	/**
	 * Rising scores of 120, 240, 420, 570 and 750. Reaching entry i unlocks unlockedBonus[i].
	 */
	public static final int thresholds[] = {
		120, 240, 420, 80 * 6 + 90, 125 * 6
	};
	
	/**
	 * Maps a position within the pack to the shuffled word index kept in wordOrder.
	 */
	public static int getWordIndex(int pack, int index)
	{
		return GameState.wordOrder[pack][index];
	}
	
	public static void fadeIn()
	{
		Engine.sprites.startTransition(Transition.FadeInFromBlack, 1, 0.3f);
	}
	
	public static void showLayer(int layer)
	{
		Engine.sprites.setLayerVisible(layer, true);
	}
	
	// 32x32 touch area centred on (x, y)
	public static boolean hitTest(float x, float y, int frame, int frameX, int frameY)
	{
		return Engine.sprites.hitTest((int)x, (int)y, 16, 16, 16, 16, frame, frameX, frameY);	
	}
	
	public static boolean showBackground(String name)
	{
		return showBackground(name, 1, 0);
	}

	public static boolean showBackground(String name, int time)
	{
		return showBackground(name, time, 0);
	}
	
	/**
	 * Returns true when name is the same String object as the stored background; then the method
	 * only shows layer frame again. Otherwise it starts a fade-in, loads "bg//" + name onto that
	 * layer and disposes the loaded image.
	 */
	public static boolean showBackground(String name, int time, int frame)
	{
		boolean skipped = false;

		if (GameState.background != name)
		{			
			GameState.background = name;
			Engine.sprites.startTransition(Transition.FadeInFromBlack, time, 0.3f);
	
			Image image = new Image(Engine.files.get("bg//" + name));
			Engine.sprites.setLayerImage(frame, image, 0, 0);
			Engine.sprites.setLayerVisible(frame, true);
			image.dispose();
			
		}
		else
		{
			Engine.sprites.setLayerVisible(frame, true);
			skipped = true;
		}
		
		return skipped;
	}

	/**
	 * For example, name "cat" with pos 0 gives "bg//cat1.tex". loadLevel passes pos values 0 to 3
	 * for the four pictures.
	 */
	public static String backgroundPath(String name, int pos)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("bg//");
		sb.append(name);
		sb.append(pos + 1);		
		sb.append(".tex");
		
		return sb.toString();
	}
		
	public static void fadeOut()
	{
		Engine.sprites.startTransition(Transition.FadeOutToBlack, 1, 0.3f);
	}
	
	/**
	 * For event 2 the request is base + "/w/BasCount/cust2?pd=" + the package name. Nothing is
	 * sent while the activity is null.
	 */
	public static void sendCustomEvent(int event)
	{
		Activity activity = (Activity)Engine.activity;
		
		if (activity != null)
		{
			StringBuilder sb = new StringBuilder();
			sb.append(ApiConfig.baseUrl);
			sb.append("/w/BasCount/cust");
			sb.append(event);
			sb.append("?pd=");
			sb.append(activity.getPackageName());
						
			WebRequest.send(activity, sb.toString()); 
		}	
	}
	
	public static void loadLevel(int pack, int index)
	{
		WordEntry word = WordCatalog.categories[pack][getWordIndex(pack, index)];
		
		GameState.currentWord = word.title.toLowerCase();
		GameState.currentLetters = word.scrambled.toLowerCase();
		GameState.copyright1 = "" + '©' + word.creditFirst + " - Fotolia.com";
		GameState.copyright2 = "" + '©' + word.creditSecond + " - Fotolia.com";
		GameState.copyright3 = "" + '©' + word.creditThird + " - Fotolia.com";
		GameState.copyright4 = "" + '©' + word.creditFourth + " - Fotolia.com";
	
		for (int i = 0; i < 4; i++)
		{	
			if (GameState.textures[i] != null)
			{
				GameState.textures[i].dispose();
			}
			
			GameState.textures[i] = null;
		}
					
		for (int i = 0; i < 4; i++)
		{
			GameState.textures[i] = new Image(Engine.files.get(backgroundPath(word.key.toLowerCase(), i)));
		}
		
		// Each picture is scaled from its full size into the 320 × 320 area at (12, 12). The 352 ×
		// 352 mask is then drawn over it.
		Image buffer = new Image(352, 352, PixelFormat.RGBA8888);
	
		// each picture is drawn into the frame, covered by the mask and put on layers 1 to 4
		for (int i = 0; i < 4; i++)
		{
			buffer.drawPixmapScaled(GameState.textures[i], 0, 0, GameState.textures[i].getWidth(), GameState.textures[i].getHeight(), 12, 12, 320, 320);
			buffer.drawPixmap(GameState.textures[4], 0, 0, 0, 0, 352, 352);		
			Engine.sprites.setLayerImage(i + 1, buffer, 0, 0);			
			// Each source picture is disposed once drawn, so textures 0 to 3 are null after
			// loadLevel and only the mask in slot 4 stays loaded.
			GameState.textures[i].dispose();
			GameState.textures[i] = null;
		}
		
		buffer.dispose();
	}

	/**
	 * Posting MarketOpener makes the store request run on the activity's handler. Without a
	 * handler nothing happens.
	 */
	public static void rateApp()
	{
		Handler handler = Engine.activity.getHandler();
			
		if (handler != null)
		{
			handler.post(new MarketOpener());
		}
	}
	
	public static void loadMask()
	{
		GameState.textures[4] = new Image(Engine.files.get("bg//bg_mask.tex"));	
	}
	
	/**
	 * Unlocks at most one bonus per call, the lowest one reached. With a score of 300 and nothing
	 * unlocked, one call unlocks the 120 bonus and the next call unlocks the 240 bonus.
	 */
	public static void unlockBonus()
	{
		boolean save = false;
				
		for (int i = 0; i < thresholds.length; i++)
		{
			if (!GameState.unlockedBonus[i] && GameState.totalScore >= thresholds[i])
			{										
				GameState.unlockedBonus[i] = true;

				save = true;

				sendCustomEvent(i + 1);
				
				break;
			}
		}
		
		if (save)
		{
			SaveManager.saveProgress();
		}
	}
	
	public static void saveIfDirty()
	{
		if (GameState.dirty)
		{
			GameState.dirty = false;
			SaveManager.saveProgress();		
		}
	}
}
