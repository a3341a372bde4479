/*
 * Shows a loading screen while the image paths listed by the next frame are loaded into the view's
 * surface pool, then makes that frame the view's current page. SwitchFrame clears the pool and
 * makes this object current. Each Show call made by the view's paint then loads one path while
 * drawing a six-piece gauge, or loads all paths at once when the gauge is off. The inherited
 * m_i_FrameTimer holds the index of the next path to load.
 */
import javax.microedition.lcdui.Image;

public class GameSwitch extends GameFrameBase
{
	int m_i_ScreenWidth;
	int m_i_ScreenHeight;
	GameFrameBase previousFrame;
	GameFrameBase nextFrame;
	int m_i_GuageLength;
	boolean m_bool_ShowGuage = true;

	/**
	 * Both loading images are separate Surface objects, not pool slots, so ReleaseAllSurfaces
	 * never empties them.
	 */
	private Surface m_Surface_loadingP = null;
	private Surface m_Surface_loadingW = null;

	public GameSwitch()
	{
		this.m_Surface_loadingP = new Surface("/loadingP.png");
		this.m_Surface_loadingW = new Surface("/loadingW.png");
	}

	public Image createImage(String path)
	{
		Image img = null;
		try
		{
			img = Image.createImage(path);
		}
		catch (Exception e)
		{
		}
		return img;
	}

	public void Create(GameViewBase view)
	{
		m_View = view;
		m_i_ScreenWidth = GameViewBase.m_i_ScreenWidth;
		m_i_ScreenHeight = GameViewBase.m_i_ScreenHeight;
	}

	public boolean SwitchFrame(GameFrameBase previousFrame,
			GameFrameBase nextFrame)
	{
		return this.SwitchFrame(previousFrame, nextFrame, true);
	}

	public boolean SwitchFrame(GameFrameBase previousFrame,
			GameFrameBase nextFrame, boolean showGuage)
	{
		// The pool is cleared before the null check, so a null nextFrame still empties it and
		// returns false.
		Release();

		if (nextFrame == null)
			return false;

		this.previousFrame = previousFrame;
		this.nextFrame = nextFrame;

		m_bool_ShowGuage = showGuage;

		if (previousFrame != null)
			previousFrame.Release();
		
		m_i_GuageLength = nextFrame.m_vect_SurfacePath.size();
		// A frame listing no paths is entered at once without showing the loading page; otherwise
		// loading starts on the next Show.
		if (m_i_GuageLength <= 0)
			gotoNextFrame();
		else
		{
			super.m_View.m_pge_CurrentPage = this;
			super.m_i_FrameTimer = 0;
		}
		return true;
	}

	private boolean loadSurfaces()
	{
		if (m_i_FrameTimer < m_i_GuageLength)
		{
			m_View.loadSurface((String) nextFrame.m_vect_SurfacePath
					.elementAt(m_i_FrameTimer));
			m_i_FrameTimer++;
			return true;
		}
		return false;
	}

	public void Show()
	{
		if (!m_bool_ShowGuage)
		{
			for (int i = 0; i < m_i_GuageLength; i++)
			{
				loadSurfaces();
			}
			gotoNextFrame();
		}
		else
		{
			DrawLoadingPage(m_i_FrameTimer, m_i_GuageLength);

			if (!loadSurfaces())
			{
				gotoNextFrame();
			}
		}

	}

	public void Release()
	{
		if (m_View != null)
			m_View.ReleaseAllSurfaces();
	}

	public void OnKeyDown(int iScanCode)
	{
		return;
	}

	public void OnKeyUp(int iScanCode)
	{
		return;
	}

	public void OnPointerUp(int x, int y)
	{
		return;
	}

	public void OnPointerDown(int x, int y)
	{
		return;
	}

	/**
	 * Draws the whole page into the view's back buffer; on a 320x240 view the first gauge piece
	 * sits at x 55, y 132.
	 */
	private void DrawLoadingPage(int iCurrGuage, int iWholeGuage)
	{
		m_View.m_g_BackGraphy.setColor(0);
		m_View.m_g_BackGraphy.fillRect(0, 0, m_i_ScreenWidth,
				m_i_ScreenHeight);
		m_View.Blt(m_i_ScreenWidth / 6, m_i_ScreenHeight / 2 - 24,
				m_Surface_loadingW.w(), m_Surface_loadingW.h(), 0, 0,
				m_Surface_loadingW);
		// The gauge has six pieces. Example: 12 paths give block 2, so after 7 loads 7/2 = 3
		// pieces are drawn. Under six paths each load is one piece.
		int block = Math.max(1, iWholeGuage / 6);
			
		boolean pitch = true;
		int pitchCount = iCurrGuage / block;
		int xPosition = m_i_ScreenWidth / 6 + 2;
		int yPosition = m_i_ScreenHeight / 2+10 + 2;

		pitchCount = pitchCount > 6 ? 6 : pitchCount;

		for (int i = 0; i < pitchCount; i++)
		{
			// Pieces alternate between the two halves of the loadingP image, and the first piece
			// takes the right half.
			pitch = !pitch;
			int a = pitch ? 0 : m_Surface_loadingP.w() / 2;

			m_View.Blt(xPosition, yPosition, m_Surface_loadingP.w() / 2,
					m_Surface_loadingP.h(), a, 0, m_Surface_loadingP);
			xPosition += m_Surface_loadingP.w() / 2 + 5;
		}
	}

	private void gotoNextFrame()
	{
		if (nextFrame != null)
		{
			nextFrame.Create(m_View);
			m_View.m_pge_CurrentPage = nextFrame;		

		}
	}
}
