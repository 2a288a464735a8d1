/*
 * Shows a paged grid of levels for the category in GameState.currentPack, 20 cells per page laid
 * out in 4 columns and 5 rows, each page 480 px wide. begin sizes the pages, the scroller range
 * and the page dots, reopens on the saved page and places up to three bounce markers. update
 * advances the scroller and the dot pulse, and starts the markers once the scene reaches state 2.
 * draw paints the dots and then only the pages near the scroll position. onTap turns a tap into a
 * level index, saves the page if it changed, and slides the scene out.
 */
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

/***************************************************************
 * 
 * The level selection scene, paging through the levels of a category.
 * 
 ***************************************************************/

public class LevelScene extends BaseScreen implements TouchListener,
		PositionListener {

	/**
	 * Ten frames, handed to NumberRenderer.drawDigits when a locked cell's number is drawn.
	 */
	private static final int[] digitFrames = { 151, 152, 153, 154, 155, 156,
			157, 158, 159, 160 };
	/**
	 * Package-private and also returned by getScroller, so LevelItem can add the same scroll
	 * offset when it draws.
	 */
	PagedScroller scroller;
	private LevelItem[] markers;
	private int cellCount;
	/**
	 * Set by begin to cellCount divided by 20, rounded up; it bounds both the dots and the pages
	 * drawn.
	 */
	private int pageCount;
	/**
	 * X of the first page dot, chosen in begin so that the row of dots is centred on x 240.
	 */
	private int dotsStartX;
	/**
	 * When true, update moves pulseScale between 1.0 and 1.3; pulseReversed tells which way it is
	 * moving.
	 */
	private boolean pulsing;
	private boolean pulseReversed;
	/**
	 * One row per category, indexed by GameState.currentPack; a row needs an entry for every value
	 * Screen.getWordIndex can return for that category.
	 */
	private static final int[][] cardFrames = {
			{ 257, 258, 259, 260, 261, 262, 263, 264, 265, 266, 267, 268, 269,
					270, 271, 272, 273, 274, 275, 276, 277, 278, 279, 280, 281,
					282, 283, 284, 285, 286, 287, 288, 289, 290, 291, 292, 293,
					294, 295, 296 },
			{ 297, 298, 299, 300, 301, 302, 303, 304, 305, 306, 307, 308, 309,
					310, 311, 312, 313, 314, 315, 316, 317, 318, 319, 320, 321,
					322, 323, 324, 325, 326, 327, 328, 329, 330, 331, 332, 333,
					334, 335, 336 },
			{ 337, 338, 339, 340, 341, 342, 343, 344, 345, 346, 347, 348, 349,
					350, 351, 352, 353, 354, 355, 356, 357, 358, 359, 360, 361,
					362, 363, 364, 365, 366, 367, 368, 369, 370, 371, 372, 373,
					374, 375, 376, 377, 378, 379, 380, 381, 382, 383, 384, 385,
					386, 387, 388, 389, 390, 391, 392, 393, 394, 395, 396 },
			{ 397, 398, 399, 400, 401, 402, 403, 404, 405, 406, 407, 408, 409,
					410, 411, 412, 413, 414, 415, 416, 417, 418, 419, 420, 421,
					422, 423, 424, 425, 426, 427, 428, 429, 430, 431, 432, 433,
					434, 435, 436, 437, 438, 439, 440, 441, 442, 443, 444, 445,
					446, 447, 448, 449, 450, 451, 452, 453, 454, 455, 456 },
			{ 457, 458, 459, 460, 461, 462, 463, 464, 465, 466, 467, 468, 469,
					470, 471, 472, 473, 474, 475, 476, 477, 478, 479, 480, 481,
					482, 483, 484, 485, 486, 487, 488, 489, 490, 491, 492, 493,
					494, 495, 496, 497, 498, 499, 500, 501, 502, 503, 504, 505,
					506, 507, 508, 509, 510, 511, 512, 513, 514, 515, 516 } };
	/**
	 * Scale of the current page's dot, starting at 1.3 in begin.
	 */
	private float pulseScale;

	// Constructor
	public LevelScene(final int spriteId, final int layer, final int screenId) {
		// The scroller reports back to this scene as its PositionListener.
		super(spriteId, layer, screenId);
		scroller = new PagedScroller();
		scroller.setListener(this);
		// At most three markers exist, so placeMarkers marks no more than three unplayed levels.
		markers = new LevelItem[3];
		for (int k = 0; k < markers.length; k++) {
			markers[k] = new LevelItem(this);
		}
	}

	/**
	 * Cell m sits at column (m - startIndex) % 4 and row (m - startIndex) / 4. For example, m 25
	 * on page 1 is local cell 5, so baseX is 142 and baseY is 239, shifted by 480 px per page plus
	 * the scene and scroller offsets.
	 */
	private void drawPage(final int page) {
		final float viewOffset = scroller.getOffsetX();
		final int startIndex = page * 20;
		int endIndex = startIndex + 20;
		// The last page may be partial; with 45 levels, page 2 would end at 60 but is cut to 45,
		// so it draws 5 cells.
		if (endIndex >= cellCount) {
			endIndex = cellCount;
		}
		for (int m = startIndex; m < endIndex; m++) {
			final int baseX = 30 + 112 * ((m - startIndex) % 4);
			final int baseY = 110 + 129 * ((m - startIndex) / 4);
			if (GameState.records[GameState.currentPack][m].locked) {
				// A locked cell shows its 1-based number, offset 34 right and 40 down, under frame
				// 186 drawn at the cell origin.
				final int cx = (int) (baseX + (getOffsetX() + viewOffset + 34.0f + 480 * page));
				final int cy = baseY + 40;
				NumberRenderer.drawDigits(m + 1, cx, cy, layer, 22, 2,
						LevelScene.digitFrames);
				Engine.sprites.draw(186, cx - 34, cy - 40, layer);
			} else {
				final int spriteX = (int) (baseX + (getOffsetX() + viewOffset + 480 * page));
				// An open cell draws its picture, taken from the category's row of cardFrames at
				// the word index for that level.
				Engine.sprites.draw(LevelScene.cardFrames[GameState.currentPack][Screen
						.getWordIndex(GameState.currentPack, m)], spriteX, baseY,
						layer);
			}
		}
	}

	/**
	 * Stops every marker first, so a marker from an earlier category cannot remain. Then it marks,
	 * in index order, the first three levels that are open with time 0.
	 */
	private void placeMarkers() {
		for (final LevelItem marker : markers) {
			marker.stopAction();
		}
		int placed = 0;
		for (int idx = 0; idx < WordCatalog.categories[GameState.currentPack].length; idx++) {
			if (!GameState.records[GameState.currentPack][idx].locked
					&& GameState.records[GameState.currentPack][idx].time == 0L) {
				// Since 20 is a multiple of 4, idx % 4 gives the same column as drawPage. idx % 20
				// / 4 is the row within the page, and idx / 20 is the page. For example, idx 27 is
				// page 1, x 366, y 239.
				final int x = 30 + 112 * (idx % 4);
				final int y = 110 + 129 * (idx % 20 / 4);
				markers[placed++].show(idx / 20, x, y, layer);
				if (placed >= 3) {
					break;
				}
			}
		}
	}

	/**
	 * Draws one dot per page, 24 px apart at y 758, and then the current page's dot again using
	 * pulseScale.
	 */
	private void drawPageIndicator() {
		for (int k = 0; k < pageCount; k++) {
			Engine.sprites.draw(132, dotsStartX + k * 24
					+ getOffsetX(), 758.0f, layer);
		}
		// For example, a snap position of -960 gives page 2.
		final int page = (int) Math.abs(scroller.getSnapX()) / 480;
		Engine.sprites.drawTransformed(131, page * 24 + dotsStartX
				+ getOffsetX(), 758.0f, layer, 1.0f, 1.0f, 1.0f,
				1.0f, pulseScale, pulseScale, 0.0f, false, false);
	}

	/**
	 * Direction 1 draws the previous and the current page, -1 draws the current and the next page,
	 * and any other value draws only the current page. Pages outside 0..pageCount-1 are skipped.
	 * For example, on page 0 with direction 1, pages -1 and 0 are tried and only 0 is drawn.
	 */
	private void drawVisiblePages() {
		final int current = (int) Math.abs(scroller.getSnapX() / 480.0f);
		int startPage;
		int endPage;
		switch (scroller.direction()) {
		case 1:
			startPage = current - 1;
			endPage = startPage + 2;
			break;
		case -1:
			startPage = current;
			endPage = startPage + 2;
			break;
		default:
			startPage = current;
			endPage = startPage + 1;
			break;
		}
		for (int p = startPage; p < endPage; p++) {
			if (p >= 0 && p < pageCount) {
				drawPage(p);
				// Each marker draws only when p is its own page.
				for (final LevelItem marker : markers) {
					marker.drawHighlight(p);
				}
			}
		}
	}

	/**
	 * Works from the same grid as drawPage, using the snapped page rather than the live offset, so
	 * it tests only the cells of the page the scroller rests on.
	 */
	@Override
	public void onTap(final float tx, final float ty) {
		final int current = (int) Math.abs(scroller.getSnapX() / 480.0f);
		final int startIndex = current * 20;
		int endIndex = startIndex + 20;
		if (endIndex >= cellCount) {
			endIndex = cellCount;
		}
		for (int k = startIndex; k < endIndex; k++) {
			final int baseX = 30 + 112 * ((k - startIndex) % 4);
			final int baseY = 110 + 129 * ((k - startIndex) / 4);
			// Only a tap inside an open cell on the current page starts a level. The break
			// stops after the first match.
			if (!GameState.records[GameState.currentPack][k].locked
					&& Screen.hitTest(tx, ty, 161, baseX, baseY)) {
				SoundEffects.playStart();
				Game.messageQueue.add(0, 9, 0);
				GameState.currentLevel = k;
				// begin opens the scroller at lastPage, so saving the page here makes the screen
				// come back where the player left it. No save is made when the page has not
				// changed.
				if (GameState.packs[GameState.currentPack].lastPage != current) {
					SaveManager.setPackStateWithPage(GameState.currentPack,
							GameState.packs[GameState.currentPack].locked,
							GameState.packs[GameState.currentPack].hits, current);
				}
				leave(true);
				break;
			}
		}
	}

	@Override
	public void begin(final int categoryIndex) {
		cellCount = WordCatalog.categories[categoryIndex].length;
		// The page count is rounded up: 40 levels give 2 pages, 45 give 3.
		pageCount = cellCount / 20 + ((cellCount % 20 > 0) ? 1 : 0);
		scroller.setRangeX(0.0f, (pageCount - 1) * 480);
		scroller.setAxes(1);
		scroller.setSnapThreshold(120.0f);
		// With 3 pages this gives 216, so the dots sit at 216, 240 and 264. With 2 pages the extra
		// 12 gives 228 and 252, which are also centred on 240.
		dotsStartX = 240 - (pageCount >> 1) * 24 + (((pageCount & 0x1) == 0x0) ? 12
				: 0);
		startTween(720, 400, 240, 400, 0.42f);
		scroller.reset();
		scroller.setOffsetX(GameState.packs[categoryIndex].lastPage * 480);
		// Markers are set here but not animated; update starts them when the state becomes 2.
		placeMarkers();
		pulseReversed = false;
		pulsing = true;
		pulseScale = 1.3f;
	}

	@Override
	public void leave(final boolean forward) {
		// A forward leave slides the scene off to x -320 and a backward leave to x 800. Both
		// remove every touch listener.
		if (forward) {
			startSlide(240, 400, -320, 400, 0.42f);
		} else {
			startSlide(240, 400, 800, 400, 0.42f);
		}
		Game.touchHandler.clearListeners();
	}

	@Override
	public boolean onTouchPoint(final TouchPoint tp) {
		// Every touch point goes to the scroller, and this method returns false each time.
		scroller.onTouchPoint(tp);
		return false;
	}

	@Override
	public void update(final float delta) {
		super.update(delta);
		scroller.updateAnimation(delta);
		// Case 2 has no break, so it falls into the pulse code in the same frame. setState(0)
		// makes the markers start only once.
		switch (state) {
		case 2:
			for (final LevelItem marker : markers) {
				marker.playAction();
			}
			setState(0);
		default:
			if (pulsing) {
				if (!pulseReversed) {
					// At 0.6 per second, the 0.3 swing between 1.3 and 1.0 takes 0.5 s each
					// way.
					pulseScale -= 0.6f * delta;
					if (pulseScale < 1.0f) {
						pulseScale = 1.0f;
						pulseReversed = true;
					}
				} else {
					pulseScale += 0.6f * delta;
					if (pulseScale >= 1.3f) {
						pulseScale = 1.3f;
						pulseReversed = false;
					}
				}
			}
		}
	}

	@Override
	public void draw() {
		// The page dots are drawn before the pages.
		super.draw();
		drawPageIndicator();
		drawVisiblePages();
	}

	public PagedScroller getScroller() {
		return scroller;
	}
}
