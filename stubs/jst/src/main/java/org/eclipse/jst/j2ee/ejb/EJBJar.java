// Stand-in for JST's EJB module model (ejb-jar.xml): its enterprise beans.
package org.eclipse.jst.j2ee.ejb;

import java.util.List;

public interface EJBJar {

	List getEnterpriseBeans();
}
