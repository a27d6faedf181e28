// Stand-in for JST's enterprise bean entry of an ejb-jar.xml model.
package org.eclipse.jst.j2ee.ejb;

public interface EnterpriseBean {

	boolean isEntity();
}
