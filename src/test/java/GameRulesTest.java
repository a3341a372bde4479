/*
 * Checks the rules behind the jobs by calling GamePlay and GameRank methods directly rather than
 * through keys, with one MIDlet started for the whole class so that pages have a view to use. Each
 * test gets a fresh GamePlay bound to that view and begun with NewGame, so the score starts at
 * 200. stake imitates the number keys by setting youSelection and calling check, while next and
 * guess set only the fields that aboutStatus and onkeyDoubleScore read. Rank tables are filled in
 * memory, and what the name board saves is read back by a new GameRank.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the jobs rest on, on pages that share the running MIDlet's view. */
public class GameRulesTest {
	static GameViewBase view;
	GamePlay g;

	@BeforeClass
	public static void startPhone() {
		view = Phone.startAtMenu();
	}

	@AfterClass
	public static void stopPhone() {
		Phone.stop();
	}

	@Before
	public void newGame() {
		// A page of its own, never made current, so its state does not depend on the frame loop.
		g = new GamePlay();
		g.m_View = view;
		g.NewGame();
	}

	/** Lays the player's cards on rows 0..2 as the keys do: 1 剪 20, 2 布 50, 3 石 100. */
	void stake(int... presses) {
		for (int row = 0; row < presses.length; row++) {
			g.youSelection = row;
			g.check(presses[row]);
		}
	}

	@Test
	public void stoneRanksEachPair() {
		String[] cards = {"石", "剪", "布"};
		// stone gives 2 for equal cards, 1 when the first card beats the second (石 over 剪, 剪 over
		// 布, 布 over 石) and 0 otherwise.
		int[][] left = {{2, 1, 0}, {0, 2, 1}, {1, 0, 2}};
		for (int a = 0; a < 3; a++)
			for (int b = 0; b < 3; b++)
				assertEquals(cards[a] + cards[b], left[a][b], g.stone(cards[a], cards[b]));
	}

	@Test
	public void compareSettlesOwnStakesPerRow() {
		Phone.deal(g, "石", "剪", "布");
		stake(1, 3, 2);
		assertEquals(30, g.youScore);
		assertEquals(170, g.youMoney);
		g.compare();
		// Row 0 stakes 剪 20 against 石 and loses it, row 1 stakes 石 100 against 剪 and wins it, and
		// row 2 ties 布 with 布.
		assertArrayEquals(new String[] {"-20", "+100", "0"}, g.resultInformation);
		assertEquals(80, g.totalScore);
		// 30 + 170 staked back + 80 = 280; maxScore follows the new high.
		assertEquals(280, g.youScore);
		assertEquals(280, g.maxScore);
	}

	/**
	 * The sign of total makes the round a win, tie or loss. nextFrame 0 plays on, 1 offers the
	 * double, 2 ends the game, 3 passes and 4 is victory.
	 */
	int next(int total, int score, int level) {
		g.nextFrame = -1;
		g.totalScore = total;
		g.youScore = score;
		g.currentState = level;
		g.destScore = 1000;
		g.aboutStatus();
		return g.nextFrame;
	}

	@Test
	public void aboutStatusChoosesNextFrame() {
		assertEquals("win: double offer", 1, next(60, 500, 1));
		assertTrue(g.doubleCard >= 1 && g.doubleCard <= 10);
		assertEquals("win at the goal: pass", 3, next(60, 1000, 1));
		assertEquals("goal on the last level: victory", 4, next(60, 1000, 4));
		assertEquals("tie below the goal: play on", 0, next(0, 500, 1));
		assertEquals("tie at the goal: pass", 3, next(0, 1200, 2));
		assertEquals("loss keeping 60: play on", 0, next(-20, 60, 1));
		assertEquals("loss under 60: game over", 2, next(-20, 59, 1));
		assertEquals("loss at the goal: pass", 3, next(-20, 1000, 3));
	}

	@Test
	public void modifyPukeRefundsAndRefusesTooLowScore() {
		stake(1);
		assertEquals(180, g.youScore);
		stake(2);
		// Changing row 0 from 剪 to 布 refunds 20 before taking 50: 200 - 50 = 150.
		assertEquals("the 20 is refunded", 150, g.youScore);
		assertEquals(50, g.youMoney);
		g.youScore = 40;
		// A refused change leaves the score and the row as they were, and shows no dialog.
		assertFalse("50 + 40 cannot pay 100", g.check(3));
		assertEquals(40, g.youScore);
		assertTrue("no dialog when changing a row", g.canModify);
		g.youSelection = 1;
		g.youScore = 10;
		// An empty row with too few points opens the dialog instead.
		assertFalse(g.check(1));
		assertTrue(g.showScoreInformation);
		assertFalse(g.canModify);
		assertFalse(g.showRightWord);
		g.youScore = 200;
		// Restakes row 0 and fills rows 1 and 2.
		stake(2, 1, 1);
		assertTrue("all rows set", g.showRightWord);
	}

	void guess(int card, int selBig, int stake, int score) {
		g.doubleCard = card;
		g.selBig = selBig;
		g.totalScore = stake;
		g.youScore = score;
		g.win = 0;
		g.continuePress = true;
		g.onkeyDoubleScore();
	}

	@Test
	public void doubleScoreRightWrongAndTooHighStake() {
		// Card 3 with selBig 1 is a right guess: the stake doubles to 160 and 280 + 160 = 440, and
		// alwaysWin counts the run.
		guess(3, 1, 80, 280);
		assertEquals(1, g.win);
		assertEquals(160, g.totalScore);
		assertEquals(440, g.youScore);
		assertEquals(1, g.alwaysWin);
		guess(6, 0, 160, 440);
		assertEquals("6..10 is big", 1, g.win);
		assertEquals(2, g.alwaysWin);
		// Card 5 with selBig 0 is wrong: the stake is lost (280 - 80 = 200) and the run resets.
		guess(5, 0, 80, 280);
		assertEquals(2, g.win);
		assertEquals(200, g.youScore);
		assertEquals(0, g.alwaysWin);
		guess(7, 0, 200, 300);
		assertEquals("stake doubled is above the score", 0, g.win);
		assertEquals(300, g.youScore);
		g.continuePress = false;
		g.doubleCard = 7;
		g.onkeyDoubleScore();
		assertEquals("no guess before the card is shown", 0, g.win);
	}

	@Test
	public void drawEyesTransformsWholeImageAtAnyPosition() {
		Image eyes = Image.createImage(2, 1);
		Graphics gr = eyes.getGraphics();
		gr.setColor(0xff0000);
		gr.drawLine(0, 0, 0, 0);
		Surface s = new Surface();
		s.m_Image = eyes;
		s.width = 2;
		s.height = 1;
		// With TRANS_MIRROR the red pixel at x 0 must end at x 1, whatever the draw position.
		view.drawEyes(s, 100, 50, true, 0, Sprite.TRANS_MIRROR);
		int[] px = new int[2];
		s.m_Image.getRGB(px, 0, 2, 0, 0, 2, 1);
		assertArrayEquals("mirrored", new int[] {0xffffff, 0xff0000}, new int[] {px[0] & 0xffffff, px[1] & 0xffffff});
	}

	/** A rank table of 500..100, then the name board for score with a one-letter name. */
	GameRank board(int score) {
		GameRank r = new GameRank();
		for (int i = 0; i < 5; i++) {
			r.m_i_RankScore[i] = 500 - 100 * i;
			r.m_s_RankName[i] = new byte[] {(byte) (i + 1), 0, 0, 0, 0, 0, 0};
		}
		// 300 ranks between 400 and 200, so the name board opens.
		r.GotoGameRank(score);
		return r;
	}

	void type(GameRank r, int cell) {
		r.m_i_CurrSeleIdx = (byte) cell;
		r.OnKeyDown(-5);
	}

	@Test
	public void nameSavesIntoRankAndReadsBack() {
		GameRank r = board(300);
		assertEquals(1, r.m_i_FrameState);
		type(r, 7);
		type(r, 8);
		type(r, 41);
		type(r, 42);
		assertEquals(0, r.m_i_FrameState);
		// The new 300 goes in at place 2 above the older 300, and 100 drops off the table.
		assertArrayEquals(new int[] {500, 400, 300, 300, 200}, r.m_i_RankScore);
		assertArrayEquals(new byte[] {8, 0, 0, 0, 0, 0, 0}, r.m_s_RankName[2]);
		assertArrayEquals(new byte[] {3, 0, 0, 0, 0, 0, 0}, r.m_s_RankName[3]);
		// A new GameRank loads the saved table.
		GameRank again = new GameRank();
		assertArrayEquals(r.m_i_RankScore, again.m_i_RankScore);
		assertArrayEquals(r.m_s_RankName[2], again.m_s_RankName[2]);
		assertEquals("a tie with the fifth shows the list only", 0, board(100).m_i_FrameState);
		r = board(900);
		// Types one letter, then leaves with -7.
		r.OnKeyDown(-5);
		r.OnKeyDown(-7);
		assertEquals("-7 leaves without saving", 500, r.m_i_RankScore[0]);
		assertEquals(500, new GameRank().m_i_RankScore[0]);
	}

	int move(int from, int key) {
		GameRank r = board(900);
		r.m_i_CurrSeleIdx = (byte) from;
		r.OnKeyDown(key);
		return r.m_i_CurrSeleIdx;
	}

	@Test
	public void nameBoardMovesAndWraps() {
		// The board has cells 0 to 42; -1 steps forward and -2 back, wrapping at both ends.
		assertEquals(1, move(0, -1));
		assertEquals(0, move(42, -1));
		assertEquals(42, move(0, -2));
		// Down and up follow the board's uneven rows, as these pairs give them, and wrap between
		// bottom and top, for example 38 down to 2 and 8 up to 41.
		int[][] down = {{0, 10}, {17, 25}, {20, 26}, {26, 36}, {33, 40}, {35, 42}, {38, 2}, {41, 8}};
		for (int[] d : down)
			assertEquals("down from " + d[0], d[1], move(d[0], -4));
		int[][] up = {{42, 35}, {36, 26}, {32, 25}, {30, 24}, {15, 5}, {8, 41}, {5, 40}, {0, 36}};
		for (int[] u : up)
			assertEquals("up from " + u[0], u[1], move(u[0], -3));
	}
}
