/*
 * Keeps the EJB and web deployment models in step when Java compilation units or packages are
 * moved, renamed or deleted. init registers one instance with JavaCore, and every delta tree it
 * receives is walked recursively. For each REMOVED compilation unit or package, the old qualified
 * name and the destination name (null on a plain delete) are worked out and handed to the EJB
 * handler and then the web handler. Each handler opens its project model for editing, passes every
 * class reference through getNewName, commits only if something changed and then stops editing.
 * Any failure is logged through the tracer and never thrown back to JDT.
 */
package com.sap.ide.j2ee.servicelayer.util;

import com.sap.ide.j2ee.adapter.core.IDeletable;
import com.sap.ide.j2ee.adapter.core.J2EEException;
import com.sap.ide.j2ee.adapter.core.common.IPortComponentRef;
import com.sap.ide.j2ee.adapter.core.common.IServiceRef;
import com.sap.ide.j2ee.adapter.ejb.IAccessibleBean;
import com.sap.ide.j2ee.adapter.ejb.IEjbJar;
import com.sap.ide.j2ee.adapter.ejb.IEjbProject;
import com.sap.ide.j2ee.adapter.ejb.IEnterpriseBean;
import com.sap.ide.j2ee.adapter.ejb.IEntity;
import com.sap.ide.j2ee.adapter.ejb.ILocalClientView;
import com.sap.ide.j2ee.adapter.ejb.IPrimaryKey;
import com.sap.ide.j2ee.adapter.ejb.IRemoteClientView;
import com.sap.ide.j2ee.adapter.ejb.ISession;
import com.sap.ide.j2ee.adapter.web.IFilter;
import com.sap.ide.j2ee.adapter.web.IListener;
import com.sap.ide.j2ee.adapter.web.IServlet;
import com.sap.ide.j2ee.adapter.web.ISourceServlet;
import com.sap.ide.j2ee.adapter.web.IWebApp;
import com.sap.ide.j2ee.adapter.web.IWebProject;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IElementChangedListener;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaElementDelta;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.swt.widgets.Display;

/**
 * This class ensures that if packages name are changed or Java classes which are now EJBs or Servlets etc.,
 * the properties in the J2EE model (ejb-jar.xml, web.xml) are also changed.
 */
public class SapElementChangedListener implements IElementChangedListener {

	/**
	 * Shared by the listener methods and by the deferred delete runnables created in getNewName.
	 */
	protected static final TracerI TRACER = TracingManager.getTracer(SapElementChangedListener.class);

	/**
	 * Set once init has registered a listener, so repeated init calls do not add a second
	 * listener.
	 */
	public static boolean isInitialized = false;

	public static void init() {
		if (!isInitialized) {
			JavaCore.addElementChangedListener(new SapElementChangedListener());
			isInitialized = true;
		}
	}

	/**
	 * @see IElementChangedListener#elementChanged
	 */
	public void elementChanged(final ElementChangedEvent event) {
		// The whole delta tree of the event is handled on the thread that delivers the
		// notification.
		processJavaDelta(event.getDelta());
	}

	/**
	 * Processes the java delta to ensure that J2EE metadata is updated.
	 */
	private void processJavaDelta(IJavaElementDelta delta) {

		// check for package or class being moved or renamed
		if (delta.getKind() == IJavaElementDelta.REMOVED) {
			// Only REMOVED deltas are acted on: a move or rename appears as a removal of the
			// source whose getMovedToElement is the destination, while a delete leaves movedTo
			// null.
			final IJavaElement javaElement = delta.getElement();
			IJavaProject javaProject = javaElement.getJavaProject();
			final IProject project = javaProject.getProject();
			IJavaElement movedTo = delta.getMovedToElement();
			try {
				// handle renaming of a class
				if (javaElement instanceof ICompilationUnit) {
					// Stays null unless a destination exists; e.g. moving to "Bar.java" in package
					// "com.x" gives "com.x.Bar", and a name without a dot also leaves it null,
					// which is treated like a deletion.
					String newElem = null;
					if (movedTo != null) {
						IJavaElement movedToParent = movedTo.getParent();
						String movedName = movedTo.getElementName();
						if (movedToParent instanceof IPackageFragment) {
							IPackageFragment pkg = (IPackageFragment) movedToParent;
							int index = movedName.lastIndexOf(".");
							if (index != -1) {
								newElem = pkg.getElementName() + "." + movedName.substring(0, index);
							}
						} else if (movedToParent instanceof IPackageFragmentRoot) {
							int index = movedName.lastIndexOf(".");
							if (index != -1) {
								newElem = movedName.substring(0, index);
							}
						}
					}
					String javaName = javaElement.getElementName();
					// Strips the ".java" suffix: "Foo.java" in package "a.b" gives "a.b.Foo", and
					// in the unnamed package "" gives "Foo" with no leading dot; without the
					// suffix oldElem stays "".
					int index = javaName.lastIndexOf(".java");
					String oldElem = "";
					IJavaElement javaElParent = javaElement.getParent();
					if (!(javaElParent instanceof IPackageFragment)) {
						if (javaElParent instanceof IPackageFragmentRoot && index != -1) {
							oldElem = javaName.substring(0, index);
						}
					} else {
						IPackageFragment javaPkg = (IPackageFragment) javaElParent;
						if (index != -1) {
							if (!javaPkg.getElementName().equals("")) {
								oldElem = javaPkg.getElementName() + ".";
							}
							oldElem = oldElem + javaName.substring(0, index);
						}
					}

					// Both handlers are called for every project, and each returns at once when
					// its nature is not present.
					handleEjbProject(project, newElem, oldElem, false);
					handleWebProject(project, newElem, oldElem, false);
				}
				// handle renaming of a package
				else if (javaElement instanceof IPackageFragment) {
					// For a package both names are package names, and isPackage makes getNewName
					// compare only the package part of each referenced class name.
					String newElem = movedTo == null ? null : movedTo.getElementName();
					String oldElem = javaElement.getElementName();
					handleEjbProject(project, newElem, oldElem, true);
					handleWebProject(project, newElem, oldElem, true);
				}

			} catch (Throwable e) {
				// Catching Throwable keeps the listener from failing the JDT notification, and the
				// recursion into children below still runs.
				TRACER.warning("Exception while handling element changed events", e);
			}
		}
		// Children are visited for every delta kind, so removals nested under changed projects,
		// roots or packages are still found.
		IJavaElementDelta[] affectedChildren = delta.getAffectedChildren();
		for (int i = 0; i < affectedChildren.length; i++) {
			processJavaDelta(affectedChildren[i]);
		}
	}

	private void handleEjbProject(IProject project, String newElem, String oldElem, boolean isPackage)
		throws CoreException {
		// getNature gives null when the project lacks the EJB nature; a CoreException from it
		// propagates to the caller's catch.
		IEjbProject ejbPrj = (IEjbProject) project.getNature("com.sap.ide.j2ee.adapter.ejb.ejbNature");
		if (ejbPrj == null) {
			return;
		}
		try {
			IEjbJar ejbJar = ejbPrj.getEjbJar();
			if (ejbJar == null) {
				return;
			}
			// Every setter below runs between startEditing and the finally block's stopEditing,
			// and the commit happens only when the model reports unsaved changes.
			ejbJar.startEditing(null);
			try {
			
			
			IEnterpriseBean[] enterpriseBeans = ejbJar.getEnterpriseBeans();
			if (enterpriseBeans != null) {
				for (int i = 0; i < enterpriseBeans.length; i++) {
					IEnterpriseBean bean = enterpriseBeans[i];
					int beanKind = bean.getKind();
					// The bean class is checked for every bean kind; when it was deleted, the bean
					// itself is passed as the element to delete, so getNewName returns null and no
					// setter is called.
					String compare = bean.getEjbClassQualifiedName();
					String newName = getNewName(newElem, oldElem, compare, bean, isPackage);
					if (newName != null) {
						bean.setEjbClass(newName, null);
					}
					// 1 = entity bean, 2 = session bean
					if (beanKind == 1 || beanKind == 2) {

						IAccessibleBean accessibleBean = (IAccessibleBean) bean;
						
						// Component and home names are checked separately; passing the view means
						// a deleted interface removes the whole local or remote view.
						ILocalClientView localClientView = accessibleBean.getLocalClientView();
						if (localClientView != null) {
							compare = localClientView.getComponentViewQualifiedName();
							newName = getNewName(newElem, oldElem, compare, localClientView, isPackage);
							if (newName != null) {
								localClientView.setComponentView(newName, null);
							} 
							compare = localClientView.getHomeViewQualifiedName();
							newName = getNewName(newElem, oldElem, compare, localClientView, isPackage);
							if (newName != null) {
								localClientView.setHomeView(newName, null);
							}
						}
						IRemoteClientView remoteClientView = accessibleBean.getRemoteClientView();
						if (remoteClientView != null) {
							compare = remoteClientView.getComponentViewQualifiedName();
							newName = getNewName(newElem, oldElem, compare, remoteClientView, isPackage);
							if (newName != null) {
								remoteClientView.setComponentView(newName, null);
							}
							compare = remoteClientView.getHomeViewQualifiedName();
							newName = getNewName(newElem, oldElem, compare, remoteClientView, isPackage);
							if (newName != null) {
								remoteClientView.setHomeView(newName, null);
							}
						}
						if (beanKind == 2) {
							ISession session = (ISession) accessibleBean;
							String sessionType = session.getSessionType();
							// The element to delete is null here, so a deletion returns "", which
							// is turned into null to clear the service endpoint instead of
							// deleting anything.
							if (sessionType.equalsIgnoreCase("Stateless"))//NON-NLS-1$
							{
								compare = session.getServiceEndpointName();
								newName = getNewName(newElem, oldElem, compare, null, isPackage);
								if (newName != null) {
									if (newName.length() == 0) {
										newName = null;
									}
									session.setServiceEndpoint(newName, null);
								}
							}
							// Service references are checked for every session bean, stateless or
							// not, and each port component's endpoint interface is renamed or
							// cleared the same way.
							IServiceRef[] serviceRefs = session.getServiceReferences();
							if (serviceRefs != null) {
								for (int j = 0; j < serviceRefs.length; j++) {
									IServiceRef ref = serviceRefs[j];
									IPortComponentRef[] portCompRefs = ref.getPortComponentRefs();
									if (portCompRefs != null) {
										for (int k = 0; k < portCompRefs.length; k++) {
											IPortComponentRef portRef = portCompRefs[k];
											compare = portRef.getServiceEndPointInterface();
											newName = getNewName(newElem, oldElem, compare, null, isPackage);
											if (newName != null) {
												if (newName.length() == 0) {
													newName = null;
												}
												portRef.setServiceEndPointInterface(newName, null);
											}				
										}
									}
								}
							}
						}
						if (beanKind == 1) {
							IEntity entity = (IEntity) accessibleBean;
							// A deleted primary key class clears the primary key class setting but
							// keeps the primary key element.
							IPrimaryKey primaryKey = entity.getPrimaryKey();
							if (primaryKey != null) {
								compare = primaryKey.getPrimKeyClassQualifiedName();
								newName = getNewName(newElem, oldElem, compare, null, isPackage);
								if (newName != null) {
									if (newName.length() == 0) {
										newName = null;
									}
									primaryKey.setPrimKeyClass(newName, null);
								}
							}
						}
					}	
				}
			}
			if (ejbJar.hasUnsavedChanges()) {
				ejbJar.commitContents(null);
			}
			} finally {
				ejbJar.stopEditing(null);
			}
		} catch (Throwable e) { // catches NullPointerExceptions as well
			TRACER.warning("Exception while setting new web contents", e); // NON-NLS-1$
		}

	}

	private void handleWebProject(IProject project, String newElem, String oldElem, boolean isPackage)
		throws CoreException {
		// Same pattern as the EJB handler, applied to the web application model behind the web
		// nature.
		IWebProject webPrj = (IWebProject) project.getNature("com.sap.ide.j2ee.adapter.web.webNature");
		if (webPrj == null) {
			return;
		}
		try {
			IWebApp webApp = webPrj.getWebApp();
			if (webApp == null) {
				return;
			}

			webApp.startEditing(null);
			try {

			IServlet[] servlets = webApp.getServlets();
			if (servlets != null) {
				for (int i = 0; i < servlets.length; i++) {
					IServlet servlet = servlets[i];
					// 2 = servlet backed by a source class
					if (servlet.getKind() == 2) {
						ISourceServlet srcServlet = (ISourceServlet) servlet;
						String compare = srcServlet.getServletClassQualifiedName();
						String newName = getNewName(newElem, oldElem, compare, srcServlet, isPackage);
						if (newName != null) {
							srcServlet.setServletClass(newName, null);
						}
					}
				}
			}
			// Every filter and listener is checked; a deleted class deletes the filter or listener
			// element itself.
			IFilter[] filters = webApp.getFilters();
			if (filters != null) {
				for (int i = 0; i < filters.length; i++) {
					IFilter filter = filters[i];
					String compare = filter.getFilterClassQualifiedName();
					String newName = getNewName(newElem, oldElem, compare, filter, isPackage);
					if (newName != null) {
						filter.setFilterClass(newName, null);
					}
				}
			}
			IListener[] listeners = webApp.getListeners();
			if (listeners != null) {
				for (int i = 0; i < listeners.length; i++) {
					IListener listener = listeners[i];
					String compare = listener.getListenerClassQualifiedName();
					String newName = getNewName(newElem, oldElem, compare, listener, isPackage);
					if (newName != null) {
						listener.setListenerClass(newName, null);
					}
				}
			}
			if (webApp.hasUnsavedChanges()) {
				webApp.commitContents(null);
			}
			} finally {
				webApp.stopEditing(null);
			}
		} catch (Throwable e) { // catches NullPointerExceptions as well
			TRACER.warning("Exception while setting new web contents", e); // NON-NLS-1$
		}
	}

	/**
	 * Returns null when compare is unaffected, otherwise the replacement name; for packages only
	 * the part before the last dot is compared, e.g. compare "a.b.Foo", oldElem "a.b", newElem
	 * "c.d" gives "c.d.Foo", while "a.b.sub.Foo" does not match.
	 */
	private String getNewName(final String newElem,
		String oldElem,
		String compare,
		final IDeletable j2eeElem,
		boolean isPackage) throws J2EEException {
		if (compare == null) {
			return null;
		}
		String newName = newElem;
		if (isPackage) {
			int index = compare.lastIndexOf(".");
			if (index != -1) {
				if (newElem != null) {
					newName = newElem + compare.substring(index);
				}
				compare = compare.substring(0, index);
			}
		}
		if (compare.equals(oldElem)) {
			// A match with no new name is a deletion: with no element "" tells the caller to clear
			// the value, otherwise the element is deleted later on the SWT UI thread and null is
			// returned so the caller makes no setter call.
			if (newName == null) {
				if (j2eeElem == null) {
					return "";
				}

				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						try {
							j2eeElem.delete(null);
						} catch (J2EEException e) {
							TRACER.warning("Error while deleting J2EE element", e);
						}
					}
				});
			}
			return newName;
		}
		return null;
	}
}
