/*
 * Drives the whole MIDlet through Phone, which starts GameAppBase in the emulator's headless host
 * and feeds key codes and touches to the game canvas. Each test then checks the fields of
 * whichever page is current (the GamePage menu, a GamePlay round or the GameRank table) as a job
 * moves on. Every test begins with Phone.startClean or startAtMenu, which wipe the record stores,
 * and keeps the canvas in v. The frame loop runs on its own thread, so state that it changes is
 * awaited with Phone.waitFor, while key handlers are checked as soon as Phone.key returns.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/** One test for each job of the game, played in the emulator as a player would. */
public class GameJobsTest {
	/**
	 * Canvas of the MIDlet started in the current test; tests that restart the MIDlet through
	 * Phone.start replace it.
	 */
	GameViewBase v;

	@After
	public void stopPhone() {
		// Runs after every test, passing or failing, so that the next test does not find the
		// previous frame loop still running.
		Phone.stop();
	}

	@Test
	public void startShowsSplashThenMenuWithVersion() {
		v = Phone.startClean();
		GamePage p = v.m_pge_gamepage;
		// The splash is the menu page that is not a logo page and still has splashTime above zero;
		// a key pressed then must not leave it.
		Phone.waitFor("the splash", () -> v.m_pge_CurrentPage == p && !p.isLogoPage && p.splashTime > 0);
		Phone.key(-5);
		assertSame("keys wait for the splash", p, v.m_pge_CurrentPage);
		// waitForMenu also needs splashTime back at 0 and frame state 0.
		Phone.waitForMenu();
		assertEquals(0, p.menuIndex);
		assertEquals("1.0", GameViewBase.MIDlet_Version);
		assertTrue("menu music", v.player != null);
		// the sixth row of item.png is drawn at y 200
		int[] pixel = new int[1];
		// Polls the back buffer, because the menu rows are painted by the frame thread rather than
		// by the key call; the mask drops the alpha byte before comparing.
		Phone.waitFor("the menu rows", () -> {
			v.m_BackImage.getRGB(pixel, 0, 1, 60, 205, 1, 1);
			return (pixel[0] & 0xffffff) == 0xc8e6fa;
		});
	}

	@Test
	public void menuMovesWrapsAndTouchOpensRow() {
		v = Phone.startAtMenu();
		GamePage p = v.m_pge_gamepage;
		// -3 on row 0 wraps to row 5, and -4 on row 5 wraps back to 0; '4' and '6' move the same
		// way. Both ITEM_TOP values fit 101 + 20 × menuIndex: row 5 gives 201 and row 1 gives 121.
		Phone.key(-3);
		assertEquals(5, p.menuIndex);
		assertEquals(201, p.ITEM_TOP);
		Phone.key(-4);
		assertEquals(0, p.menuIndex);
		Phone.key('4');
		assertEquals(5, p.menuIndex);
		Phone.key('6');
		Phone.key(-4);
		assertEquals(1, p.menuIndex);
		assertEquals(121, p.ITEM_TOP);
		// row 4 (about) sits at y 180..200 of the rotated screen
		Phone.touch(190, 240);
		// One touch both selects the row and opens it.
		assertEquals(4, p.menuIndex);
		assertEquals(GamePage.PAGES_ABOUT, p.m_i_FrameState);
		// -7 leaves the about page, so the next touch is tried on the menu.
		Phone.key(-7);
		// on the line between rows 0 and 1: no row, so nothing opens
		Phone.touch(120, 240);
		assertSame(p, v.m_pge_CurrentPage);
		assertEquals(GamePage.PAGES_MAIN_MENU, p.m_i_FrameState);
	}

	@Test
	public void newGameLoadsAndRunsLevelOneIntro() {
		v = Phone.startAtMenu();
		// the gauge also loads a frame of under six paths: the one-logo start page, then the menu
		GamePage logo = new GamePage();
		logo.GotoSplashScreen((byte) 22);
		v.m_pge_gameswitch.SwitchFrame(null, logo, true);
		Phone.waitForMenu();
		// -5 on row 0 first goes through the switch page with its gauge shown, not straight to
		// GamePlay.
		Phone.key(-5);
		assertSame(v.m_pge_gameswitch, v.m_pge_CurrentPage);
		assertTrue(v.m_pge_gameswitch.m_bool_ShowGuage);
		GamePlay g = v.m_pge_gameplay;
		// Level 1's intro sets currentState to 1 and moves the girl to her target x before her
		// text begins on page 1.
		Phone.waitFor("the girl's dialog", () -> v.m_pge_CurrentPage == g && g.showGirlTime == 55);
		assertEquals(1, g.currentState);
		assertEquals(g.girlPositionX, g.girlX);
		assertEquals(1, g.pageGirlWord);
		// Once the text has finished scrolling, a -4 turns the page.
		Phone.waitFor("the end of the scroll", () -> g.scrollOffset == -5);
		Phone.key(-4);
		assertEquals(2, g.pageGirlWord);
		// Page 2 starts scrolling again, so this press only jumps scrollOffset to its end value of
		// -5, and the following press turns to page 3.
		Phone.key(-4);
		assertEquals("the first press ends the scroll", -5, g.scrollOffset);
		assertEquals(2, g.pageGirlWord);
		Phone.key(-4);
		assertEquals(3, g.pageGirlWord);
		Phone.skipIntro(g);
		// A level begins with 200 points.
		assertEquals(200, g.youScore);
	}

	@Test
	public void roundPlacesStakesAndSettles() {
		v = Phone.startAtMenu();
		GamePlay g = Phone.newGame();
		Phone.skipIntro(g);
		for (int i = 0; i < 3; i++)
			Phone.key(-3);
		for (int i = 0; i < 3; i++)
			Phone.key(-5);
		// These presses stake the whole 200 across the rows, which leaves no points to spend.
		assertEquals(0, g.youScore);
		// the row-2 frame, touched on the rotated screen: too expensive now
		Phone.touch(180, 230);
		// The stake is refused, and a dialog is raised instead; while it is up canModify is false.
		assertTrue("score too low", g.showScoreInformation);
		assertFalse(g.canModify);
		Phone.key(-7);
		assertFalse(g.showScoreInformation);
		Phone.key(-5);
		Phone.key(-4);
		// Stakes move between youScore and youMoney, and their sum stays 200: 60 + 140.
		assertEquals(60, g.youScore);
		assertEquals(140, g.youMoney);
		Phone.deal(g, "剪", "石", "布");
		Phone.playRound(g);
		assertArrayEquals(new String[] {"+100", "-20", "+20"}, g.resultInformation);
		assertEquals(100, g.totalScore);
		// Settling pays the stakes back and adds the round's total: 60 + 140 + 100 = 300.
		assertEquals(300, g.youScore);
		int frame = g.betWordCount;
		// Reads betWordCount modulo 100 as a frame counter; three frames later showWinTime has not
		// moved from 42, so the totals wait for -7.
		Phone.waitFor("a few frames", () -> (g.betWordCount - frame + 100) % 100 >= 3);
		assertEquals("held until -7", 42, g.showWinTime);
		Phone.key(-7);
		// A won round leads to the double-or-nothing offer.
		Phone.waitFor("the double offer", () -> g.m_i_FrameState == GamePlay.PLAYS_ASK_DOUBLE);
	}

	/** Wins a round of 20 on every row: score 260, stake 60, then the double offer. */
	static GamePlay winRound() {
		GamePlay g = Phone.newGame();
		Phone.skipIntro(g);
		Phone.playTwenties(g, "布", "布", "布");
		Phone.waitFor("the double offer", () -> g.m_i_FrameState == GamePlay.PLAYS_ASK_DOUBLE);
		return g;
	}

	@Test
	public void doubleOrNothingDoublesAndTakesScore() {
		v = Phone.startAtMenu();
		GamePlay g = winRound();
		Phone.key(-4);
		assertFalse(g.isLeft);
		Phone.key(-3);
		// -5 after -3 takes up the offer and opens the double game.
		Phone.key(-5);
		assertEquals(GamePlay.PLAYS_DOUBLE_SCORE, g.m_i_FrameState);
		Phone.waitFor("the card", () -> g.continuePress);
		assertTrue(g.doubleCard >= 1 && g.doubleCard <= 10);
		// -4 answers for cards 1 to 5 and -3 for 6 to 10, so this guess is always right.
		Phone.key(g.doubleCard <= 5 ? -4 : -3);
		assertEquals(1, g.win);
		assertEquals(120, g.totalScore);
		// A right guess doubles the stake from 60 to 120 and adds it to the score: 260 + 120 =
		// 380.
		assertEquals(380, g.youScore);
		assertEquals(1, g.alwaysWin);
		Phone.waitFor("the win dialog", () -> g.dialogScore);
		Phone.key(-7);
		Phone.waitFor("the next card", () -> g.continuePress);
		// -5 at the next card asks to stop; -7 in the cancel dialog goes back to play and keeps
		// the 380.
		Phone.key(-5);
		assertEquals(GamePlay.PLAYS_CANCEL_DIALOG, g.m_i_FrameState);
		Phone.key(-7);
		assertEquals(GamePlay.PLAYS_PLAYING, g.m_i_FrameState);
		assertEquals(380, g.youScore);
	}

	/** Ties a round once the score has reached the level's goal, and passes on with -7. */
	static void passLevel(GamePlay g) {
		Phone.skipIntro(g);
		// Presses '3' until youScore reaches destScore; the tied round that follows leaves the
		// score at the goal, so aboutStatus chooses to pass the level, or victory on the last one.
		while (g.youScore < g.destScore)
			Phone.key('3');
		Phone.playTwenties(g, "剪", "剪", "剪");
		Phone.waitFor("the pass dialog", () -> g.m_i_FrameState == GamePlay.PLAYS_ASK_PASS
				|| g.m_i_FrameState == GamePlay.PLAYS_VECTORY);
		Phone.key(-7);
	}

	@Test
	public void levelsPassToVictoryAndRanking() {
		v = Phone.startAtMenu();
		GamePlay g = Phone.newGame();
		// Goals for levels 1 to 4, indexed by level - 1.
		int[] goals = {1000, 2000, 2500, 3000};
		for (int level = 1; level <= 3; level++) {
			assertEquals(goals[level - 1], g.destScore);
			passLevel(g);
			assertEquals(level + 1, g.currentState);
			// Each pass resets the score to 200, loads the next girl image as the fifth surface
			// path and restarts her intro at page 1.
			assertEquals(200, g.youScore);
			assertEquals("/g" + (level + 1) + ".png", g.m_vect_SurfacePath.elementAt(4));
			assertEquals(1, g.pageGirlWord);
		}
		assertEquals(3000, g.destScore);
		// Passing level 4 leads to the ranking with the final score.
		passLevel(g);
		Phone.waitFor("the ranking", () -> v.m_pge_CurrentPage == v.m_pge_gamerank);
		assertEquals(3000, v.m_pge_gamerank.m_i_CurrScore);
	}

	/** Stakes 170 and loses every row: 30 points are left. */
	static GamePlay loseAll() {
		GamePlay g = Phone.newGame();
		Phone.skipIntro(g);
		for (int i = 0; i < 3; i++)
			Phone.key(-3);
		Phone.key(-5);
		Phone.key(-5);
		// Stakes 170 in all and leaves 30; the cards dealt next beat every row of the player.
		Phone.key(-4);
		Phone.deal(g, "布", "剪", "石");
		Phone.playRound(g);
		// Closes the totals dialog so that aboutStatus can choose the next frame.
		Phone.key(-7);
		return g;
	}

	@Test
	public void gameOverBelowSixtyGoesToRanking() {
		v = Phone.startAtMenu();
		GamePlay g = loseAll();
		// 30 is below 60, so the loss ends the game, and the game-over text hands on to the
		// ranking with that score.
		assertEquals(30, g.youScore);
		Phone.waitFor("the game over text", () -> g.m_i_FrameState == GamePlay.PLAYS_GAME_OVER);
		Phone.waitFor("the ranking", () -> v.m_pge_CurrentPage == v.m_pge_gamerank);
		assertEquals(30, v.m_pge_gamerank.m_i_CurrScore);
	}

	@Test
	public void pauseResumesAndHostPauseComesBackPaused() throws Exception {
		v = Phone.startAtMenu();
		GamePlay g = Phone.newGame();
		// -6 pauses a running game, and -7 resumes it.
		Phone.key(-6);
		assertEquals(GamePlay.PLAYS_GAME_PAUSE, g.m_i_FrameState);
		assertTrue(g.pause);
		Phone.key(-7);
		assertEquals(GamePlay.PLAYS_PLAYING, g.m_i_FrameState);
		MIDletAccess host = MIDletBridge.getMIDletAccess(GameAppBase.instance);
		// A host pause and restart through the emulator's MIDletAccess must bring the game back
		// paused, with the frame thread still alive.
		host.pauseApp();
		host.startApp();
		assertEquals(GamePlay.PLAYS_GAME_PAUSE, g.m_i_FrameState);
		assertTrue(v.animationThread.isAlive());
		// -6 on the pause page goes back to the menu.
		Phone.key(-6);
		Phone.waitForMenu();
	}

	@Test
	public void rankingShowsTableAndNameBoardSaves() {
		v = Phone.startAtMenu();
		loseAll();
		GameRank r = v.m_pge_gamerank;
		// The name board is ready once frame state is 1 and signX is set.
		Phone.waitFor("the name board", () -> v.m_pge_CurrentPage == r && r.m_i_FrameState == 1 && r.signX != null);
		// cell 2 of the board, touched on the rotated screen
		Phone.touch(97, 320 - 86);
		// The touch typed letter 3 from cell 2. -1 moves to cell 3, and six -5 presses type letter
		// 4 until all seven letters are set, which closes the board and stores the score at the
		// top.
		Phone.key(-1);
		for (int i = 0; i < 6; i++)
			Phone.key(-5);
		assertEquals(0, r.m_i_FrameState);
		assertEquals(30, r.m_i_RankScore[0]);
		assertArrayEquals(new byte[] {3, 4, 4, 4, 4, 4, 4}, r.m_s_RankName[0]);
		// the list (its page at x 252) draws the seventh letter too, in the glyph colour of the first
		int[] px = new int[3];
		Phone.waitFor("the seventh letter", () -> {
			v.m_BackImage.getRGB(px, 0, 1, 252, 60, 1, 1);
			v.m_BackImage.getRGB(px, 1, 1, 80, 105, 1, 1);
			v.m_BackImage.getRGB(px, 2, 1, 155, 105, 1, 1);
			return (px[0] & 0xffffff) == 0xfffaeb && (px[1] & 0xffffff) == 0xfafafa && px[2] == px[1];
		});
		Phone.key(-7);
		Phone.waitForMenu();
		// Restarts without wiping the stores, so the table shown must come from the record store.
		Phone.stop();
		v = Phone.start();
		Phone.waitForMenu();
		// Two -4 presses select row 2, which opens the ranking.
		Phone.key(-4);
		Phone.key(-4);
		Phone.key(-5);
		Phone.waitFor("the ranking", () -> v.m_pge_CurrentPage == v.m_pge_gamerank);
		assertEquals(0, v.m_pge_gamerank.m_i_FrameState);
		assertEquals(30, v.m_pge_gamerank.m_i_RankScore[0]);
		assertEquals(3, v.m_pge_gamerank.m_s_RankName[0][0]);
		Phone.key(-7);
		Phone.waitForMenu();
	}

	@Test
	public void helpPagesWrapBothWays() {
		v = Phone.startAtMenu();
		GamePage p = v.m_pge_gamepage;
		for (int i = 0; i < 3; i++)
			Phone.key(-4);
		Phone.key('5');
		assertEquals(GamePage.PAGES_HELP1, p.m_i_FrameState);
		// a touch where the menu's first row lies does not start a game from the help page
		Phone.touch(110, 240);
		assertSame(p, v.m_pge_CurrentPage);
		assertEquals(GamePage.PAGES_HELP1, p.m_i_FrameState);
		// -3 on page 0 wraps to page 4, and -4 on page 4 wraps back to 0.
		Phone.key(-3);
		assertEquals(4, p.i_Index);
		Phone.key(-4);
		assertEquals(0, p.i_Index);
		Phone.key(-6);
		Phone.key('5');
		assertEquals(2, p.i_Index);
		Phone.key(-7);
		// Leaving help resets the menu to row 0.
		assertEquals(GamePage.PAGES_MAIN_MENU, p.m_i_FrameState);
		assertEquals(0, p.menuIndex);
	}

	@Test
	public void aboutPagesWrapBothWays() {
		v = Phone.startAtMenu();
		GamePage p = v.m_pge_gamepage;
		Phone.key(-3);
		Phone.key(-3);
		// Two -3 presses from row 0 select row 4, the about pages.
		Phone.key(-5);
		assertEquals(GamePage.PAGES_ABOUT, p.m_i_FrameState);
		Phone.key(-4);
		assertEquals(1, p.i_Index);
		// -6 steps back a page, like -3; there are two about pages, so each key wraps between 0
		// and 1.
		Phone.key(-6);
		assertEquals(0, p.i_Index);
		Phone.key(-3);
		assertEquals(1, p.i_Index);
		Phone.key(-7);
		assertEquals(GamePage.PAGES_MAIN_MENU, p.m_i_FrameState);
	}

	@Test
	public void soundFlagIsSavedOnExitAndReadAtStart() {
		v = Phone.startAtMenu();
		Phone.key(-4);
		Phone.key(-7);
		// -7 on row 1 turns sound off, and -6 turns it back on.
		assertFalse(GameViewBase.canPlay);
		Phone.key(-6);
		assertTrue(GameViewBase.canPlay);
		Phone.key(-7);
		Phone.key(-3);
		GameAppBase first = GameAppBase.instance;
		// -7 on row 0 ends the MIDlet, which saves the sound flag.
		Phone.key(-7);
		Phone.waitFor("the end of the MIDlet", () -> MIDletBridge.getMIDletContext(first) == null);
		// Forcing canPlay true before the restart shows that the false read at start comes from
		// the record store.
		GameViewBase.canPlay = true;
		v = Phone.start();
		Phone.waitForMenu();
		assertFalse(GameViewBase.canPlay);
	}

	@Test
	public void exitRowEndsMidlet() throws Exception {
		v = Phone.startAtMenu();
		// -3 from row 0 wraps to row 5, the exit row.
		Phone.key(-3);
		GameAppBase app = GameAppBase.instance;
		// a phone that could make no music player still ends the MIDlet
		v.player = null;
		Phone.key(-5);
		Phone.waitFor("the end of the MIDlet", () -> MIDletBridge.getMIDletContext(app) == null);
		// After the end the frame thread is cleared, and the "girl" store holds one record.
		assertNull(v.animationThread);
		RecordStore girl = RecordStore.openRecordStore("girl", false);
		assertEquals(1, girl.getNumRecords());
		girl.closeRecordStore();
	}

	@Test
	public void communityClientHandsBackToMenuAndNotice() {
		// Set before the start so that the MIDlet builds its community proxy; Phone.stop clears it
		// again.
		GameViewBase.USECOMMUNITY = true;
		v = Phone.startAtMenu();
		gameProxy proxy = GameAppBase.m_gameProxy;
		Notice notice = proxy._notice;
		Display display = Display.getDisplay(GameAppBase.instance);
		GamePlay g = Phone.newGame();
		// Event 1 shows the notice; cancelling it returns to the canvas with the game page kept.
		proxy.GotoGame(1, false);
		Phone.waitFor("the notice", () -> display.getCurrent() == notice);
		assertEquals(1, notice.event);
		notice.commandAction(notice.cmdCancel, notice);
		Phone.waitFor("the game canvas", () -> display.getCurrent() == v);
		assertSame("cancel keeps the game", g, v.m_pge_CurrentPage);
		proxy.GotoGame(2, false);
		Phone.waitFor("the notice again", () -> display.getCurrent() == notice);
		// OK on event 2 returns through the menu.
		notice.commandAction(notice.cmdOK, notice);
		Phone.waitFor("the canvas after the upload", () -> display.getCurrent() == v);
		Phone.waitForMenu();
		Phone.newGame();
		// Event 2 is set on the notice before GotoGame(2) to reach the ranking notice.
		notice.event = 2;
		proxy.GotoGame(2, false);
		Phone.waitFor("the ranking notice", () -> display.getCurrent() == notice);
		notice.commandAction(notice.cmdOK, notice);
		Phone.waitFor("the canvas after the ranking notice", () -> display.getCurrent() == v);
		Phone.waitForMenu();
		GameAppBase app = GameAppBase.instance;
		proxy.GotoGame(0, false);
		// Event 0 ends the MIDlet within the call, so no wait is needed.
		assertNull(MIDletBridge.getMIDletContext(app));
	}
}
