/*
 * Holds one log text together with the moment it was created, and reports that moment as
 * milliseconds after a given base time.
 */
package dk.renretix.LogJ;

import java.util.Date;

public class LogJItem {
	public static final String className = "LogJItem";
	public static final String classStamp = "2013-Jan-05 22.23";

	Date stamp;
	String text;

	public LogJItem(String text) {
		stamp = new Date();
		this.text = text;
	}

	public String stampDelta(Date base) {
		long delta = stamp.getTime() - base.getTime();

		return Long.toString(delta);
	}
}
