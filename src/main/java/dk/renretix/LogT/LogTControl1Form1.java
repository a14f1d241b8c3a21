/*
 * Main test screen: three info rows show the caller's and two classes' names and stamps, and a
 * text field supplies log entries. Add copies the field's current text into a log owned by this
 * form; Show opens a fresh listing of that log, timed against the moment this form was built,
 * which returns here.
 */
package dk.renretix.LogT;

import dk.renretix.LogJ.LogJControl;
import dk.renretix.LogJ.LogJShowForm;

import java.util.Date;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

public class LogTControl1Form1 extends Form implements CommandListener {
	static final String className = "LogTControl1Form1";
	static final String classStamp = "2013-Jan-05 22.09";

	Display display;
	/**
	 * Field initializers run in declaration order after the Form superclass is built, so these
	 * items land at indices 0, 1, 2 and 3, which the constructor and commandAction use to find
	 * them.
	 */
	int infoCallerIndex = appItem(new StringItem(null, null)),
			infoForm1Index = appItem(new StringItem(null, null)),
			infoForm2Index = appItem(new StringItem(null, null)),
			logEntryIndex = appItem(new TextField("Log text", "", 500, TextField.ANY));

	protected final Command commandAdd = new Command("Add", Command.SCREEN, 0),
			commandShow = new Command("Show", Command.OK, 0);

	LogJControl currentLog;
	Date base = new Date();

	LogTControl1Form1(String caller, String timeStamp, Display display) {
		super(className);
		get(infoCallerIndex).setLabel(caller);
		((StringItem) get(infoCallerIndex)).setText(timeStamp);
		get(infoForm1Index).setLabel(className);
		((StringItem) get(infoForm1Index)).setText(classStamp);
		get(infoForm2Index).setLabel(LogJShowForm.className);
		((StringItem) get(infoForm2Index)).setText(LogJShowForm.classStamp);
		this.display = display;
		addCommand(commandAdd);
		addCommand(commandShow);
		setCommandListener(this);
		currentLog = new LogJControl();
	}

	// Appends the item and returns the index it was placed at
	private int appItem(Item item) {
		// The size before appending is the new item's index, e.g. 3 when three items already
		// exist.
		int index = size();

		append(item);
		return index;
	}

	public void commandAction(Command c, Displayable d) {
		if (c == commandAdd) {
			currentLog.itemAdd(((TextField) get(logEntryIndex)).getString());
		} else if (c == commandShow) {
			display.setCurrent(new LogJShowForm(display, this, currentLog, base));
		}
	}
}
