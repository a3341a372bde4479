/*
 * Runs a rock-paper-scissors betting game against a computer opponent shown as a character, across
 * four levels. m_i_FrameState selects the screen: Show dispatches to one draw method per frame,
 * and OnKeyDown and OnPointerDown change the fields those draw methods read. Most timers count
 * down inside the draw methods, so drawing a frame also moves the game forward. A round runs like
 * this: state loads the level, drawGround plays the intro, the player fills three stake slots,
 * onkeyPlay starts the computer reveal and later scores it through compare and aboutStatus, and
 * drawWinInformation sends play to the double-or-nothing guess, the next level, game over or
 * victory. All of these share the puke array and the score fields.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class GamePlay extends GameFrameBase 
{
	/**
	 * Six slots. Entries 0 to countRect-1 hold the computer's hands, dealt by generatePuke.
	 * Entries countRect to 2*countRect-1 hold the player's hands, placed by youPuke. compare pairs
	 * slot i with slot i+countRect.
	 */
	private Puke[] puke;
	/**
	 * Score the player must reach to clear the current level. state sets it to 1000, 2000, 2500 or
	 * 3000, and aboutStatus tests youScore against it after each round.
	 */
	int destScore;
	/**
	 * The player's bankroll. youPuke takes each stake out of it, and compare adds back whatever
	 * the stakes returned.
	 */
	int youScore ;
	/**
	 * Current level, 1 to 4, set by state. passState moves it up, and at 4 it leads to the victory
	 * screen.
	 */
	int currentState ;
	/**
	 * Amount staked this round. compare adds each winning stake and subtracts each losing one,
	 * then hands the total back to youScore.
	 */
	int youMoney =  0;
	/**
	 * Slots per side. Every level sets it to 3, and many loops and index offsets depend on it.
	 */
	int countRect = 3;
	int beer = 50;
	boolean continuePress = false;
	/**
	 * Values of m_i_FrameState. Show and both input handlers switch on them.
	 */
	final static byte PLAYS_NEXT_LEVEL = 20;
	final static byte PLAYS_PLAYING = 22;
	final static byte PLAYS_GAME_OVER = 25;
	final static byte PLAYS_DOUBLE_SCORE = 26;
	final static byte PLAYS_ASK_PASS = 27;
	final static byte PLAYS_ASK_DOUBLE = 28;
	final static byte PLAYS_STATE_LOADING = 29;
	final static byte PLAYS_GAME_PAUSE = 30;
	final static byte PLAYS_VECTORY = 31;
	final static byte PLAYS_CANCEL_DIALOG = 32;
	
	/**
	 * Worked out once, from the screen size, when the object is built. drawPause uses the
	 * right-hand pair to place its prompt.
	 */
	final int BOTTOM_LEFT_WIDTH = 1;
	final int BOTTOM_LEFT_HEIGHT = GameViewBase.m_i_ScreenHeight - 13;
	final int BOTTOM_RIGHT_WIDTH = GameViewBase.m_i_ScreenWidth - 26;
	final int BOTTOM_RIGHT_HEIGHT = GameViewBase.m_i_ScreenHeight - 13;
	
	/**
	 * Rectangle of the speech box filled by drawDialog. drawGirlMove and drawAskPass also use it
	 * as the clip for scrolling text.
	 */
	final int DIALOG_XPOSITION = 19;
	final int DIALOG_YPOSITION = 20;
	final int ARROW_XPOSITION = 62;
	final int ARROW_YPOSITION = 150;
	final int DIALOG_WIDTH = 94;
	final int DIALOG_HEIGHT = 137;
	
	final int FONT_WIDTH = 17;
	final int FONT_HEIGHT = 19;
	
	/**
	 * generatePuke resets these to 185 and 10 and moves firstY down 70 per card, so they work as a
	 * cursor rather than fixed positions.
	 */
	int firstX = 15;	//牌的x位置
	int firstY = 70;	//牌的y位置
	int internal = 12;		//牌之间的距离
	int rectWidth = 20;
	int rectHeight = 40;
	int selection = 0;
	boolean isDoubleScore = false;
	boolean newGame = false;
	/**
	 * Starting value of the showWinTime and scrollOffset countdowns.
	 */
	final int SHOW_RESULT_COMPARE = 85; 
	/**
	 * Copied into pukeKeepTime by guessAgain and when the double challenge is accepted with FIRE.
	 */
	final int PUKE_KEEP_TIME = 20;//牌显示停留的时间
	
	private Surface m_surface_pukecolor = null;
	private Surface m_surface_pukenumber = null;
	private Surface m_surface_rect = null;
	private Surface m_surface_background = null;
	private Surface m_surface_g1 = null;
	private Surface m_surface_rq = null;
	private Surface m_surface_backPuke = null;
	private Surface m_surface_big = null;
	private Surface m_surface_transform = null;
	private Surface m_surface_number = null;
	private Surface m_surface_passGirl = null;
	private Surface m_surface_item2 = null;
	private Surface m_surface_xiazhu = null;
	private Surface m_surface_key = null;
	private Surface m_surface_arrow = null;
	private Surface m_surface_eyes = null;
	private Surface m_surface_currentScore = null;
	private Surface m_surface_scoreNumber = null;
	
	private Surface whichGirl = null;
	private Surface whichEyes = null;
	private Surface passGirl = null;
	private Surface m_Surface_blue = null;
	private Surface m_Surface_puke = null;
	private Surface m_Surface_flower = null;
	private Surface m_Surface_command = null;
	private Surface m_Surface_alwaysW = null;
	private Surface m_Surface_always = null;
	/**
	 * The constructor fills these with row tops 70 pixels apart: big holds 15, 85, 155, 225 and
	 * rectPosition holds 10, 80, 150, 220. The fourth entry is the lower bound for hit tests on
	 * the third row.
	 */
	int [] big ;
	int [] rectPosition;
	/**
	 * One string per slot pair, "+n", "-n" or "0", written by compare. drawWinInformation reads
	 * the sign and parses the rest one digit at a time.
	 */
	String[] resultInformation = new String[3];
	/**
	 * After compare this is the round's net result. On the double screen it is the stake, doubled
	 * on each right guess.
	 */
	int totalScore = 0;		//赌注分
	int selectRectX = 0;	//选择框的x位置
	int selectRectY = 10;	//选择框的y位置
	boolean stop = true;
	int youSelection = 0;
	boolean showUnderGirl = true;
	int youCurrentWhat = -1;
	/**
	 * State to return to when the pause ends.
	 */
	byte lastFrame = 0;
	boolean canModify = true;
	boolean pause = false;
	/**
	 * Route chosen by aboutStatus and acted on at the end of drawWinInformation: 0 means play on,
	 * 1 asks about doubling, 2 is game over, 3 asks to pass the level, 4 is victory.
	 */
	int nextFrame = -1;
	/**
	 * Per-slot press counters for slots 0, 1 and 2. Each press adds one and wraps 4 back to 1.
	 * check turns 1, 2 and 3 into stakes of 20, 50 and 100.
	 */
	int rect1 = 0;
	int rect2 = 0;
	int rect3 = 0;
	int finalLevel = 0;
	/**
	 * Current x of the sliding character. state starts it 60 pixels right of girlPositionX.
	 */
	int girlX = 0;
	int girlY = 0;
	int girlPositionX;
	int girlPositionY;
	/**
	 * Intro countdown read by drawGirlMove. 80 to 61 slides in, 60 to 56 stands, 55 to 46 shows
	 * the dialog pages, 45 to 41 stands, 40 to 21 slides out, and 20 to 1 brings in the slots.
	 * drawGround treats any value above 0 as the intro still running.
	 */
	int showGirlTime = 80;
	String dialog1;
	String dialog2;
    String dialog3;
    String dialog4;
    int comPukeTime = 0;
	String[] winWord;
	String[] lostWord = {"您输了！","努力啊，又输了！","我发财啦！"};
	String passWord;
	/**
	 * ARGB colours. The top byte 0x80 makes drawDialog's drawRGB fill half transparent. setColor
	 * ignores that byte when drawing the outline.
	 */
	int preDialogColor ;
	int passDialogColor ;
	int passGirlX;
	int passGirlY;
	int preEyeX;
	int preEyeY;
	int passEyeX;
	int passEyeY;
	final int RECT_WIDTH = 60;
	final int RECT_HEIGHT = 60;
	int starTime = 25;
	boolean showScoreInformation = false;
	/**
	 * drawGirlEyes counts it down and draws the eye frame while it is positive. Starting from 5
	 * that gives four frames. Show sets it back to 5 only after it drops below 0.
	 */
	int closeEyeTime = 5;
	/**
	 * Right guesses in a row on the double screen. drawGuess shows it as a digit, and after the
	 * fifth drawDoubleScreen goes back to play.
	 */
	int alwaysWin = 0;
	/**
	 * Countdown for the result sequence in drawWinInformation. 85 to 56 shows the per-slot results
	 * and 55 to 46 slides the character left. The dialog then holds at 42 until the second soft
	 * key sets 22. 22 to 3 slides out, and 2 or below ends the round.
	 */
	int showWinTime = SHOW_RESULT_COMPARE;
	/**
	 * Set while a result dialog waits for the second soft key. The key then moves showWinTime or
	 * splashTime past the wait.
	 */
	boolean dialogScore = false;
	int showPukeTime = 10;
	boolean showComPuke = false;
	/**
	 * Left edge of the computer's slots while drawComputerRect slides them from 79 to 175 in steps
	 * of 8, which takes twelve frames.
	 */
	int comRectX = 79;
	/**
	 * Gates the toggle in onkeyPlay. drawWinInformation sets it back to true on each frame where
	 * no result is showing.
	 */
	boolean canPlayPress = true;
	/**
	 * Intro page: 1 to 4 select dialog1 to dialog4, and 5 means the intro text is done and stakes
	 * can be placed.
	 */
	int pageGirlWord = 1;
	int arrowCount = 0;
	int computerIndex = 0;
	/**
	 * Rounds won and lost on this level. They choose the line in winWord or lostWord, and the
	 * third entry is reused from the third result on.
	 */
	int countWin = 0;
	int countLost = 0;
	boolean showWinInformation = false;
	/**
	 * True while the computer's reveal is running. drawGround calls drawComputerRect every frame
	 * while it is set.
	 */
	boolean prepare = false;
	/**
	 * Set by modifyPuke when all of the player's slots hold a hand. It selects the prompt row that
	 * drawGround blinks.
	 */
	boolean showRightWord = false;
	/**
	 * Despite the name, this is the y of the slot that slides down during the intro: from 20 in
	 * steps of 10 while it is below 150.
	 */
	int rectX = 20;
	boolean showScore = false;
	/**
	 * drawGround clears this while the intro runs, so slot keys are ignored until showGirlTime
	 * reaches 0.
	 */
	boolean canNumberPress = false;
	int betWordCount = 0;
	/**
	 * Shared countdown for the game-over message and for the result phases of drawDoubleScreen.
	 */
	int splashTime = 25;
	/**
	 * Choice on the ask-double screen: true selects the first option, which enters the double
	 * game.
	 */
	boolean isLeft = true;
	int doubleArrowCount = 0;
	int passWordTop = 50;
	int guessSelection = 0;
	/**
	 * Multiplier applied to totalScore on a right guess. The guess is allowed only when totalScore
	 * times this is no more than youScore.
	 */
	int guessDouble = 2;
	String GameOverWord = "您的分数已不够，挑战失败！ByeBye！下回见。";
	/**
	 * Used by print. SHOW_RESULT_COMPARE starts a new scroll and -5 means fully shown.
	 */
	int scrollOffset = SHOW_RESULT_COMPARE;
	String vectoryWord = "您用您的智慧，胆识赢得了我们大家的赞赏。在我的眼里，您是最棒的！";
	boolean tellCancelScore = false;
	boolean showYouRect = true;
	boolean start = true;
	
	/**
	 * Top-left of the three-button column on the double screen. The rows sit at wordY, wordY+70
	 * and wordY+140.
	 */
	int wordX = 45;
	int wordY = 15;
	int selRectX = wordX - 2;
	int selRectY = wordY - 2;
	int selWidth = 23;
	int selHeight = 23;
	/**
	 * selBig is the player's guess: 0 from the left key, 1 from the right key. comBig comes from
	 * doubleCard, and the guess is right when the two match.
	 */
	int selBig = 0;
	int comBig = 0;
	/**
	 * Source x offsets into m_surface_big for the three buttons. The key handlers change them to
	 * show which button was pressed.
	 */
	int bigIndex = 0;
	int smallIndex = 60;
	int cancelIndex = 120;
	/**
	 * Outcome of the last guess: 0 means none yet, 1 right, 2 wrong. drawDoubleScreen branches on
	 * it.
	 */
	int win = 0;
	boolean showPuke = false;
	/**
	 * Hidden card value drawn with GetRandom(1,10). onkeyDoubleScore reads values up to 5 as
	 * comBig 1 and 6 to 10 as comBig 0.
	 */
	int doubleCard = -1;
	/**
	 * Holds the last card guessed, so drawDoubleScreen can show it face up. -1 means no card yet.
	 */
	int[] history = {-1};
	int movePuke = 5;
	/**
	 * Intro countdown for the double screen. It starts at 32, or at 6 from guessAgain, and stops
	 * at -2, where guessing is enabled.
	 */
	int showDoubleTime = 0;
	/**
	 * y of the top button as it slides up during the double intro. From 135 it reaches wordY, 15,
	 * after twenty 6-pixel steps.
	 */
	int doubleRectY = 180;
	/**
	 * y of the face-down card as it slides in. It drops 6 per frame from 115 and stops at 73, so
	 * the card drawn at pukeTop-3 lands at 70, the face-up card's row.
	 */
	int pukeTop = 115;
	int yy = 0;
	int pukeKeepTime = PUKE_KEEP_TIME;
	int systemTime = 0;
	/**
	 * Highest youScore reached this game. GotoRank passes it to the rank page.
	 */
	int maxScore = 0;
	
	public GamePlay()
	{
		// Row tops for the hit tests in OnPointerDown, worked out as described at the fields.
		big = new int[4];
		rectPosition = new int[4];
		for(int i = 0; i < 4; i++){
			big[i] = wordY + i * (60 + 10);
			rectPosition[i] = 10 +  i * (60 + 10);
		}
		// Create takes surfaces in the same order as this list, and state rewrites entries 4, 10
		// and 15 for each level's images. Any change to the order has to be made in all three
		// places.
		m_vect_SurfacePath = new Vector();
		m_vect_SurfacePath.addElement("/pukecolor.png");
		m_vect_SurfacePath.addElement("/pukenumber.png");
		m_vect_SurfacePath.addElement("/rect.png");
		m_vect_SurfacePath.addElement("/page_red.png");
		m_vect_SurfacePath.addElement("/g1.png");
		m_vect_SurfacePath.addElement("/rq.png");
		m_vect_SurfacePath.addElement("/backpuke.png");
		m_vect_SurfacePath.addElement("/big.png");
		m_vect_SurfacePath.addElement("/transform.png");
		m_vect_SurfacePath.addElement("/countnumber.png");
		m_vect_SurfacePath.addElement("/p1.png");
		m_vect_SurfacePath.addElement("/item2.png");
		m_vect_SurfacePath.addElement("/xiazhu.png");
		m_vect_SurfacePath.addElement("");
		m_vect_SurfacePath.addElement("/arrow.png");
		m_vect_SurfacePath.addElement("/eyes1.png");
		m_vect_SurfacePath.addElement("/currentScore.png");
		m_vect_SurfacePath.addElement("/scorenumber.png");
		m_vect_SurfacePath.addElement("/page_blue.png");
		m_vect_SurfacePath.addElement("/page_puke.png");
		m_vect_SurfacePath.addElement("/page_flower.png");
		m_vect_SurfacePath.addElement("/command.png");
		m_vect_SurfacePath.addElement("/alwayW.png");
		m_vect_SurfacePath.addElement("/always.png");
		
		}
	
	/**
	 * Stores the view and its back buffer, starts the looping background track, and takes one
	 * surface per path entry in the constructor's order.
	 */
	public void Create(GameViewBase cGameView)
	{
		m_View = cGameView;
		m_View.CreateWAV("/m1.mid",true);
		m_BackGraphy = m_View.m_g_BackGraphy;
	
		m_surface_pukecolor	= m_View.nextSurface();
		m_surface_pukenumber = m_View.nextSurface();
		m_surface_rect = m_View.nextSurface();
		m_surface_background = m_View.nextSurface();
		m_surface_g1 = m_View.nextSurface();/**女生对话框上的图片*/
		m_surface_rq = m_View.nextSurface();
		m_surface_backPuke = m_View.nextSurface();
		m_surface_big = m_View.nextSurface();
		m_surface_transform = m_View.nextSurface();
		m_surface_number = m_View.nextSurface();
		m_surface_passGirl = m_View.nextSurface();
		m_surface_item2 = m_View.nextSurface();
		m_surface_xiazhu = m_View.nextSurface();
		m_surface_key = m_View.nextSurface();
		m_surface_arrow = m_View.nextSurface();
		m_surface_eyes = m_View.nextSurface();
		m_surface_currentScore = m_View.nextSurface();
		m_surface_scoreNumber = m_View.nextSurface();
		m_Surface_blue = m_View.nextSurface();
		m_Surface_puke = m_View.nextSurface();
		m_Surface_flower = m_View.nextSurface();
		m_Surface_command = m_View.nextSurface();
		m_Surface_alwaysW = m_View.nextSurface();
		m_Surface_always = m_View.nextSurface();
		if(currentState == 1)
		{
			whichGirl = m_surface_g1;
			whichEyes = m_surface_eyes;
			passGirl = m_surface_passGirl;
		}
	}
	
	public void Release()
	{
		if(m_View != null)
		{
			m_View.ReleaseAllSurfaces();
		}
	}
	
	/**
	 * Starts a full game: a 200 bankroll, a fresh six-slot array, level 1, and a dealt computer
	 * hand. clear runs before state, so the level's own timing values from state win.
	 */
	public void NewGame()
	{
		showGirlTime = 80;
		maxScore = 0;
		puke = new Puke[6];
		clear();
		finalLevel = 0;
		alwaysWin = 0;
		showWinTime = SHOW_RESULT_COMPARE;
		youSelection = 0;
		youScore = 200;
		splashTime = 25;
		win = 0;
		newGame = true;
		prepare = false;
		state(1);
		generatePuke();
		m_i_FrameState = PLAYS_PLAYING;
	}
	
	/**
	 * Deals the computer's countRect hands into slots 0 to countRect-1 and starts a new round's
	 * stake at 0. Each card lands at x 189, with y 26, 96 and 166.
	 */
	public void generatePuke()
	{
		int computerPuke = 0;
		int score = 0;
		youMoney = 0;
		canModify = true;
		firstX = 185;
		firstY = 10;
		String type = "";
		int index = 0;
		for(int i = 0; i < countRect; i++)
		{
			try
			{
				computerPuke = m_View.GetRandom(0,49);//随机产生牌
			}catch(Exception e){}
			// The random value picks a hand: up to 17 gives 石 worth 100, 18 to 37 gives 剪 worth
			// 20, and 38 to 49 gives 布 worth 50. The index is that hand's sprite column for the
			// computer side, 3 to 5.
			if(computerPuke <= 17)
			{
				type =  "石";
				score = 100;
				index = 4;
			}
			else if(computerPuke >= 18 && computerPuke <= 37)
			{
				type = "剪";
				score = 20;
				index = 3;
			}
			else if(computerPuke >= 38 && computerPuke <= 49)
			{
				type = "布";
				score = 50;
				index = 5;
			}
			puke[i] = new Puke(computerPuke,type,score,firstX + 4,firstY + 16,index);
			firstY = firstY + RECT_HEIGHT + 10;
		}
	}
	
	/**
	 * Places a player hand in slot i only if youScore can pay its stake (石 100, 剪 20, 布 50) and
	 * moves the stake into youMoney. Otherwise the slot is left unchanged. The sprite sits 14
	 * pixels inside the highlighted slot.
	 */
	public void youPuke(int i,int youType,int index){
		int score = 0;
		String type = "";
		if(youType == 0){
			type = "石";
			score = 100;
		}
		else if(youType == 1){
			type = "剪";
			score = 20;
		}
		else if(youType == 2){
			type = "布";
			score = 50;
		}
		if(youScore-score>=0){
			youScore = youScore - score;
			youMoney = youMoney + score;
			puke[i] = new Puke(youType,type,score,selectRectX + 14,selectRectY + 14,index);
		}
	}
	//如果值为1,代表左边更大，返回0代表右边更大，2代表不分胜负
	public int stone(String s1,String s2){
		
		// The winning cycle is 石 over 剪, 剪 over 布 and 布 over 石. Equal hands, and any other string,
		// give 2. compare passes the computer's hand as s1.
		if(s1.equals("石")  && s2.equals("剪"))
			return 1;
		if(s1.equals("剪")  && s2.equals("石"))
			return 0;
		if(s1.equals("布")  && s2.equals("石"))
			return 1;
		if(s1.equals("石")  && s2.equals("布"))
			return 0;
		if(s1.equals("剪")  && s2.equals("布"))
			return 1;
		if(s1.equals("布")  && s2.equals("剪"))
			return 0;
		else
			return 2;
	}
	
	/**
	 * Scores the first index slot pairs; pairs with an empty slot are skipped. A player's win adds
	 * their own stake to totalScore and youMoney, a loss subtracts it, and a tie leaves both
	 * alone. Example: stakes 100, 20 and 50 leave youMoney at 170. A win on 100, a loss on 20 and
	 * a tie on 50 give youMoney 250 and totalScore 80.
	 */
	public void compare(int index)
	{
		int result = 0;
		for(int i = 0; i < index; i++){
			if(puke[i] != null && puke[i + countRect] != null){
				result = stone (puke[i].name,puke[i + countRect].name);
				if(result == 1)
				{
					totalScore -= puke[i + countRect].score;
					youMoney -= puke[i + countRect].score;
					resultInformation[i] = "-" + puke[i + countRect].score;
				}
				else if(result == 0)
				{
					totalScore += puke[i + countRect].score;
					youMoney += puke[i + countRect].score;
					resultInformation[i] = "+" + puke[i + countRect].score;
				}
				else
					resultInformation[i] = "0";					
			}
		}
	}
	
	/**
	 * Returns the round's stakes and winnings to the bankroll. In the example above, a youScore of
	 * 30 after staking becomes 280.
	 */
	public void compare()
	{
		compare(countRect);
		youScore += youMoney;
		if(youScore > maxScore)
		{
			maxScore = youScore;
		}
		
	}
	
	/**
	 * Swaps or fills the selected player slot. A filled slot is refunded first when its old stake
	 * plus youScore covers the new one. Example: youScore 30 with 100 in the slot, changed to 20,
	 * becomes 130 and then 110. An unaffordable change to a filled slot leaves the old hand. An
	 * empty slot that can't be paid opens the score warning and blocks editing.
	 */
	public boolean modifyPuke(int type,int score,int index)
	{
		boolean result;
		if(puke[youSelection + countRect] != null)//修改你已出的某一牌
		{
			if(puke[youSelection + countRect].score + youScore >= score)
			{
				youMoney -= puke[youSelection + countRect].score;
				youScore = youScore + puke[youSelection + countRect].score;
				puke[youSelection + countRect] = null;
				youPuke(youSelection + countRect,type,index);
				result = true;
			}
			else
			{
				result = false;
			}
		}
		else//生成你的某一牌
		{
			if(youScore >= score)
			{
				youPuke(youSelection+countRect,type,index);	
				result = true;
			}
			else{
				showScoreInformation = true;
				canModify = false;
				showScore = false;
				result = false;
			}
		}
		// Counts the player's empty slots. When none are left, showRightWord switches the blinking
		// prompt.
		int count = 0;
		for(int i = countRect; i < countRect * 2; i++)
		{
			if(puke[i] == null)
			{
				++count;
			}
		}
		if(count == 0)
		{
			showRightWord = true;
		}
		else
		{
			showRightWord = false;
		}
		return result;
	}
	
	/**
	 * Accepts a guess only once the card animation has set continuePress, and each press consumes
	 * it. doubleCard 1..5 gives comBig 1 and doubleCard 6..10 gives comBig 0. If the doubled stake
	 * exceeds youScore, the guess is dropped after the timers reset. Example: totalScore 80,
	 * youScore 280. A right guess makes totalScore 160 and youScore 440; a wrong one makes
	 * youScore 200.
	 */
	public void onkeyDoubleScore()
	{
		if(!continuePress)
		{
			return;
		}
		continuePress = false;
		if(doubleCard <= 5)
		{
			comBig = 1;
		}
		else if(doubleCard > 5 && doubleCard <= 10)
		{
			comBig = 0;
		}
		starTime = 25;
		showWinTime = SHOW_RESULT_COMPARE;
		if(totalScore * guessDouble > youScore)
		{
			return;
		}
		start = false;
		showPuke = true;
		// drawDoubleScreen shows this card face up for pukeKeepTime frames once showPuke is set.
		history[0] = doubleCard;
		if(selBig == comBig)
		{
			win = 1;
			alwaysWin ++;
			totalScore *= guessDouble;
			youScore += totalScore;
		}
		else
		{
			win = 2;
			alwaysWin = 0;
			youScore -= totalScore;
		}
		if(youScore > maxScore)
		{
			maxScore = youScore;
		}
	}
	
	/**
	 * Returns unless every player slot is filled. The first call flips prepare on and locks
	 * editing. drawWinInformation then sets canPlayPress back to true, and when drawComputerRect
	 * finishes its reveal it calls again. That call flips prepare off and scores the round, and
	 * aboutStatus chooses the next route.
	 */
	public void onkeyPlay()
	{
		for(int i = countRect; i < countRect * 2 - 1; i++)
		{
			if(puke[i] == null)
			{
				return;
			}
			else if(puke[i] != null && puke[countRect * 2 - 1] == null)
			{
				return;
			}
		}
		if(canPlayPress)
		{
			prepare = !prepare;
		}
		canPlayPress = false;
		if(prepare)
		{
			canModify = false;
		}
		else
		{
			comRectX = 79;
			showWinInformation = true;
			totalScore = 0;
			compare();
			aboutStatus();
		}
	}
	
	/**
	 * Turns a slot's press counter into a hand: 1 gives type 1 with stake 20, 2 gives type 2 with
	 * stake 50, and anything else gives type 0 with stake 100. The third argument is the
	 * player-side sprite column.
	 */
	public boolean check(int s)
	{
		if(s == 1)
		{
			return modifyPuke(1,20,0);
		}
		else if(s == 2)
		{
			return modifyPuke(2,50,2);
		}
		else
		{
			return modifyPuke(0,100,1);
		}
	}
	
	public void OnPointerUp(int x,int y)
	{
	}
	
	/**
	 * The XOR steps swap x and y without a temporary, and x is then mirrored against 320. Example:
	 * a touch at (100, 40) becomes (280, 100). Commands 0 and 1 from getPointScreen are sent on as
	 * the two soft keys, and the tap is then hit-tested for the current state.
	 */
	public void OnPointerDown(int x,int y)
	{
		x = x ^ y;
		y = x ^ y;
		x = x ^ y ;
		x = 320 - x;
		byte whichCommand =  m_View.getPointScreen(x,y);
		if(whichCommand == 0)
		{
			OnKeyDown(GameViewBase.KEY_SOFTKEY1);
		}
		else if(whichCommand == 1)
		{
			OnKeyDown(GameViewBase.KEY_SOFTKEY2);
		}
		switch(m_i_FrameState)
		{
			case PLAYS_ASK_DOUBLE:
				// A tap on either option row selects it. FIRE then confirms, so a tap anywhere
				// else confirms the current choice.
				if(x > 37 && x < 87 && y > 87 && y < 109)
				{
					isLeft = true;
				}
				else if(x > 37 && x < 87 && y > 115 && y < 137)
				{
					isLeft = false;
				}
				OnKeyDown(GameViewBase.KEY_FIRE);
				break;
			case PLAYS_PLAYING:
				if(pageGirlWord < 4)
				{
					if(x > ARROW_XPOSITION && x < ARROW_XPOSITION + m_surface_arrow.w() / 3 && y > ARROW_YPOSITION && 
							y < ARROW_YPOSITION + m_surface_arrow.h())
					{
						OnKeyDown(GameViewBase.KEY_RIGHT);
					}
				}
				// The three slot rows (y 10–70, 80–140, 150–210) map to LEFT, FIRE and RIGHT.
				// These are the same keys that cycle slots 0, 1 and 2.
				int  rx = ARROW_XPOSITION;
				for(int i = 0; i < 3; i++)
				{
					if(x > rx && x < rx + m_surface_rect.w() / 3 && 
							y > rectPosition[i] && y < rectPosition[i + 1] - 10)
					{
						if(i==0){
							OnKeyDown(GameViewBase.KEY_LEFT);
						}
						else if(i==1){
							OnKeyDown(GameViewBase.KEY_FIRE);
						}
						else if(i==2){
							OnKeyDown(GameViewBase.KEY_RIGHT);
						}
					}
				}
				
				break;
			case PLAYS_DOUBLE_SCORE:
				// The button rows from big (15–75, 85–145, 155–215) map to LEFT, FIRE and RIGHT:
				// guess 0, cancel, and guess 1.
				if(x > wordX && x < wordX + m_surface_big.w() / 6)
				{
					for(int i = 0; i < 3; i++)
					{
						if(y > big[i] && y < big[i + 1] - 10)
						{	
							if(i==0){
								OnKeyDown(GameViewBase.KEY_LEFT);
							}
							else if(i==1){
								OnKeyDown(GameViewBase.KEY_FIRE);
							}
							else if(i==2){
								OnKeyDown(GameViewBase.KEY_RIGHT);
							}
						}
					}
				}
				
				break;
		}
	}
	
	public void OnKeyDown(int iScanCode)
	{
		switch(iScanCode)
		{
		case GameViewBase.KEY_SOFTKEY2: 
			switch(m_i_FrameState)
			{
			// Ends the pause by going back to the saved state and preparing the music player
			// again.
			case PLAYS_GAME_PAUSE:
				pause = false;
				m_i_FrameState = lastFrame;
				try{
					m_View.player.realize();
				}catch(Exception e){}
				break;
			// Leaves the double game with the score as it stands, resets the button offsets and
			// timers, and allows a new round of play.
			case PLAYS_CANCEL_DIALOG:
				bigIndex = 0;
				smallIndex = 60;
				cancelIndex = 300;
				canPlayPress = true;
				win = 0;
				splashTime = 25;
				starTime = 25;
				showWinTime = SHOW_RESULT_COMPARE;
				m_i_FrameState = PLAYS_PLAYING;
				isDoubleScore = false;
				break;
			case PLAYS_GAME_OVER:
			case PLAYS_VECTORY:
				GotoRank();
				break;
			case PLAYS_ASK_PASS:
				showWinInformation = false;
				showScoreInformation = false;
				passState();
				break;
			// The second soft key confirms the ask-double choice in the same way as FIRE, except
			// that FIRE also resets pukeKeepTime.
			case PLAYS_ASK_DOUBLE:
				if(isLeft)
				{
					showUnderGirl = true;
					m_i_FrameState = PLAYS_DOUBLE_SCORE;
				}
				else
				{
					canPlayPress = true;
					youCurrentWhat = -1;
					m_i_FrameState = PLAYS_PLAYING;
					win = 0;
					splashTime = 25;
				}
				break;
			// Ends a double result dialog. Setting splashTime to 10 skips the wait between 20 and
			// 11 in drawDoubleScreen.
			case PLAYS_DOUBLE_SCORE:
				{
					if(dialogScore)
					{
						splashTime = 10;
						dialogScore = false;
					}
				}
				break;
			case PLAYS_PLAYING:
				// Ends the round result dialog waiting at showWinTime 42, which starts the
				// slide-out.
				if(dialogScore)
				{
					showWinTime = 22;
					dialogScore = false;
				}
				// Closes the score warning from modifyPuke and allows the slots to be edited
				// again.
				if(showScoreInformation)
				{
					canPlayPress = false;
					canModify = true;
					showScoreInformation = false;
					showScore = true;
				}
				if(pageGirlWord == 5 && canPlayPress)
				{
					onkeyPlay();
				}
				break;
		}
		break;
		// Pauses from any listed state and stops the music. A second press during the pause goes
		// to the menu.
		case GameViewBase.KEY_SOFTKEY1:
			switch(m_i_FrameState)
			{
			case PLAYS_PLAYING:
			case PLAYS_GAME_OVER:
			case PLAYS_ASK_PASS:
			case PLAYS_ASK_DOUBLE:
			case PLAYS_DOUBLE_SCORE:
			case PLAYS_VECTORY:
			case PLAYS_CANCEL_DIALOG:
				lastFrame = m_i_FrameState;
				m_i_FrameState = PLAYS_GAME_PAUSE;
				pause = true;
				try{
					m_View.player.stop();
				}catch(Exception e){}
				break;
			case PLAYS_GAME_PAUSE:
				pause = false;
				GotoMenu();
				break;
		}
		break;
		// Adds 200 points in any state.
		case GameViewBase.KEY_NUM3:
			youScore += 200;
			break;
		case GameViewBase.KEY_RIGHT:
			switch(m_i_FrameState)
			{
			case PLAYS_PLAYING:
				// The first press sets scrollOffset to -5, which ends the text scroll in print at
				// once. The second press turns the page and restarts the scroll at 85.
				if(pageGirlWord < 4)
				{
					// Steps through the intro pages 1 to 3. Page 4 jumps straight to 5.
					if(scrollOffset != -5)
					{
						scrollOffset = -5;
					}
					else
					{
						++pageGirlWord;
						scrollOffset = SHOW_RESULT_COMPARE;
					}
				}
				else if(pageGirlWord == 4)
				{
					// Setting 44 moves drawGirlMove past its dialog phase to the
					// stand-and-slide-out frames.
					++pageGirlWord;
					showGirlTime = 44;
				}
				else if(pageGirlWord == 5 && showGirlTime <= 0 && canModify && canNumberPress)
				{
					// Selects the third slot (y 150) and tries the next stake. If that stake can't
					// be paid, the counter drops to 0, so the next press starts again at 20.
					youCurrentWhat ++;
					youSelection = 2;
					selectRectY = 150;
					++rect3;
					if(rect3 == 4)
					{
						rect3 = 1;
					}
					if(check(rect3))
					{
						return;
					}
					rect3 = 0;
					OnKeyDown(GameViewBase.KEY_NUM7);
					return;
				}
				break;
			case PLAYS_DOUBLE_SCORE:
				// The guess counts only after the card animation has set continuePress; the
				// highlight changes only then as well.
				if(continuePress)
				{
					selBig = 1;
					bigIndex = 0;
					smallIndex = 240;
					cancelIndex = 120;
				}
				onkeyDoubleScore();
				break;
			case PLAYS_ASK_DOUBLE:
				isLeft = !isLeft;
				break;
			}
			break;
		case GameViewBase.KEY_LEFT:
			switch(m_i_FrameState)
			{
			case PLAYS_DOUBLE_SCORE:
				if(continuePress)
				{
					selBig = 0;
					bigIndex = 180;
					smallIndex = 60;
					cancelIndex = 120;
				}
				onkeyDoubleScore();
				break;
			case PLAYS_PLAYING:
				// Same as the third slot, for the first slot at y 10.
				if(canModify && canNumberPress)
				{
					++youCurrentWhat;
					youSelection = 0;
					selectRectY = 10;
					++rect1;
					if(rect1 == 4)
					{
						rect1 = 1;
					}
					if(check(rect1))
					{
						return;
					}
					rect1 = 0;
					OnKeyDown(GameViewBase.KEY_NUM1);
					return;
				}
				break;
			case PLAYS_ASK_DOUBLE:
				isLeft = !isLeft;
				break;
			}
			break;
		
		case GameViewBase.KEY_FIRE:
			switch(m_i_FrameState)
			{
			
			case PLAYS_PLAYING:
				
				// Same as the third slot, for the middle slot at y 80.
				if(canModify && canNumberPress)
				{
					++youCurrentWhat;
					youSelection = 1;
					selectRectY = 80;
					++rect2;
					if(rect2 == 4)
					{
						rect2 = 1;
					}
					if(check(rect2))
					{
						return;
					}
					rect2 = 0;
					OnKeyDown(GameViewBase.KEY_NUM4);
					return;
				}
				break;
			case PLAYS_DOUBLE_SCORE:
				// Cancelling is allowed only once the card animation is done.
				if(continuePress)
				{
					m_i_FrameState = PLAYS_CANCEL_DIALOG;
				}
				break;
			case PLAYS_ASK_DOUBLE:
				// Enters the double game and resets how long the revealed card stays on screen.
				if(isLeft)
				{
					pukeKeepTime = PUKE_KEEP_TIME;
					showUnderGirl = true;
					m_i_FrameState = PLAYS_DOUBLE_SCORE;
				}
				else
				{
					canPlayPress = true;
					youCurrentWhat = -1;
					m_i_FrameState = PLAYS_PLAYING;
					win = 0;
					splashTime = 25;
				}
				break;
		}
		break;
	}
	}
	
	public void OnKeyUp(int iScanCode)
	{
	}
	
	/**
	 * Resets the round counters, timers and intro positions. intRefresh reads currentState, so it
	 * uses whatever level is current when clear runs.
	 */
	public void clear()
	{
		splashTime = 25;
		rect1 = 0;
		rect2 = 0;
		rect3 = 0;
		showWinTime = SHOW_RESULT_COMPARE;
		showGirlTime = 80;
		scrollOffset = SHOW_RESULT_COMPARE;
		rectX = 20;
		comRectX = 79;
		youCurrentWhat = -1;
		showWinInformation = false;
		showScoreInformation = false;
		countWin = 0;
		countLost =0;
		intRefresh();
		continuePress = false;
	}
	
	/**
	 * Moves to the next level with a fresh 200 bankroll, or to victory after level 4. Emptying all
	 * six slots and setting newGame makes drawGround deal new computer hands on the next frame.
	 */
	public void passState()
	{
		youScore = 200;
		clear();
		canModify = true;
		alwaysWin = 0;
		newGame = true;
		for( int i = 0; i < countRect * 2;i++)
		{
			puke[i] = null;
		}
		if(currentState != 4)
		{
			state(currentState + 1);	
			m_i_FrameState = PLAYS_PLAYING;
		}
		else
		{
			m_i_FrameState = PLAYS_VECTORY;
			finalLevel = 5;
		}
	}
	
	public void drawBackGround()
	{
		m_View.Blt(0,0,m_surface_background.w(),m_surface_background.h(),0,0,m_surface_background);
		// The strip is cut into four equal frames, and this draws the last of them.
		m_View.Blt(7,147,m_Surface_puke.w() / 4,m_Surface_puke.h(),m_Surface_puke.w() / 4 * 3,0,m_Surface_puke);
		m_View.Blt(0,55,m_Surface_blue.w(),m_Surface_blue.h(),0,0,m_Surface_blue);
		m_View.Blt(65,158,m_Surface_flower.w(),m_Surface_flower.h(),0,0,m_Surface_flower);
	}
	
	/**
	 * Moves the selection one slot to the right by rectWidth+internal pixels, and wraps back to
	 * slot 0 at x 25 after the last slot.
	 */
	public void dealPlayRightRect()
	{
		if(youSelection == countRect - 1)
		{
			selectRectX = 25;
			youSelection = 0;
		}
		else
		{
			selectRectX = selectRectX + internal - 4 + rectWidth + 4;
			youSelection ++;
		}
	}
	
	/**
	 * The keys listed move the selection down by internal+rectHeight (52 pixels), and wrap back to
	 * slot 0 at y 10 after the last slot.
	 */
	public void autoMove(int keyCode)
	{
		if(keyCode == GameViewBase.KEY_NUM1 || keyCode == GameViewBase.KEY_NUM4 || 
				keyCode == GameViewBase.KEY_NUM7 || keyCode == GameViewBase.KEY_DOWN)
		{
			if(youSelection == countRect - 1)
			{
				selectRectY = 10;
				youSelection = 0;
			}
			else
			{
				selectRectY = selectRectY + internal + rectHeight;
				youSelection ++;
			}
		}
	}
	
	/**
	 * Sets how many frames the computer reveal lasts for each level: 12, 12, 16 or 20.
	 * drawComputerRect counts this down.
	 */
	public void intRefresh()
	{
		if(currentState == 1)
		{
			comPukeTime = 12;
		}
		else if(currentState == 2)
		{
			comPukeTime = 12;
		}
		else if(currentState == 3)
		{
			comPukeTime = 16;
		}
		else if(currentState == 4)
		{
			comPukeTime = 20;
		}
	}
	
	/**
	 * Loads a level. It resets the intro page and selection, frees the per-level images and
	 * strings, sets the colours, target, positions and text, and reloads the images through path
	 * entries 4, 15 and 10.
	 */
	public void state(int state) 
	{
		pageGirlWord = 1;
		selectRectY = 10;
		selectRectX = 62;
		youSelection = 0;
		// Text fields become null first, so a level that doesn't set dialog3 or dialog4 has
		// drawGirlMove skip to page 5 when it reaches that page.
		try{
			m_surface_g1.Release();
			m_surface_eyes.Release();
			m_surface_passGirl.Release();
			dialog1 = null;
			dialog2 = null;
			dialog3 = null;
			dialog4 = null;
			winWord = null;
			passWord = null;
		}catch(Exception e){}
		switch (state) 
		{
		case 1:
			preDialogColor = 0x80DDFF00;
			passDialogColor = 0x8000FFC7;
			comPukeTime = 12;
			destScore = 1000;
			countRect = 3;
			showGirlTime = 80;
			girlY = 4;
			girlPositionX = 137;
			girlPositionY = 38;
			passGirlX = 82;
			passGirlY = 38;
			preEyeX = 195;
			preEyeY = 66;
			passEyeX = 200;
			passEyeY = 66;
			winWord = new String[]{"您赢了......","您好酷！","今天运气不错嘛！"};
			passWord = "您可以过关了。赢了我，可不一定能赢得了我的姐妹。";
			dialog1 = "  欢迎挑战美女拳2，您好，我是丽莎，喜欢唱歌和跳舞。很高兴见到您，让";
		    dialog2 = "我们做个游戏吧。这个游戏是猜拳的游戏，记住：游戏左边对应的三个框分别对";
			dialog3 = "应键盘的上，中心，下键。好的，开始吧！";
			try{
				m_vect_SurfacePath.setElementAt("/g1.png",4);
				m_surface_g1.Create((String)m_vect_SurfacePath.elementAt(4));
				m_vect_SurfacePath.setElementAt("/eyes1.png",15);
				m_surface_eyes.Create((String)m_vect_SurfacePath.elementAt(15));
				m_vect_SurfacePath.setElementAt("/p1.png",10);
				m_surface_passGirl.Create((String)m_vect_SurfacePath.elementAt(10));
			}catch(Exception e){}
			whichGirl = m_surface_g1;
			whichEyes = m_surface_eyes;
			passGirl = m_surface_passGirl;
			break;
		case 2:
			preDialogColor = 0x80DDFF33;
			passDialogColor = 0x8000FFC7;
			comPukeTime = 12;
			destScore = 2000;
			countRect = 3;
			showGirlTime = 80;
			girlY = 3;
			girlPositionX = 114;
			girlPositionY = 44;
			passGirlX = 130;
			passGirlY = 100;
			preEyeX = 167;
			preEyeY = 72;
			passEyeX = 167;
			passEyeY = 72;
			winWord = new String[]{"成绩不错呀！","您好棒呀！","您又赢了！"};
			dialog1 = "  嗨，我是莫文，我最大的优点就是很有幽默感。最喜欢喝人头马，您输了可";
			dialog2 = "得给我买呀。开始游戏吧。  ";
			passWord = "第三关的关主很聪明的，别让他看出您出拳的套路。";
			m_vect_SurfacePath.setElementAt("/g2.png",4);
			m_surface_g1.Create((String)m_vect_SurfacePath.elementAt(4));
			m_vect_SurfacePath.setElementAt("/eyes2.png",15);
			m_surface_eyes.Create((String)m_vect_SurfacePath.elementAt(15));
			m_vect_SurfacePath.setElementAt("/p2.png",10);
			m_surface_passGirl.Create((String)m_vect_SurfacePath.elementAt(10));
			whichGirl = m_surface_g1;
			whichEyes = m_surface_eyes;
			passGirl = m_surface_passGirl;
			break;
		case 3:
			preDialogColor = 0x80FF0422;
			passDialogColor = 0x80EAFF7D;
			comPukeTime = 16;
			destScore = 2500;
			countRect = 3;
			showGirlTime = 80;
			girlY = 4;
			girlPositionX = 96;
			girlPositionY = 40;
			passGirlX = 96;
			passGirlY = 40;
			preEyeX = 202;
			preEyeY = 63;
			passEyeX = 202;
			passEyeY = 63;
			winWord = new String[]{"您的秘诀是什么？","真是猜拳高手！","您好聪明啊！"};
			passWord = "祝贺您，您可以挑战最后一关了。";
			dialog1 = "  闯过了两关，您真的已经不简单了。很高兴见到您，我是玛琪，朋友们说我";
			dialog2 = "是一个性格很爽朗的人，喜欢直来直去。呵呵，当然也很漂亮啦！";
			m_vect_SurfacePath.setElementAt("/g3.png",4);
			m_surface_g1.Create((String)m_vect_SurfacePath.elementAt(4));
			m_vect_SurfacePath.setElementAt("/eyes3.png",15);
			m_surface_eyes.Create((String)m_vect_SurfacePath.elementAt(15));
			m_vect_SurfacePath.setElementAt("/p3.png",10);
			m_surface_passGirl.Create((String)m_vect_SurfacePath.elementAt(10));
			whichGirl = m_surface_g1;
			whichEyes = m_surface_eyes;
			passGirl = m_surface_passGirl;
			break;
		case 4:
			preDialogColor = 0x80EAFF00;
			passDialogColor = 0x809900DE;
			comPukeTime = 20;
			destScore = 3000;
			countRect = 3;
			showGirlTime = 80;
			girlY = 2;
			girlPositionX = 121;
			girlPositionY = 35;
			passGirlX = 97;
			passGirlY = 35;
			preEyeX = 157;
			preEyeY = 59;
			passEyeX = 179;
			passEyeY = 59;
			winWord = new String[]{"您真是天才！","您又赢了！","您太棒了！"};
			dialog1 = "  您好我是多露西，一个喜欢给别人带来笑声的人，让我的热情来感染您吧。";
			dialog2 = "我已经等您很久了。这可是您最关键的一关呀，看看您的运气是不是还和刚才一";
			dialog3 = "样好，好的，我们开始。";
			m_vect_SurfacePath.setElementAt("/g4.png",4);
			m_surface_g1.Create((String)m_vect_SurfacePath.elementAt(4));
			m_vect_SurfacePath.setElementAt("/eyes4.png",15);
			m_surface_eyes.Create((String)m_vect_SurfacePath.elementAt(15));
			m_vect_SurfacePath.setElementAt("/p4.png",10);
			m_surface_passGirl.Create((String)m_vect_SurfacePath.elementAt(10));
			whichGirl = m_surface_g1;
			whichEyes = m_surface_eyes;
			passGirl = m_surface_passGirl;
			break;
		}
		currentState = state;
		// The character starts 60 pixels right of her place. drawGirlMove closes that gap in
		// twenty 3-pixel steps, the same twenty frames as showGirlTime 80 to 61.
		girlX = girlPositionX + RECT_WIDTH;
	}
	
	/**
	 * Chooses nextFrame from the round's net result. Reaching destScore passes the level (or wins
	 * the game on level 4) after a win, tie or loss. Otherwise a win offers the double game and
	 * deals its card, and a tie plays on.
	 */
	public void aboutStatus()
	{
		if(totalScore > 0)//赢
		{
			countWin++;
			if(youScore >= destScore)
			{
				if(currentState != 4)
				{
					nextFrame = 3;
					scrollOffset = SHOW_RESULT_COMPARE;
				}
				else
				{
					nextFrame = 4;
				}
			}
			else
			{
				nextFrame = 1;
				doubleCard = m_View.GetRandom(1,10);
			}
		}
		else if(totalScore == 0)//平局
		{
			if(youScore >= destScore)
			{
				if(currentState != 4)
				{
					nextFrame = 3;
					scrollOffset = SHOW_RESULT_COMPARE;
				}
				else
				{
					nextFrame = 4;
				}
			}
			else
			{
				nextFrame = 0;
			}
		}
		else if(totalScore < 0)
		{
			countLost++;
			// 60 is three times the cheapest stake of 20, which is the least a round can cost with
			// all three slots filled. Below it the game ends.
			if(youScore >= 60)
			{
				if(youScore >= destScore)
				{
					if(currentState != 4)
					{
						nextFrame = 3;
						scrollOffset = SHOW_RESULT_COMPARE;
					}
					else
					{
						nextFrame = 4;
					}
				}
				else
				{
					nextFrame = 0;
				}
			}
			else
			{
				nextFrame = 2;
				splashTime = 25;
			}
		}
	}
	
	/**
	 * With a scanlength of 0, drawRGB reads the same DIALOG_WIDTH values for every row, so one row
	 * of colour fills the whole 94 by 137 box. The rounded outline is drawn one pixel outside it.
	 */
	public void drawDialog(int c)
	{
		int buff[] = new int[DIALOG_WIDTH];
		for(int i = 0; i < DIALOG_WIDTH; i++)
		{
			buff[i] = c;
		}
		m_View.m_g_BackGraphy.drawRGB(buff, 0, 0, DIALOG_XPOSITION, DIALOG_YPOSITION, DIALOG_WIDTH, DIALOG_HEIGHT, true);
		m_View.m_g_BackGraphy.setColor(c);
		m_View.m_g_BackGraphy.drawRoundRect(DIALOG_XPOSITION - 1, DIALOG_YPOSITION - 1, DIALOG_WIDTH + 1, DIALOG_HEIGHT + 1, 10, 10);
	}
	
	//drawRect方法是画电脑的牌背或者画你自己的牌框 ,第一个参数标明你点或者电脑的位置 
	public void drawRect(int firstX,int type)
	{
		// These locals hide the fields of the same names. Rows sit at y 10, 80 and 150 because
		// they step by RECT_HEIGHT, 60, rather than rectHeight.
		int firstY = 10;
		int internal = 10;
		for(int i = 0; i < countRect; i++)
		{
			m_View.m_g_BackGraphy.setColor(0xc0c0c0);
			// Type 0 draws the player's empty-slot frame, and any other value draws the computer's
			// frame at offset RECT_WIDTH.
			if(type == 0)
			{
				m_View.Blt(firstX,firstY,RECT_WIDTH,RECT_HEIGHT,0,0,m_surface_rect);
			}
			else
			{
				m_View.Blt(firstX,firstY,RECT_WIDTH,RECT_HEIGHT,RECT_WIDTH,0,m_surface_rect);
			}
			firstY = firstY + RECT_HEIGHT + internal;
		}
	}
	
	/**
	 * The third frame of the slot strip marks the slot at selectRectY.
	 */
	public void drawCurrentRect()
	{
		m_View.Blt(ARROW_XPOSITION,selectRectY,RECT_WIDTH,RECT_HEIGHT,RECT_WIDTH * 2,0,m_surface_rect);
	}
	
	/**
	 * Shows the warning set by modifyPuke. It keeps showScore off while open, and the second soft
	 * key closes it.
	 */
	public void drawScoreInformation()
	{
		if(showScoreInformation)
		{
			showScore = false;
			m_View.m_g_BackGraphy.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
			m_View.Blt(girlPositionX,girlPositionY,whichGirl.w(),whichGirl.h(),0,0,whichGirl);
			drawDialog(preDialogColor);
			m_View.drawRightCommand(m_surface_item2,m_Surface_command,0,1);
			m_View.m_g_BackGraphy.setColor(0,0,0);
			print("您的分数不够,请修改您的出牌!",false);		
		}
	}
	
	/**
	 * Draws the eye frame while closeEyeTime is still positive after this decrement.
	 */
	public void drawGirlEyes(int x,int y)
	{
		--closeEyeTime;
		if(closeEyeTime > 0)
			m_View.drawEyes(whichEyes,x,y,false,currentState,8192);
	}
	
	//drawWinInformation ,画出输赢的结果让玩家明了
	public void drawWinInformation()
	{
		int dialogTop = 70;
		int internal = 18;
		m_View.m_g_BackGraphy.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
		if(showWinInformation)
		{
			// Result phase, 30 frames. Each pair's result is drawn as glyphs at y 33, 103 and 173.
			// It relies on compare having filled every resultInformation entry.
			if(showWinTime > 55 && showWinTime <= SHOW_RESULT_COMPARE)//画出比牌的结果
			{
				--showWinTime;
				drawComputerAbout(true);
				int top = -37;
				m_View.m_g_BackGraphy.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
				for(int i = 0; i < resultInformation.length; i++)
				{
					// Plus results use the glyph row at 0 with the plus sign at x 100. Minus
					// results use row 12 with the sign at 110. A tie draws a single zero.
					if(resultInformation[i].substring(0,1).equals("+"))
					{
						int xPosition = GameViewBase.m_i_ScreenWidth / 2 - 30;
						m_View.Blt(xPosition,top + RECT_HEIGHT + 10 + 1,10,12,100,0,m_surface_number);
						String s = resultInformation[i].substring(1);	
						for(int j = 0; j < s.length(); j++)
						{
							xPosition += 10;
							m_View.Blt(xPosition,top + RECT_HEIGHT + 10,10,12,Integer.parseInt(s.substring(j,j + 1)) * 10,0,m_surface_number);
						}
					}
					else if(resultInformation[i].substring(0,1).equals("-"))
					{
						int xPosition = GameViewBase.m_i_ScreenWidth / 2 - 34;
						m_View.Blt(xPosition,top + RECT_HEIGHT + 10 + 1,10,12,110,12,m_surface_number);
						String s = resultInformation[i].substring(1);
						for(int j = 0; j < s.length(); j++)
						{
							xPosition += 10;
							m_View.Blt(xPosition,top + RECT_HEIGHT + 10,10,12,Integer.parseInt(s.substring(j,j + 1)) * 10,12,m_surface_number);
						}
					}
					else
					{
						int xPosition = GameViewBase.m_i_ScreenWidth / 2 - 20;
						m_View.Blt(xPosition,top + RECT_HEIGHT + 10,10,12,0,0,m_surface_number);
					}
					top = top + RECT_HEIGHT + 10;
				}
			}
			else if(showWinTime > 45 && showWinTime <= 55)
			{
				// Ten 9-pixel steps bring the character from girlPositionX+90, where drawGirlMove
				// left her, back to girlPositionX, and the player's slots are hidden.
				--showWinTime;
				girlX -= 9;
				m_View.Blt(girlX,girlPositionY,whichGirl.w(),whichGirl.h(),0,0,whichGirl);
				showYouRect = false;
			}
			else if(showWinTime > 22 && showWinTime <= 45)
			{
				// The count stops at 42 and dialogScore waits for the second soft key.
				if(showWinTime > 42)
				{
					--showWinTime;
				}
				else
				{	
					dialogScore = true;
				}
				m_View.Blt(girlPositionX,girlPositionY,whichGirl.w(),whichGirl.h(),0,0,whichGirl);
				drawDialog(preDialogColor);
				m_View.drawRightCommand(m_surface_item2,m_Surface_command,0,1);
				m_View.m_g_BackGraphy.setColor(0,0,0);
				if(totalScore > 0)
				{
					drawGirlEyes(preEyeX,preEyeY);
					// countWin is at least 1 here, because aboutStatus counted the win, so wins 1
					// and 2 use their own lines and later wins use the third.
					if(countWin < 3)
					{
						print(winWord[countWin - 1],false);
					}
					else
					{
						print(winWord[2],false);
					}
					m_View.m_g_BackGraphy.drawString("这回赢了：  ",24,dialogTop,Graphics.TOP|Graphics.LEFT);
					m_View.m_g_BackGraphy.drawString(totalScore + "分",24,dialogTop + internal,Graphics.TOP|Graphics.LEFT);
					m_View.m_g_BackGraphy.drawString("总累积：  ",24,dialogTop + 2 * internal,Graphics.TOP|Graphics.LEFT);
					m_View.m_g_BackGraphy.drawString(youScore + "分",24,dialogTop + 3 * internal,Graphics.TOP|Graphics.LEFT);
				}
				else if(totalScore < 0)
				{
					if(countLost < 3)
					{
						print(lostWord[countLost - 1] ,false);
					}
					else
					{
						print(lostWord[2],false);
					}
					m_View.m_g_BackGraphy.drawString("输分：  ",24,dialogTop,Graphics.TOP|Graphics.LEFT);
					m_View.m_g_BackGraphy.drawString(-totalScore + "分",24,dialogTop + internal,Graphics.TOP|Graphics.LEFT);
					m_View.m_g_BackGraphy.drawString("总累积：  ",24,dialogTop + 2 * internal,Graphics.TOP|Graphics.LEFT);
					m_View.m_g_BackGraphy.drawString(youScore + "分",24,dialogTop + 3 * internal,Graphics.TOP|Graphics.LEFT);
				}
				else
				{
					m_View.m_g_BackGraphy.drawString("平局！",49,dialogTop + 10,Graphics.TOP|Graphics.LEFT);
				}
			}
			else if(showWinTime > 2 && showWinTime <= 22)
			{
				// Twenty 9-pixel steps slide the character back out before the round ends.
				--showWinTime;
				girlX += 9;
				m_View.Blt(girlX,girlPositionY,whichGirl.w(),whichGirl.h(),0,0,whichGirl);
			}
			else
			{
				// End of the round: reset the timers, clear the player's slots, set newGame so a
				// new computer hand is dealt, then follow nextFrame.
				showWinTime = SHOW_RESULT_COMPARE;
				starTime = 25;
				rectX = 20;
				girlX = 120;
				intRefresh();
				showWinInformation = false;
				showGirlTime = 20;
				newGame = true;
				for(int i = countRect; i < countRect * 2; i++)
				{
					puke[i] = null;
				}
				if(nextFrame == 0)
				{
					youCurrentWhat = -1;
					m_i_FrameState = PLAYS_PLAYING;
					nextFrame = -1;
				}
				else if(nextFrame == 1)
				{
					doubleRectY = 135;
					showDoubleTime = 32;
					start = true;
					splashTime = 25;
					starTime = 25;
					pukeTop = 115;
					showWinInformation = false;
					showPuke = false;
					doubleCard = m_View.GetRandom(1,10);
					m_i_FrameState = PLAYS_ASK_DOUBLE;
				}
				else if(nextFrame == 2)
				{
					m_i_FrameState = PLAYS_GAME_OVER;
				}
				else if(nextFrame == 3)
				{
					m_i_FrameState = PLAYS_ASK_PASS;
					scrollOffset = SHOW_RESULT_COMPARE;
				}
				else if(nextFrame == 4)
				{
					m_i_FrameState = PLAYS_VECTORY;
					finalLevel = 5;
				}
			}
		}
		else
		{
			// With no result showing, another play press is allowed. drawComputerRect's second
			// call into onkeyPlay depends on this.
			canPlayPress = true;
		}
	}
	
	/**
	 * Waits showPukeTime calls, then clears prepare and draws the result. It does anything only
	 * while showComPuke is set.
	 */
	public void showComPuke()
	{
		if(showComPuke)
		{
			if(showPukeTime > 0)
			{
				--showPukeTime;
			}
			else
			{
				prepare = false;
				drawWinInformation();
			}
		}
	}
	
	/**
	 * First slides the computer's slots out, stretching the joining strip to comRectX-65 pixels
	 * wide, then reveals the hands one by one.
	 */
	public void drawComputerRect()
	{
		showScore = false;
		showRightWord = false;
		if(comRectX < 175)
		{			
			comRectX += 8;
			int yPosition = 10;
			for(int i = 0; i < countRect; i++)
			{
				m_View.Blt(RECT_WIDTH * 2 + 1,yPosition + 18,comRectX - RECT_WIDTH - 5,RECT_HEIGHT / 3,0,0,m_surface_transform);
				m_View.Blt(comRectX,yPosition,RECT_WIDTH,RECT_HEIGHT,RECT_WIDTH,0,m_surface_rect);
				yPosition += RECT_HEIGHT + 10;
			}
		}
		else 
		{
			// Example for level 4: the count starts at 20. Frames 19 to 13 show no hand, 12 to 9
			// show one, 8 to 5 two and 4 to 1 three. At 0 all are shown and onkeyPlay is called to
			// score the round.
			--comPukeTime;
			drawComputerAbout(false);
			if(comPukeTime > 0)
			{
				if(comPukeTime > 8 && comPukeTime <= 12)
				{
					m_View.Blt(puke[0].xPosition,puke[0].yPosition,34,36,puke[0].index * 34,0,m_surface_rq);		
				}
				else if(comPukeTime > 4 && comPukeTime <= 8)
				{
					m_View.Blt(puke[0].xPosition,puke[0].yPosition,34,36,puke[0].index * 34,0,m_surface_rq);
					m_View.Blt(puke[1].xPosition,puke[1].yPosition,34,36,puke[1].index * 34,0,m_surface_rq);
				}
				else if(comPukeTime > 0 && comPukeTime <= 4)
				{
					m_View.Blt(puke[0].xPosition,puke[0].yPosition,34,36,puke[0].index * 34,0,m_surface_rq);
					m_View.Blt(puke[1].xPosition,puke[1].yPosition,34,36,puke[1].index * 34,0,m_surface_rq);				
					m_View.Blt(puke[2].xPosition,puke[2].yPosition,34,36,puke[2].index * 34,0,m_surface_rq);
				}
			}
			else
			{
				for(int i = 0; i < countRect; i++)
				{
					if(puke[i] != null)
					{
						m_View.Blt(puke[i].xPosition,puke[i].yPosition,34,36,puke[i].index * 34,0,m_surface_rq);	
					}
				}
				onkeyPlay();
			}
		}
	}
	
	public void drawGirlMove()
	{
		// Each band of showGirlTime is one intro phase, and all phases except the dialog one count
		// the timer down.
		if(showGirlTime > 60 && showGirlTime <= 80)
		{
			m_View.Play();
			// Stops once another step would take the character past girlPositionX.
			if(girlX - 3 >= girlPositionX)
				girlX -= 3;
			m_View.Blt(girlX,girlPositionY,whichGirl.w(),whichGirl.h(),0,0,whichGirl);
			--showGirlTime;
		}
		else if(showGirlTime > 55 && showGirlTime <= 60)
		{
			m_View.Play();
			m_View.Blt(girlPositionX,girlPositionY,whichGirl.w(),whichGirl.h(),0,0,whichGirl);
			--showGirlTime;
		}
		else if(showGirlTime > 45 && showGirlTime <= 55)
		{
			// The dialog phase doesn't count down. It holds until the page reaches 5 and
			// showGirlTime is set to 44.
			m_View.Play();
			m_View.Blt(girlPositionX,girlPositionY,whichGirl.w(),whichGirl.h(),0,0,whichGirl);
			drawDialog(preDialogColor);
			m_View.m_g_BackGraphy.setColor(0,0,0);
			m_View.m_g_BackGraphy.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
			m_View.m_g_BackGraphy.setColor(0,0,0);
			// The clip keeps scrolling text inside the box, and is reset to the full screen
			// afterwards.
			m_View.m_g_BackGraphy.setClip(DIALOG_XPOSITION,DIALOG_YPOSITION,DIALOG_WIDTH,DIALOG_HEIGHT);
			if(pageGirlWord == 1)
			{
				if(dialog1 != null)
				{
					print(dialog1,true);
				}
				else
				{
					pageGirlWord = 5;
					showGirlTime = 44;
				}
			}
			else if(pageGirlWord == 2)
			{
				if(dialog2 != null)
				{
					print(dialog2,true);
				}
				else
				{
					pageGirlWord = 5;
					showGirlTime = 44;
				}
			}
			else if(pageGirlWord == 3)
			{
				if(dialog3 != null)
				{
					print(dialog3,true);
				}
				else
				{
					pageGirlWord = 5;
					showGirlTime = 44;
				}
			}
			else if(pageGirlWord == 4)
			{
				if(dialog4 != null)
				{
					print(dialog4 ,true);
				}
				else
				{
					pageGirlWord = 5;
					showGirlTime = 44;
				}
			}
			m_View.m_g_BackGraphy.setClip(0,0,GameViewBase.m_i_ScreenWidth,GameViewBase.m_i_ScreenHeight);
			// The arrow hint switches frames on every sixth count, and the counter wraps at 100.
			++arrowCount;
			if(arrowCount == 100)
			{
				arrowCount = 0;
			}
			if(arrowCount % 6 == 0)
			{			
				m_View.Blt(ARROW_XPOSITION,ARROW_YPOSITION,11,8,0,0,m_surface_arrow);
			}
			else
			{
				m_View.Blt(ARROW_XPOSITION,ARROW_YPOSITION + 1,11,8,11,0,m_surface_arrow);
			}
		}
		else if(showGirlTime > 40 && showGirlTime <= 45)
		{
			m_View.Play();
			m_View.Blt(girlPositionX,girlPositionY,whichGirl.w(),whichGirl.h(),0,0,whichGirl);
			--showGirlTime;
		}
		else if(showGirlTime > 20 && showGirlTime <= 40)
		{
			// The music stops partway through the slide-out.
			if(showGirlTime == 22)
			{
				m_View.playStop();
			}
			m_View.Blt(girlX += 9,girlPositionY,whichGirl.w(),whichGirl.h(),0,0,whichGirl);
			--showGirlTime;
		}
		else if(showGirlTime > 0 && showGirlTime <= 20)
		{
			// Puts the character 90 pixels right of her place, where drawWinInformation later
			// slides her in from.
			girlX = girlPositionX + 90;
			--showGirlTime;
			int xPosition = 62;
			int yPosition = 10;
			int internal = 10;
			if(rectX < yPosition + 2 * (RECT_HEIGHT + internal))
			{
				m_View.Blt(xPosition,rectX += 10 ,RECT_WIDTH,RECT_HEIGHT,0,0,m_surface_rect);
			}
			// The slots appear one, two and then three as the timer falls, and showScore turns on
			// with the last one.
			if(showGirlTime >= 0 && showGirlTime <= 6)
			{
				m_View.Blt(xPosition,yPosition + 2 * (RECT_HEIGHT + internal),RECT_WIDTH,RECT_HEIGHT,0,0,m_surface_rect);
				m_View.Blt(xPosition,yPosition + RECT_HEIGHT + internal,RECT_WIDTH,RECT_HEIGHT,0,0,m_surface_rect);
				m_View.Blt(xPosition, yPosition,RECT_WIDTH,RECT_HEIGHT,0,0,m_surface_rect);
				showScore = true;
			}
			else if(showGirlTime > 6 && showGirlTime <= 13)
			{
				m_View.Blt(xPosition,yPosition + RECT_HEIGHT + internal,RECT_WIDTH,RECT_HEIGHT,0,0,m_surface_rect);
				m_View.Blt(xPosition, yPosition,RECT_WIDTH,RECT_HEIGHT,0,0,m_surface_rect);
			}
			else if(showGirlTime > 13 && showGirlTime <= 20)
			{
				showRightWord = false;
				m_View.Blt(xPosition, yPosition,RECT_WIDTH,RECT_HEIGHT,0,0,m_surface_rect);
			}
		}
	}
	
	/**
	 * Draws the computer's slot frames and the strips joining them, and the computer's hands when
	 * showPuke is true.
	 */
	public void drawComputerAbout(boolean showPuke)
	{
		drawRect(175,1);
		int yPosition = 25;
		for(int i = 0; i < countRect; i++)
		{
			m_View.Blt(121,yPosition + 3,RECT_HEIGHT - 6,RECT_HEIGHT / 3,0,0,m_surface_transform);
			yPosition += RECT_HEIGHT + 10;
		}
		if(showPuke)
		{
			for(int i = 0; i < countRect; i++)
			{
				if(puke[i] != null)
				{
					m_View.Blt(puke[i].xPosition,puke[i].yPosition,34,36,puke[i].index * 34,0,m_surface_rq);	
				}
			}	
		}
	}
	
	public void drawReturn(){
	}

	//画面内容
	public void drawGround(){
		drawBackGround();
		drawReturn();
		m_View.m_g_BackGraphy.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
		// While the intro runs, only it is drawn and slot keys stay disabled.
		if(showGirlTime > 0){
			drawGirlMove();
			m_View.drawRightCommand(m_surface_item2,m_Surface_command,0,7);
			canNumberPress = false;
			return;
		}
		else{
			canNumberPress = true;
		}
		if(showYouRect)
		{
			drawRect(RECT_WIDTH + 2,0);
			drawCurrentRect();
			for(int i = countRect; i < countRect * 2; i++){
				if(puke[i] != null)
				{
					m_View.Blt(puke[i].xPosition,puke[i].yPosition,34,36,puke[i].index * 34,0,m_surface_rq);	
				}
			}
		}
		// Called on every frame. With no result showing, it sets canPlayPress back to true.
		drawWinInformation();
		m_View.drawRightCommand(m_surface_item2,m_Surface_command,0,7);
		if(showWinTime == 42){
			m_View.drawRightCommand(m_surface_item2,m_Surface_command,0,1);
		}
		// Picks the blinking prompt row in the xiazhu image: 25 when every slot is filled, 0 while
		// some are empty, 100 otherwise. It shows on one frame in four.
		int word = 100;
		if(showRightWord && showScore)
		{
			word = 25;
			m_View.drawRightCommand(m_surface_item2,m_Surface_command,0,1);
		}
		else if(!showRightWord && showScore)
		{
			word = 0;
			m_View.drawRightCommand(m_surface_item2,m_Surface_command,0,7);
		}
		++betWordCount;
		if(betWordCount == 100)
			betWordCount = 0;
		if(betWordCount % 4 == 0)
		{
			m_View.Blt(151,181,72,25,0,word,m_surface_xiazhu);
		}
		if(prepare)
		{
			drawComputerRect();
		}
		drawScoreInformation();
		showComPuke();
		if(showScore){
			drawScore();
			drawBetMoney();
		}
		// The new computer hand is dealt after this frame is drawn, ready for the next round.
		if(newGame){
			showYouRect = true;
			generatePuke();
			newGame = false;
			starTime = 25;
			rect1 = 0;
			rect2 = 0;
			rect3 = 0;
		}
	}
	
	/**
	 * Asks whether to enter the double game. The blinking arrow sits beside the first option at y
	 * 92 or the second at y 120, following isLeft.
	 */
	public void drawAskDouble(){
		drawBackGround();
		m_View.Blt(girlPositionX,girlPositionY,whichGirl.w(),whichGirl.h(),0,0,whichGirl);
		drawReturn();
		m_View.drawRightCommand(m_surface_item2,m_Surface_command,0,1);
		drawDialog(preDialogColor);
		m_View.m_g_BackGraphy.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
		int top = 90;
		m_View.m_g_BackGraphy.setColor(0,0,0);
		print("想不想拿更高分进行翻倍挑战？", false);
		m_View.m_g_BackGraphy.drawString("挑战",64,top,Graphics.TOP|Graphics.HCENTER);
		m_View.m_g_BackGraphy.drawString("放弃",64,top + 28,Graphics.TOP|Graphics.HCENTER);
		++doubleArrowCount;
		if(doubleArrowCount == 100)
		{
			doubleArrowCount = 0;
		}
		int yPosition = 66;
		if(isLeft)
		{
			yPosition = top + 2;
		}
		else
		{
			yPosition = top + 30;
		}
		if(doubleArrowCount % 4 == 0)
		{			
			m_View.Blt(37,yPosition,11,11,22,0,m_surface_arrow);
		}
		else
		{
			m_View.Blt(37,yPosition,11,11,33,0,m_surface_arrow);
		}
	}
	
	public void drawAskPass(){
		m_View.Play();
		m_View.m_g_BackGraphy.setColor(0xff);
		m_View.m_g_BackGraphy.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
		m_View.m_g_BackGraphy.fillRect(0,0,GameViewBase.m_i_ScreenWidth,GameViewBase.m_i_ScreenHeight);
		drawBackGround();
		drawReturn();
		// On level 2 the level's character is drawn behind the pass image.
		if(currentState != 2)
		{
			m_View.Blt(passGirlX,passGirlY,passGirl.w(),passGirl.h(),0,0,passGirl);
		}
		else
		{
			m_View.Blt(girlPositionX,girlPositionY,whichGirl.w(),whichGirl.h(),0,0,whichGirl);
			m_View.Blt(passGirlX,passGirlY,passGirl.w(),passGirl.h(),0,0,passGirl);
		}
		m_View.drawRightCommand(m_surface_item2, m_Surface_command, 0, 1);
		drawGirlEyes(passEyeX,passEyeY);
		drawDialog(passDialogColor);
		m_View.m_g_BackGraphy.setColor(0,0,0);
		m_View.m_g_BackGraphy.setClip(DIALOG_XPOSITION,DIALOG_YPOSITION,DIALOG_WIDTH,DIALOG_HEIGHT);
		print(passWord,true);
		m_View.m_g_BackGraphy.setClip(0,0,GameViewBase.m_i_ScreenWidth,GameViewBase.m_i_ScreenHeight);
		m_View.m_g_BackGraphy.setColor(0xcc33);
	}
	
	public void drawPause(){
		drawBackGround();
		m_View.drawRightCommand(m_surface_item2,m_Surface_command,1,2);
		m_View.Blt(m_i_ScreenWidth - m_surface_key.w() / 3,
				m_i_ScreenHeight - m_surface_key.h() - 2, m_surface_key.w() / 3,
				m_surface_key.h(), m_surface_key.w() / 3, 0, m_surface_key);
		m_View.Blt(1,m_i_ScreenHeight - m_surface_key.h() - 2, 
				m_surface_key.w() / 3,	m_surface_key.h(), 0, 0, m_surface_key);
		m_View.m_g_BackGraphy.setColor(0x8055E6F4);
		m_View.m_g_BackGraphy.fillRect(0,GameViewBase.m_i_ScreenHeight / 2 - 9,GameViewBase.m_i_ScreenWidth,23);
		m_View.m_g_BackGraphy.setColor(0x454097);
		m_View.m_g_BackGraphy.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
		m_View.m_g_BackGraphy.drawString("         是否返回主菜单？", BOTTOM_RIGHT_WIDTH / 2 + 4, BOTTOM_RIGHT_HEIGHT / 2, Graphics.TOP|Graphics.HCENTER);
	}
	
	/**
	 * Shows the message while splashTime is still counting down. That can be fewer than 25 frames
	 * when the double screen set the state. At 0 it goes to the rank page.
	 */
	public void drawGameOver(){
		if(splashTime > 0){
			drawBackGround();
			m_View.Blt(girlPositionX,girlPositionY,whichGirl.w(),whichGirl.h(),0,0,whichGirl);
			drawReturn();
			m_View.drawRightCommand(m_surface_item2,m_Surface_command,0,1);
			drawDialog(preDialogColor);
			m_View.m_g_BackGraphy.setColor(0,0,0);
			m_View.m_g_BackGraphy.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
			print(GameOverWord,false);
			splashTime--;
		}
		else if(splashTime == 0){
			GotoRank();
		}
	}
	
	/**
	 * Wraps every 5 characters on a 16-pixel grid. Character 0 goes at (26, 34), 4 at (90, 34) and
	 * 5 at (26, 50). Each call lowers scrollOffset by 30 until it reaches -5. From 85 that is 55,
	 * 25, -5, so moving text scrolls up over three frames.
	 */
	public void print(String word,boolean move){
		 
		// Each call advances the scroll, so the moving text rises 30 pixels per frame until
		// scrollOffset reaches -5.
		if(scrollOffset > -5)
			scrollOffset -= 30;
		int top = 18;
		int left = 24;
		m_View.m_g_BackGraphy.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
		for(int i = 0; i < word.length(); i++)
		{
			if(i % 5 == 0)//这里写死了一行的字符数目，如果想改成别的，必须注意该数字，最好改成通用的
			{
				left = 26;
				top += 16;
			}
			else
			{
				left += 16;
			}
			// Still text ignores scrollOffset and sits at its grid position.
			if(move)
			{
				m_View.m_g_BackGraphy.drawString(word.substring(i,i+1), left, scrollOffset + top, Graphics.TOP|Graphics.LEFT);
			}
			else
			{
				m_View.m_g_BackGraphy.drawString(word.charAt(i) + "", left, top, Graphics.TOP|Graphics.LEFT);
			}
		}
	}

	public void drawVectory(){
		m_View.m_g_BackGraphy.setColor(0xff);
		m_View.m_g_BackGraphy.fillRect(0,0,GameViewBase.m_i_ScreenWidth,GameViewBase.m_i_ScreenHeight);
		drawBackGround();
		m_View.Blt(passGirlX,passGirlY,passGirl.w(),passGirl.h(),0,0,passGirl);
		drawReturn();
		m_View.drawRightCommand(m_surface_item2, m_Surface_command, 0, 1);
		drawGirlEyes(passEyeX,passEyeY);
		drawDialog(passDialogColor);
		m_View.m_g_BackGraphy.setColor(0,0,0);
		m_View.m_g_BackGraphy.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
		print(vectoryWord,false);		
	}
	
	/**
	 * Draws the double game's stake digit by digit from 9 by 16 glyphs. The first digit sits at x
	 * 168.
	 */
	public void drawBaseScore() {
		m_View.Blt(149,11,60,20,0,20,m_surface_currentScore);
		String s = totalScore + "";
		int xPosition = 157;
		for(int j = 0; j < s.length(); j++) {
			xPosition += 11;
			m_View.Blt(xPosition,35,9,16,Integer.parseInt(s.substring(j, j + 1)) * 9,0,m_surface_scoreNumber);
		}
		
	}	
	public void drawScore(){
		m_View.Blt(158,41,60, 20,0,0,m_surface_currentScore);
		String s = youScore + "";
		int xPosition = 169;
		for(int j = 0; j < s.length(); j++){
			xPosition += 11;
			m_View.Blt(xPosition,69,9,16,Integer.parseInt(s.substring(j,j+1)) * 9,0,m_surface_scoreNumber);
		}
	}
	
	public void drawBetMoney(){
		m_View.Blt(158,92,60,20,0,20,m_surface_currentScore);
		String s = youMoney + "";
		int xPosition = 169;
		for(int j = 0; j < s.length(); j++){
			xPosition += 11;
			m_View.Blt(xPosition,117,9,16,Integer.parseInt(s.substring(j,j + 1)) * 9,16,m_surface_scoreNumber);
		}
	}
	
	/**
	 * Draws a face-up card. Values 1 to 5 take the second 48-pixel image and 6 to 10 the first,
	 * matching the comBig split.
	 */
	public void drawPuke(int x,int y,int number)
	{
		m_View.Blt(x,y,79,107,0,0,m_surface_backPuke);
		m_View.Blt(x+8,y+7,21,21,(number-1)*21,0,m_surface_pukenumber);		
		if(number<=5){
			m_View.Blt(x+17,y+43,48,48,48,0,m_surface_pukecolor);
		}else{
			m_View.Blt(x+17,y+43,48,48,0,0,m_surface_pukecolor);
		}
	}	
	/**
	 * Draws the three buttons, the stake and the win streak. The streak digit is taken at
	 * alwaysWin*9 in its strip.
	 */
	public void drawGuess(){
		int internal = 10;
		if(showUnderGirl)
		{
			m_View.Blt(wordX,wordY,60,60,bigIndex,0,m_surface_big);
			m_View.Blt(wordX,wordY + 2 * (60 + internal),60,60,smallIndex,0,m_surface_big);
			m_View.Blt(wordX - 4,wordY + (60 + internal),60,60,cancelIndex,0,m_surface_big);
			drawBaseScore();
			m_View.Blt(145,212,m_Surface_alwaysW.w(),m_Surface_alwaysW.h(),0,0,m_Surface_alwaysW);
			m_View.Blt(189,216,m_Surface_always.w() / 6,m_Surface_always.h(),alwaysWin * 9,0,m_Surface_always);
		}
	}
	public void drawCancelDialog()
	{
		drawBackGround();
		m_View.Blt(girlPositionX,girlPositionY,whichGirl.w(),whichGirl.h(),0,0,whichGirl);
		drawDialog(preDialogColor);
		m_View.m_g_BackGraphy.setColor(0,0,0);
		m_View.m_g_BackGraphy.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
		print("您现在的总分是：" ,false);
		m_View.m_g_BackGraphy.drawString("  " + youScore + "分",24,67,Graphics.TOP|Graphics.LEFT);
		drawReturn();
		m_View.drawRightCommand(m_surface_item2,m_Surface_command,0,1);
	}
	public void drawDoubleScreen(){
		try{
			int top = 30; int internal = 10;
			m_View.m_g_BackGraphy.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
			m_View.m_g_BackGraphy.setColor(0xFF);
			m_View.m_g_BackGraphy.fillRect(0,0,GameViewBase.m_i_ScreenWidth,GameViewBase.m_i_ScreenHeight);
			drawBackGround();
			m_View.drawRightCommand(m_surface_item2,m_Surface_command,0,7);
			drawReturn();
			m_View.m_g_BackGraphy.setColor(0xff,0xff,0xff);
			// Intro phase. Guessing stays disabled until the count reaches -2, when continuePress
			// is set. After that the count stays at -2 and later frames take the main branch.
			if(showDoubleTime > -2)
			{
				showDoubleTime--;
				if(countRect == 3)
				{
					continuePress = false;
					if(doubleRectY > 19 && showDoubleTime > 6)
					{
						doubleRectY -= 6;
					}
					m_View.Blt(wordX,doubleRectY,60,60,0,0,m_surface_big);
					// 26 to 18 show the bottom button, 17 to 13 add the middle one, 12 to 7 reset
					// the highlights and show all three, and 6 to -2 slide the face-down card in.
					if(showDoubleTime > 17 && showDoubleTime <= 26)
					{
						m_View.Blt(wordX,wordY + 2 * (60 + internal),60,60,60,0,m_surface_big);
					}
					else if(showDoubleTime > 12 && showDoubleTime <= 17)
					{
						m_View.Blt(wordX - 4,wordY + (60 + internal),60,60,120,0,m_surface_big);
						m_View.Blt(wordX,wordY + 2 * (60 + internal),60,60,60,0,m_surface_big);
					}
					else if(showDoubleTime > 6 && showDoubleTime <= 12)
					{
						bigIndex = 0;
						smallIndex = 60;
						cancelIndex = 120;
						drawGuess();
					}
					else if(showDoubleTime >= -2 && showDoubleTime <= 6)
					{				
						drawGuess();
						int brightPukeY = 70;
						if(history[0] != -1)
						{
							drawPuke(139,brightPukeY,history[0]);
						}
						
						if(pukeTop - 6 >= 70)
						{
							pukeTop -= 6;
						}
						
						m_View.Blt(139,pukeTop - 3,79,107,79,0,m_surface_backPuke);
						if(showDoubleTime == -2)
						{
							continuePress = true;
						}
					}
				}
				return;
			}
			else
			{
				int brightPukeY = 70;
				// The card stays face down until a guess sets showPuke. The revealed card then
				// stays for pukeKeepTime frames before the result is shown.
				if(!showPuke)
				{
					m_View.Blt(139,brightPukeY,79,107,79,0,m_surface_backPuke);
				}
				else if(showUnderGirl)
				{
					drawPuke(139,brightPukeY,history[0]);
					drawGuess();
					--pukeKeepTime;
					if(pukeKeepTime > 0)
					{
						return;
					}
				}
				
				drawGuess();
				// A bankroll below 0 leads to game over after a short wait.
				if(youScore < 0)
				{
					if(splashTime > 15 && splashTime < 25)
					{
						--splashTime;
						return;
					}
					else if(splashTime > 0 && splashTime <= 15)
					{
						m_i_FrameState = PLAYS_GAME_OVER;
					}
				}
				// Wrong guess. Five frames set dialogScore, then the dialog holds at splashTime 20
				// until the second soft key sets 10. Below 60 points the game ends, since a full
				// round costs at least 60; otherwise play goes on.
				if(win == 2)
				{
					m_View.drawRightCommand(m_surface_item2,m_Surface_command,0,1);
					isDoubleScore = false;
					m_View.m_g_BackGraphy.setColor(0,0,0);
					if(splashTime > 20 && splashTime <= 25)
					{
						--splashTime;
						dialogScore = true;
						return;
					}
					else if(splashTime > 10 && splashTime <= 20)
					{
						m_View.Blt(girlPositionX,girlPositionY,whichGirl.w(),whichGirl.h(),0,0,whichGirl);
						showUnderGirl = false;
						drawDialog(preDialogColor);
						m_View.m_g_BackGraphy.setColor(0,0,0);
						m_View.m_g_BackGraphy.drawString("您输了：  ",24,top,Graphics.TOP|Graphics.LEFT);
						m_View.m_g_BackGraphy.drawString(totalScore + "分",24,top + 20,Graphics.TOP|Graphics.LEFT);	
						m_View.m_g_BackGraphy.drawString("总累积：  ",24,top + 40,Graphics.TOP|Graphics.LEFT);
						m_View.m_g_BackGraphy.drawString(youScore + "分",24,top + 60,Graphics.TOP|Graphics.LEFT);
					}				
					else if(splashTime > 2 && splashTime <= 10)
					{
						--splashTime;
						if(youScore < 60)
						{
							m_i_FrameState = PLAYS_GAME_OVER;	
							return;
						}
						canPlayPress = true;
						youCurrentWhat = -1;
						m_i_FrameState = PLAYS_PLAYING;
						win = 0;
						splashTime = 25;
					}
				}
				else if(win == 1)
				{
					m_View.drawRightCommand(m_surface_item2,m_Surface_command,0,1);
					if(splashTime > 20 && splashTime <= 25)
					{
						--splashTime;
						dialogScore = true;
						return;
					}
					else if(splashTime > 10 && splashTime <= 20)
					{
						m_View.Blt(girlPositionX,girlPositionY,whichGirl.w(),whichGirl.h(),0,0,whichGirl);
						drawGirlEyes(preEyeX,preEyeY);
						showUnderGirl = false;
						drawDialog(preDialogColor);
						m_View.m_g_BackGraphy.setColor(0,0,0);
						m_View.m_g_BackGraphy.drawString("这回赢了：  ",24,top,Graphics.TOP|Graphics.LEFT);
						m_View.m_g_BackGraphy.drawString(totalScore + "分",24,top + 20,Graphics.TOP|Graphics.LEFT);
						m_View.m_g_BackGraphy.drawString("总累积：  ",24,top + 40,Graphics.TOP|Graphics.LEFT);
						m_View.m_g_BackGraphy.drawString(youScore + "分",24,top + 60,Graphics.TOP|Graphics.LEFT);
					}
					else if(splashTime > 5 && splashTime <= 10)
					{
						--splashTime;
					}
					else
					{
						if(alwaysWin < 5)
						{
							guessAgain();
						}
					else {
							m_i_FrameState = PLAYS_PLAYING;
							alwaysWin = 0;
							win = 0;
						}
					}
				}
			}
		}
		catch(Exception e)
		{
			// Any exception while drawing this screen is caught, and the frame ends after printing
			// a marker.
			System.out.println("D");
		}
	}
	
	/**
	 * Sets up another guess with a new card. Starting showDoubleTime at 6 replays only the card
	 * slide-in, not the button intro.
	 */
	public void guessAgain(){
		doubleCard = m_View.GetRandom(1,10);
		win = 0;
		splashTime = 25;
		showUnderGirl = true;
		movePuke = 5;
		showDoubleTime = 6;
		doubleRectY = 155;
		pukeTop = 115;
		showPuke = false;
		start = true;
		bigIndex = 0;
		smallIndex = 60;
		cancelIndex = 120;
		pukeKeepTime = PUKE_KEEP_TIME;
	}
	/**
	 * Opens a blink when the random value is a multiple of 30 and the last blink is over, then
	 * draws the current state.
	 */
	public void Show(){
		systemTime = m_View.GetRandom(0,1000);
		if(systemTime % 30 == 0 && closeEyeTime < 0)
		{
			closeEyeTime = 5;
		}
		switch(m_i_FrameState){
			case PLAYS_PLAYING:
				isDoubleScore = false;
				drawGround();
				break;
			case PLAYS_DOUBLE_SCORE:
				isDoubleScore = true;
				drawDoubleScreen();
				break;
			case PLAYS_ASK_DOUBLE:
				drawAskDouble();
				break;
			// Moves to the next level and goes straight to play.
			case PLAYS_NEXT_LEVEL:
				passState();
				m_i_FrameState = PLAYS_PLAYING;
				break;
			case PLAYS_ASK_PASS:
				drawAskPass();
				break;
			case PLAYS_GAME_OVER:
				drawGameOver();
				break;
			case PLAYS_VECTORY:
				drawVectory();
				break;
			case PLAYS_GAME_PAUSE:
				drawPause();
				break;
			case PLAYS_CANCEL_DIALOG:
				drawCancelDialog();
				break;	
		}
	}
	/**
	 * Closes the music player and opens the rank page with the best score of the game.
	 */
	public void GotoRank() {
		if(m_View.player != null)
			m_View.player.close();
		m_View.m_pge_gamerank.GotoGameRank(maxScore);
		m_View.m_pge_gameswitch.SwitchFrame(this,m_View.m_pge_gamerank);
	}
	
	public void GotoMenu(){
		if(m_View.player != null)
			m_View.player.close();
		showWinTime = 22;
		dialogScore = false;
		m_View.m_pge_gamepage.GotoMenu();
		m_View.m_pge_gameswitch.SwitchFrame(this,m_View.m_pge_gamepage,true);
	}

}
