package com.fensalix.guessword.gameplay;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.fensalix.guessword.GameManager;
import com.fensalix.guessword.board.LetterTile;
import com.fensalix.guessword.board.Tile;
import com.fensalix.guessword.board.WordBoard;
import com.fensalix.guessword.data.WordCatalog;
import com.fensalix.guessword.scene.BaseScreen;
import com.fensalix.guessword.scene.GridScene;
import com.fensalix.guessword.scene.HintScene;
import com.fensalix.guessword.scene.MenuScene;
import com.fensalix.guessword.scene.PraiseScene;
import com.fensalix.guessword.scene.ReminderScene;
import com.fensalix.guessword.scene.ResultScene;
import com.fensalix.guessword.scene.ResultScene2;
import com.fensalix.guessword.scene.RewardScreen;
import com.fensalix.guessword.scene.WordScene;
import com.fensalix.guessword.sound.SoundEffects;
import com.fensalix.guessword.state.Flags;
import com.fensalix.guessword.state.GameState;
import com.fensalix.guessword.state.InputListener;
import com.fensalix.guessword.state.SaveManager;
import com.fensalix.guessword.state.Screen;
import com.fensalix.guessword.state.Slot;
import com.dalretec.gbd.Engine;

/**
 * Runs one round of the word game. update dispatches on state every frame, updates every tile,
 * then drains Game.messageQueue in processEvents.
 */
public class GameScreen implements InputListener
{
  /**
   * Values for state. restart sets state 0 (idle) and the rate reminder uses 8; neither has a
   * named constant.
   */
  protected static final byte GAME_STATE_PLAY = 1;
  protected static final byte GAME_STATE_RESULT = 2;
  protected static final byte GAME_STATE_WIN = 3;
  protected static final byte GAME_STATE_HINT_MENU = 4;
  protected static final byte GAME_STATE_POPUP = 5;
  protected static final byte GAME_STATE_HINT = 6;
  protected static final byte GAME_STATE_ANSWER = 7;
  /** Letter index per cell: 0-25 for a-z, -1 for empty, 26 and up for the two action keys. */
  private byte[] letters;		
  private Tile[] pictures;
  /**
   * Fourteen tiles indexed like letters: 0-11 form the letter grid, 12 and 13 are the action keys.
   */
  private LetterTile[] cells;
  private WordBoard answerChecker;		
  private BaseScreen[] widgets;
  private PraiseScene praise;
  private RewardScreen popup;
  private ResultScene resultPanel;
  private ResultScene2 hintMenu;
  private WordScene answerBox;
  private ReminderScene reminder;
  private int state;			// current screen state, dispatched in update
  private int phase;	// what dispatchPhase does next: 0 restart, 1 to the word list, 2 pack finished
  private int pendingState;  // state to enter once the hint menu has closed
  private long startTime;
  private long elapsedTime;
  private boolean revealed;				// set once the answer was revealed, blocks clearing slots
  private GameScreenListener listener;

  public GameScreen()
  {
    this.listener = new GameScreenListener(this);
    
    // Widget order matters: index 0 anchors the answer board and the four pictures, index 1 is
    // cast to HintScene, index 2 anchors the cells.
    this.widgets = new BaseScreen[3];
    this.widgets[0] = new MenuScene(-1, 2, 0);
    this.widgets[1] = new HintScene(134, 4, 1);
    this.widgets[2] = new GridScene(65, 2, 2);
    this.hintMenu = new ResultScene2(192, 5, 7);
    this.popup = new RewardScreen(226, 5, 8);
    this.resultPanel = new ResultScene(67, 4, 3);
    this.answerBox = new WordScene(192, 4, 10);
    this.praise = new PraiseScene(227, 4, 9);
    this.reminder = new ReminderScene(60, 5, 11);
    
    // letters and cells must both stay 14 long, since loadLetters and layoutCells index them by
    // the same cell position.
    this.letters = new byte[14];
    this.answerChecker = new WordBoard(this.widgets[0]);
    this.pictures = new Tile[4];
    for (int i = 0; i < 4; ++i) {
    	this.pictures[i] = new Tile(i + 1, MenuScene.picturePositions[i][0], MenuScene.picturePositions[i][1], this.widgets[0]);
    }
    this.cells = new LetterTile[14];
    for (int j = 0; j < 14; ++j) {
    	this.cells[j] = new LetterTile(this.widgets[2], j);
    }
  }

  private void setState(int state) {
    this.state = state;
  }

  private void updateAll(float deltaTime) {
    for (BaseScreen baseScreen : this.widgets) {
      baseScreen.update(deltaTime);
    }
    this.answerChecker.update(deltaTime);
    for (int i = 0; i < 4; ++i) {
      this.pictures[i].update(deltaTime);
    }
    for (int j = 0; j < 14; ++j) {
      this.cells[j].render(deltaTime);
    }
    // Action key 12 is locked only while no answer position holds a cell; the first
    // occupied position ends the check.
    for (int k = 0; k < this.answerChecker.getLength(); ++k)
      if (this.answerChecker.getCell(k) != -1) {
        this.cells[12].setLocked(false);
        return;
      }
    this.cells[12].setLocked(true);
  }

  /**
   * Spends coins on hint index 0-2 (messages 48-50). The cost is
   * ResultScene2.scoreThresholds[index]. Nothing is charged without enough coins, and index 1
   * charges only when removeExtraLetters acted. pendingState takes effect once the hint menu
   * reports closed.
   */
  private void useHint(int index)
  {
    this.hintMenu.leave(false);
    if (GameState.coins >= ResultScene2.scoreThresholds[index]) {
      switch (index)
      {
      case 0:
        revealLetter();
        SaveManager.addCoins(-ResultScene2.scoreThresholds[index]);
        break;
      case 1:
        if (removeExtraLetters())
        {
          SaveManager.addCoins(-ResultScene2.scoreThresholds[index]);
        }
        break;
      default:
        revealAnswer();
        SaveManager.addCoins(-ResultScene2.scoreThresholds[index]);
      }
  
      this.pendingState = GAME_STATE_PLAY;
    }
    else {
      this.pendingState = GAME_STATE_POPUP;
    }
  }

  private void updateResultPanel(float deltaTime) {
    this.resultPanel.update(deltaTime);
  }

  /**
   * Index 0-5 comes from messages 65-70. The state check stops a second purchase while the hint
   * state is already active.
   */
  private void onWordChosen(int index) {
    if (this.state != GAME_STATE_HINT) {
      setState(GAME_STATE_HINT);
      GameManager.purchase(GameManager.productIds[index].sku);
      Game.touchHandler.clearListeners();
    }
  }

  private void updatePraise(float deltaTime) {
    this.praise.update(deltaTime);
  }

  /**
   * Only the first getLength() cells are reset; all three widgets are disabled.
   */
  private void resetBoard() {
    int len = this.answerChecker.getLength();
    for (int i = 0; i < len; ++i) {
      this.cells[i].dismiss();
    }
    for (BaseScreen baseScreen : this.widgets)
      baseScreen.setActive(false);
  }

  private void updateHintMenu(float deltaTime)
  {
    this.hintMenu.update(deltaTime);
  }

  private void showTopBar() {
    this.widgets[1].begin(0);
  }

  private void updatePopup(float deltaTime)
  {
    this.popup.update(deltaTime);
  }

  /**
   * Cells 0-12 start empty (-1). currentLetters must be lowercase a-z and at most 12 characters;
   * 'c' becomes 2.
   */
  private void loadLetters() {
    for (int i = 0; i < 13; ++i) {
      this.letters[i] = -1;
    }
    char[] chars = GameState.currentLetters.toCharArray();
    for (int j = 0; j < chars.length; ++j) {
      this.letters[j] = (byte)(chars[j] - 'a');
    }
    this.letters[12] = 26;
    // Action keys: cell 12 is 26, cell 13 is 27, or 28 for a word that already has a solve time.
    this.letters[13] = 27;
    // an already solved word gets a different last action key
    if (GameState.records[GameState.currentPack][GameState.currentLevel].time > 0L)
      this.letters[13]++;
  }

  /**
   * In the hint state, when billing is reported unsupported, the screen falls back to the popup.
   */
  private void updateHintPopup(float deltaTime)
  {
    this.popup.update(deltaTime);
    if (!GameManager.isBillingSupported()) {
      Game.touchHandler.clearListeners();
      setState(GAME_STATE_POPUP);
      this.popup.addItemsToStage();
    }
  }

  /**
   * Six columns on a 66-pixel pitch from (41, 690), so cell 7 lands at x 107, y 756. The action
   * keys sit at x 437 on the two grid rows.
   */
  private void layoutCells() {
    this.widgets[2].show();
    // Letters must be loaded before init reads them below.
    loadLetters();
    for (int pos = 0; pos < 14; ++pos) {
      int x, y;
      if (pos < 12) {
        x = (pos % 6) * 66  + 41;
        y = (pos / 6) * 66 + 690;
      }
      else {
        switch (pos)
        {
        case 12:
          x = 437;
          y = 690;
          break;
        default:
          x = 437;
          y = 756;
          break;
        }
      }
      this.cells[pos].setAnchor(this.widgets[2]);
      this.cells[pos].init(this.letters[pos], x, y, 2);
    }
  }

  private void updateAnswerBox(float deltaTime) {
    this.answerBox.update(deltaTime);
  }

  private void addCellsToStage()
  {
    for (int i = 0; i < 4; ++i) {
      Game.touchHandler.addListener(this.pictures[i]);
    }
    for (int j = 0; j < 14; ++j) {
      Game.touchHandler.addListener(this.cells[j]);
    }
    HintScene hintScene = (HintScene)this.widgets[1];
    if (hintScene != null) {
      hintScene.placeButtons();
    }
  }

  private void updateReminder(float deltaTime) {
    this.reminder.update(deltaTime);
  }

  /**
   * Cells in answer positions move onto widget 0 before following, so they leave with that scene
   * rather than the grid.
   */
  private void showSolved()  {
    Game.touchHandler.clearListeners();
    for (int i = 0; i < 14; ++i) {
      if (this.cells[i].isInSlot()) {
        this.cells[i].setAnchor(this.widgets[0]);
      }
      this.cells[i].beginFollow();
    }
    this.widgets[1].leave(true);
    this.widgets[2].leave(true);
    this.widgets[0].leave(true);
    for (int j = 0; j < 14; ++j) {
      this.cells[j].captureHome();
    }
    for (int k = 0; k < 4; ++k)
      this.pictures[k].dismiss();
  }

  private void finishLevel() {
    GameManager.setAdsVisible(true);
    int wordCount = WordCatalog.categories[GameState.currentPack].length;
    // Captured before setRecord below stores this solve, so the unlock step still sees the earlier
    // record.
    boolean freshWin = GameState.records[GameState.currentPack][GameState.currentLevel].time == 0L;
    if (GameState.records[GameState.currentPack][GameState.currentLevel].time == 0L)  {
      // A first solve gives combo 3, streak 5, 5 coins and 3 total score, and raises the pack
      // score by the combo. Replays earn nothing and zero both counters.
      GameState.combo = 3;  GameState.streak = 5;
      GameState.coins += 5;
      GameState.totalScore += 3;
      SaveManager.setPackState(GameState.currentPack, GameState.packs[GameState.currentPack].locked, GameState.packs[GameState.currentPack].hits + GameState.combo);
    } else {
      GameState.combo = 0;
      GameState.streak = 0;
    }
    SaveManager.setRecord(GameState.currentPack, GameState.currentLevel, false, this.elapsedTime);
    if (freshWin) {
      // a first solve unlocks the next locked word of the pack
      for (int i = 0; i < wordCount; ++i) {
        if (GameState.records[GameState.currentPack][i].locked) {
          SaveManager.setRecord(GameState.currentPack, i, false, 0L);
          break;
        }
      }
    }
    resetBoard();
    for (int j = 0; j < 4; ++j) {
      this.pictures[j].dismiss();
      this.pictures[j].setVisible(false);
    }
    setState(GAME_STATE_RESULT);
    int nextPack = GameState.currentPack + 1;
    boolean packUnlocked = false;
    // The next pack opens when this is not the last pack, the next one is still locked, and
    // totalScore has reached its WordCatalog.unlockScores entry. packUnlocked tells the result
    // panel.
    if ((GameState.currentPack < WordCatalog.categories.length - 1) && (GameState.packs[nextPack].locked) && (GameState.totalScore >= WordCatalog.unlockScores[nextPack]))  {
      SaveManager.setPackStateWithPage(nextPack, false, GameState.packs[nextPack].hits, GameState.packs[nextPack].lastPage);
      packUnlocked = true;
    }
    this.resultPanel.setup(this.answerChecker, packUnlocked);
    Screen.unlockBonus();
  }

  private void leaveRound() {
    Game.touchHandler.clearListeners();
    this.widgets[0].leave(false);
    for (int i = 0; i < 14; ++i) {
      if (this.cells[i].isInSlot()) {
        this.cells[i].setAnchor(this.widgets[0]);
      }
      this.cells[i].captureHome();
    }
    for (int j = 0; j < 4; ++j)
      this.pictures[j].dismiss();
  }

  private void hideLetters() {
    this.widgets[1].leave(false);
    this.widgets[2].leave(false);
    for (int i = 0; i < 14; ++i)
      this.cells[i].beginFollow();
  }

  private void finishTimedRound() {
    // Entering GAME_STATE_WIN makes this run once per round.
    if (this.state != GAME_STATE_WIN)
    {      SoundEffects.playBingo();
      Game.touchHandler.clearListeners();
      // Math.abs keeps a backward clock step from reducing the total.
      this.elapsedTime += (Math.abs(System.currentTimeMillis() - this.startTime));
      // Tier by solve time: up to 5000 ms is 0, up to 12000 ms is 1, anything longer is 2. For
      // example, 8000 ms gives 1.
      int tier = 2;
      if (this.elapsedTime <= 5000L) {
        tier = 0;
      }
      else if (this.elapsedTime <= 12000L) {
        tier = 1;
      }
      this.praise.begin(tier);
      // processEvents calls this only after isComplete and checkAnswer both pass, so every
      // position is expected to hold a cell index.
      int total = GameState.currentWord.length();
      for (int i = 0; i < total; ++i) {
        int cell = this.answerChecker.getCell(i);
        this.cells[cell].startPulse(i, total);
      }

      setState(GAME_STATE_WIN);
    }
  }

  /**
   * Hint 0 fixes only the first position whose typed letter differs from currentWord. Typed
   * letters are stored as 'a' + row (message 6), so they compare directly with the word's chars.
   */
  private void revealLetter() {
    byte[] entered = this.answerChecker.getLetters();
    int len = this.answerChecker.getLength();
    char[] reference = GameState.currentWord.toCharArray();
    for (int i = 0; i < len; ++i) {
      if (entered[i] != reference[i]) {
        int old = this.answerChecker.getCell(i);
        for (int j = 0; j < 14; ++j) {
          if ((this.cells[j].getLetter() != reference[i]) || (this.cells[j].isLocked())) {
            continue;
          }
          // A mode-3 cell already sits in another position, which is cleared before the move.
          if (this.cells[j].getMode() == 3) {
            this.answerChecker.clearSlot(this.cells[j].getSlot());
          }
          this.answerChecker.setCell(i, j);
          this.cells[j].moveTo(i, this.answerChecker.getX(i), this.answerChecker.getBaseY());
          this.cells[j].setLocked(true);
          this.answerChecker.setLocked(i, true);
          break;
        }
        // The previous occupant goes home if it is still in mode 3 and not locked. A cell just
        // placed here is locked, so it stays.
        if ((old != -1) && (this.cells[old].getMode() == 3) && (!this.cells[old].isLocked())) {
        	this.cells[old].returnHome();
        }
        break;
      }
    }
  }

  /**
   * True when more grid cells (0-11) are placed than the word has letters, e.g. 7 placed for a
   * 5-letter word.
   */
  private boolean hasExtraLetters() {
    int needed = this.answerChecker.getLength();
    int placed = 0;
    for (int i = 0; i < 12; ++i) {
      if (this.cells[i].active) {
        ++placed;
      }
    }
    return placed > needed;
  }

  /**
   * Hint 1 releases placed grid cells whose letters the word does not need, at most 12 - needed of
   * them. It returns false, and nothing is charged, unless hasExtraLetters holds.
   */
  private boolean removeExtraLetters() {
    int needed = this.answerChecker.getLength();
    char[] reference = GameState.currentWord.toCharArray();
    if (hasExtraLetters()) {
      int release = 12 - needed;
      int removed = 0;
      for (int i = 0; i < 12; ++i)
      {
        if (this.cells[i].active) {
          char ch = this.cells[i].getLetter();
          int j = 0;
          while (j < needed) {
            if (reference[j] == ch) {
              reference[j] = '\u00ff';
              break;
            }
            ++j;
          }
          if (j >= needed) {
            this.cells[i].release();
            ++removed;
            if (removed >= release)
              break;
          }
        }
      }
      return true;
    }
    return false;
  }

  /**
   * Hint 2 moves each placed cell that is not locked into the first unlocked position needing its
   * letter.
   * It stops after needed matches.
   */
  private void revealAnswer() {
    // Set first, so from here on message 7 no longer clears answer slots.
    this.revealed = true;
    int needed = this.answerChecker.getLength();
    char[] reference = GameState.currentWord.toCharArray();
    int found = 0;
    int i = 0;
    
    while (i < 14) {
      if ((this.cells[i].active) && (!this.cells[i].isLocked())) {
        char ch = this.cells[i].getLetter();
        for (int j = 0; j < needed; ++j) {
          if ((reference[j] != ch) || (this.answerChecker.isLocked(j)) ) {
            continue;
          }
          reference[j] = '\u00ff';
          // The current occupant goes home unless it is this cell, is in mode 2, or is locked.
          if ((this.answerChecker.getCell(j) != -1) && (this.answerChecker.getCell(j) != i) && (this.cells[this.answerChecker.getCell(j)].getMode() != 2) && (!this.cells[this.answerChecker.getCell(j)].isLocked()))  {
        	  this.cells[this.answerChecker.getCell(j)].returnHome();
          }
          this.cells[i].moveTo(j, this.answerChecker.getX(j), this.answerChecker.getBaseY());
          this.answerChecker.setCell(j, i);
          ++found;
          break;
        }
      }
      if (found >= needed)
        break;
      i++;
    }
  }

  /**
   * Picks the first word after the current step that is neither locked nor solved; earlier words
   * are not searched. If none is found, i ends at wordCount and the pack counts as finished.
   */
  private void nextLevel()
  {
    int wordCount = WordCatalog.categories[GameState.currentPack].length;
    int i = GameState.currentLevel + 1;
    for (; i < wordCount; ++i) {
      if ((GameState.records[GameState.currentPack][i].locked) || (GameState.records[GameState.currentPack][i].time != 0L)) {
        continue;
      }
      GameState.currentLevel = i;
      SaveManager.setPackState(GameState.currentPack, GameState.packs[GameState.currentPack].locked, GameState.packs[GameState.currentPack].hits);
      break;
    }

    if (i == wordCount) {
      this.phase = 2;
    }
    dispatchPhase();
    GameManager.setAdsVisible(false);
  }

  private void idle()
  {
  }

  private void resetAllCells()
  {
    this.answerChecker.clearAll();
    for (int i = 0; i < 14; ++i)
      this.cells[i].onTap();
  }

  public void show() {
    this.phase = 0;
    Engine.sprites.setTransitionListener(this.listener);
    Screen.showBackground("bg_game.tex");
    resetBoard();
    restart();
  }

  /**
   * State 1 (play) and any unlisted state only get the common updates below.
   */
  @Override
  public void update(float deltaTime) {
    switch (this.state) {
    case 0:
      idle();
      break;
    case GAME_STATE_RESULT:
      updateResultPanel(deltaTime);
      break;
    case GAME_STATE_WIN:
      updatePraise(deltaTime);
      break;
    case GAME_STATE_HINT_MENU:
      updateHintMenu(deltaTime);
      break;
    case GAME_STATE_POPUP:
      updatePopup(deltaTime);
      break;
    case GAME_STATE_HINT:
      updateHintPopup(deltaTime);
      break;
    case GAME_STATE_ANSWER:
      updateAnswerBox(deltaTime);
      break;
    case 8:
      updateReminder(deltaTime);
    }
    
    updateAll(deltaTime);
    // Messages are handled after this frame's updates.
    processEvents();
  }

  /**
   * An excluded index outside 0-3 changes all four pictures.
   */
  protected final void setOtherPicturesActive(int excluded, boolean active) {
    for (int i = 0; i < 4; ++i)
      if (i != excluded)
    	  this.pictures[i].setActive(active);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
    // Back is ignored while the stage is empty or any widget is animating, and the event is never
    // reported as consumed.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (Game.touchHandler.listenerCount() != 0))
    {
      for (BaseScreen baseScreen : this.widgets) {
        if (baseScreen.isAnimating()) {
          return false;
        }
      }

      switch (this.state) {
      case GAME_STATE_HINT_MENU:
        this.hintMenu.leave(false);
        // Closing the hint menu this way returns to play.
        this.pendingState = GAME_STATE_PLAY;
        break;
      case GAME_STATE_POPUP:
        this.popup.leave(false);
        break;
      case GAME_STATE_ANSWER:
        this.answerBox.leave(false);
        break;
      case GAME_STATE_PLAY:
        ((HintScene)this.widgets[1]).pressBack();
        break;
      case GAME_STATE_RESULT:
      case GAME_STATE_WIN:
      case GAME_STATE_HINT:
      }
    }
    return false;
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
    
    return false;
  }

  @Override
  public boolean onTouch(MotionEvent motionEvent) {
    
    return false;
  }

  /**
   * Phase 1 switches to scene 3 (the word list) and phase 2 to scene 2 (the pack list), hiding the
   * pictures first. Any other phase restarts the current word.
   */
  public void dispatchPhase()
  {
    switch (this.phase) {
    case 1:
      for (int i = 0; i < 4; ++i) {
        this.pictures[i].setVisible(false);
      }
      Screen.showLayer(0);
      GameManager.scene.showScene(3);
      break;
    case 2:
      for (int j = 0; j < 4; ++j) {
        this.pictures[j].setVisible(false);
      }
      Screen.showLayer(0);
      GameManager.scene.showScene(2);
      break;
    default:
      restart();
    }
  }

  /**
   * Resets per-round state and both queues before loading the level. setWord reads
   * GameState.currentWord after Screen.loadLevel, and the solve timer starts here.
   */
  public void restart() {
    this.revealed = false;
    this.pendingState = 0;
    this.phase = 0;
    setState(0);
    Game.touchHandler.clearListeners();
    Game.messageQueue.clear();
    for (int i = 0; i < 4; ++i) {
      this.pictures[i].dismiss();
    }

    Screen.loadLevel(GameState.currentPack, GameState.currentLevel);
    this.widgets[0].show();

    for (int j = 0; j < 4; ++j) {
      this.pictures[j].reset();
    }
    this.answerChecker.setWord(GameState.currentWord);
    this.startTime = System.currentTimeMillis();
    this.elapsedTime = 0L;
  }

  protected final void processEvents()
  {
    // size() is read on each pass, so messages queued while handling are processed in this same
    // call. The whole queue is cleared afterwards.
    for (int j = 0; j < Game.messageQueue.size(); ++j) {
      Slot slot = Game.messageQueue.get(j);
      // getId selects the action; getValue carries a cell, slot or step index.
      switch (slot.getId())
      {
      case 0:
        setOtherPicturesActive(slot.getValue(), false);
        break;
      case 1:
        setOtherPicturesActive(slot.getValue(), true);
        break;
      case 2:
        // A tapped cell goes to the first empty answer position. Taps are ignored when every
        // position is full.
        int position = this.answerChecker.firstEmptySlot();
        if (position != -1) {
          SoundEffects.playLetter();
          this.answerChecker.setCell(position, slot.getValue());
          this.cells[slot.getValue()].popToSlot(position, this.answerChecker.getX(position), this.answerChecker.getBaseY());
        }
        break;
      case 3:
        SoundEffects.playCorrect();
        this.cells[slot.getValue()].returnHome();
        break;
      case 4:
        switch (slot.getValue())
        {
        case 0:
          this.showTopBar();
          this.layoutCells();
          break;
        case 1:
          this.addCellsToStage();
          this.setState(GAME_STATE_PLAY);
        }
        break;
      case 5:
        // With value 0, after leaving the round (phase 1, set by message 33) the letters are
        // hidden. Otherwise a due rate reminder is shown (state 8) instead of finishing the level
        // at once.
        switch (slot.getValue())
        {
        case 0:
          if (this.phase == 1)
            this.hideLetters();
          else if (this.reminder.isTimedOut()) {
            this.reminder.show();
            this.setState(8);
          }
          else {
            this.finishLevel();
          }
          break;
        case 1:
          if (this.phase == 1) {
            this.dispatchPhase();
          }
          break;
        case 3:
          this.nextLevel();
          break;
        case 7:
          // Applies the state chosen by useHint, message 84 or the back key once the hint menu has
          // closed.
          switch (this.pendingState)
          {
          case GAME_STATE_PLAY:
            this.addCellsToStage();
            this.setState(this.pendingState);
            break;
          case GAME_STATE_POPUP:
            this.popup.show();
            this.setState(GAME_STATE_POPUP);
            break;
          }
          break;
        case 8:
          this.addCellsToStage();
          this.setState(GAME_STATE_PLAY);
          break;
        case 9:
          this.showSolved();
          this.setState(GAME_STATE_PLAY);
          break;
        case 10:
          this.addCellsToStage();
          this.setState(GAME_STATE_PLAY);
          break;
        case 11:
          this.finishLevel();
          break;
        }
        break;
      case 33:
        // The top bar's Back button: marks the round left, so later message-5 values route to
        // hideLetters and dispatchPhase.
        this.leaveRound();
        this.phase = 1;
        break;
      case 32:
        if (this.state == GAME_STATE_RESULT)
          this.resultPanel.leave(true);
        break;
      case 6:
        // Stores the letter as 'a' + row, so row 2 stores 99, 'c'. Only a complete and correct
        // answer ends the round.
        this.answerChecker.setLetter(slot.getValue(), (byte)(97 + slot.getRow()));
        if ((!this.answerChecker.isComplete()) || (!this.answerChecker.checkAnswer()))
          break;
        this.finishTimedRound();
        break;
      case 83:
        this.answerBox.leave(true);
        break;
      case 84:
        if ((this.state == GAME_STATE_POPUP) || (this.state == GAME_STATE_POPUP))
        {
          break;
        }
        this.hintMenu.leave(false);
        this.pendingState = GAME_STATE_POPUP;
        break;
      case 40:
        if (this.state == GAME_STATE_HINT_MENU) {
          this.hintMenu.leave(false);
          this.pendingState = GAME_STATE_PLAY;
        }
        else if (this.state == GAME_STATE_POPUP) {
          this.popup.leave(false);
        }
        else if (this.state == GAME_STATE_ANSWER)
          this.answerBox.leave(false);
        break;
      case 41:
        SoundEffects.playLetter();
        // For an unsolved word, the hint menu opens unless bit 0x4 of Flags.flags is set.
        // Otherwise, and for solved words, the answer box opens. Repeated taps in the same state
        // are ignored.
        if (GameState.records[GameState.currentPack][GameState.currentLevel].time == 0L) {
          if ((Flags.flags & 0x4) == 0)
          {
            if (this.state == GAME_STATE_HINT_MENU)
              break;
            this.setState(GAME_STATE_HINT_MENU);
            // begin(1) when extra cells are placed, matching the case where removeExtraLetters can
            // act.
            this.hintMenu.begin(hasExtraLetters() ? 1 : 0);
          }
          else {
            if (this.state == GAME_STATE_ANSWER)
              break;
            this.setState(GAME_STATE_ANSWER);
            this.answerBox.show();
          }
        }
        else
        {
          if (this.state == GAME_STATE_ANSWER)
            break;
          this.setState(GAME_STATE_ANSWER);
          this.answerBox.show();
        }
        break;
      case 65:
      case 66:
      case 67:
      case 68:
      case 69:
      case 70:
        this.onWordChosen(slot.getId() - 65);
        break;
      case 7:
        // Clearing is blocked once revealAnswer has run.
        if (!this.revealed) {
          this.answerChecker.clearSlot(slot.getValue());
        }
        break;
      case 42:
        this.resetAllCells();
        break;
      case 48:
      case 49:
      case 50:
        this.useHint(slot.getId() - 48);
      }
    }
    Game.messageQueue.clear();
  }
}
