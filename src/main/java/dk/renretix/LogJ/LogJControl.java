/*
 * Keeps an in-memory, ordered list of timestamped log entries, echoing each new text to standard
 * output; entries are read back by their position.
 */
package dk.renretix.LogJ;

import java.util.Vector;

public class LogJControl {
	public static final String className = "LogJControl";
	public static final String classStamp = "2013-Jan-06 15.36";

	private Vector items = new Vector();

	public LogJControl() {
		super();
	}

	public synchronized void itemAdd(String text) {
		items.addElement(new LogJItem(text));
		System.out.println(text);
	}

	public LogJItem itemAt(int index) {
		return (LogJItem) items.elementAt(index);
	}

	public int size() {
		return items.size();
	}
}
