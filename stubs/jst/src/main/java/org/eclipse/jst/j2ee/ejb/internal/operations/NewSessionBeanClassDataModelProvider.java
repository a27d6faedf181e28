// Stand-in for JST's NewSessionBeanClassDataModelProvider: a new stateless or stateful session bean class with its
// local and remote business interfaces (the ones listed, and the default ones asked for, which are created).
package org.eclipse.jst.j2ee.ejb.internal.operations;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.Signature;

public class NewSessionBeanClassDataModelProvider extends NewEnterpriseBeanClassDataModelProvider {

	public static final String STATE_TYPE = "INewSessionBeanClassDataModelProperties.STATE_TYPE";
	public static final String LOCAL = "INewSessionBeanClassDataModelProperties.LOCAL";
	public static final String REMOTE = "INewSessionBeanClassDataModelProperties.REMOTE";
	public static final String LOCAL_BUSINESS_INTERFACE = "INewSessionBeanClassDataModelProperties.LOCAL_BUSINESS_INTERFACE";
	public static final String REMOTE_BUSINESS_INTERFACE = "INewSessionBeanClassDataModelProperties.REMOTE_BUSINESS_INTERFACE";
	public static final String LOCAL_HOME = "INewSessionBeanClassDataModelProperties.LOCAL_HOME";
	public static final String REMOTE_HOME = "INewSessionBeanClassDataModelProperties.REMOTE_HOME";

	public Set getPropertyNames() {
		Set names = super.getPropertyNames();
		names.add(STATE_TYPE);
		names.add(LOCAL);
		names.add(REMOTE);
		names.add(LOCAL_BUSINESS_INTERFACE);
		names.add(REMOTE_BUSINESS_INTERFACE);
		names.add(LOCAL_HOME);
		names.add(REMOTE_HOME);
		return names;
	}

	public Object getDefaultProperty(String name) {
		if (STATE_TYPE.equals(name)) {
			return StateType.STATELESS.toString();
		}
		if (LOCAL.equals(name) || REMOTE.equals(name) || LOCAL_HOME.equals(name) || REMOTE_HOME.equals(name)) {
			return Boolean.FALSE;
		}
		return super.getDefaultProperty(name);
	}

	protected String annotations() {
		boolean stateful = StateType.STATEFUL.toString().equals(getStringProperty(STATE_TYPE));
		StringBuffer src = new StringBuffer(beanAnnotations(stateful ? "@javax.ejb.Stateful" : "@javax.ejb.Stateless"));
		for (Iterator it = ((List) getProperty(INTERFACES)).iterator(); it.hasNext();) {
			Object business = it.next();
			if (business instanceof BusinessInterface) {
				src.append(((BusinessInterface) business).isLocal() ? "@javax.ejb.Local(" : "@javax.ejb.Remote(").append(business).append(".class)\n");
			}
		}
		return src.toString();
	}

	protected List interfaceNames() {
		List names = super.interfaceNames();
		if (getBooleanProperty(LOCAL)) {
			names.add(getStringProperty(LOCAL_BUSINESS_INTERFACE));
		}
		if (getBooleanProperty(REMOTE)) {
			names.add(getStringProperty(REMOTE_BUSINESS_INTERFACE));
		}
		return names;
	}

	protected void classCreated(org.eclipse.core.resources.IProject project) throws CoreException {
		if (getBooleanProperty(LOCAL)) {
			createInterface(getStringProperty(LOCAL_BUSINESS_INTERFACE), "@javax.ejb.Local");
		}
		if (getBooleanProperty(REMOTE)) {
			createInterface(getStringProperty(REMOTE_BUSINESS_INTERFACE), "@javax.ejb.Remote");
		}
	}

	private void createInterface(String qualifiedName, String annotation) throws CoreException {
		String pkg = Signature.getQualifier(qualifiedName);
		String name = Signature.getSimpleName(qualifiedName);
		String src = (pkg.length() > 0 ? "package " + pkg + ";\n\n" : "") + annotation + "\npublic interface " + name + " {\n}\n";
		sourceRoot().createPackageFragment(pkg, true, null).createCompilationUnit(name + ".java", src, true, null);
	}
}
