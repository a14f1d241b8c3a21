/*
 * Entry point that creates the display and the main form once, when the MIDlet is constructed, and
 * shows that same form on each start or resume, so the log persists across pauses.
 */
package dk.renretix.LogT;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class LogTControl1MIDlet1 extends MIDlet {
	static final String className = "LogTControl1MIDlet1";
	static final String classStamp = "2013-Jan-05 18.31";

	Display display = Display.getDisplay(this);

	LogTControl1Form1 mainForm = new LogTControl1Form1(className, classStamp,
			display);

	protected void startApp() {
		display.setCurrent(mainForm);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
