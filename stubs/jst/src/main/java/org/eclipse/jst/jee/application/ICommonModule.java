// Stand-in for JST's module entry of an application.xml model.
package org.eclipse.jst.jee.application;

public interface ICommonModule {

	String getUri();
}
