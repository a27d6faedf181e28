/*
 * A ReadonlyControl that adds a progress bar color held as a string.
 */
package com.sap.ide.metamodel.composition.composition;

public interface ProgressBar extends ReadonlyControl{

	/**
	 * Color of the progressbar.
	 */
	void setProgressbarColor(String progressbarColor);
	String getProgressbarColor();
}
