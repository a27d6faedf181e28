// Stand-in for JST's Java EE application.xml model.
package org.eclipse.jst.javaee.application;

import org.eclipse.jst.jee.application.ICommonApplication;

public interface Application extends ICommonApplication {

	/** The library folder of the EAR, or null when application.xml names none. */
	String getLibraryDirectory();
}
