// Stand-in for JST's NewListenerClassDataModelProvider: a new class of the chosen listener interfaces registered
// in web.xml.
package org.eclipse.jst.j2ee.internal.web.operations;

import org.eclipse.jst.javaee.core.Listener;
import org.eclipse.jst.javaee.web.WebApp;
import org.eclipse.jst.javaee.web.WebFactory;

public class NewListenerClassDataModelProvider extends NewWebClassDataModelProvider {

	protected void register(WebApp webApp) {
		Listener listener = WebFactory.eINSTANCE.createListener();
		listener.setListenerClass(qualifiedName());
		webApp.getListeners().add(listener);
	}
}
