// Stand-in for JST's application.xml model common to J2EE 1.4 and Java EE 5: its modules.
package org.eclipse.jst.jee.application;

import java.util.List;

public interface ICommonApplication {

	List getEARModules();
}
