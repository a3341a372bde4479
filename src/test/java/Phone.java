import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;

import org.microemu.app.Headless;

/**
 * Plays the phone for the tests: starts GameAppBase in MicroEmulator's headless host, as a phone
 * would, and drives the game canvas with keys and touches.
 */
class Phone {
	/** Where the emulator's file record stores live (user.home is set by the build). */
	static final File STORES = new File(System.getProperty("user.home"), ".microemulator");

	static GameViewBase view;

	/** A first start on a phone that has no record stores yet. */
	static GameViewBase startClean() {
		delete(STORES);
		GameViewBase.canPlay = true;
		return start();
	}

	/** Starts the MIDlet and waits until the host shows its canvas. */
	static GameViewBase start() {
		GameAppBase.instance = null;
		new Thread() {
			public void run() {
				Headless.main(new String[] {"--rms", "file", "--propertiesjad", "target/classes/META-INF/MANIFEST.MF",
						"--appclassloader", "system", "GameAppBase"});
			}
		}.start();
		// Display.getDisplay is left to startApp first: two callers at once can each make a Display
		waitFor("the frame loop", () -> GameAppBase.instance != null && GameAppBase.instance.m_GameViewBase != null
				&& GameAppBase.instance.m_GameViewBase.animationThread != null);
		view = GameAppBase.instance.m_GameViewBase;
		waitFor("the game canvas", () -> Display.getDisplay(GameAppBase.instance).getCurrent() == view);
		return view;
	}

	/** Ends the frame loop of the MIDlet started last. */
	static void stop() {
		if (view != null)
			view.StopFlip();
		view = null;
		GameViewBase.USECOMMUNITY = false;
	}

	static GameViewBase startAtMenu() {
		startClean();
		waitForMenu();
		return view;
	}

	static void waitForMenu() {
		waitFor("the main menu", () -> view.m_pge_CurrentPage == view.m_pge_gamepage
				&& view.m_pge_gamepage.m_i_FrameState == 0 && view.m_pge_gamepage.splashTime == 0);
	}

	static void key(int code) {
		view.keyPressed(code);
		view.keyReleased(code);
	}

	static void touch(int x, int y) {
		view.pointerPressed(x, y);
		view.pointerReleased(x, y);
	}

	static void waitFor(String what, BooleanSupplier done) {
		long end = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** From the menu: row 0 starts a game; returns once the level intro runs. */
	static GamePlay newGame() {
		key(-5);
		GamePlay g = view.m_pge_gameplay;
		waitFor("the game page", () -> view.m_pge_CurrentPage == g);
		return g;
	}

	/** Turns the intro pages with the right key and waits until stakes can be placed. */
	static void skipIntro(GamePlay g) {
		while (g.pageGirlWord < 5)
			key(-4);
		waitForRound(g);
	}

	static void waitForRound(GamePlay g) {
		waitFor("a new round", () -> g.m_i_FrameState == GamePlay.PLAYS_PLAYING && g.canNumberPress && !g.newGame
				&& !g.showWinInformation && !g.prepare);
	}

	/** Plays the staked round (-7) and waits for the totals dialog that holds until -7. */
	static void playRound(GamePlay g) {
		waitFor("the play key", () -> g.canPlayPress);
		key(-7);
		waitFor("the totals dialog", () -> g.showWinTime == 42 && g.dialogScore);
	}

	/** Stakes 20 on each row against the given computer cards, plays and closes the totals. */
	static void playTwenties(GamePlay g, String... computer) {
		key(-3);
		key(-5);
		key(-4);
		deal(g, computer);
		playRound(g);
		key(-7);
	}

	/** Sets the computer's three cards of this round, so that its outcome is known. */
	static void deal(GamePlay g, String... names) {
		Puke[] cards = cards(g);
		for (int i = 0; i < names.length; i++) {
			int x = cards[i] == null ? 0 : cards[i].xPosition;
			int y = cards[i] == null ? 0 : cards[i].yPosition;
			String n = names[i];
			cards[i] = n.equals("石") ? new Puke(0, n, 100, x, y, 4)
					: n.equals("剪") ? new Puke(20, n, 20, x, y, 3) : new Puke(40, n, 50, x, y, 5);
		}
	}

	static Puke[] cards(GamePlay g) {
		try {
			Field f = GamePlay.class.getDeclaredField("puke");
			f.setAccessible(true);
			return (Puke[]) f.get(g);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void delete(File f) {
		File[] inner = f.listFiles();
		if (inner != null)
			for (File c : inner)
				delete(c);
		f.delete();
	}
}
