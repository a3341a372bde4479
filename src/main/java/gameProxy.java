/*
 * Routes network results back into the game. GotoGame takes an event code and a success flag, and
 * it either shows the game canvas, restarts the animation on the game page, ends the app, or shows
 * the Notice canvas with the commands that match its event; other codes do nothing.
 */
import com.digired.ClientProxy;

import javax.microedition.lcdui.Display;

public class gameProxy extends ClientProxy {
	GameViewBase _canvas;
	
	Notice _notice = null;

	public gameProxy(GameViewBase canvs) {
		super(GameAppBase.instance);
		_canvas = canvs;
		_notice = new Notice(this);
	}
	
	public void GotoGame(int event, boolean state) {
		switch (event) {
			case 0:
				if(state) {	//确认后进入游戏 否则退出
					_canvas.StopFlip();
					_canvas.StartFlip();
					_canvas.m_pge_CurrentPage = _canvas.m_pge_gamepage;
					_canvas.m_pge_gamepage.gotoGame();

					Display.getDisplay(_app).setCurrent(_canvas);
				} else {
					_app.notifyDestroyed();
				}
				break;
			case 1:
				if(!state) {	//失败后显示提示
					_notice.event = 1;
					// event was just set to 1, so the branch below that adds OK and Cancel is the
					// one taken.
					if (_notice.event == 2) {
						_notice.removeAllCommand();
						_notice.addCommand(_notice.cmdOK);
						
					} else if (_notice.event == 1) {
						_notice.removeAllCommand();
						_notice.addCommand(_notice.cmdOK);
						_notice.addCommand(_notice.cmdCancel);
					}
					Display.getDisplay(_app).setCurrent(_notice);
				}
				break;
			case 2:	//成功则返回游戏画面 否则显示提示
				if (state) {
					Display.getDisplay(_app).setCurrent(_canvas);
				} else {
					// Uses whatever event Notice already holds; with event 0 the commands are left
					// unchanged.
					if (_notice.event == 2) {
						_notice.removeAllCommand();
						_notice.addCommand(_notice.cmdOK);
					} else if (_notice.event == 1) {
						_notice.removeAllCommand();
						_notice.addCommand(_notice.cmdOK);
						_notice.addCommand(_notice.cmdCancel);
					}
					Display.getDisplay(_app).setCurrent(_notice);
				}
				break;
		}
	}
}
