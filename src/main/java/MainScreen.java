/*
 * Draws the first screen with the player's name, a greeting and a key hint, and turns key presses
 * into actions on the main class. The paused flag is static, so every instance shares it.
 * hideNotify sets it, and while it is set keyPressed only clears it, so the first key after a
 * pause never acts as 5 or 0. nextStep builds the greeting from XConnection.name.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * 第一大屏幕
 */
public class MainScreen extends Canvas implements NextStepHandler {
	/**
	 * 玩家名字
	 */
	public static String playerName = "";
	/**
	 * 是否暂停，暂停时下一个按键只用来继续
	 */
	private static boolean paused;
	/**
	 * 程序主类
	 */
	private final XConnection midlet;
	/**
	 * 问候语
	 */
	String greeting = "";

	/**
	 * 创建画面
	 * @param midlet 程序主类
	 */
	public MainScreen(XConnection midlet) {
		this.midlet = midlet;
		// 程序退出时主机调用 hideNotify()，再次启动的新画面不应还在暂停中
		paused = false;
	}

	/**
	 * 暂停
	 */
	public static void pause() {
		paused = true;
	}

	/**
	 * 继续
	 */
	public static void resume() {
		paused = false;
	}

	/**
	 * 重画画面
	 */
	public static void redraw() {
		XConnection.screen.repaint();
	}

	/**
	 * 画面被隐藏或程序暂停时暂停，并重画出暂停
	 */
	public void hideNotify() {
		pause();
		repaint();
	}

	/**
	 * 新名字的下一步：问候玩家
	 */
	public void nextStep() {
		greeting = "你好，" + XConnection.name + "！";
	}

	/**
	 * 按键处理
	 * @param keyCode 键码
	 */
	protected void keyPressed(int keyCode) {
		// A paused screen uses up this key: it resumes and repaints so the hint changes, and the
		// key itself is not acted on.
		if (paused) {
			resume();
			repaint();
		} else if (keyCode == KEY_NUM5 || getGameAction(keyCode) == FIRE) {
			midlet.show(1, this);
		} else if (keyCode == KEY_NUM0) {
			midlet.quit();
		}
	}

	/**
	 * 画画面
	 * @param g 图形对象
	 */
	protected void paint(Graphics g) {
		// Each row is the default font height plus a 4-pixel gap, and rows start 4 pixels in. With
		// a 16-pixel font the rows sit at y = 4, 24 and 44.
		int lineHeight = Font.getDefaultFont().getHeight() + 4;
		g.setColor(0xFFFFFF);
		// Filling the whole canvas first stops the previous frame's text, such as a longer hint,
		// from showing through.
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0);
		g.drawString("名字：" + playerName, 4, 4, Graphics.TOP | Graphics.LEFT);
		g.drawString(greeting, 4, 4 + lineHeight, Graphics.TOP | Graphics.LEFT);
		g.drawString(paused ? "已暂停，按任意键继续" : "5：输入名字  0：退出", 4, 4 + 2 * lineHeight, Graphics.TOP | Graphics.LEFT);
	}
}
