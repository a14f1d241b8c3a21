/*
 * Launches the MIDlet once in MicroEmulator's headless mode and keeps the MIDlet, its Display,
 * main form and start-up screen in static fields shared by every test. Each test drives the form's
 * commands directly, and current() waits for the emulator's event queue before reading the shown
 * screen. After each test the field is cleared and the main form is shown again, so tests do not
 * depend on their order.
 */
package dk.renretix.LogT;

import static org.junit.Assert.*;

import dk.renretix.LogJ.LogJControl;
import dk.renretix.LogJ.LogJItem;
import dk.renretix.LogJ.LogJShowForm;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet once in MicroEmulator's headless mode and drives its commands.
 */
public class LogTControl1MIDlet1Test {
	static LogTControl1MIDlet1 midlet;
	static Display display;
	static LogTControl1Form1 form;
	static Displayable startScreen;
	static String startText;

	@BeforeClass
	public static void start() throws InterruptedException {
		// Set before the emulator starts so that AWT runs without a screen.
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system",
				LogTControl1MIDlet1.class.getName() });
		midlet = (LogTControl1MIDlet1) MIDletBridge.getCurrentMIDlet();
		display = Display.getDisplay(midlet);
		form = midlet.mainForm;
		// Read before any test edits the field, so startShowsMainForm sees the initial text.
		startText = field().getString();
		startScreen = current();
	}

	@After
	public void backToForm() {
		field().setString("");
		display.setCurrent(form);
	}

	static TextField field() {
		return (TextField) form.get(form.logEntryIndex);
	}

	static String label(int index) {
		// Joins the item's label and text with one space, e.g. "LogJShowForm 2013-Jan-05 22.02".
		return form.get(index).getLabel() + " " + ((StringItem) form.get(index)).getText();
	}

	// Display.setCurrent is queued on the emulator's event thread: waits for the queue to run.
	static Displayable current() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		display.callSerially(done::countDown);
		// A five-second limit makes a stuck event thread fail the test instead of hanging it.
		assertTrue(done.await(5, TimeUnit.SECONDS));
		return display.getCurrent();
	}

	LogJShowForm show() throws InterruptedException {
		form.commandAction(form.commandShow, form);
		return (LogJShowForm) current();
	}

	@Test
	public void startShowsMainForm() {
		assertSame(form, startScreen);
		assertEquals("LogTControl1MIDlet1 2013-Jan-05 18.31", label(form.infoCallerIndex));
		assertEquals("LogTControl1Form1 2013-Jan-05 22.09", label(form.infoForm1Index));
		assertEquals("LogJShowForm 2013-Jan-05 22.02", label(form.infoForm2Index));
		assertEquals("Log text", field().getLabel());
		assertEquals("", startText);
	}

	@Test
	public void addLogsFieldTextInOrder() throws InterruptedException {
		LogJControl log = form.currentLog;
		// The log is shared by all tests and never cleared, so counts and positions are taken
		// relative to this starting size.
		int first = log.size();
		// The empty string is logged too, so three adds give first + 3.
		String[] texts = { "one", "two", "" };
		for (int i = 0; i < texts.length; i++) {
			field().setString(texts[i]);
			form.commandAction(form.commandAdd, form);
			// Adding an entry leaves the field's text unchanged.
			assertEquals(texts[i], field().getString());
		}
		assertEquals(first + 3, log.size());
		LogJShowForm shown = show();
		for (int i = 0; i < texts.length; i++) {
			assertEquals(texts[i], ((StringItem) shown.get(first + i)).getText());
		}
	}

	@Test
	public void showListsEveryEntryWithOffset() throws InterruptedException {
		field().setString("a");
		form.commandAction(form.commandAdd, form);
		form.commandAction(form.commandAdd, form);
		LogJShowForm shown = show();
		int size = form.currentLog.size();
		assertEquals(size, shown.size());
		for (int i = 0; i < size; i++) {
			StringItem item = (StringItem) shown.get(i);
			// Each label must parse as a non-negative number, the entry's time offset.
			assertTrue(Long.parseLong(item.getLabel()) >= 0);
		}
		assertEquals("a", ((StringItem) shown.get(size - 1)).getText());
		form.commandAction(form.commandAdd, form);
		// A show form that is already built does not grow; only a new show() lists the added
		// entry.
		assertEquals(size, shown.size());
		assertEquals(size + 1, show().size());
	}

	@Test
	public void returnComesBackToMainForm() throws Exception {
		field().setString("kept");
		LogJShowForm shown = show();
		// Reflection is used because the test has no other way to reach the show form's return
		// command.
		Field commandReturn = LogJShowForm.class.getDeclaredField("commandReturn");
		commandReturn.setAccessible(true);
		shown.commandAction((Command) commandReturn.get(shown), shown);
		assertSame(form, current());
		assertEquals("kept", field().getString());
	}

	@Test
	public void resumeKeepsFormAndLog() throws InterruptedException {
		LogJControl log = form.currentLog;
		field().setString("before pause");
		form.commandAction(form.commandAdd, form);
		int size = log.size();
		show();
		// Pausing and then starting again acts as a resume: the same form and log must come back.
		midlet.pauseApp();
		midlet.startApp();
		assertSame(form, current());
		assertSame(log, form.currentLog);
		assertEquals(size, log.size());
	}

	@Test
	public void logRules() {
		LogJControl log = new LogJControl();
		log.itemAdd("x");
		// Both -1 and size() are out of range, and each must throw.
		for (int index : new int[] { -1, log.size() }) {
			try {
				log.itemAt(index);
				fail("itemAt(" + index + ") did not throw");
			} catch (RuntimeException expected) {
			}
		}
		LogJItem item = new LogJItem("y");
		// Measuring against a time one second in the future gives a negative delta.
		assertTrue(Long.parseLong(item.stampDelta(new Date(new Date().getTime() + 1000))) < 0);
	}
}
