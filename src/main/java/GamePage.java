/*
 * Drives the boot logos and the main menu of the game: GotoSplashScreen or GotoMenu fills
 * m_vect_SurfacePath and picks a state, and Create takes surfaces in the same order as those
 * paths. Show runs once per frame, draws the page or logo held in m_i_FrameState and advances the
 * timed steps. OnPointerDown and OnKeyDown change m_i_FrameState, menuIndex, ITEM_TOP and i_Index,
 * and Show reads them on the next frame. The logo states run in turn: the first logo, then the
 * proxy logo, then a last step that opens the menu or hands over to the community client. The
 * sound flag is kept as one boolean record in a store named "girl", read at construction and
 * written before exit.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;

public class GamePage extends GameFrameBase
{
	// 开机画面滞留的时间。
	static final int SPLASH_TIME = 10 ;
	/**
	 * Negative start value for m_i_FrameTimer when GotoSplashScreen enters the last logo state
	 * directly.
	 */
	static final int DIGIRED_TIME = 8 ;
	
	//menu's state 
	static final byte LOGOS_SPLASH_MONTERNET = 20;
	
	/**
	 * The logo states 20 to 22 sit apart from the page states 0 to 6 because both are stored in
	 * m_i_FrameState and switched on in Show.
	 */
	static final byte LOGOS_SPLASH_PROXY = 21;
	
	static final byte LOGOS_SPLASH_DIGITALRED = 22;
	
	static final int SPLASH_TITLE_TOP =  65;
	static final int SPLASH_CONTENT_TOP =  100;
	static final int SPLASH_CONTENT_LINESPACE =  17;
	
	
	
	//main menu's frames
	static final byte PAGES_MAIN_MENU = 0;
	
	static final byte PAGES_OPTIONS = 1;
	
	static final byte PAGES_GAMING_OPTIONS = 2;
	
	static final byte PAGES_HELP1 = 3;
	
	static final byte PAGES_HELP2 = 4;
	
	static final byte PAGES_ABOUT = 5;
	
	static final byte PAGES_WAP = 6;
	
	//menu item
	static final byte MENU_PLAY = 0;
	
	static final byte MENU_OPTION = 1;
	
	static final byte MENU_HELP = 2;
	
	static final byte MENU_EXIT = 3;
	
	private Surface m_Surface_MenuBackGround = null;
	
	private Surface m_Surface_command = null ;
	private Surface m_Surface_item2 = null ;
		
	/**
	 * Holds /g2.png or /g1.png, whichever GotoMenu picked; Create passes it through transImage
	 * with Sprite.TRANS_MIRROR.
	 */
	private Surface m_Surface_G2 = null ;

	private Surface m_Surface_eyes2 = null ;
	
	/**
	 * Takes the /point.png image, the sixth path GotoMenu adds.
	 */
	private Surface m_Surface_Start =null;
	private Surface m_Surface_Title =null;
	private Surface m_Surface_Item =null;
	private Surface m_Surface_blue =null;
	private Surface m_Surface_red =null;
	private Surface m_Surface_puke =null;
	private Surface m_Surface_flower =null;
	private Surface m_Surface_help =null;
	
	/**
	 * Taken only in logo mode; the last two exist only when m_View.HAS_PROXY is set, matching the
	 * paths GotoSplashScreen adds.
	 */
	private Surface m_surface_Monternet = null ;
	private Surface m_surface_BBox = null;
	private Surface m_surface_DIGIRED = null ;
	
	String m_str_Monternet = null;
	String m_str_DigiFun = null;
	String[] m_str_DigiFun_Content = null ; 

	/**
	 * Dropped to null once the logo sequence leads on to the menu.
	 */
	String[] STR_SPLASH_COPYRIGHT = {"示范游戏","工作室","版 权 所 有","www.sample-studio.example"} ;
	
	
	final String [][] STR_HELP = {{"游戏描述","    四位美女邀您一起玩猜拳游","戏，您需要用智慧与运气去赢","得金钱。在赢得猜拳游戏以后","，开始猜大小的游戏。在这个","游戏中，将有更多的挑战和机","遇等着您。",""},{"游戏规则","    在猜拳游戏中，“剪子”的押","注分是：20，出“布”的押注分","是：50，“石头”押注分：100","猜大小游戏中：扑克“1——5”","为“小”；扑克“6——10”为“大”。",""},{"游戏规则","第一关的过关分数为：1000；","第二关的过关分数为：2000；","第三关的过关分数为：2500，","第四关的过关分数为：3000。"},{"操作说明","    有两种操作方式：一种是触","摸屏，另一种是按键。在美女","出现的界面中，下方向键加速","文字的上升速度，翻页。在猜","拳界面中，上方向键，中心键","，下方向键分别对应三个出拳","框。连续按键可以换拳。在猜"},{"操作说明","大小界面中，上方向键，中心","键，下方向键分别对应为“大”","“放弃”、“小”按钮。"}};
	
	/**
	 * Two about pages, laid out and paged the same way as STR_HELP.
	 */
	final String [][] STR_ABOUT = {{"关于","      版权所属：","      示范游戏","      工作室","      更多帮助请访问：","      www.sample-help.example","      游戏版本：Ver "+GameViewBase.MIDlet_Version},{"关于","      客服电话：","      55501234","      客服邮件：","      help@sample-mail.example"}};
	
	
	/**
	 * Pixel width of the slogan in the current font, measured again on every first-logo frame.
	 */
	int m_i_MonterStrLength = 0 ;
	
	
	/**
	 * Tells Create which set of surfaces to take; GotoSplashScreen sets it and GotoMenu clears it.
	 */
	boolean isLogoPage = true ; 
	// upper bounds of the touchable menu rows
	int []menuPoint ;
	public GamePage()
	{
		this.m_vect_SurfacePath = new Vector() ;
		// Seven bounds 100, 120, ..., 220 give six touch rows; row i is the open range between
		// menuPoint[i] and menuPoint[i+1], so y 135 falls in row 1 and y 120 in none.
		menuPoint = new int[7];
		for(int i=0;i<7;i++){
			menuPoint[i] = 100+i*20;
		}
		// Restores the saved sound flag from the "girl" store before any page is shown.
		LoadSound("girl");
	}
	
	public void Create(GameViewBase view)
	{
		m_View = view ;
		this.m_View.CreateWAV("/m2.mid", true) ;
		m_BackGraphy = m_View.m_g_BackGraphy ;
		m_i_HalfScreenWidth = m_View.m_i_ScreenWidth / 2 ;
		m_i_HalfScreenHeight = m_View.m_i_ScreenHeight / 2 ;
		if(!isLogoPage)
		{
			// Taken in the same order GotoMenu adds paths, so the first call gets /background.png
			// and the thirteenth /help.png; adding or moving a path there means moving the
			// matching line here.
			this.m_Surface_MenuBackGround = m_View.nextSurface() ;
			
			this.m_Surface_command =m_View.nextSurface() ;
			this.m_Surface_item2 =m_View.nextSurface() ;
			
			this.m_Surface_G2 =m_View.nextSurface();
			this.m_Surface_eyes2=m_View.nextSurface();
			
			this.m_Surface_Start=m_View.nextSurface();
			this.m_Surface_Title=m_View.nextSurface();
			this.m_Surface_Item=m_View.nextSurface();
			this.m_Surface_blue=m_View.nextSurface();
			this.m_Surface_red=m_View.nextSurface();
			this.m_Surface_puke=m_View.nextSurface();
			this.m_Surface_flower=m_View.nextSurface();
			this.m_Surface_help=m_View.nextSurface();
			
			// Flips the girl image horizontally over its full size.
			m_View.transImage(m_Surface_G2,0,0,m_Surface_G2.w(),m_Surface_G2.h(), Sprite.TRANS_MIRROR);
			
		}
		else
		{
			// Pairs with /LOGO_S60.png and, when HAS_PROXY is set, with the two proxy logos, in
			// GotoSplashScreen's order.
			this.m_surface_DIGIRED = m_View.nextSurface() ;
			if(m_View.HAS_PROXY)
			{
				this.m_surface_Monternet = m_View.nextSurface() ;
				this.m_surface_BBox = m_View.nextSurface() ;
			}
				
		}
	}
	
	public void Release()
	{
		if (this.m_View != null)
		{
			this.m_View.ReleaseAllSurfaces() ;
		}
	}

	public void OnPointerUp(int x,int y)
	{
		
	}
	public void OnPointerDown(int x,int y)
	{
		// the screen is rotated, map the touch point accordingly
		int temp = x;
		// Maps the touch into the rotated layout: the new x is 320 minus the raw y and the new y
		// is the raw x, so a raw touch at (10, 300) becomes (20, 10).
		x = 320-y;
		y = temp;
		// Touches are ignored until the menu intro has finished counting down.
		if(splashTime>0) return;
		// Results 0 and 1 are handled as the two command areas; any other result falls through to
		// the menu-row test.
		byte whichCommand = m_View.getPointScreen(x, y);
		// On the sound row the first command area turns sound on instead of activating the row, as
		// soft key 1 does for row 1 in MainMenu_Onkey.
		if(whichCommand==0){
			if(menuIndex!=1){
				OnKeyDown(GameViewBase.KEY_SOFTKEY1);
			}else{
				m_View.canPlay = true ;
				m_View.playTone() ;
			}
			
		}else if(whichCommand==1){
			OnKeyDown(GameViewBase.KEY_SOFTKEY2);
		}else if(m_i_FrameState==PAGES_MAIN_MENU&&x>50&&x<50+m_Surface_Item.w()/2){
			for(int i=0;i<menuPoint.length-1;i++){
				if(y>menuPoint[i]&&y<menuPoint[i+1]){
					menuIndex = i;
					// Gives the same highlight position key navigation uses, 101 + 20*menuIndex,
					// which equals menuPoint[i] + 1.
					ITEM_TOP = menuPoint[i]+1;
					break;
				}
			}
			// Touching row 1 (sound) only highlights it. Sound is switched with the soft-key
			// command areas instead. A touch that selected no row activates nothing.
			if(menuIndex !=1&&y>menuPoint[menuIndex]&&y<menuPoint[menuIndex+1]){
				MainMenu_Onkey(GameViewBase.KEY_SOFTKEY1);
			}
		}
	}
	/**
	 * Writes m_View.canPlay as one boolean record in the named store, replacing what was there;
	 * any failure is swallowed, so the flag may simply not be saved.
	 */
	public void SaveSound(String recordName){
		RecordStore rs = null;
		try{
			// Deleting first keeps the stored flag as record 1, which is the id LoadSound reads.
			RecordStore.deleteRecordStore(recordName);
		}catch(Exception e){
			
		}
		try{
			rs = RecordStore.openRecordStore(recordName, true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			dos.writeBoolean(m_View.canPlay);
			byte [] data = baos.toByteArray();
			rs.addRecord(data, 0, data.length);
			dos.close();
			baos.close();
			rs.closeRecordStore();
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Reads record 1 of the named store as a boolean into m_View.canPlay; a newly created, empty
	 * store makes getRecord fail, and canPlay keeps its current value.
	 */
	public void LoadSound(String recordName){
		RecordStore rs = null;
		try{
			rs = RecordStore.openRecordStore(recordName, true);
			ByteArrayInputStream bais = new ByteArrayInputStream(rs.getRecord(1));
			DataInputStream dis = new DataInputStream(bais);
			m_View.canPlay = dis.readBoolean();
			dis.close();
			bais.close();
			rs.closeRecordStore();
		}catch(Exception e){
			// The store opened with no record 1 is closed here.
			try{
				rs.closeRecordStore();
			}catch(Exception ex){}
		}
	}
	
	/**
	 * Page index shared by the help and about pages; the menu resets it to 0 before opening
	 * either.
	 */
	int i_Index = 0 ;
	public void OnKeyDown(int iScanCode)
	{
		// Keys are routed by the current page; the logo states take no keys here.
		switch(m_i_FrameState)
		{
		case PAGES_MAIN_MENU:
			if(splashTime>0)
			{
				return;
			}
			MainMenu_Onkey(iScanCode);
			break;
		case PAGES_HELP1:
		{
			switch(iScanCode)
			{
			case GameViewBase.KEY_SOFTKEY1:
			case GameViewBase.KEY_FIRE:
			case GameViewBase.KEY_RIGHT:
			case GameViewBase.KEY_NUM5:
				
				// Moving past the last help page wraps to the first: with five pages, index 4 goes
				// to 0.
				if(i_Index < STR_HELP.length -1 )
					i_Index++;
				else i_Index = 0 ;
				break;
				
			case GameViewBase.KEY_LEFT:
				
				// Stepping back from page 0 wraps to the last page, index 4.
				if(i_Index > 0 )
					i_Index--;
				else i_Index = STR_HELP.length -1 ;
				break;
					
			case GameViewBase.KEY_SOFTKEY2:
				
				//回到菜单
				menuIndex = 0;
				// 101 is the top of row 0's highlight, equal to menuPoint[0] + 1.
				ITEM_TOP = 101 ;
				try{
					// Realizes the menu player again, since opening this page called playStop; a
					// failure is ignored.
					m_View.player.realize() ;
				}catch(Exception e){}
				m_i_FrameState = PAGES_MAIN_MENU;
				break;
			}
			break;
		}
		case PAGES_ABOUT:
		{
			switch(iScanCode)
			{
			// Soft key 1 pages forward just like FIRE, wrapping after the second page.
			case GameViewBase.KEY_SOFTKEY1:
				
				if( i_Index < STR_ABOUT.length -1  )
					i_Index++;
				else i_Index = 0 ;
				break;
			
			case GameViewBase.KEY_FIRE:
			case GameViewBase.KEY_RIGHT:
			case GameViewBase.KEY_NUM5:
				
				if( i_Index < STR_ABOUT.length -1  )
					i_Index++;
				else i_Index = 0 ;
				break;
				
			case GameViewBase.KEY_LEFT:
				
				if( i_Index > 0  )
					i_Index--;
				else i_Index = STR_ABOUT.length -1 ;
				break;
				
			case GameViewBase.KEY_SOFTKEY2:
				
			//回到菜单
				menuIndex = 0;
				ITEM_TOP = 101 ;
				try{
					m_View.player.realize() ;
				}catch(Exception e){}
				m_i_FrameState = PAGES_MAIN_MENU;
				break;
			}
			break;
		}
		// Any key leaves this page for the main menu.
		case PAGES_HELP2:
		{
			try{
					m_View.player.realize() ;
			}catch(Exception e){}
			m_i_FrameState = PAGES_MAIN_MENU;
			break;
		}
		case PAGES_WAP:
		{
			switch(iScanCode)
			{
			// Soft key 2 backs out to the about pages; soft key 1 raises the view's exit flag.
			case GameViewBase.KEY_SOFTKEY2:
				m_i_FrameState = PAGES_ABOUT ;

				break;
			case GameViewBase.KEY_SOFTKEY1:
				m_View.exit = true ;
				break;
			} 
			break;
			
		}
		}
	}
	public void OnKeyUp(int iScanCode)
	{
		// nothing todo here
	}
	int whichGirl ;
	
	/**
	 * Left and right move the highlight over rows 0 to 5 with wraparound, keeping ITEM_TOP at 101
	 * + 20*menuIndex; select keys act on the current row.
	 */
	private void MainMenu_Onkey(int iScanCode){
		switch(iScanCode)
		{
		case GameViewBase.KEY_NUM4:
		case GameViewBase.KEY_LEFT:
			// Once set, changeSel makes drawBackGround clear a 40-pixel black strip at startY on
			// every later frame.
			changeSel = true;
			if(menuIndex==0){
				// Wrapping up from row 0 lands on row 5, so ITEM_TOP becomes 101 + 5*20 = 201.
				menuIndex = 5;
				ITEM_TOP = 101+menuIndex*20;
			}else{
				menuIndex--;
				ITEM_TOP-=20;
			}
			break;
		case GameViewBase.KEY_NUM6:
		case GameViewBase.KEY_RIGHT:
			changeSel = true;
			if(menuIndex==5){
				menuIndex = 0;
				ITEM_TOP = 101;
			}else{
				menuIndex++;
				ITEM_TOP+=20;
			}
			break;
		case GameViewBase.KEY_SOFTKEY1:
		case GameViewBase.KEY_FIRE:
		case GameViewBase.KEY_NUM5:
			// Row 0 starts the game, 1 turns sound on, 2 opens the ranking, 3 help, 4 the about
			// pages, and 5 saves the sound flag and exits.
			switch (menuIndex)
			{
			case 0:
				GotoGame() ;
				break ;
			case 1:
				m_View.canPlay = true ;
				m_View.playTone();
				break;
			case 2:
				// Music is stopped and the player closed before the ranking frame takes over.
				m_View.playStop() ;
				if(m_View.player != null)
					m_View.player.close(); 
				m_View.m_pge_gamerank.GotoRank();
				m_View.m_pge_gameswitch.SwitchFrame(this, m_View.m_pge_gamerank) ;			
				break ;
			case 3:
				i_Index = 0 ;
				m_View.playStop() ;
				m_i_FrameState = PAGES_HELP1 ;
			
				break ;
			case 4:
				i_Index = 0 ;
				m_View.playStop() ;
				m_i_FrameState = PAGES_ABOUT ;
				
				break ;
			case 5:
				SaveSound("girl");
				m_View.ExitApp();
				break ;
			default:
				break ;
			}
			break ;
		// Soft key 2 turns sound off while row 1 is selected, and saves and exits on any other
		// row.
		case GameViewBase.KEY_SOFTKEY2:
			if(menuIndex!=1){
				SaveSound("girl");
				m_View.ExitApp() ;
			}else{
				m_View.playStop();
				m_View.canPlay = false ;
			}
			break ;
		}
		
	}
	/**
	 * Stops and closes the music, resets the play page with NewGame, then switches to it.
	 */
	public void GotoGame()
	{
		m_View.playStop() ;
		if(m_View.player != null)
			m_View.player.close();
		m_View.m_pge_gameplay.NewGame() ;
		m_View.m_pge_gameswitch.SwitchFrame(this, m_View.m_pge_gameplay,true) ;
	}	
	/**
	 * Rebuilds the surface path list for logo mode and picks the starting logo state.
	 */
	public void GotoSplashScreen(byte splashState)
	{
		isLogoPage = true ;
		m_vect_SurfacePath.removeAllElements() ;
		// First path, paired with m_surface_DIGIRED in Create.
		m_vect_SurfacePath.addElement("/LOGO_S60.png") ;
		
		if(m_View.HAS_PROXY)
		{
			m_vect_SurfacePath.addElement("/monternet.png") ;
			m_vect_SurfacePath.addElement("/bbox50.png") ;
			
			m_str_Monternet = "移 动 互 连  无 限 可 能";
			m_str_DigiFun = "" ;
			m_str_DigiFun_Content = new String[]{""};
		}
				
		
		switch(splashState)
		{
		case LOGOS_SPLASH_DIGITALRED:
			// Entering the last logo state directly starts its timer at -8; any other value starts
			// the first logo state at 0.
			m_i_FrameTimer = -DIGIRED_TIME ;
			m_i_FrameState = LOGOS_SPLASH_DIGITALRED ;
			break ;
				
		default:
			m_i_FrameTimer = 0 ;
			m_i_FrameState = LOGOS_SPLASH_MONTERNET ;
			break ;
		}
	
	}
	
	/**
	 * Lists the thirteen menu images in the order Create takes them, picks one of two girl images
	 * at random and selects row 0.
	 */
	public void GotoMenu()
	{
		
		isLogoPage = false ;		
		
		m_vect_SurfacePath.removeAllElements() ;
		m_vect_SurfacePath.addElement("/background.png") ;
		m_vect_SurfacePath.addElement("/command.png") ;
		m_vect_SurfacePath.addElement("/item2.png") ;
		
		// A result of 0 picks /g2.png and any other picks /g1.png; either one ends up in
		// m_Surface_G2.
		whichGirl = m_View.GetRandom(0, 1);
		if(whichGirl==0){
			m_vect_SurfacePath.addElement("/g2.png") ;
		}else{
			m_vect_SurfacePath.addElement("/g1.png") ;
		}
		
		m_vect_SurfacePath.addElement("/eyes2.png") ;
		m_vect_SurfacePath.addElement("/point.png") ;
					
		m_vect_SurfacePath.addElement("/title.png") ;// 猜拳标题
		m_vect_SurfacePath.addElement("/item.png") ;
		m_vect_SurfacePath.addElement("/page_blue.png"); //背景
		m_vect_SurfacePath.addElement("/page_red.png"); //背景
		m_vect_SurfacePath.addElement("/page_puke.png"); //背景
		m_vect_SurfacePath.addElement("/page_flower.png");//背景  花瓶
		m_vect_SurfacePath.addElement("/help.png");//背景  说明
		
		m_i_FrameTimer = 0 ;
		menuIndex = 0 ;
		ITEM_TOP = 101 ;
		m_i_FrameState = PAGES_MAIN_MENU ;
	}
	
	int closeEyeTime = 5 ;
	/**
	 * Counts closeEyeTime down on each call and draws the eyes only while it stays above 0, so
	 * after a reset to 5 the eyes show on four calls.
	 */
	public void drawGirlEyes(int x,int y,Surface s){
		closeEyeTime -- ;
		if(closeEyeTime>0){
			m_View.drawEyes(s, x, y, true, 0, 8192);
		}
	}
	
	int systemTime = 0;
	public void Show()
	{
		
		// A random draw each frame; when it is a multiple of 30 and closeEyeTime has run below 0,
		// the eye timer restarts at 5.
		systemTime = m_View.GetRandom(0, 1000);
		if(systemTime%30==0&&closeEyeTime<0){
			closeEyeTime = 5;
		}
		
		switch(m_i_FrameState)
		{
		case PAGES_MAIN_MENU:
		{
			drawBackGround();
			m_View.Play() ;
			// A frame timer of -1 on the menu raises the view's exit flag.
			if(m_i_FrameTimer == -1)
			{
				m_View.exit = true ;
			}
			
			
		}
			break;
		case PAGES_HELP1:
		{
			m_View.Blt(0, 0, m_Surface_red.w(), m_Surface_red.h(), 0, 0, m_Surface_red);
			m_View.Blt(2, 13, m_Surface_help.w(), m_Surface_help.h(), 0, 0, m_Surface_help);
			m_View.m_g_BackGraphy.setColor(0, 47, 144);
			m_View.m_g_BackGraphy.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM)) ;
			
			m_View.drawRightCommand(m_Surface_item2,m_Surface_command,4,3);
			// Page counter such as 1/5, centred slightly left of mid-screen at the bottom edge.
			m_View.m_g_BackGraphy.drawString((i_Index + 1)+"/"+STR_HELP.length , (m_View.m_i_ScreenWidth-5)/2, m_View.m_i_ScreenHeight-5, Graphics.HCENTER|Graphics.BOTTOM);
			
			m_View.m_g_BackGraphy.setColor(0,0,0);
			m_View.m_g_BackGraphy.drawString(STR_HELP[i_Index][0], 12, 18, Graphics.LEFT|Graphics.TOP);
			for(int line = 1 ; line < STR_HELP[i_Index].length ; line++ )
				m_View.m_g_BackGraphy.drawString(STR_HELP[i_Index][line], 12, 18 + line*24 + 8, Graphics.LEFT|Graphics.TOP);
			
			break;
		}
		case PAGES_ABOUT:
		{
			m_View.Blt(0, 0, m_Surface_red.w(), m_Surface_red.h(), 0, 0, m_Surface_red);
			m_View.Blt(2, 13, m_Surface_help.w(), m_Surface_help.h(), 0, 0, m_Surface_help);
			m_View.m_g_BackGraphy.setColor(0, 47, 144);
			m_View.m_g_BackGraphy.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM)) ;
			m_View.drawRightCommand(m_Surface_item2,m_Surface_command,4,3);
			m_View.m_g_BackGraphy.drawString((i_Index + 1)+"/"+STR_ABOUT.length , (m_View.m_i_ScreenWidth-5)/2, m_View.m_i_ScreenHeight-5, Graphics.HCENTER|Graphics.BOTTOM);
			
			m_View.m_g_BackGraphy.setColor(0,0,0);
			m_View.m_g_BackGraphy.drawString(STR_ABOUT[i_Index][0], 12, 18, Graphics.LEFT|Graphics.TOP);
			for(int line = 1 ; line < STR_ABOUT[i_Index].length ; line++ )
				m_View.m_g_BackGraphy.drawString( STR_ABOUT[i_Index][line], 12, 18 + line*24 + 8, Graphics.LEFT|Graphics.TOP);
			
			break;
		}
		case PAGES_WAP:
			m_View.Blt(0, 0, m_Surface_red.w(), m_Surface_red.h(), 0, 0, m_Surface_red);
			m_View.m_g_BackGraphy.setColor(0);
			m_View.m_g_BackGraphy.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM)) ;
			m_View.m_g_BackGraphy.drawString("确定要退出当前程序么？", m_i_HalfScreenWidth,106, Graphics.HCENTER|Graphics.TOP);
			m_View.m_g_BackGraphy.setColor(0x8055e6f4);
			m_View.m_g_BackGraphy.fillRect(0, m_View.m_i_ScreenHeight - 20, m_View.m_i_ScreenWidth, 20);
			m_View.m_g_BackGraphy.setColor(0);
			m_View.m_g_BackGraphy.drawString("确定", 4, m_View.m_i_ScreenHeight - 15, Graphics.LEFT|Graphics.TOP);
			m_View.m_g_BackGraphy.drawString("返回", m_i_HalfScreenWidth+70, m_View.m_i_ScreenHeight - 15, Graphics.HCENTER|Graphics.TOP);
			// Keys are also polled here through getKeyPressed, with the same meaning as in
			// OnKeyDown.
			switch(getKeyPressed())
			{
				case GameViewBase.KEY_SOFTKEY2:
					m_i_FrameState = PAGES_ABOUT ;
					
					break;
				case GameViewBase.KEY_SOFTKEY1:
					m_View.exit = true ;

					break ;
			} 
			
			
			break;
		case LOGOS_SPLASH_MONTERNET:
			m_BackGraphy.setColor(0xffffff);
			m_BackGraphy.fillRect(0, 0, m_i_ScreenWidth, m_i_ScreenHeight);
			// The logo is drawn rotated by Sprite.TRANS_ROT90, anchored at the top-left corner.
			m_View.m_g_BackGraphy.drawRegion(m_surface_Monternet.m_Image, 0,0, m_surface_Monternet.m_Image.getWidth(),m_surface_Monternet.m_Image.getHeight(), Sprite.TRANS_ROT90,0,0,Graphics.TOP|Graphics.LEFT);
			 
			 
			m_BackGraphy.setColor(255,0,0);
			m_BackGraphy.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM)) ;
			m_i_MonterStrLength = m_BackGraphy.getFont().stringWidth(m_str_Monternet) ;
			// The slogan sits half the logo height below screen centre, less 2 pixels (8 - 10).
			m_BackGraphy.drawString(m_str_Monternet, m_i_HalfScreenWidth, m_i_HalfScreenHeight+m_surface_Monternet.height/2+8-10, Graphics.HCENTER|Graphics.TOP);
			
			m_i_FrameTimer++ ;
			// After 20 frames, counting from 0 to 20, the proxy logo follows with its timer at
			// -10.
			if (m_i_FrameTimer == 20 )
			{
				m_str_Monternet = null ;
				m_i_FrameTimer = -10;
				
				m_i_FrameState = LOGOS_SPLASH_PROXY;
			}
			
			break;
			
		case LOGOS_SPLASH_PROXY:
			//BBOX的影像
			m_BackGraphy.setColor(0xffffff);
			m_BackGraphy.fillRect(0, 0, m_i_ScreenWidth, m_i_ScreenHeight);
			m_View.m_g_BackGraphy.drawRegion(m_surface_BBox.m_Image, 0,0, m_surface_BBox.m_Image.getWidth(),m_surface_BBox.m_Image.getHeight(), Sprite.TRANS_ROT90,0,0,Graphics.TOP|Graphics.LEFT);
			
			// The text grey level is |timer|*10 capped at 255: 100 at timer -10, black at 0 and
			// back up to 90 at 9, so the text darkens and then lightens again.
			int _color = Math.min(255, Math.abs(m_i_FrameTimer)*10) ;
			m_BackGraphy.setColor(_color,_color,_color);
			
			m_BackGraphy.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM)) ;
			m_BackGraphy.drawString(m_str_DigiFun, m_i_HalfScreenWidth, 90, Graphics.HCENTER|Graphics.TOP);
			for( int i = m_str_DigiFun_Content.length -1 ; i >= 0 ; i-- )
			{
				m_BackGraphy.drawString(m_str_DigiFun_Content[i], m_i_HalfScreenWidth, 112 + i*17, Graphics.HCENTER|Graphics.TOP);
			}
			m_i_FrameTimer++ ;
			// The proxy logo runs 20 frames, -10 to 9, then hands over to the last logo state.
			if (m_i_FrameTimer == 10)
			{
				m_str_DigiFun_Content = null ;
				GotoSplashScreen(LOGOS_SPLASH_DIGITALRED);
			}
			break ;		
			
		case LOGOS_SPLASH_DIGITALRED:
			// With the community client enabled, control passes to the proxy and the menu is not
			// opened here.
			if(m_View.USECOMMUNITY)
			{
				GameAppBase.m_gameProxy.GotoDigiClient();
				return ;
				
			}
			STR_SPLASH_COPYRIGHT = null ;
			
			// Puts the menu page into menu mode before switching to it; false is passed to
			// SwitchFrame for this normal start.
			m_View.m_pge_gamepage.GotoMenu() ;
			m_View.m_pge_gameswitch.SwitchFrame(this , m_View.m_pge_gamepage, false) ;//正常开机
			
			break ;
		}
	}
	/**
	 * Does the same as the last logo step, without the community check.
	 */
	void ShowMainMenu()
	{
		
		STR_SPLASH_COPYRIGHT = null ;
			
		m_View.m_pge_gamepage.GotoMenu() ;
		m_View.m_pge_gameswitch.SwitchFrame(this , m_View.m_pge_gamepage, false) ;//正常开机
	}
	/**
	 * Opens the main menu exactly as ShowMainMenu does.
	 */
	public void gotoGame(){
		STR_SPLASH_COPYRIGHT = null ;
		
		m_View.m_pge_gamepage.GotoMenu() ;
		m_View.m_pge_gameswitch.SwitchFrame(this , m_View.m_pge_gamepage, false) ;//正常开机
	}
	public void drawTransformImage(){
		
	}
	/**
	 * Settled menu backdrop after the intro: red page, the last of four card frames at (7, 147),
	 * the blue page at y 55 and the flower.
	 */
	public void drawBackGround1(){
		m_View.Blt(0, 0, m_Surface_red.w(), m_Surface_red.h(), 0, 0, m_Surface_red);
		m_View.Blt(7, 147, m_Surface_puke.w()/4, m_Surface_puke.h(), m_Surface_puke.w()/4*3, 0, m_Surface_puke);
		m_View.Blt(0, 55, m_Surface_blue.w(), m_Surface_blue.h(), 0, 0, m_Surface_blue);
		m_View.Blt(65, 158, m_Surface_flower.w(), m_Surface_flower.h(), 0, 0, m_Surface_flower);
	}
	
	/**
	 * Intro counter: drawBackGround lowers it by one per frame from 38, and menu input is ignored
	 * until it reaches 0; GotoMenu does not reset it.
	 */
	int splashTime =38;
	int startX = m_i_ScreenWidth/2-20-15; 
	int startY = 110;
	
	/**
	 * The title starts at x 117 and moves left 9 per frame until it reaches x 9, where showTitle
	 * keeps drawing it.
	 */
	int titleX = 9+108;
	int titleY = 1;
	
	int pukeX =0;
	int pukeY = 56;

	/**
	 * The girl starts at x 240 and moves left 10 per frame for ten frames, ending at 140.
	 */
	int g2X =240;
	int g2Y =52;

	boolean changeSel = false;
	boolean showG2 = false;
	boolean showG3 = false;
	boolean showTitle = false;
	boolean showStart = false;
	boolean showBackGround = false;
	int eyes = 0;
	
	/**
	 * Plays the menu intro from splashTime, then draws the settled backdrop, title and girl, and
	 * the menu once the count hits 0.
	 */
	private void drawBackGround()
	{
		if(changeSel){
			m_View.m_g_BackGraphy.setColor(0, 0, 0);
			m_View.m_g_BackGraphy.fillRect(0, startY, m_View.m_i_ScreenWidth, 40);
		}
		if(showBackGround){
			drawBackGround1();
		}
		// splashTime is lowered before the phase tests, so the first frame sees 37 and the tests
		// run from 37 down to 0.
		if(splashTime>0){
			m_View.drawRightCommand(m_Surface_item2,m_Surface_command,10,10);
			splashTime -- ;
			// From 37 to 26 the background is built up in steps: red and blue pages first, then
			// the flower, then the card deal.
			if(splashTime>25&&splashTime<=38){
				if(splashTime>34&&splashTime<=38){
					m_View.Blt(0, 0, m_Surface_red.w(), m_Surface_red.h(), 0, 0, m_Surface_red);
					m_View.Blt(0, 55, m_Surface_blue.w(), m_Surface_blue.h(), 0, 0, m_Surface_blue);
					m_View.drawRightCommand(m_Surface_item2,m_Surface_command,10,10);
				}else if(splashTime>30&&splashTime<=34){
					m_View.Blt(0, 0, m_Surface_red.w(), m_Surface_red.h(), 0, 0, m_Surface_red);
					m_View.Blt(0, 55, m_Surface_blue.w(), m_Surface_blue.h(), 0, 0, m_Surface_blue);
					m_View.Blt(65, 158, m_Surface_flower.w(), m_Surface_flower.h(), 0, 0, m_Surface_flower);
					m_View.drawRightCommand(m_Surface_item2,m_Surface_command,10,10);
				}else if(splashTime>26&&splashTime<=30){
					m_View.Blt(0, 0, m_Surface_red.w(), m_Surface_red.h(), 0, 0, m_Surface_red);
					// The card is dealt in four frames, each a quarter of the strip: 30 draws
					// quarter 0 at (186, 64), 29 quarter 1 at (124, 115), 28 quarter 2 at (49,
					// 134) and 27 quarter 3 at (7, 147), where drawBackGround1 keeps it.
					if(splashTime==30){
						m_View.Blt(186, 64, m_Surface_puke.w()/4, m_Surface_puke.h(), 0, 0, m_Surface_puke);
					}else if(splashTime==29){
						m_View.Blt(124, 115, m_Surface_puke.w()/4, m_Surface_puke.h(), m_Surface_puke.w()/4, 0, m_Surface_puke);
					}else if(splashTime==28){
						m_View.Blt(49, 134, m_Surface_puke.w()/4, m_Surface_puke.h(), m_Surface_puke.w()/4*2, 0, m_Surface_puke);
					}else if(splashTime==27){
						m_View.Blt(7, 147, m_Surface_puke.w()/4, m_Surface_puke.h(), m_Surface_puke.w()/4*3, 0, m_Surface_puke);
					}
					m_View.Blt(0, 55, m_Surface_blue.w(), m_Surface_blue.h(), 0, 0, m_Surface_blue);
					m_View.Blt(65, 158, m_Surface_flower.w(), m_Surface_flower.h(), 0, 0, m_Surface_flower);
					m_View.drawRightCommand(m_Surface_item2,m_Surface_command,10,10);
				}
				// From here on drawBackGround1 draws the finished backdrop each frame.
				if(splashTime==26){
					showBackGround = true;
				}
			}else if(splashTime>12&&splashTime<=25){
				// From 117 the title reaches 9 after twelve steps; the next step is refused
				// because 0 is not above 1, and the thirteen frames 25 to 13 cover the slide.
				if((titleX-9)>1){
					titleX -= 9;
				}
				m_View.Blt(titleX, titleY, m_Surface_Title.w(), m_Surface_Title.h(), 0, 0, m_Surface_Title);
				if(splashTime == 13){
					showTitle = true;
				}
			}else if(splashTime>2&&splashTime<=12){
					// Ten frames, 12 to 3, carry the girl from 240 to 140, where showG2 keeps
					// drawing her.
					g2X -= 10;
					m_View.Blt(g2X, g2Y, m_Surface_G2.w(), m_Surface_G2.h(), 0, 0, m_Surface_G2);
					m_View.drawRightCommand(m_Surface_item2,m_Surface_command,10,10);
				if(splashTime == 3){
					showG2 = true;
				}
			}else if(splashTime>=0&&splashTime<=2){
				if(splashTime == 2){
					showStart = true;
				}
			}
		}
		if(showTitle){
			m_View.Blt(9, 1, m_Surface_Title.w(), m_Surface_Title.h(), 0, 0, m_Surface_Title);
		}
		if(showG2){
			m_View.Blt(g2X, g2Y, m_Surface_G2.w(), m_Surface_G2.h(), 0, 0, m_Surface_G2);
			m_View.drawRightCommand(m_Surface_item2,m_Surface_command,10,10);
		}
		// The menu appears on the same frame the count reaches 0.
		if (splashTime==0)
		{
			//---------------------菜单------------------
			DrawMainMenu();
		}
		
		
	}
	
	/**
	 * Selected row, 0 to 5.
	 */
	int menuIndex = 0;
	int x;
	/**
	 * Key and touch handlers keep this at 101 + 20*menuIndex, which stays one pixel below drawn
	 * row i only when each row of the item sheet is 19 pixels tall, since rows are drawn at 100 +
	 * i*(h/6 + 1).
	 */
	int ITEM_TOP = 101;//菜单从这里开始
	private void DrawMainMenu(){ //导航和功能,物品项
		
		m_View.Blt(m_i_ScreenWidth-m_Surface_command.w(), 0, m_Surface_command.w(), m_Surface_command.h(), 0, 0, m_Surface_command);
		
		// 导航条
		if(menuIndex==1){
			// Row 1 shows a different pair of command labels, since the soft keys switch sound on
			// and off there.
			m_View.drawRightCommand(m_Surface_item2,m_Surface_command,5,6);
		}else{
			m_View.drawRightCommand(m_Surface_item2,m_Surface_command,1,3);
		}
		 
		 /***** 【主菜单】 *******/
		int menuX = 50;
		int menuY = 100;
		// The item sheet holds six rows in two columns: the left half is the plain label and the
		// right half the highlighted one, which is drawn at ITEM_TOP below.
		for (int i = 0 ; i < 6 ; i++){
			m_View.Blt(menuX, menuY, m_Surface_Item.w()/2, m_Surface_Item.h()/6, 0, i*m_Surface_Item.h()/6, m_Surface_Item);
			menuY+=(m_Surface_Item.h()/6 +1) ;
		}
		int ITEM_LEFT = menuX-8 ;
		m_View.m_g_BackGraphy.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM)) ;
		m_View.m_g_BackGraphy.setColor(0x808080) ;
		// The version is drawn twice at the same spot, first through extendColorWord in grey and
		// then as plain text in light blue.
		m_View.extendColorWord(2, m_View.m_i_ScreenHeight-18, "Ver "+GameViewBase.MIDlet_Version, Graphics.LEFT|Graphics.TOP);
		m_View.m_g_BackGraphy.setColor(124,213,224) ;
		m_View.m_g_BackGraphy.drawString("Ver "+GameViewBase.MIDlet_Version, 2, m_View.m_i_ScreenHeight-18, Graphics.LEFT|Graphics.TOP);
		//菜单条
		m_View.Blt(menuX, ITEM_TOP, m_Surface_Item.w()/2, m_Surface_Item.h()/6, m_Surface_Item.w()/2,menuIndex*m_Surface_Item.h()/6,m_Surface_Item) ;
		
	}
}
