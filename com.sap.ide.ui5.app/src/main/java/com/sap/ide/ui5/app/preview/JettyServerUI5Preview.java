package com.sap.ide.ui5.app.preview;

import com.sap.ide.ui5.app.Activator;
import com.sap.ide.ui5.app.preview.jetty.IJettyServer;
import com.sap.ide.ui5.app.preview.jetty.IJettyWebAppContext;
import com.sap.ide.ui5.app.preview.jetty.JettyFactory;
import com.sap.ide.ui5.common.services.MissingFeatureException;
import com.sap.ide.ui5.common.webPreview.IWebPreviewServer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * This classes offers functionalities and properties of the embedded Jetty
 * server used for the preview.
 */
public class JettyServerUI5Preview implements IWebPreviewServer {

	private IJettyServer server;
	private String resourceBase;
	private final UI5ApplicationPreviewProjectAccess deployedProject;
	private final IFile htmlFile;
	private final JettyFactory factory;

	/**
	 * Class loader that delegates to the given class loader and falls back to
	 * the system class loader.
	 */
	private class DefaultClassLoader extends ClassLoader {
		private final ClassLoader delegate;

		public DefaultClassLoader(ClassLoader delegate) {
			this.delegate = delegate;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.lang.ClassLoader#loadClass(java.lang.String)
		 */
		@Override
		public Class<?> loadClass(String name) throws ClassNotFoundException {
			// Tries the plugin loader first, so the plugin's Jetty dependencies take priority over
			// the system loader.
			try {
				return delegate.loadClass(name);
			} catch (ClassNotFoundException e) {
				return getSystemClassLoader().loadClass(name);
			}
		}
	}

	/**
	 * Class constructor to set the deployed project and the html file.
	 * 
	 * @param deployedProject
	 *            the filtered project.
	 * @param htmlFile
	 *            html-File to open in preview.
	 * @throws MissingFeatureException 
	 */
	public JettyServerUI5Preview(final UI5ApplicationPreviewProjectAccess deployedProject, final IFile htmlFile) throws MissingFeatureException {
		this.deployedProject = deployedProject;
		this.htmlFile = htmlFile;
		this.factory = JettyFactory.getInstance();
	}

	/**
	 * start : Starts the embedded jetty server. It will throw an exception in
	 * case of any issue.
	 */
	public void start() throws CoreException {
		// Each start creates a fresh server and replaces any earlier one without stopping it.
		server = factory.createJettyServer();

		IJettyWebAppContext context = JettyFactory.getInstance().createJettyWebAppContext();
		configureWebAppContext(context);

		// Use Jetty as our context/error handler
		server.setHandler(context);

		// Necessary so we user the class loader from our plugin where the
		// dependencies
		// are loaded instead of the platform's.
		ClassLoader osgiLoader = JettyServerUI5Preview.class.getClassLoader();
		// Jetty resolves classes through the thread context loader during start. The finally block
		// restores the original loader so the plugin loader is not left on the calling thread.
		ClassLoader originalLoader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(new DefaultClassLoader(osgiLoader));

		try {
			server.start();
			Activator.getDefault().getLog().log(new Status(IStatus.INFO, "com.sap.ide.ui5.app", "Started Server for URL: " + getURL())); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (Exception e) {
			handleIssueInServerStartup(e);
		} catch (Error e) {
			handleIssueInServerStartup(e);
		} finally {
			Thread.currentThread().setContextClassLoader(originalLoader);
		}
	}

	private void handleIssueInServerStartup(Throwable e) throws CoreException {
		Status errorStatus = new Status(IStatus.ERROR, "com.sap.ide.ui5.app", //$NON-NLS-1$
				"Issue Starting Server for File: " + htmlFile.getName(), e); //$NON-NLS-1$
		throw new CoreException(errorStatus);
	}

	/**
	 * isStarted, isStopped and getPort require start() to have been called first; before that the
	 * server is null.
	 */
	public boolean isStarted() {
		return server.isStarted();
	}

	public boolean isStopped() {
		return server.isStopped();
	}

	/**
	 * stop : Stops the embedded Jetty server.
	 */
	public void stop() {

		if (server == null) {
			return;
		}

		// On failure the reference is dropped so a later stop() does nothing. After a success it
		// is kept.
		try {
			server.stop();
			server.destroy();

			Activator.getDefault().getLog().log(new Status(IStatus.INFO, "com.sap.ide.ui5.app", "Stopped Server")); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (Exception e) {
			e.printStackTrace();

			server = null;
		}
	}

	private void configureWebAppContext(IJettyWebAppContext context) {
		// The descriptor comes from the single webContentFolder, while the resource base uses
		// every web content folder.
		resourceBase = deployedProject.getLocation().append(deployedProject.getWebContentFolder()).toString();
		String contextpath = "/" + deployedProject.getName(); //$NON-NLS-1$

		context.setDescriptor(resourceBase + "/WEB-INF/web.xml"); //$NON-NLS-1$

		context.setResourceBase(deployedProject.getWebContentFolders());

		context.setContextPath(contextpath);

		// Classes are looked up in the parent loader (the plugin loader set in start) before the
		// web app's own.
		context.setParentLoaderPriority(true);

		context.setExtraClasspath(getJettyExtraClasspath(deployedProject));

		context.setDefaultInitParams();

	}

	/**
	 * Returns the URL of the previewed html file on the local server.
	 * 
	 * @return The URL, ie "http://localhost:{Port}/{project name}/{file path}",
	 *         where the web-content folder is removed from the start of the
	 *         file path.
	 */
	public String getURL() {
		int port = getPort();
		IPath filePath = htmlFile.getFullPath();
 
		IPath webContenFolderPath = new Path(deployedProject.getName() + "/" + deployedProject.getWebContentFolder()); //$NON-NLS-1$
		// Files outside the web content folder keep their full workspace path, which already
		// starts with the project name.
		if (webContenFolderPath.isPrefixOf(filePath)) {
			// remove web content folder name
			filePath = filePath.removeFirstSegments(webContenFolderPath.segmentCount());
		}
		String stringURL = "http://localhost:" + port + "/" + deployedProject.getName() + "/" + filePath.toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		return stringURL;
	}

	/**
	 * Returns port.
	 * 
	 * @return returns the listening port of the local web-server.
	 */
	public int getPort() {
		return server.getPort();
	}

	/**
	 * Joins the resolved classpath entries of the project with , as
	 * delimiters. The delimeted list is used as extra classpath of the Jetty
	 * web application context.
	 */
	protected String getJettyExtraClasspath(UI5ApplicationPreviewProjectAccess projectAccess) {
		// Entries are joined with commas, e.g. [a.jar, b.jar] gives "a.jar,b.jar". No entries give
		// "".
		StringBuilder extraClasspath = new StringBuilder();

		boolean firstEntry = true;
		for (String classpathEntry : projectAccess.getCompleteResolvedClasspath()) {
			if (!firstEntry) {
				extraClasspath.append(",");
			}

			extraClasspath.append(classpathEntry);

			firstEntry = false;
		}

		return extraClasspath.toString();
	}

}
