// Stand-in for JSDT UI's IProblemLocation: a problem at a range of a JavaScript file.
package org.eclipse.wst.jsdt.ui.text.java;

public interface IProblemLocation {

	int getOffset();

	int getLength();
}
