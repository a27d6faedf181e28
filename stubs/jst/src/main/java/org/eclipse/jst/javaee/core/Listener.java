// Stand-in for JST's listener entry of a web.xml model.
package org.eclipse.jst.javaee.core;

public interface Listener {

	String getListenerClass();

	void setListenerClass(String listenerClass);
}
