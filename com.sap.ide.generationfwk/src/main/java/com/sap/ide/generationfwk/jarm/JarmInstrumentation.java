/*
 * Supplies the instrumentation levels 0 through 10 as strings, with level 0 as the default, and
 * names the context key under which a chosen level is kept. The levels are fixed Integer constants
 * turned into text on each call, so callers only ever see strings.
 */
package com.sap.ide.generationfwk.jarm;

import com.sap.tc.logging.Location;

public final class JarmInstrumentation {
	private static final Location TRACE_LOCATION = Location.getLocation(JarmInstrumentation.class.getName());

	/**
	 * Only the key name is defined here; reading and writing the level happens elsewhere.
	 */
	public static final String CONTEXT_ID_JARM_INSTRUMENTATION_LEVEL = "JARMInstrumentationLevel";

	private static final Integer JARM_LEVEL_0 = new Integer(0);

	private static final Integer JARM_LEVEL_1 = new Integer(1);

	private static final Integer JARM_LEVEL_2 = new Integer(2);

	private static final Integer JARM_LEVEL_3 = new Integer(3);

	private static final Integer JARM_LEVEL_4 = new Integer(4);

	private static final Integer JARM_LEVEL_5 = new Integer(5);

	private static final Integer JARM_LEVEL_6 = new Integer(6);

	private static final Integer JARM_LEVEL_7 = new Integer(7);

	private static final Integer JARM_LEVEL_8 = new Integer(8);

	private static final Integer JARM_LEVEL_9 = new Integer(9);

	private static final Integer JARM_LEVEL_10 = new Integer(10);

	private static final Integer JARM_LEVEL_DEFAULT = JARM_LEVEL_0;

	/**
	 * Builds a new array on each call, so a caller may change it without affecting others; the
	 * eleven entries run in order from "0" to "10".
	 */
	public static final String[] getAllJarmLevels() {
		String[] lLevels = {JARM_LEVEL_0.toString(), 
				JARM_LEVEL_1.toString(), 
				JARM_LEVEL_2.toString(),
				JARM_LEVEL_3.toString(), 
				JARM_LEVEL_4.toString(), 
				JARM_LEVEL_5.toString(),
				JARM_LEVEL_6.toString(), 
				JARM_LEVEL_7.toString(), 
				JARM_LEVEL_8.toString(),
				JARM_LEVEL_9.toString(), 
				JARM_LEVEL_10.toString() };
		return lLevels;
	}

	/**
	 * Always yields "0", because the default is the level-0 constant.
	 */
	public static final String getDefaultJarmLevel() {
		return JARM_LEVEL_DEFAULT.toString();
	}
}
