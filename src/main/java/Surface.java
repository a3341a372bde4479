/*
 * Holds one image with its width and height cached; Create replaces them and returns 0 on success,
 * or returns -1 on an IOException and keeps the old values, while Release empties the surface to
 * zero size.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * 游戏中用到的图片
 */
class Surface {
	public Image m_Image = null;
	int width = 0;
	int height = 0;

	Surface() {
	}

	Surface(String sImg) {
		Create(sImg);
	}

	public int Create(String sImg) {
		try {
			m_Image = Image.createImage(sImg);
			width = m_Image.getWidth();
			height = m_Image.getHeight();
			return 0;
		} catch (IOException e) {
			return -1;
		}
	}

	public void Release() {
		m_Image = null;
		height = 0;
		width = 0;
	}

	public int w() {
		return width;
	}

	public int h() {
		return height;
	}

}
