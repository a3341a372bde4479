/*
 * Runs the game as a MIDlet, keeping one GameViewBase as the visible screen. The first start
 * builds the view, shows it, wraps it in a gameProxy and starts its flipping. A later start
 * restarts flipping, re-sends the show notice, restarts looping music for the current page and
 * re-shows the prior screen. Pausing stops flipping and sends the hide notice.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class GameAppBase extends MIDlet implements CommandListener {
	protected void pauseApp() {
		if (m_GameViewBase!=null)
		{			
			m_GameViewBase.StopFlip();
			m_GameViewBase._hideNotify();
		}		
	}
	/**
	 * Set in the constructor, so it refers to the most recently constructed MIDlet.
	 */
	public static GameAppBase instance = null;
	public GameViewBase m_GameViewBase;
	public GameAppBase() {
		instance = this;
	}

	static gameProxy m_gameProxy = null;
	
	public void init() {
		m_GameViewBase = new GameViewBase(this);

		m_GameViewBase._showNotify();
	}

	protected void startApp() throws MIDletStateChangeException {
		Displayable currentScreen = Display.getDisplay(this).getCurrent();
		// No current displayable marks the first start; otherwise this is a resume.
		if (currentScreen == null) {
			init();	
			Display.getDisplay(this).setCurrent(m_GameViewBase);		
			m_gameProxy = new gameProxy(m_GameViewBase);
			m_GameViewBase.StartFlip();

		} else {
			if (m_GameViewBase!=null)
			{
				m_GameViewBase.StopFlip();
			
            m_GameViewBase.StartFlip();
            m_GameViewBase._showNotify();
            
            // Gameplay page loops m1, game page loops m2, and other pages get no music.
            if (m_GameViewBase.m_pge_CurrentPage.equals(m_GameViewBase.m_pge_gamepage))
            	m_GameViewBase.CreateWAV("/m2.mid", true);
            else if (m_GameViewBase.m_pge_CurrentPage.equals(m_GameViewBase.m_pge_gameplay))
            	m_GameViewBase.CreateWAV("/m1.mid", true);
			}
			Display.getDisplay(this).setCurrent(currentScreen);
		}		
	}	  	

	/**
	 * Any command on any screen ends the application.
	 */
	public void commandAction(Command c, Displayable d) {
		notifyDestroyed();
	}

	protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
		m_GameViewBase = null;
	}
}
