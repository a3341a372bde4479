/*
 * A full-screen message canvas for network errors whose event field picks both the text painted
 * and what each command does. Event 1 reports a failed score upload, event 2 a failed ranking
 * query, and any other value paints a plain black screen. The commands themselves are added by
 * gameProxy before the canvas is shown.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

class Notice extends Canvas implements CommandListener {
	public Command cmdOK = new Command("确定",Command.OK, 1);
	public Command cmdCancel = new Command("取消",Command.CANCEL, 0);
	

	
	public int event = 0;
	gameProxy _proxy = null;

	public Notice(gameProxy proxy)
	{
		setCommandListener(this);
		_proxy = proxy;
	}
	
	public void removeAllCommand()
	{
		removeCommand(cmdOK);
		removeCommand(cmdCancel);
	}
	
	public void commandAction(Command c, Displayable d)
	{
		// For event 1, OK calls GotoDigiClient and Cancel returns to the game canvas; for event 2,
		// OK goes back into the game page; other events ignore commands.
		switch (event)
		{
			case 1:
				if (c == cmdOK)
				{
					_proxy.GotoDigiClient();
				}
				else if (c == cmdCancel)
				{
					_proxy.GotoGame(2, true);
				}
				break;
			case 2:
				if (c == cmdOK)
				{
					_proxy.GotoGame(0, true);
				}
				break;
		}
	}
	
	public void keyPressed(int key)
	{
	}
	
    public void paint(Graphics g)
    {
    	g.setColor(0, 0, 0);
    	g.fillRect(0, 0, getWidth(), getHeight());
    	g.setColor(255, 255, 255);

    	switch (event)
    	{
    		case 1:
    			g.drawString("网络连接出错，积分上传失败。", getWidth() >> 1, (getHeight() >> 1) - 30, Graphics.TOP | Graphics.HCENTER);
    			g.drawString("您要重新上传积分吗？", getWidth() >> 1, getHeight() >> 1, Graphics.TOP | Graphics.HCENTER);
    			break;
    		case 2:
    			g.drawString("网络连接出错，查询排行榜失败。", getWidth() >> 1, (getHeight() >> 1) - 30, Graphics.TOP | Graphics.HCENTER);
    			g.drawString("请返回主菜单。", getWidth() >> 1, getHeight() >> 1, Graphics.TOP | Graphics.HCENTER);
    			break;
    	}
    }
    
}
