/*
 * Starts the program in MicroEmulator's headless host before each test, then drives it with direct
 * key presses and command calls. Each test checks which displayable is current and the static
 * state the program leaves. Screen changes are applied through the host's event queue, so
 * current() waits for queued events before reading Display.getCurrent(). Tests read
 * XConnection.screen, XConnection.name and MainScreen.playerName directly.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * 在 MicroEmulator 的无窗口主机里运行程序，测试各项操作
 */
public class XConnectionTest {
	private XConnection midlet;

	@Before
	public void start() {
		System.setProperty("java.awt.headless", "true");
		// The options keep the record store in memory and load XConnection through the system
		// class loader, so the test and the host share the same static fields.
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "XConnection" });
		midlet = (XConnection) MIDletBridge.getCurrentMIDlet();
	}

	/**
	 * 等主机处理完已排队的事件，再取当前屏幕
	 */
	private Object current() throws InterruptedException {
		Display display = Display.getDisplay(midlet);
		CountDownLatch done = new CountDownLatch(1);
		// callSerially runs the latch only after events queued before it, so a successful await
		// means earlier screen changes are in place. The 5-second limit fails the test instead of
		// hanging it.
		display.callSerially(done::countDown);
		assertTrue(done.await(5, TimeUnit.SECONDS));
		return display.getCurrent();
	}

	@Test
	public void startShowsFirstScreen() throws Exception {
		assertNotNull(XConnection.screen);
		assertSame(XConnection.screen, current());
	}

	@Test
	public void enterName() throws Exception {
		XConnection.screen.keyPressed(Canvas.KEY_NUM5);
		Form form = (Form) current();
		assertEquals("请输入名字", form.getTitle());
		TextField field = (TextField) form.get(0);
		assertEquals("小明", field.getString());
		assertEquals(6, field.getMaxSize());

		// An empty name is refused: OK leaves the form current.
		field.setString("");
		midlet.commandAction(midlet.okCommand, form);
		assertSame(form, current());

		field.setString("阿强");
		// A non-empty name returns to the first screen and sets both name fields and the greeting
		// that nextStep builds.
		midlet.commandAction(midlet.okCommand, form);
		assertSame(XConnection.screen, current());
		assertEquals("阿强", XConnection.name);
		assertEquals("阿强", MainScreen.playerName);
		assertEquals("你好，阿强！", XConnection.screen.greeting);
	}

	@Test
	public void pausedScreenResumesOnNextKey() throws Exception {
		// After pauseApp the screen is paused, so the first 0 only resumes. The second 0 quits,
		// which leaves XConnection.screen null.
		MIDletBridge.getMIDletAccess(midlet).pauseApp();
		XConnection.screen.keyPressed(Canvas.KEY_NUM0);
		assertNotNull(XConnection.screen);
		XConnection.screen.keyPressed(Canvas.KEY_NUM0);
		assertNull(XConnection.screen);
	}

	@Test
	public void zeroQuits() {
		XConnection.screen.keyPressed(Canvas.KEY_NUM0);
		assertNull(XConnection.screen);
	}
}
