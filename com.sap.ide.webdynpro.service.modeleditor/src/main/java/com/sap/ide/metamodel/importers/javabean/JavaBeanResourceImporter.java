/*
 * Copies a jar file from the local file system into the "lib" folder of the workspace project
 * named after the Web Dynpro metamodel. It can also append that same jar path as a library entry
 * to the project's raw Java classpath. importResource builds an ImportOperation over the jar's
 * parent directory, runs it in a progress dialog and reports problems or success through dialogs.
 * The class hands itself to the operation as the overwrite query, so an existing target file leads
 * to queryOverwrite, which asks the user on the UI thread.
 */
package com.sap.ide.metamodel.importers.javabean;

import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.FileSystemElement;
import org.eclipse.ui.dialogs.IOverwriteQuery;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;
import org.eclipse.ui.wizards.datatransfer.FileSystemStructureProvider;
import org.eclipse.ui.wizards.datatransfer.ImportOperation;

public class JavaBeanResourceImporter implements IOverwriteQuery {
	private WebDynproRoot mWebDynproRoot;
	private Shell mShell;
	private String mProjectName;
	private String mJarPath;
	
	public JavaBeanResourceImporter(WebDynproRoot webDynpro,	String jarPath,Shell shell){
		mWebDynproRoot=webDynpro;
		mJarPath=jarPath;
		mShell=shell;
		ResourcesPlugin.getWorkspace().getRoot();
		// The cast assumes the given root is a MetamodelObject; any other implementation throws
		// ClassCastException here.
		mProjectName=((MetamodelObject)webDynpro).getMetamodel().getName();
	}
	
	
	public void addToRawClassPath(){
		
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IProject project = workspaceRoot.getProject(mProjectName);
		IJavaProject javaProject =  JavaCore.create(project);
		try {
			IClasspathEntry []oldEntries=javaProject.getRawClasspath();
			IPath outPath = javaProject.getOutputLocation();
			// The jar path is used exactly as given, and the library entry has no source
			// attachment (both attachment paths null).
			IPath srcPath=new Path(mJarPath);
			IClasspathEntry entry=JavaCore.newLibraryEntry(srcPath,null,null);
			// The new array is one slot longer, keeps the old entries in order and puts the jar
			// last; for example, 3 entries become 4 with the jar at index 3.
			IClasspathEntry []newEntries=new IClasspathEntry[oldEntries.length+1];
			for (int i = 0; i < oldEntries.length; i++) {
				newEntries[i]=oldEntries[i];
			}
			newEntries[newEntries.length-1]=entry;
			// The existing output location is passed back unchanged, so only the entry list
			// changes.
			javaProject.setRawClasspath(newEntries,outPath,new NullProgressMonitor());
		} catch (JavaModelException e) {
			System.out.println("Duplicate Enrry");
		}
	}
	public void addSharingReference(){
			
	}
	public void importResource() {
	
		String fileName=mJarPath;
		// With a null jar path nothing is imported and no dialog appears.
		if(fileName!=null){
			File file=new File(fileName);
			FileSystemElement element = new FileSystemElement(fileName,null,false);
			List list=new ArrayList(0);
			list.add(file);
			// For a project named "MyApp", the destination is "/MyApp/lib".
			IPath destination=new Path(mProjectName).append("lib").makeAbsolute();
			// The source root is the jar's parent directory and the list holds only the jar, so
			// with no container structure the jar lands directly in lib.
			ImportOperation operation = new ImportOperation(destination,new File(file.getParent()),
					FileSystemStructureProvider.INSTANCE, this, list);
			operation.setContext(mShell);
			operation.setCreateContainerStructure(false);
			// With overwriting off, the operation calls queryOverwrite for each file that already
			// exists.
			operation.setOverwriteResources(false);
			executeImportOperation(operation);
		}	
	}
	
	private boolean executeImportOperation(ImportOperation op) {
		IRunnableContext fRunnableContext=new ProgressMonitorDialog(mShell);
		try {
			// The operation runs on the calling UI thread and offers no cancel button.
			fRunnableContext.run(false, false, op);
		} catch (InterruptedException e) {
			return false;
		} catch (InvocationTargetException e) {
			displayErrorDialog(e.getTargetException());
			return false;
		}
		// Problems can still be reported in the operation's status even when run returned
		// normally.
		IStatus status = op.getStatus();
		if (!status.isOK()) {
			ErrorDialog.openError(mShell,"FileImport.importProblems", null, status);//$NON-NLS-1$
			return false;
		} 
		MessageDialog.openInformation(mShell,
	            "Import JavaBean Source",
	            "The Jar is successfully imported to the lib folder of the project");
		return true;
	}

	
	private void displayErrorDialog(Throwable exception) {
		String message =exception.getMessage();
		// If the exception has no message, its toString text is put into the workbench's generic
		// data-transfer message.
		if (message == null) {
			message = NLS.bind(
				IDEWorkbenchMessages.WizardDataTransfer_exceptionMessage,
				new String[] { exception.toString()});
		}
		displayErrorDialog(message);
	}
	
	
	private void displayErrorDialog(String message) {
		MessageDialog.openError(mShell,
			"Error", //$NON-NLS-1$
			message);
	}

	
	public String queryOverwrite(String pathString) {

		Path path = new Path(pathString);

		
		String msg;
		
		// Break the message up if there is a file name and a directory
		// and there are at least 2 segments.
			
		if (path.getFileExtension() == null || path.segmentCount() < 2)
			msg = NLS.bind(IDEWorkbenchMessages.WizardDataTransfer_existsQuestion, new Object[] {pathString});
		else {
			msg = NLS.bind(IDEWorkbenchMessages.WizardDataTransfer_overwriteNameAndPathQuestion,
								new Object[] {path.lastSegment(), path.removeLastSegments(1).toOSString()});
		}
			
		final MessageDialog dialog = new MessageDialog(
			mShell, IDEWorkbenchMessages.Question, null, msg, MessageDialog.QUESTION,
			new String[] {IDialogConstants.YES_LABEL, IDialogConstants.YES_TO_ALL_LABEL, 
						IDialogConstants.NO_LABEL, IDialogConstants.NO_TO_ALL_LABEL,
						IDialogConstants.CANCEL_LABEL},
			0);

		// The entries follow the button order, so a button's index selects the matching overwrite
		// answer.
		final String[] response = new String[] { "YES", "ALL","NO", "NOALL","CANCEL" };//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		
		//open the dialog on the display's UI thread
		
		mShell.getDisplay().syncExec (new Runnable() {
					public void run() {
						dialog.open();
					}
				});	
			
		// A negative return code, which means the dialog closed without a button press, counts as
		// CANCEL; the third button ("No") returns 2, which maps to "NO".
		return dialog.getReturnCode() < 0 ? response[4] : response[dialog.getReturnCode()];
	}

	
}
