/*
 * Keeps a five-entry high-score table, loads and saves it as one record in an RMS record store,
 * and draws either the table or a name-entry board depending on m_i_FrameState. GotoGameRank picks
 * the state by comparing a new score with the lowest entry. In the sign state, key and pointer
 * input move a selection over 43 glyph cells, append name bytes, delete or confirm.
 * SaveRankAndExit inserts the name into the sorted table, and WriteRankRecord persists it. Name
 * bytes are stored as glyph index plus one, so a zero byte ends a name.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class GameRank extends GameFrameBase
{

	static final byte RANK_TOTAL = 5;//排行榜的记录条数
	static final byte SIGNNAME_MAX = 7;//名字的最大长度
	static final byte MAP_X_LENGTH = 5;
	static final byte MAP_Y_LENGTH = 4;
	static final byte START_POS_X = 4;
	static final byte START_POS_Y = 1;
	static final byte FONT_SIZE = 15;
	static final byte SIGN_BOARD_TEXTSPACE = 15;
	static final byte RANK_LINESPACE = 18;
	static final byte RANK_HEADPOS = 70;
	static final int RANK_TAP1 = 27;
	static final int RANK_TAP2 = 108;
	static final int RANK_TAP3 = 192;
	
	static final byte RANKS_RANK = 0;
	static final byte RANKS_SIGN = 1;
	
	/**
	 * One row per rank of up to SIGNNAME_MAX name bytes, each one more than its glyph index; a
	 * full seven-letter name has no zero terminator, so every reader also stops at SIGNNAME_MAX.
	 */
	byte					m_s_RankName[][];
	/**
	 * Kept in descending order by SaveRankAndExit, so index RANK_TOTAL-1 holds the lowest score,
	 * which GotoGameRank uses as the entry threshold.
	 */
	int					m_i_RankScore[];
	byte					m_s_CurrName[];
	/**
	 * Selection on the sign board, 0 to 42: 0–40 are characters, 41 deletes the last character and
	 * 42 confirms the name.
	 */
	byte					m_i_CurrSeleIdx;
	byte					m_i_CurrNameLength;
	byte					m_i_GameState;
	int					m_i_CurrScore;
	int iTemp;
	
	/**
	 * Record store name shared by ReadRankRecord and WriteRankRecord.
	 */
	String m_s_StoreString = "KittyGrilRank";
	
	public  GameRank()
	{
		internal = 12;
        // Field initializers run before this body, so locRectX is already 18 here and the bars
        // span the screen width minus 36.
        locRectWidth = (m_i_ScreenWidth-2*locRectX);
        locRectHeight = 20;

        
        // With locRectY at 25 this is 109, the bound drawSelection uses to wrap its bar position
        // back to the top.
        limit = 84 + locRectY;
        
        wordY = 29;
      
        selRectX = locRectX - 2;
        selRectY = locRectY - 2;
        selRectWidth = locRectWidth + 4;
        selRectHeight = 24;

        
		currentSelection = 0;
		showArrow = 0;

		CHARS_RANK = new byte[] { 0, 1, 2, 3};
		// Seven paths, matching the seven nextSurface calls in Create.
		m_vect_SurfacePath = new Vector();
		m_vect_SurfacePath.addElement("/font7.png");
		m_vect_SurfacePath.addElement("/help.png");
		m_vect_SurfacePath.addElement("/page_red.png");
		m_vect_SurfacePath.addElement("/always.png");
		m_vect_SurfacePath.addElement("");
		m_vect_SurfacePath.addElement("/item2.png");
		m_vect_SurfacePath.addElement("/command.png");
	
		m_s_RankName = new byte[RANK_TOTAL][SIGNNAME_MAX];
		m_i_RankScore = new int[RANK_TOTAL];
		m_s_CurrName = new byte[SIGNNAME_MAX];
		// Must come after the arrays above are allocated, because reading fills them in place.
		ReadRankRecord();
	}

	public void drawBackGround()
	{	
			m_View.Blt(0, 0, m_Surface_red.w(), m_Surface_red.h(), 0, 0, m_Surface_red);//画背景
			// The help image is drawn 25 pixels shorter than its full height.
			m_View.Blt(2, 36, m_Surface_help.w(),m_Surface_help.h() - 25, 0, 0, m_Surface_help);
			m_View.Blt(65, 98, m_Surface_flower.w(), m_Surface_flower.h(), 0, 0, m_Surface_flower);
	}
private Surface m_Surface_Font7 = null;
private Surface m_Surface_help = null;
private Surface m_Surface_red = null;
private Surface m_Surface_number = null;
private Surface m_Surface_flower = null;
private Surface m_Surface_item2 = null;
private Surface m_Surface_command = null;

/**
 * Takes seven surfaces from the view in a fixed order; the drawing methods use these fields, so
 * this must run before Show.
 */
public void Create(GameViewBase view)
{
	m_View = view;
	m_BackGraphy = m_View.m_g_BackGraphy;
	
	m_Surface_Font7 = m_View.nextSurface();
	m_Surface_help = m_View.nextSurface();
	m_Surface_red = m_View.nextSurface();
	m_Surface_number = m_View.nextSurface();
	m_Surface_flower = m_View.nextSurface();
	
	m_Surface_item2 = m_View.nextSurface();
	
	m_Surface_command = m_View.nextSurface();
	
}

	public void Release()
	{
		if( m_View != null )
		{
			m_View.ReleaseAllSurfaces();
		}
	}
	
	/**
	 * Clears the back buffer to black and centres one line of white text.
	 */
	public void drawUpload()
	{
		m_View.m_g_BackGraphy.setColor(0,0,0);
		m_View.m_g_BackGraphy.fillRect(0, 0, m_i_ScreenWidth, m_i_ScreenHeight);
		m_View.m_g_BackGraphy.setColor(255,255,255);
		
		m_View.m_g_BackGraphy.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
		m_View.m_g_BackGraphy.drawString("上传中......", m_i_ScreenWidth/2, m_i_ScreenHeight/2, Graphics.HCENTER | Graphics.TOP);
	}
	
	public void OnPointerUp( int x, int y )
	{
	}
	
	/**
	 * Rotates the touch point before hit-testing: x becomes 320 - y and y becomes the old x, so a
	 * touch at (10, 100) is tested as (220, 10).
	 */
	public void OnPointerDown( int x, int y )
	{
		int tmp = x;
		x = 320 - y;
		y = tmp;
		
       byte whichCommand = m_View.getPointScreen(x, y);
       // Command hits 0 and 1 are turned into the two soft keys, so touch and key input share one
       // path.
       if(whichCommand == 0) {
    	   OnKeyDown(GameViewBase.KEY_SOFTKEY1);
       }
       else if(whichCommand == 1) {
    	   OnKeyDown(GameViewBase.KEY_SOFTKEY2);
       }
       else {
    	   
		switch( m_i_FrameState )
		{
		case RANKS_RANK:
			break;
			
		case RANKS_SIGN:

			// signX and signY are filled by DrawSignBoard, so the board must have been drawn at
			// least once; the comparisons are strict, so a touch exactly on a cell edge misses.
			for(int i=0;i<43;i++)
			{
				if(x>signX[i] && x<signX[i]+15
		        && y>signY[i] && y<signY[i]+15)
		        { 
		            //如果有区域被选中，则按下该键进行输入
		            m_i_CurrSeleIdx = (byte) i;
		            // Selecting the touched cell and sending KEY_FIRE makes a tap behave exactly
		            // like moving there and pressing fire.
		            Sign_Onkey( GameViewBase.KEY_FIRE );		    
		            return;	            
		        }
			}		
			break;
		}
       }
	}
	
	/**
	 * In the table state, only the second soft key does anything; it leaves for the menu.
	 */
	public void OnKeyDown( int iScanCode )
	{
		switch( m_i_FrameState )
		{
		case RANKS_RANK:
			if( iScanCode == GameViewBase.KEY_SOFTKEY2 )
				GotoCover();
			break;
			
		case RANKS_SIGN:
			Sign_Onkey( iScanCode );
			break;
		}
	}
	
	/**
	 * Edits the name being entered; the arrow keys are remapped to suit the rotated layout, so
	 * RIGHT and LEFT move between grid rows and UP and DOWN step through the indices.
	 */
	private void Sign_Onkey( int iScanCode )
	{
		switch( iScanCode )
		{
		case GameViewBase.KEY_SOFTKEY2:
			// Leaves without saving; nothing typed so far is written to the table.
			m_i_FrameState = RANKS_RANK;
			break;

		case GameViewBase.KEY_SOFTKEY1:
		case GameViewBase.KEY_FIRE:
		case '5':
			if( m_i_CurrSeleIdx == 41 )
			{
				if( m_i_CurrNameLength > 0 )
				{
					// Deletion zeroes the last byte, so the name stays zero-terminated for
					// drawing.
					m_s_CurrName[ m_i_CurrNameLength - 1 ] = 0;
					m_i_CurrNameLength--;
				}
			}
		    else if(m_i_CurrSeleIdx==42)
			{
		    	SaveRankAndExit();
		    	m_i_FrameState = RANKS_RANK;
			}
		    else
			{
			    // Stores index + 1 (index 0 becomes 1) so that zero never appears inside a name.
			    m_s_CurrName[ m_i_CurrNameLength ] = m_i_CurrSeleIdx;
			    m_s_CurrName[ m_i_CurrNameLength ]++;
			    m_i_CurrNameLength++;
			    
			    // Typing the seventh character saves at once, so the index never reaches
			    // SIGNNAME_MAX.
			    if( m_i_CurrNameLength == SIGNNAME_MAX )
			    {
			    	SaveRankAndExit();
			    	m_i_FrameState = RANKS_RANK;
			    }
			}
			break;
			
		case GameViewBase.KEY_RIGHT:
		case '8':
			// Moves down one grid row in the same column and wraps from the bottom to the top:
			// index 5 becomes 15; 16–19 clamp to 25, the end of row 2; 20 becomes 26 (cell 30); 34
			// and 35 become 41 and 42; and 36–40 wrap to 0–4.
			if(m_i_CurrSeleIdx<16)
			{			
				m_i_CurrSeleIdx+=10;			
			}
			else if(m_i_CurrSeleIdx<20)
			{
				m_i_CurrSeleIdx=25;
			}
			else if(m_i_CurrSeleIdx<26)
			{
				m_i_CurrSeleIdx+=6;
			}
			else if(m_i_CurrSeleIdx<31)
			{
				m_i_CurrSeleIdx+=10;
			}
			else if(m_i_CurrSeleIdx<34)
			{
				m_i_CurrSeleIdx=40;
			}
			else if(m_i_CurrSeleIdx<36)
			{
				m_i_CurrSeleIdx+=7;				
			}
			else if(m_i_CurrSeleIdx<41)
			{
				m_i_CurrSeleIdx-=36;
			}
			else
			{
				m_i_CurrSeleIdx-=33;
			}
			break;
			
		case GameViewBase.KEY_LEFT:
		case '2':
			// The reverse of the row move above: 41 and 42 become 34 and 35; 32–35 clamp to 25; 8
			// and 9 wrap up to 41 and 42; 5–7 go to 40; and 0–4 wrap to 36–40.
			if(m_i_CurrSeleIdx>40)
			{			
				m_i_CurrSeleIdx-=7;
			}
			else if(m_i_CurrSeleIdx>35)
			{
				m_i_CurrSeleIdx-=10;			
			}
			else if(m_i_CurrSeleIdx>31)
			{
				m_i_CurrSeleIdx=25;
			}
			else if(m_i_CurrSeleIdx>25)
			{
				m_i_CurrSeleIdx-=6;
			}
			else if(m_i_CurrSeleIdx>9)
			{
				m_i_CurrSeleIdx-=10;
			}
			else if(m_i_CurrSeleIdx>7)
			{
				m_i_CurrSeleIdx+=33;				
			}
			else if(m_i_CurrSeleIdx>4)
			{
				m_i_CurrSeleIdx=40;
			}
			else
			{
				m_i_CurrSeleIdx+=36;
			}
			break;
			
		case GameViewBase.KEY_DOWN:
		case '4':
			// Steps back one index, wrapping from 0 to 42.
			if(m_i_CurrSeleIdx==0)
			{
				m_i_CurrSeleIdx=42;
			}
			else
			{
				m_i_CurrSeleIdx--;
			}
			break;

		case GameViewBase.KEY_UP:
		case '6':
			// Steps forward one index, wrapping from 42 to 0.
			m_i_CurrSeleIdx++;
			if( m_i_CurrSeleIdx > 42 )
				m_i_CurrSeleIdx = 0;
			break;
		}
	}

	public void GotoGameRank( int iScore )
	{
		m_i_CurrScore = iScore;
		
		// Only a score strictly above the lowest entry opens name entry; a tie with it goes
		// straight to the table.
		if( m_i_CurrScore > m_i_RankScore[ ( RANK_TOTAL - 1 ) ] )
		{
			m_i_CurrNameLength = 0;
			m_i_FrameTimer = 0;
			m_i_FrameState = RANKS_SIGN;
		}
		else
		{
			m_i_FrameTimer = 0;
			m_i_FrameState = RANKS_RANK;
		}
	}
	public void GotoRank()
	{
		m_i_FrameTimer = 0;
		m_i_FrameState = RANKS_RANK;
	}
	
	public void GotoCover()
	{
		// Any exception from Play is ignored, so returning to the menu still happens.
		try
		{
			m_View.Play();
		} catch (Exception e)
		{
		}
		m_View.m_pge_gamepage.GotoMenu();
		m_View.m_pge_gameswitch.SwitchFrame( this, m_View.m_pge_gamepage );
	}
	
	public void OnKeyUp( int iScanCode ) {}
	
	int locRectX = 18;
	/**
	 * Changed by drawSelection as it steps down the bars, so it is not a fixed position.
	 */
	int locRectY = 25;
    final int internal;
    final int locRectWidth;
    final int locRectHeight;
    
    
    int limit;
    
    final int wordY;
  
    int selRectX;
    int selRectY;
    int selRectWidth;
    int selRectHeight;

    
	int currentSelection;
    int showArrow;
    
    
    int signX[];
    int signY[];
    final byte[] CHARS_RANK;
    
	/**
	 * Draws a three-item menu: bars start at y 25 and step by 32 (height 20 plus gap 12), giving
	 * 25, 57 and 89; the next value, 121, exceeds limit (109), so locRectY goes back to 25 for the
	 * next frame.
	 */
	public void drawSelection()
	{
		 m_View.m_g_BackGraphy.setColor(0x94,0xce,0xff);
		 m_View.m_g_BackGraphy.fillRect(0,0,m_View.m_i_ScreenWidth,m_View.m_i_ScreenHeight);
		 
		 m_View.m_g_BackGraphy.setColor(0xff,0xff,0xff);
		 m_View.m_g_BackGraphy.drawRect(2,2,m_View.m_i_ScreenWidth-4,m_View.m_i_ScreenHeight-4);
		 
		 m_View.m_g_BackGraphy.setColor(0x47,0x2a,0x01);
		 m_View.extendColorWord(m_View.m_i_ScreenWidth/2,4,"排行榜",Graphics.TOP|Graphics.HCENTER);

		 m_View.m_g_BackGraphy.setColor(0xfb,0xff,0x00);
		 m_View.m_g_BackGraphy.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
    	 m_View.m_g_BackGraphy.drawString("排行榜",GameRank.m_i_ScreenWidth>>1,4,Graphics.TOP|Graphics.HCENTER);
    	 
         for(int i=0; i<3; i++)
	     {
        	 m_View.m_g_BackGraphy.setColor(0x12,0x63,0x12);
        	 m_View.m_g_BackGraphy.drawRoundRect(locRectX,locRectY,locRectWidth,20,10,10);
        	 m_View.m_g_BackGraphy.setColor(0x70,0xf7,0x94);
        	 m_View.m_g_BackGraphy.fillRoundRect(locRectX+1,locRectY+1,locRectWidth-2,18,10,10);
	 
	         locRectY += locRectHeight+internal;
	         if(locRectY>limit)
	                locRectY = 25;
	     }
         

         m_View.m_g_BackGraphy.setColor(0x12,0x63,0x12);
         m_View.m_g_BackGraphy.drawRoundRect(selRectX,selRectY,selRectWidth,selRectHeight,10,10);
	     m_View.m_g_BackGraphy.setColor(0x70,0xf4,0xf7);
		 m_View.m_g_BackGraphy.fillRoundRect(selRectX+1,selRectY+1,selRectWidth-2,selRectHeight-2,10,10);
	 
        
           
         
         m_View.m_g_BackGraphy.setColor(0x13,0x65,0x58);
         m_View.m_g_BackGraphy.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
         // The labels sit at 29, 61 and 93, four pixels inside each bar.
         m_View.m_g_BackGraphy.drawString("上传分数",GameRank.m_i_ScreenWidth>>1,wordY,Graphics.TOP|Graphics.HCENTER);

         m_View.m_g_BackGraphy.drawString("网上排行",GameRank.m_i_ScreenWidth>>1,29+32,Graphics.TOP|Graphics.HCENTER);
         m_View.m_g_BackGraphy.drawString("单机排行",GameRank.m_i_ScreenWidth>>1,29+64,Graphics.TOP|Graphics.HCENTER);
	}
	
	 public void Show()
	    {
	        switch( m_i_FrameState )
	        {
	        case RANKS_RANK:
	            DrawGameBackGround();
	            DrawRank();
	            break;

	        case RANKS_SIGN:
	            DrawSignBoard();
	            break;
	        }
	    }
	
	/**
	 * Builds the glyph grid and records each cell's position for OnPointerDown. Cells are 15
	 * pixels in a ten-column grid that starts at (49, 90). The source x is 15 * index, so the
	 * glyph shown for a cell matches its selection index.
	 */
	private void DrawSignBoard()
	{
		m_View.Blt(0, 0, m_Surface_red.w(), m_Surface_red.h(), 0, 0, m_Surface_red);//画背景
		
		m_View.m_g_BackGraphy.setColor(0x36cbff);
		m_View.m_g_BackGraphy.fillRect(4,45,245,172);
		// Counts frames; the caret below is drawn only on even counts, so it blinks.
		showArrow++;
		m_View.m_g_BackGraphy.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_LARGE));
		m_View.m_g_BackGraphy.setColor(0x000000);
		 m_View.extendColorWord(m_i_ScreenWidth/2-30,20,"请输入姓名",Graphics.TOP|Graphics.HCENTER);
		 m_View.m_g_BackGraphy.setColor(0xffffff);
		m_View.m_g_BackGraphy.drawString("请输入姓名",m_i_ScreenWidth/2-30,20, Graphics.TOP|Graphics.HCENTER);
	
		m_View.m_g_BackGraphy.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
		m_View.drawRightCommand(m_Surface_item2,m_Surface_command,1, 3);
		
		int left = 49;
		signX = new int[43];
		signY = new int[43];
		int k;
		for(int i=0;i<26;i++)
		{
			m_View.Blt( left+( i%10 )*15, 90+( i/10 )*15, 15, 15, 15*i, 0, m_Surface_Font7);
			signX[i] = left+( i%10 )*15;
			signY[i] = 90+( i/10 )*15;
		}
		for(int i=26;i<41;i++)
		{
			// Indices 26–40 are shifted four cells to start a new row; index 30 becomes cell 34,
			// drawn at (109, 135).
			k=i+4;
			m_View.Blt( left+( k%10 )*15, 90+( k/10 )*15, 15, 15, 15*i, 0, m_Surface_Font7);
			signX[i] = left+( k%10 )*15;
			signY[i] = 90+( k/10 )*15;
		}
		for(int i=41;i<43;i++)
		{
			// Indices 41 and 42 are shifted seven cells, to cells 48 and 49 at the right end of
			// the last row.
			k=i+7;
			m_View.Blt( left+( k%10 )*15, 90+( k/10 )*15, 15, 15, 15*i, 0, m_Surface_Font7);
			signX[i] = left+( k%10 )*15;
			signY[i] = 90+( k/10 )*15;
		}

		// grid cell of the current selection, skipping the gaps left in the layout
		iTemp = m_i_CurrSeleIdx;
		if(iTemp>=41)
		{
			iTemp+=7;
		}
		else if(iTemp>=26)
		{
			iTemp+=4;
		}
		
		// The highlighted glyph comes from the second strip row (source y 15).
		m_View.Blt( left+( iTemp%10 )*15, 90+( iTemp/10 )*15, 15, 15, 15*m_i_CurrSeleIdx, 15, m_Surface_Font7);
		
		int MAP_X_0_POS = 80;
		for( int i = 0; i < m_i_CurrNameLength; i++ )
			m_View.Blt(  MAP_X_0_POS+i*15, 55, 15, 15, 15*( m_s_CurrName[ i ] - 1 ), 0, m_Surface_Font7 );
		
		if( showArrow%2 == 0 )
			m_View.Blt(  MAP_X_0_POS+m_i_CurrNameLength * 15, 55, 15, 15, 15*43, 0,  m_Surface_Font7 );
		
		m_View.m_g_BackGraphy.setColor(0xffffff);
		m_View.m_g_BackGraphy.drawLine( MAP_X_0_POS-6, 70, MAP_X_0_POS-6+106, 70 );
		m_View.m_g_BackGraphy.drawLine( MAP_X_0_POS-6, 71, MAP_X_0_POS-6+106, 71 );
		// Draws underline slots after the caret position, up to seven characters.
		for( int i = (m_i_CurrNameLength + 1); i < 7; i++ )
			m_View.Blt(  MAP_X_0_POS+i*15, 69, 15, 1, 15*43, 0, m_Surface_Font7  );
		
	}
	
	/**
	 * Draws the rank header, then one row per entry: the place number from m_Surface_number split
	 * into six frames, the score and the name.
	 */
	private void DrawRank()
	{
		m_View.m_g_BackGraphy.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_LARGE));
		m_View.m_g_BackGraphy.setColor(0x47,0x2a,0x01);
		m_View.extendColorWord(16, 40, "排    行", Graphics.TOP|Graphics.LEFT);
		m_View.m_g_BackGraphy.setColor(0x5e,0xff,0xc0);
		m_View.m_g_BackGraphy.drawString("排    行", 16, 40, Graphics.TOP|Graphics.LEFT );

		m_View.m_g_BackGraphy.setColor(0x00,0x00,0x00);
		m_View.m_g_BackGraphy.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
		m_View.m_g_BackGraphy.drawString("名次", 19, 72, Graphics.TOP|Graphics.LEFT );
		m_View.m_g_BackGraphy.drawString("玩家", 104, 72, Graphics.TOP|Graphics.LEFT );
		m_View.m_g_BackGraphy.drawString("成绩", 192, 72, Graphics.TOP|Graphics.LEFT );
		
		m_View.m_g_BackGraphy.setColor(0x00,0x2f,0x90);
		
		m_View.drawRightCommand(m_Surface_item2,m_Surface_command,7, 3);
		
		for( int i = 0; i < RANK_TOTAL; i++ ){
			//排名
			m_View.Blt(23, 98+i*24, m_Surface_number.w()/6, m_Surface_number.h(), (i+1)*m_Surface_number.w()/6, 0, m_Surface_number);
			
			//分数
		
			String s = m_i_RankScore[ i ] + "";
			int x = 0;
			// The starting x depends on the number of digits, and each digit then adds 11 first;
			// for score 120, x starts at 169 and the digits land at 180, 191 and 202.
			if(s.length()==1) {
				x = 181;
			} else if(s.length()==2) {
				x = 177;
			} else if(s.length()==3) {
				x = 169;
			} else if(s.length()==4||s.length()==5) {
				x = 162;
			}
			for( int k = 0; k < s.length(); k++ ){
				x+=11;
				// Digit d uses glyph d + 26 from the font strip.
				m_View.Blt(x, 98+i*24, 15, 15, (Integer.parseInt( s.substring( k, k + 1 ) )+26)*15, 0,m_Surface_Font7);
			}
			
			int xx= 48;
			// Checks name bytes to find the length and shifts shorter names right: one letter 80,
			// two 72, three 65, four 60, and five or more 48.
			if(m_s_RankName[i][1]==0)
				xx = 80;
			else if(m_s_RankName[i][1]!=0&&m_s_RankName[i][2]==0)
				xx = 72;
			else if(m_s_RankName[i][1]!=0&&m_s_RankName[i][2]!=0&&m_s_RankName[i][3]==0)
				xx =65;
			else if(m_s_RankName[i][1]!=0&&m_s_RankName[i][2]!=0&&m_s_RankName[i][3]!=0&&m_s_RankName[i][4]==0)
				xx =60;
			else if(m_s_RankName[i][1]!=0&&m_s_RankName[i][2]!=0&&m_s_RankName[i][3]!=0&&m_s_RankName[i][4]!=0&&m_s_RankName[i][5]==0)
				xx =48;
				
			for( int k = 0; k < SIGNNAME_MAX&&m_s_RankName[ i ][ k ] !=0; k++ ){
				m_View.Blt(27+xx+12*k, 98+i*24, 15, 15, (m_s_RankName[i][k]-1)*15, 0, m_Surface_Font7);
			}
		}
		
		}
	
	private void DrawGameBackGround()
	{
		drawBackGround();
	}

	/**
	 * Opens without creating the store. A missing store throws a RecordStoreException, and that
	 * path, an empty store and an unreadable record all reset to zeros and write them back.
	 */
	public void ReadRankRecord()
	{
		byte s_Rank[] = null;
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore( m_s_StoreString, false );
			
			if( rs.getNumRecords() == 0 ) {
				InitRankData();
				WriteRankRecord();
				return;
			}
			
			// Record ID 1 is the single record that WriteRankRecord adds to a freshly created
			// store.
			s_Rank = rs.getRecord( 1 );
			rs.closeRecordStore();
		} catch (RecordStoreException rse) {
			InitRankData();
			WriteRankRecord();
			return;
		}
		
		ByteArrayInputStream bais = new ByteArrayInputStream( s_Rank );
		DataInputStream is = new DataInputStream( bais );
		
		try {
			for( int i = 0; i < RANK_TOTAL; i++ ){
				// Each entry is seven name bytes followed by a four-byte big-endian score, 55
				// bytes in all; a shorter record ends in an IOException and the defaults.
				is.read( m_s_RankName[ i ], 0, SIGNNAME_MAX );
				m_i_RankScore[ i ] = is.readInt();
			}
		} catch (IOException e) {
			InitRankData();
			WriteRankRecord();
			return;
		}
		rs = null;
		s_Rank = null;
		bais = null;
		is = null;
	}
	
	/**
	 * Zeroing only the first byte is enough to blank a name, because drawing stops at the first
	 * zero.
	 */
	public void InitRankData()
	{
		for( int i = RANK_TOTAL - 1; i >= 0; i-- ){
			m_s_RankName[ i ][ 0 ] = 0;
			m_i_RankScore[ i ] = 0;
		}
	}
	
	/**
	 * Serialises the table in the layout that ReadRankRecord expects. It deletes and recreates the
	 * whole store so that the new record gets ID 1. Any failure returns silently and leaves the
	 * in-memory table as it was.
	 */
	public void WriteRankRecord()
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream os = new DataOutputStream( baos );
		
		try {
			for( int i = 0; i < RANK_TOTAL; i++ ){
				os.write( m_s_RankName[ i ], 0, SIGNNAME_MAX );
				os.writeInt( m_i_RankScore[ i ] );
			}
		} catch (IOException e) {
			return;
		}
		
		byte[] s_Rank = baos.toByteArray();
		
		try {
			RecordStore.deleteRecordStore( m_s_StoreString );
		} catch (RecordStoreException rse) {}
		
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore( m_s_StoreString, true );
			rs.addRecord( s_Rank, 0, s_Rank.length );
			rs.closeRecordStore();
		} catch (RecordStoreException rse) {
			return;
		}
		rs = null;
		s_Rank = null;
		baos = null;
		os = null;
	}

	/**
	 * Inserts the current name and score before the first entry they are at least equal to, so a
	 * new score goes above older ties. With scores 500, 300, 200, 100, 50 and a new 200, it lands
	 * at index 2 and the 50 is dropped.
	 */
	private void SaveRankAndExit()
	{
		int i = 0;
		for( i = 0; i < RANK_TOTAL; i++ )
		{
			if( m_i_CurrScore + 1 > m_i_RankScore[ i ] ){
				for( int j = RANK_TOTAL - 1; j > i; j-- ){
					m_i_RankScore[ j ] = m_i_RankScore[ j - 1 ];
					for( int k = 0; k < SIGNNAME_MAX; k++ )
						m_s_RankName[ j ][ k ] = m_s_RankName[ j - 1 ][ k ];
				}
				m_i_RankScore[ i ] = m_i_CurrScore;
				// Copies the typed bytes and zero-fills the rest of the row, so nothing from the
				// shifted entry remains.
				for( int k = 0; k < m_i_CurrNameLength; k++ )
					m_s_RankName[ i ][ k ] = m_s_CurrName[ k ];
				for( int k = m_i_CurrNameLength; k < SIGNNAME_MAX; k++ )
					m_s_RankName[ i ][ k ] = 0;
				
				// The table is written only when the score actually made the table.
				WriteRankRecord();
				break;
			}
		}
		
		m_i_FrameState = RANKS_RANK;
	}
	
}
