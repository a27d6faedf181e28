// Stand-in for JSDT UI's IProblemLocation: a problem at a range of a JavaScript file (the quick assists
// take the problems but read none of them).
package org.eclipse.wst.jsdt.ui.text.java;

public interface IProblemLocation {
}
