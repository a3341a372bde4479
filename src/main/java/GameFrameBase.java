/*
 * Abstract base for a game screen: subclasses handle creation, release, keys, pointer input and
 * drawing. The base holds the owning view, graphics, a state byte, a timer and screen sizes.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

abstract class GameFrameBase {
	public GameFrameBase() {}

	abstract public void Create(GameViewBase parent);
	abstract public void Release();
	abstract public void OnKeyDown(int nKeyCode);
	abstract public void OnKeyUp(int nKeyCode);
	int m_i_KeyPressed = 0;
	
	/**
	 * Read-and-clear: returns the stored key code and resets it to 0, so a second call returns 0.
	 */
	public int getKeyPressed() {
		int iTemp;
		iTemp = m_i_KeyPressed;
		m_i_KeyPressed = 0;		
		return iTemp;
	}

	
	abstract public void OnPointerDown(int x, int y);
	abstract public void OnPointerUp(int x, int y);
	abstract public void Show();

	GameViewBase m_View;
	Graphics m_BackGraphy;
	byte m_i_FrameState;
	int m_i_FrameTimer;
	Vector m_vect_SurfacePath;
	
	
	/**
	 * Copied once at class load, so later changes to GameViewBase sizes are not seen here.
	 */
	static int m_i_ScreenWidth = GameViewBase.m_i_ScreenWidth;
	static int m_i_ScreenHeight = GameViewBase.m_i_ScreenHeight;
	/**
	 * Integer division: a width of 241 gives 120.
	 */
	static int m_i_HalfScreenWidth = m_i_ScreenWidth / 2;
	static int m_i_HalfScreenHeight = m_i_ScreenHeight / 2;
}
