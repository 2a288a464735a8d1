package com.fensalix.guessword.scene;

import com.fensalix.guessword.data.WordCatalog;
import com.fensalix.guessword.gameplay.Game;
import com.fensalix.guessword.scroll.NumberRenderer;
import com.fensalix.guessword.scroll.PagedScroller;
import com.fensalix.guessword.scroll.PositionListener;
import com.fensalix.guessword.sound.SoundEffects;
import com.fensalix.guessword.state.GameState;
import com.fensalix.guessword.state.SaveManager;
import com.fensalix.guessword.state.Screen;
import com.fensalix.guessword.touch.TouchListener;
import com.fensalix.guessword.touch.TouchPoint;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.graphics.g2d.TextureRegion;

/**
 * The pack list: pages of three pack rows, each with its number, its progress or, while locked,
 * the points needed to unlock it.
 */
public class LevelListScreen extends BaseScreen implements TouchListener, PositionListener
{
	/**
	 * Each table holds ten frame ids, indexed by digit 0 to 9.
	 */
	static public final int[] solvedCountDigits  = {107, 108, 109, 110, 111, 112, 113, 114, 115, 116};
	static public final int[] pointsNeededDigits = {118, 119, 120, 121, 122, 123, 124, 125, 126, 127};
	static public final int[] packNumberDigits   = {175, 176, 177, 178, 179, 180, 181, 182, 183, 184};

	/**
	 * The y of each of the three rows of a page; onTap passes them to Screen.hitTest for the same
	 * rows.
	 */
	static private final int[] rowY = {200, 424, 648};

	private PagedScroller scroller;
	private int dotsStartX, pageCount;

	private int[] solvedCounts;

	private float pulseScale;
	private boolean pulsing, pulseGrowing;

	public LevelListScreen(int spriteId, int layer, int screenId)
	{
		super(spriteId, layer, screenId);

		scroller = new PagedScroller();
		scroller.setListener(this);
		scroller.setBounds(0, 60, 480, 800);
	}

	private void drawRow(int id, float rowX, float rowY)
	{
		boolean locked = GameState.packs[id].locked;
		int wordCount = WordCatalog.categories[id].length;

		Engine.sprites.draw(150, rowX-18, rowY, layer);
		Engine.sprites.draw(174, rowX-34, (rowY-71)+3, layer);
		NumberRenderer.drawDigits(id + 1, (int)rowX + 20, (int)rowY-71, layer, 20, 0, LevelListScreen.packNumberDigits);

		if (locked)
		{
			Engine.sprites.draw(129, rowX-34, rowY-2, layer);
			Engine.sprites.draw(130, rowX-34,  rowY+64, layer);

			NumberRenderer.drawDigitsSized(WordCatalog.unlockScores[id], 
					(int)rowX - 58, (int)rowY+64, layer, 16, 2, 0.8f, 0.8f, pointsNeededDigits);			
		}
		else
		{
			int solvedCount = solvedCounts[id];

			NumberRenderer.drawDigits(solvedCount, (int)rowX -54, (int)rowY-6, layer, 24, 1, LevelListScreen.solvedCountDigits);
			Engine.sprites.draw(117, rowX-32, rowY- 6.0f, layer);
			NumberRenderer.drawDigits(wordCount, (int)rowX -12, (int)rowY-6, layer, 24, 0, LevelListScreen.solvedCountDigits);

			Engine.sprites.draw(190, (int)rowX -30, rowY + 40.0f, layer);

			TextureRegion frame = Engine.sprites.getRegion(189);
			if (frame != null)
			{
				// The bar width is scaled by progress; for example, 3 of 12 levels solved with a
				// frame width of 200 gives 600 / 12 = 50.
				Engine.sprites.drawTransformed(189, (int)rowX -30, rowY + 40.0f, layer,
					frame.getSrcX(), frame.getSrcY(), (solvedCount * frame.getWidth()) / wordCount, frame.getHeight(),
					1,1, 1.0f, 1.0f, 1,1, 0, false, false);
			}
		}
	}

	private void drawPageIndicator()
	{
		int i;
		
		for (i = 0; i < pageCount; i++)
		{ 
			Engine.sprites.draw(132, dotsStartX + i*24 + getOffsetX(), 768.0f, layer);
		}
			
		// Each page is 480 wide, so a snap of -960 highlights dot 2.
		int page = (int)java.lang.Math.abs(scroller.getSnapX()) / 480;
		Engine.sprites.drawTransformed(131, page*24 + dotsStartX + getOffsetX(), 768.0f, layer, 1.0f, 1.0f, 1.0f, 1.0f, pulseScale, pulseScale, 0.0f, false, false);
	}

	private void drawRows()
	{
		int rowCount;
		float offset = scroller.getOffsetX();

		int startPage = (int)java.lang.Math.abs(scroller.getSnapX()/480.0f);

		int endPage = 0;
		// While a drag is in progress, the neighbouring page in the drag direction is also drawn:
		// direction -1 draws the snapped page and the next, direction 1 the previous and the
		// snapped page, and otherwise only the snapped page is drawn.
		switch (scroller.direction())
		{
			case -1:
				endPage = startPage + 2;
				break;

			case 1:
				startPage = startPage - 1;
				endPage = startPage + 2;
				break;

			default:
				endPage = startPage + 1;
		}

		for (int page = startPage; page < endPage; page++)
		{ // for each page

			// Skips neighbour pages before the first page or past the last one.
			if (page < 0 || page >= pageCount) continue;

			// The last page can hold fewer than three rows; with 7 categories, page 2 gets 7 - 6 =
			// 1 row.
			rowCount = WordCatalog.categories.length - (page*3);
			if (rowCount >= 3) rowCount = 3;

			for (int i = 0; i < rowCount; i++)
				drawRow((page*3) + i, (480 * page) + 254 + getOffsetX() + offset, rowY[i]);
		}
	}

	@Override
	public boolean onTouchPoint(TouchPoint point)
	{
		scroller.onTouchPoint(point);
		return false;
	}	

	@Override
	public void leave(boolean forward)
	{
		// If the page has changed, save the active page index
		int pageIndex = (int)java.lang.Math.abs(scroller.getSnapX()/480.0f);
		// Saves only when the page changed, so that leaving the screen on the same page does not
		// save again.
		if (pageIndex != GameState.page)
		{
			GameState.page = pageIndex;
			SaveManager.saveProgress();
		}

		// Leaving forward slides the list to -320, and otherwise it slides to 800.
		if (forward)
		{
			startSlide(240, 400, -320, 400, 0.42f);
		}
		else
		{
			startSlide(240, 400, 800, 400, 0.42f);
		}
		
		Game.touchHandler.clearListeners();
	}

	@Override
	public void show()
	{
		startTween(720, 400, 240, 400, 0.42f);

		// Rounds up to whole pages of three; 7 categories give 3 pages.
		pageCount = WordCatalog.categories.length/3 + ((WordCatalog.categories.length%3 > 0)?1:0);

		scroller.setRangeX(0.0f, (pageCount - 1) * 480);
		scroller.setAxes(1);	
		scroller.setSnapThreshold(120.0f);

		// Centres the dots, which are 24 apart, on x = 240; 3 pages start at 216, and 4 pages
		// start at 240 - 48 + 12 = 204.
		dotsStartX = 240 - (pageCount >> 1) * 24;
		dotsStartX += ((pageCount & 1) == 0)?12:0;

		// Prime the scroller to the correct start position
		scroller.reset();
		scroller.setOffsetX(GameState.page * 480);

		// Sized from GameState.packs once, while the loop below runs over WordCatalog.categories,
		// so packs must be at least as long.
		if (solvedCounts == null)
			solvedCounts = new int[GameState.packs.length];

		int j;

		for (int i = 0; i < WordCatalog.categories.length; i++)
		{
			solvedCounts[i] = 0;
			GameState.packs[i].hits = 0;

			for (j = 0; j < WordCatalog.categories[i].length; j++)
			{
				// A level counts only if it is not locked and has a positive time, and each such
				// level adds 3 hits.
				if (!GameState.records[i][j].locked && (GameState.records[i][j].time > 0))
				{
					solvedCounts[i]++;

					if (GameState.records[i][j].time > 0)
					{							
						GameState.packs[i].hits += 3;
					}
				}
			}
		}
		
		pulseGrowing = false;
		pulsing = true;
		pulseScale = 1.3f;
	}

	@Override
	public void update(float delta)
	{
		super.update(delta);
		
		scroller.updateAnimation(delta);

		// Moves between 1.3 and 1.0 at 0.6 per delta unit, which is 0.5 units each way.
		if (pulsing)
		{
			if (!pulseGrowing)
			{
				pulseScale -= 0.6f * delta;
				if (pulseScale < 1.0f)
				{
					pulseScale = 1.0f; pulseGrowing = true;
				}
			}
			else
			{
				pulseScale += 0.6f * delta;
				if (pulseScale >= 1.3f)
				{
					pulseScale = 1.3f; pulseGrowing = false;
				}
			}
		}		
	}

	@Override
	public void draw()
	{
		super.draw();
		
		drawPageIndicator();
		drawRows();
	}

	public PagedScroller getScroller()
	{
		return scroller;
	}

	@Override
	public void onTap(float x, float y)
	{			
		// Only the three rows of the snapped page can be hit; max is capped for a short last page.
		int base = (int)java.lang.Math.abs(scroller.getSnapX()/480.0f) * 3;
		int max = base + 3;

		if (max >= WordCatalog.categories.length)
			max = WordCatalog.categories.length;

		for (int i = base; i < max; i++)
		{
			if (!GameState.packs[i].locked)
				if (Screen.hitTest(x, y, 150, 254, LevelListScreen.rowY[i-base]))
				{
					SoundEffects.playStart();

					Game.messageQueue.add(0, 8, 0);
					// Stores the chosen category, and its page once leave has saved a changed one,
					// so the list reopens on that page.
					GameState.currentPack = i;

					leave(true);
					GameState.page = GameState.currentPack/3;
					break;
				}
		}
	}
}
