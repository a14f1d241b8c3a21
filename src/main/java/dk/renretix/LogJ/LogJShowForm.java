/*
 * Builds a screen listing every entry of a log, each labelled with its millisecond offset from a
 * base time, with a Return command that switches the display back to the screen that opened it.
 */
package dk.renretix.LogJ;

import java.util.Date;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public class LogJShowForm extends Form implements CommandListener {
	public static final String className = "LogJShowForm";
	public static final String classStamp = "2013-Jan-05 22.02";

	Display display;
	Displayable caller;

	protected final Command commandReturn = new Command("Return", Command.BACK,
			0);

	public LogJShowForm(Display display, Displayable caller, LogJControl log,
			Date base) {
		super(className);
		this.display = display;
		this.caller = caller;
		addCommand(commandReturn);

		LogJItem item;
		int index;

		// The listing is a snapshot: entries added to the log later appear only when a new form is
		// built.
		for (index = 0; index < log.size(); index++) {
			item = log.itemAt(index);
			append(new StringItem(item.stampDelta(base), item.text));
		}
		setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == commandReturn) {
			display.setCurrent(caller);
		}
	}
}
