/*
 * A full-screen canvas that owns the 320x240 back buffer, a pool of 30 surfaces, the sound player
 * and the animation thread, and passes drawing and input to whichever page is current. The thread
 * started by StartFlip calls Show about every FLIP_MSEL ms. Show forces a synchronous paint, which
 * blits the buffer rotated to the screen and then calls the page's Show to draw into the buffer.
 * loadSurface fills pool slots in order, so at most MAX_STACK_NUM loads may happen between calls
 * to ReleaseAllSurfaces. Key and pointer events go straight to the current page, and keys are
 * first mapped by getKeyAction.
 */
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

class GameViewBase extends Canvas implements Runnable
{
	public static boolean USECOMMUNITY = false;
	
	// 动画帧间隔
	static int FLIP_MSEL = 75;
	final boolean showFPS;
	final boolean useCommand;
	// 一个表面 最大的堆栈容量
	static final byte MAX_STACK_NUM = 30;
	// 虚拟按键定义(!!!这些值不要更改)
	static final int KEY_NULL = 0;
	static final int KEY_SOFTKEY1 = -6;
	static final int KEY_SOFTKEY2 = -7;
	static final int KEY_FIRE = -5;
	static final int KEY_UP = -1;
	static final int KEY_DOWN = -2;
	static final int KEY_LEFT = -3;
	static final int KEY_RIGHT = -4;
	static final int KEY_STAR = '*';
	static final int KEY_NUM0 = '0';
	static final int KEY_NUM1 = '1';
	static final int KEY_NUM2 = '2';
	static final int KEY_NUM3 = '3';
	static final int KEY_NUM4 = '4';
	static final int KEY_NUM5 = '5';
	static final int KEY_NUM6 = '6';
	static final int KEY_NUM7 = '7';
	static final int KEY_NUM8 = '8';

	/**
	 * App
	 */
	GameAppBase m_App;
	// 标示游戏的运行版本 若该值为true 游戏运行在联网版本状态
	static boolean HAS_PROXY = false;
	// 游戏版本
	static String STR_GAMEVERSION = "Ver 1.0";
	public Image m_BackImage = null;
	public Graphics m_g_BackGraphy = null;
	// 当前堆栈中Surface的数量
	short m_i_CurrStackNum = 0;
	// 下一个Surface的索引号 （索引从0开始)
	short m_i_NextSurfaceIdx = 0;
	// Surface数组
	Surface surface[];
	// 当前显示的page
	public GameFrameBase m_pge_CurrentPage = null;

	Thread animationThread = null;

	private long gameDuration;
	private long startTime;
	/**
	 * Starts at -1, so the first Show adds the whole clock value, fills the one-second window at
	 * once and sets FPS to 1.
	 */
	private long lastFrameEnd = -1;
	private long thisFrameTake = 0;
	private int FPS = 0;
	private int FPSTimer = 0;

	GamePlay m_pge_gameplay = null;
	GameRank m_pge_gamerank = null;
	GamePage m_pge_gamepage = null;
	GameSwitch m_pge_gameswitch = null;

	static int m_i_ScreenHeight;
	static int m_i_ScreenWidth;
	/**
	 * 游戏是否暂停 此标示不控制 Midlet的动作 真实值在 GamePlay的 m_i_FrameState中体现
	 */
	boolean isSystemInfoRaised = false;
	
	private Random random = new Random();
	//用于双缓冲
	Image imgBuffer=null;
	static String MIDlet_Version;
	//触封坐标
	int xPosition=266;
	int yPosition1=57;
	int yPosition2=174;
	// 游戏是否结束
	boolean exit = false;
	
	/**
	 * The result lies in nMin..nMax inclusive: with 1 and 6 the remainder by 6 is 0..5, and adding
	 * 1 gives 1..6.
	 */
	public int GetRandom(int nMin, int nMax) {
		int iRet = random.nextInt();
		if (iRet < 0) {
			iRet = -iRet;
		}
		iRet = iRet%(nMax+1-nMin)+nMin;
		return iRet;
		
	}
	
	//使颜色字体带黑边
	public void extendColorWord(int xPosition,int yPosition,String word,int anchor)
	{		
		// Draws the word at one-pixel offsets left, right, up and down in the current color to
		// form a border; the word at (x, y) itself is not drawn here.
		m_g_BackGraphy.drawString(word, xPosition -1, yPosition, anchor);
		m_g_BackGraphy.drawString(word, xPosition +1, yPosition, anchor);
		m_g_BackGraphy.drawString(word, xPosition, yPosition -1, anchor);
		m_g_BackGraphy.drawString(word, xPosition, yPosition +1, anchor);	
	}
	
	/**
	 * Replaces the given surface's image with the transformed region and returns that same object,
	 * so the change stays in the pooled surface; on failure the message is printed and the image
	 * is unchanged.
	 */
	public Surface transImage(Surface sur,int x,int y,int width,int height,int direction)	
	{
		
		try {
			sur.m_Image = Image.createImage(sur.m_Image,x,y, width, height,direction);
		} catch( Exception e ) {
			System.out.println( e.getMessage() );
		}
	
		return sur;
	}
	
	public void drawAlphaColor( int ARGBColor )
	{

	}
	
	// 画出巡视界图和英雄的的眼睛
	public void drawEyes(Surface surface, int xPosition, int yPosition,
			boolean isTrans, int state, int direction) {

		if (isTrans) {

			surface = transImage(surface, 0, 0, surface.w(),
					surface.h(), direction);
			Blt(xPosition, yPosition, surface.w(), surface.h(), 0, 0, surface);
		} else {
			Blt(xPosition, yPosition, surface.w(), surface.h(), 0, 0, surface);
		}

	}
	
	protected void pointerPressed(int x,int y)
	{
		m_pge_CurrentPage.OnPointerDown(x, y);
	}
	
	protected void pointerReleased(int x,int y)
	{
		m_pge_CurrentPage.OnPointerUp(x, y);
	}
	
	/**
	 * s picks the orientation: 0 grows downward from apex (x1, y1), 1 upward from (x3, y3), 2
	 * rightward from x1, 3 leftward from x3, and 4 draws rows that start at x1; any other s draws
	 * nothing. Example: s 0 with y1 10 and y2 13 draws rows 10 to 12, 1, 3 and 5 pixels wide.
	 */
	public void fillTriangle( int x1, int y1, int x2, int y2, int x3, int y3,int s ) {
		
		
		if(s==0)
		{
			for( int i = 0; i < y2-y1; i++ ) {
				m_g_BackGraphy.drawLine(x1-i,y1+i,x1+i,y1+i);
			}
		}
		else if(s==1)
		{
			for( int i = 0; i < y3-y1; i++ ) {
				m_g_BackGraphy.drawLine(x3-i,y3-i,x3+i,y3-i);
			}
		}
		else if(s==2)
		{
			for( int i = 0; i < x3-x1; i++ ) {
				m_g_BackGraphy.drawLine(x1+i,y1-i,x1+i,y1+i);
			}
		}
		
		else if(s==3)
		{
			for( int i = 0; i < x3-x1; i++ ) {
				m_g_BackGraphy.drawLine(x3-i,y3-i,x3-i,y3+i);
			}
		}
		
		else if(s==4)
		{
			for( int i = 0; i < y3-y1; i++ ) {
				m_g_BackGraphy.drawLine(x1,y1+i,x1+i,y1+i);
			}
		}
	}
	
	/**
	 * 构造函数
	 */
	protected GameViewBase(GameAppBase App)
	{
		showFPS = true;
		useCommand = false;
		// 保存下App
		m_App = App;
		// 设为全屏幕模式
		setFullScreenMode(true);
		// 创建背景图 320X240
		m_BackImage = Image.createImage(320, 240);
		// 取背景图的句柄
		m_g_BackGraphy = m_BackImage.getGraphics();

		HAS_PROXY = false;

		try {
			MIDlet_Version = m_App.getAppProperty("MIDlet-Version");
		} catch (Exception e) {
			STR_GAMEVERSION = "Ver 1.0";
		}

		// These statics must be set before the switch's Create below, which copies them.
		m_i_ScreenHeight = 240 ;
		m_i_ScreenWidth = 320 ;

		// Every slot holds a Surface from the start, so releasing and loading never meet a null
		// entry.
		surface = new Surface[MAX_STACK_NUM];
		// 初始化surface堆栈
		for (int i = MAX_STACK_NUM - 1; i >= 0; i--) {
			surface[i] = new Surface();
		}

		m_pge_gameplay = new GamePlay();
		m_pge_gamepage = new GamePage();
		m_pge_gamerank = new GameRank();
		m_pge_gameswitch = new GameSwitch();
		m_pge_gameswitch.Create(this);
		// 设置游戏启动页
	
		if (HAS_PROXY) {
			// HAS_PROXY is always false at this point, so the other branch is taken.
			m_pge_gamepage.GotoSplashScreen(GamePage.LOGOS_SPLASH_MONTERNET);
		} else {
			// 跳到启动页
			m_pge_gamepage.GotoSplashScreen(GamePage.LOGOS_SPLASH_DIGITALRED);
		}

		// The gauge is off, so the splash frame's images are all loaded by the first paint that
		// calls the switch's Show.
		m_pge_gameswitch.SwitchFrame(null, m_pge_gamepage, false);
	}

	/**
	 * 释放游戏中所有用到的Surface (调用surface.release())
	 */
	protected void ReleaseAllSurfaces() {
		// 遍历Surface数组
		for (int i = surface.length - 1; i >= 0; i--) {
			surface[i].Release();

		}
		// 重置当前堆栈中Surface的数量
		m_i_CurrStackNum = 0;

		// 重置下一个Surface的索引号
		m_i_NextSurfaceIdx = 0;
	}

	/**
	 * 将一个Surface对象推入到堆栈
	 * 
	 * @param sImg 图片的路径
	 * @return Surface对象
	 */
	protected Surface loadSurface(String sImg) {
		// 导入图片
		surface[m_i_CurrStackNum].Create(sImg);
		// 递增堆栈计数器
		m_i_CurrStackNum++;
		// 返回Surface
		return surface[m_i_CurrStackNum - 1];
	}

	/**
	 * 将堆栈索引号移动到下一个
	 * 
	 * @return Surface对象
	 */
	protected Surface nextSurface() {
		// 取得下一个Surface 实际大小范围在0 - m_i_CurrStackNum - 1范围内 超出将在指向0
		if (++m_i_NextSurfaceIdx > m_i_CurrStackNum)
			m_i_NextSurfaceIdx = 1;

		// Cycles through the loaded slots: with three loaded, calls return slots 0, 1, 2, then 0
		// again; with none loaded, slot 0 is returned.
		return surface[m_i_NextSurfaceIdx - 1];
	}

	/**
	 * 根据索引号来得到一个Surface
	 * 
	 * @param iSurfaceIdx Surface索引号
	 * @return 成功 - surface 失败 - null
	 */
	protected Surface getSurface(int iSurfaceIdx) {
		// 有效性检查
		if (iSurfaceIdx >= 0 && iSurfaceIdx < MAX_STACK_NUM)
			return surface[iSurfaceIdx];
		else
			return null;
	}

	/**
	 * 画布重新显示时执行 若正在游戏中则暂停游戏
	 */
	protected void showNotify() {
        // hideNotify sets this flag, so play is paused only when the canvas comes back after being
        // hidden.
        if(isSystemInfoRaised) {
        	try {
        		// If there is no current page the equals call throws, the catch swallows it, and
        		// the flag stays set for the next showNotify.
        		if (m_pge_CurrentPage.equals(m_pge_gameplay)) {
        			// lastFrame is saved only when not already paused, so a repeat call does not
        			// overwrite the state to resume to.
        			if ( m_pge_gameplay.m_i_FrameState != GamePlay.PLAYS_GAME_PAUSE ) {
        				m_pge_gameplay.lastFrame = m_pge_gameplay.m_i_FrameState;
        			}
        			m_pge_gameplay.m_i_FrameState = GamePlay.PLAYS_GAME_PAUSE;
        			m_pge_gameplay.pause = true;
        		}
        		isSystemInfoRaised = false;
        	} catch( Exception e ) {
        	}
        }
	}

	// 画布上的右侧命令按钮
	public void drawRightCommand(Surface sur, Surface command, int index1, int index2)
	{
		// Each button picture is a 34x17 strip of sur chosen by its index: index 2 draws source
		// rows 34 to 50.
		int width = 34;
		int height = 17;
		Blt(m_i_ScreenWidth - command.w(), 0, command.w(), command.h(), 0, 0, command);
		Blt(xPosition, yPosition1, width, height, 0, index1 * height, sur);
		Blt(xPosition, yPosition2, width, height, 0, index2 * height, sur);
	}

	/**
	 * 判断触屏点落在哪个命令按钮上
	 * 
	 * @return 0 - 上方按钮 1 - 下方按钮 2 - 都不是
	 */
	public byte getPointScreen(int x, int y)
	{
		// With the default positions the hit boxes are x 262 to 313, and y 48 to 82 for the upper
		// button or 165 to 199 for the lower; the upper box is checked first.
		if (x > xPosition - 5 && x < xPosition + 48) {
			if (y > yPosition1 - 10 && y < yPosition1 + 16 + 10) {
				return 0;
			}
			if (y > yPosition2 - 10 && y < yPosition2 + 16 + 10) {
				return 1;
			}
		}
		return 2;
	}

	/**
	 * 画布被隐藏时执行
	 */
	protected void hideNotify() {
		isSystemInfoRaised = true;
	}

	/**
	 * 重新显示后恢复背景图 若正在游戏中则暂停游戏
	 */
	protected void _showNotify() {
        // Same as showNotify, but it also rebuilds the back buffer and its Graphics if the image
        // is missing.
        if(isSystemInfoRaised) {
        	if (m_BackImage == null) {
        		m_BackImage = Image.createImage(320, 240);
        		m_g_BackGraphy = m_BackImage.getGraphics();
        	}
        	try {
        		if (m_pge_CurrentPage.equals(m_pge_gameplay)) {
        			if ( m_pge_gameplay.m_i_FrameState != GamePlay.PLAYS_GAME_PAUSE ) {
        				m_pge_gameplay.lastFrame = m_pge_gameplay.m_i_FrameState;
        			}
        			m_pge_gameplay.m_i_FrameState = GamePlay.PLAYS_GAME_PAUSE;
        			m_pge_gameplay.pause = true;
        		}
        		isSystemInfoRaised = false;
        	} catch( Exception e ) {
        	}
        }
	}

	/**
	 * 隐藏时关闭播放器
	 */
	protected void _hideNotify() {
        isSystemInfoRaised = true;
        try {    
        	player.close();
        } catch (Exception ex) {
        }
	}
	
	public void playTone() {
		try {
			Manager.playTone(60, 50, 100);
        } catch (MediaException me) {
        }
	}

	/**
	 * 
	 * 功能说明： 重画 此函数只能被repaint()调用
	 * 
	 * @param g 图形对象
	 */
	protected void paint(Graphics g) {					
		try {			
			// The 320x240 buffer is drawn rotated onto a portrait 240x320 display.
			g.drawRegion(m_BackImage, 0, 0, m_BackImage.getWidth(),m_BackImage.getHeight(), Sprite.TRANS_ROT270, 0, 0, Graphics.TOP | Graphics.LEFT);			
		} catch( Exception e ) {
	
			e.printStackTrace();
		}
		// The page draws into the buffer after the buffer has been blitted, so what it draws now
		// reaches the screen on the next paint.
		m_pge_CurrentPage.Show();				
	}

	/**
	 * 第二种动画 显示动画游戏场景
	 */
	public void StartFlip() {
		// Moving startTime back by the stored duration keeps elapsed time across stops: after 5000
		// ms of play and a stop, a restart at time T sets startTime to T minus 5000.
		startTime = System.currentTimeMillis() - gameDuration;
		animationThread = new Thread(this);
		animationThread.start();
	}

	/**
	 * 第二种动画 停止动画游戏场景
	 */
	public void StopFlip() {
		gameDuration = System.currentTimeMillis() - startTime;
		animationThread = null;
	}
	
	public void waitMoment(int time)
	{
		try 
		{
			Thread.sleep(time);
		} 
		catch (Exception e) 
		{
		
		}
		
	}

	/**
	 * 退出游戏
	 */
	public void ExitApp() {
		// Only sets a flag; after its next repaint, Show stops the thread, closes the player and
		// ends the MIDlet.
		exit = true;
	}

	/**
	 * 执行此函数 以刷新屏幕
	 */
	public void Show() {
		// 如果当前页面 为不可用页面直接返回
		if(( m_pge_CurrentPage == null )  ) {
			return;
		}

		// 执行重画当前页面
		repaint();
		serviceRepaints();

		if(exit) {
			StopFlip();
			if(player != null)
			  	player.close();
		  	player=null;
			m_App.notifyDestroyed();
		}
		
		FPSTimer++;
		// Counts frames until at least 1000 ms have built up, then stores the count as FPS; at one
		// frame every 75 ms that is 14 frames.
		thisFrameTake += System.currentTimeMillis() - lastFrameEnd;
		if (thisFrameTake >= 1000) {
			FPS = FPSTimer;
			FPSTimer = 0;
			thisFrameTake = 0;
		}
		
		//服务于FPS
		lastFrameEnd = System.currentTimeMillis();
		
	}

	/**
	 * 功能说明： 创建WAV
	 */
	public void CreateWAV(String src) {
		try {

			InputStream is = this.getClass().getResourceAsStream(src);
			// The previous player is closed first; any failure is ignored and it stays, closed.
			if(player != null)
				player.close();
			player = Manager.createPlayer(is, "audio/x-wav");

		} catch (Exception e) {

		}
		
	}
	
	
	public void CreateWAV(String src,boolean isReleasble) {
		try {
			
			InputStream is = this.getClass().getResourceAsStream(src);
			if(player != null)
				player.close();
			player = Manager.createPlayer(is, "audio/midi");

		} catch (Exception e) {

		}
		
	}
	
	//音乐控开关
	static boolean canPlay=true;
	
	
	/**
	 * 功能说明： 播放wav 
	 */
	public void Play() {
		// Plays only while the shared canPlay switch is on; starting a closed or failed player
		// throws, and the exception is ignored.
		if(canPlay)
		{
			try
			{
				if(player != null)
					player.start();
			}
			catch(Exception e)
			{
	
			}
		}
		
	}

	public void playStop() {
		try
		{
			if(player != null)
				player.stop();
		}
		catch(Exception e)
		{
		
		}
	}

	/**
	 * 
	 * 功能说明： 贴图
	 */
	public void Blt(int XDest, int YDest, int Width, int Height, int XSrc,
			int YSrc, Surface SrcSurface) {
		// The clip limits drawing to the destination box, and the image is offset so that source
		// point (XSrc, YSrc) lands on (XDest, YDest); a surface that failed to load or was
		// released draws nothing.
		if (SrcSurface.m_Image == null || m_g_BackGraphy == null)
			return;
		// 设置显示区域
		m_g_BackGraphy.setClip(XDest, YDest, Width, Height);
		// 将图片画到背景
		m_g_BackGraphy.drawImage(SrcSurface.m_Image, XDest - XSrc, YDest - YSrc,
				Graphics.TOP | Graphics.LEFT);
		// 恢复显示区域
		m_g_BackGraphy.setClip(0, 0, m_BackImage.getWidth(), m_BackImage
				.getHeight());

	}
	/**
	 * With an anchor other than TOP|LEFT the image moves relative to the clip. TOP|LEFT behaves
	 * like the overload above.
	 */
	public void Blt(int XDest, int YDest, int Width, int Height, int XSrc,
			int YSrc, Surface SrcSurface,int align) {
		if (SrcSurface.m_Image == null || m_g_BackGraphy == null)
			return;
		// 设置显示区域
		m_g_BackGraphy.setClip(XDest, YDest, Width, Height);
		// 将图片画到背景
		m_g_BackGraphy.drawImage(SrcSurface.m_Image, XDest - XSrc, YDest - YSrc,
				align);
		// 恢复显示区域
		m_g_BackGraphy.setClip(0, 0, m_BackImage.getWidth(), m_BackImage
				.getHeight());

	}



	/**
	 * 以下为点击键响应函数。
	 * 
	 * @param keyCode 按键值。
	 */

	protected void keyPressed(int keyCode) {
		m_pge_CurrentPage.OnKeyDown(getKeyAction(keyCode));
	}

	protected void keyReleased(int keyCode) {
		m_pge_CurrentPage.OnKeyUp(getKeyAction(keyCode));
	}

	/**
	 * Number keys 2, 8 and 6 become up, down and right; any other code, including the direction
	 * and soft keys, passes through unchanged.
	 */
	private int getKeyAction(int keyCode) {
		switch (keyCode) {
		case KEY_UP:
		case KEY_NUM2:
			return KEY_UP;
		case KEY_DOWN:
		case KEY_NUM8:
			return KEY_DOWN;
		case KEY_LEFT:
			return KEY_LEFT;
		case KEY_RIGHT:
		case KEY_NUM6:
			return KEY_RIGHT;
		case KEY_SOFTKEY1:
			return KEY_SOFTKEY1;
		case KEY_SOFTKEY2:
			return KEY_SOFTKEY2;
		default:
			return keyCode;
		}
	}

	public void run() {
		Thread currentThread = Thread.currentThread();
		try {
			// Ends once StopFlip clears animationThread or StartFlip replaces it with a new
			// thread.
			while (currentThread == animationThread) {
				long startTime = System.currentTimeMillis();
				// calls our paint method to update our canvas
				Show();
				long timeTaken = System.currentTimeMillis() - startTime;
				// Waits out the rest of the 75 ms frame; a frame that took longer only yields
				// before the next one.
				if (timeTaken < FLIP_MSEL) {
					synchronized (this) {
						wait(FLIP_MSEL - timeTaken);
					}
				} else {
					Thread.yield(); // be nice
				}
			}
		} catch (InterruptedException e) {
		}
	}
	
	Player player = null;
}
