/**
 * Puke游戏中的牌，包括以下主要方法：
 * 1、构造函数Puke有6个参数；*/
public class Puke {
	protected int type;//牌的类型
	
	protected String name;//Puke牌的名字，如8、9、10、J、Q等

	protected int xPosition;//这个牌的x坐标
	
	protected int yPosition;//这个牌的y坐标
	
	protected int score;//这个牌的分数
	
	protected int index;//这个牌的位置
	
	/*构造函数
	 *1.type 牌的类型
	 *2.name 牌的名字
	 *3.score 牌的分数
	 *4.xPosition 牌的显示x坐标
	 *5.yPosition 牌的显示y坐标
	 *6.index 牌的位置*/
	
	public Puke(int type,String name,int score,int xPosition,int yPosition,int index){
		// Constructor arguments run type, name, score, x, y, index. Score comes before the
		// coordinates, unlike the field order.
		this.type = type;//牌类型	
		this.name = name;//牌名字
		this.xPosition = xPosition;//x坐标
		this.yPosition = yPosition;//y坐标
		this.score = score;
		this.index = index;
	}
	
}
