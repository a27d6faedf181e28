/*
 * Import wizard that takes the development components chosen on a selection page and removes from
 * the client any that are synced as source. It then syncs them as archives and unpacks their
 * src.zip archives into a source folder of the Java project picked on a second page. init must run
 * before addPages and performFinish, because both use the project it stores. performFinish drives
 * the work: it persists the source paths, gets the archive list from collectZipFiles, passes it to
 * unzipZipFiles, refreshes the target folder, and gathers each reported problem into one
 * MultiStatus that is shown at the end. Two static helpers expose the same archive lookup to other
 * callers.
 */
package com.sap.ide.eclipse.component.debug;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.sap.tc.complib.DevelopmentComponent;
import com.sap.tc.complib.PublicPart;
import com.sap.tc.devconf.DefaultDCOperationHandler;
import com.sap.tc.devconf.IDCOperationResult;
import com.sap.tc.devconf.IDCUnsyncResult;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.sap.tc.devconf.InvalidDefinitionException;
import com.sap.tc.devconf.RepositoryAccessException;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;
import com.tssap.util.ui.dialog.MessageDialog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

public class DebugWizard extends Wizard implements IImportWizard {

	/**
	 * Set only by init, from the first selected element. It stays null if that element is neither
	 * a project nor a Java project, and performFinish needs it non-null.
	 */
	private IJavaProject prj = null;
	private SelectDebugDCPage selectDCPage;
	private SelectSrcRootPage selectRootPage;
	private static TracerI theTracer = TracingManager.getTracer(DebugWizard.class);

	public DebugWizard() {
		setNeedsProgressMonitor(false);
	}

	public void addPages() {
		selectDCPage = new SelectDebugDCPage();
		addPage(selectDCPage);
		
		selectRootPage = new SelectSrcRootPage();
		// prj comes from init, which the action calls before the dialog adds pages, so the root
		// page can offer folders of that project.
		selectRootPage.init(prj);
		addPage(selectRootPage);
		selectRootPage.init(prj);
	}

	public boolean performFinish() {
		Collection dcList = selectDCPage.getSelectedDCs();
		IPath path = selectRootPage.getSelectedPath();
		// The selected path is joined to the project's file system location as a plain string, so
		// it must start with a separator to land inside the project; for example, location /ws/p
		// and path /src give /ws/p/src.
		String projectpath = prj.getProject().getLocation().toOSString();
		String toUnzipPath = projectpath + path.toOSString();
		MultiStatus status = new MultiStatus("com.sap.ide.eclipse.component.provider", 0, "Status of Action", null);
		try {
			// Source paths are persisted before any archive is unpacked. A CoreException becomes
			// an error in the status, but unpacking still goes ahead; an interruption is only
			// logged.
			selectRootPage.persistSrcPaths(getShell(), new NullProgressMonitor());
		} catch (CoreException e1) {
			status.add(new Status(Status.ERROR, "com.sap.ide.eclipse.component.provider", 0, "Persisting of Source Paths failed", e1));
			Util.logExceptionMessage(theTracer, 2, "Persist Src Paths", e1);
		} catch (InterruptedException e1) {
			Util.logExceptionMessage(theTracer, 3, "Operation canceled", e1);
		}
		Collection zipFiles = collectZipFiles(dcList, getShell(), new NullProgressMonitor(),status);
		// collectZipFiles returns null when cancelled, which unzipZipFiles treats as nothing to
		// unpack.
		unzipZipFiles(toUnzipPath,zipFiles,status);
		// The target folder is refreshed to full depth so the unpacked files become visible as
		// workspace resources. If the path is not a member of the project, no refresh happens.
		IResource res = ((IContainer)prj.getProject()).findMember(path);
		if(res != null) {
			try {
				res.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
			} catch (CoreException e) {
				Util.logExceptionMessage(theTracer, 3, "Refresh Source Path failed", e);
				status.add(new Status(IStatus.WARNING, "com.sap.ide.eclipse.component.provider", 0, "Refresh Source Path failed", e));
			}
			
		}
		// A MultiStatus takes the highest severity of its children, so when an error is present
		// only the error dialog appears, though its text lists every child. A status holding only
		// info entries shows no dialog.
		if(!status.isOK()) {
			if(status.getSeverity() == Status.ERROR) {
				MessageDialog.showError("Error","Action completed with Errors",getMessage(status));
			}
			if(status.getSeverity() == Status.WARNING) {
				MessageDialog.showWarning("Warning","Action completed with Warnings",getMessage(status));
			}
		}
		// Always true, so the wizard closes even when problems were reported.
		return true;
	}
	
	/**
	 * Builds one line per child status, with a severity prefix, followed by the exception class
	 * and message when one is attached; for example, a warning carrying a CoreException reads
	 * "Warning: Refresh Source Path failed (class org.eclipse.core.runtime.CoreException: ...)".
	 * Children of any other severity get no prefix.
	 */
	private String getMessage(MultiStatus status) {
		String problems = ""; //$NON-NLS-1$
		IStatus[] children = status.getChildren();
		if(children != null) {
			for (int i = 0; i < children.length; i++) {
				switch (children[i].getSeverity()) {
					case IStatus.INFO :
						problems += "Info   : "+children[i].getMessage(); //$NON-NLS-1$
						break;
					case IStatus.WARNING :
						problems += "Warning: "+children[i].getMessage(); //$NON-NLS-1$
						break;
					case IStatus.ERROR :
						problems += "Error  : "+children[i].getMessage(); //$NON-NLS-1$
						break;
				}
				Throwable ex = children[i].getException();
				if (ex != null) {
					problems += " (" + ex.getClass() + ": " + ex.getMessage() + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
				problems += '\n';
			}
			return problems;
		}
		return problems;
	}
	/**
	 * Each archive is unpacked into the same folder in turn, so a file present in several archives
	 * keeps the content of the last one. A failure in one archive does not stop the others,
	 * because unzip catches its own errors.
	 */
	private void unzipZipFiles(String toUnzipPath, Collection zipFiles, MultiStatus status) {
		if(toUnzipPath == null || zipFiles == null) {
			return;
		}
		Iterator it = zipFiles.iterator();
		while(it.hasNext()) {
			File file = (File)it.next();
			unzip(file, toUnzipPath,status);
		}
	}
	
	/**
	 * Returns false and adds an error to status when the archive cannot be read or written.
	 * Entries extracted before the failure stay on disk.
	 */
	private boolean unzip(File zipFfile, String goalPath,MultiStatus status) {
		if(goalPath == null) {
			return false;
		}
		// Entry names are relative, so the trailing separator makes the concatenation a child path
		// of the folder.
		if(!goalPath.endsWith(File.separator))
			goalPath += File.separator;
		try {
			final int BUFFER = 2048;
			BufferedOutputStream dest = null;
			BufferedInputStream is = null;
			ZipEntry entry;
			ZipFile zipfile = new ZipFile(zipFfile);
			// Canonical folder path plus a separator is the prefix every extracted entry must
			// have. The separator keeps a sibling such as src2 from matching src.
			String goalRoot = new File(goalPath).getCanonicalPath() + File.separator;
			Enumeration e = zipfile.entries();
			while(e.hasMoreElements()) {
				entry = (ZipEntry) e.nextElement();
				// skip entries that would be written outside the target folder
				if(!new File(goalPath+entry.getName()).getCanonicalPath().startsWith(goalRoot)) {
					continue;
				}
				if(entry.isDirectory()) {
					(new File(goalPath+entry.getName())).mkdirs();
					continue;
				}
				is = new BufferedInputStream(zipfile.getInputStream(entry));
				int count;
				byte data[] = new byte[BUFFER];
				// Parent folders are created for file entries, so an archive with no explicit
				// directory entries is unpacked as well.
				new File(goalPath+entry.getName()).getParentFile().mkdirs();
				// An existing file with the same name is overwritten.
				FileOutputStream fos = new FileOutputStream(goalPath+entry.getName());
				dest = new BufferedOutputStream(fos, BUFFER);
				// Copies in 2048-byte chunks until read returns -1 at the end of the entry.
				while ((count = is.read(data, 0, BUFFER)) != -1) {
				   dest.write(data, 0, count);
				}
				dest.flush();
				dest.close();
				is.close();
			}
			zipfile.close();
		} catch(Exception e) {
			Util.logExceptionMessage(theTracer, 3, "unzip file failed", e);
			status.add(new Status(IStatus.ERROR, "com.sap.ide.eclipse.component.provider", 0, "Can not unzip "+zipFfile, e));
			return false;
		}
		return true;
	}
	
	/**
	 * Works in three passes over the chosen nodes. The first groups nodes by configuration and,
	 * for those synced as source, closes their project and queues them for removal from the
	 * client. The second removes the queued nodes per configuration and drops any whose removal
	 * did not report OK. The third syncs the rest as archives and gathers their src.zip files.
	 * Problems go into status, and null is returned only on cancellation.
	 */
	private Collection collectZipFiles(Collection dcList, Shell shell, IProgressMonitor monitor, MultiStatus status) {
		// Of the 120 units, 100 are shared out across configurations in the second pass, and each
		// project close takes one unit.
		monitor.beginTask("Removing DC(s) from Client", 120);
		Map devConfMap = new HashMap();
		Map toUnsyncMap = new HashMap();
		Iterator it = dcList.iterator();
		while (it.hasNext()) {
			IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode) it.next();
			IDevelopmentConfiguration config = dcNode.getConfiguration();
			if (dcNode.isSynchedAsSource()) {
				try {
					// A DC with checked-out files is skipped entirely, so it is neither removed
					// nor unpacked. If the check itself throws, only a warning is added and
					// processing goes on.
					if(dcNode.getDCProxy().isAnythingCheckedOut()) {
						status.add(new Status(IStatus.WARNING, "com.sap.ide.eclipse.component.provider", 0, 
								"Can not sync DC Archives."+"Some files of DC " + dcNode.getName()+ " are checked out.", null));
						continue;
					}
				}catch(Throwable e) {
					Util.logExceptionMessage(theTracer,3,"Anything Checked Out for DC "+dcNode.getName()+" failed",e);
					status.add(new Status(IStatus.WARNING, "com.sap.ide.eclipse.component.provider", 0, 
							"Can not sync DC Archives."+"Some files of DC " + dcNode.getName()+ " are checked out.", e));
				}
				IProject project = DCProjectUtil.getProject(dcNode);
				if(project != null) {
					if(project.isOpen()) {
						try {
							project.close(new SubProgressMonitor(monitor, 1));
						} catch (CoreException e) {
							Util.logExceptionMessage(theTracer, 3, "Close Project before remove from client failed", e);
						}
					}
				}
				// A project that is still open after the close attempt blocks removal, so its DC
				// is skipped with a warning.
				if(project != null && project.isOpen()) {
					status.add(new Status(IStatus.WARNING, "com.sap.ide.eclipse.component.provider", 0, 
							"Closing of Project " + project.getName()+ " failed", null));
					continue;
				} 
				Collection toUnsyncList = (Collection) toUnsyncMap.get(config);
				if (toUnsyncList == null) {
					toUnsyncList = new ArrayList();
					toUnsyncMap.put(config, toUnsyncList);
				}
				toUnsyncList.add(dcNode);
			} 
			// Every node not skipped above, whether synced as source or not, is listed here for
			// the archive pass.
			Collection list = (Collection) devConfMap.get(config);
			if (list == null) {
				list = new ArrayList();
				devConfMap.put(config, list);
			}
			list.add(dcNode);
		}
		
		Iterator it1 = toUnsyncMap.keySet().iterator();
		while(it1.hasNext()) {
			IDevelopmentConfiguration config = (IDevelopmentConfiguration) it1.next();
			Collection list = (Collection)toUnsyncMap.get(config);
			IDCOperationResult []dcresults = null;
			IDCUnsyncResult res = null;
			// One unsync call per configuration covers all of its queued nodes at once.
			res = config.unsync((IDevelopmentComponentNode[])list.toArray(new IDevelopmentComponentNode[list.size()]), new DefaultDCOperationHandler());
			dcresults = res.getResultsForDCs();
			if(dcresults != null) {
				for(int i = 0; i< dcresults.length; i++) {
					IDCOperationResult result = dcresults[i];
					// A node whose removal did not succeed is dropped from the archive pass, so
					// its archives are not fetched. Only EXCEPTION results are also logged.
					if (!IDCOperationResult.Status.OK.equals(result.getStatus())) {
						((Collection)devConfMap.get(config)).remove(result.getDCNode());
						Exception ex = result.getException();
						if(IDCOperationResult.Status.EXCEPTION.equals(result.getStatus())) {
							Util.logExceptionMessage(theTracer,3,"Remove from Client for the DC failed.",ex);
						}
					}
				}
			}
			Exception e = res.getRemoveMountpointException();
			if(e != null) {
				status.add(new Status(IStatus.WARNING, "com.sap.ide.eclipse.component.provider", 0, 
						"Remove from Client failed", null));
				Util.logExceptionMessage(theTracer,2,"Remove from Client failed.",e);
			}
			// devConfMap holds every configuration queued for removal, so the divisor is at least
			// one. The integer share means that with three configurations each step reports 33.
			monitor.worked(100 / devConfMap.keySet().size());
			if(monitor.isCanceled()) {
				return null;
			}
		}

		Collection zipFileList = new ArrayList();
		Iterator it2 = devConfMap.keySet().iterator();
		while(it2.hasNext()) {
			IDevelopmentConfiguration config = (IDevelopmentConfiguration) it2.next();
			Collection list = (Collection)devConfMap.get(config);
			Iterator iter = list.iterator();
			while(iter.hasNext()) {
				IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode) iter.next();
				try {
					// The build variant selects the gen subfolder that holds the archives.
					// syncAsArchives is called only for nodes not already synced that way.
					String buildVariant = Util.getBuildVariant(dcNode.getConfiguration(), dcNode.getCompartmentName());
					if(!dcNode.isSynchedAsArchives()) {
						dcNode.syncAsArchives(buildVariant, true);
					}
					File zipFile = serachforZipFile(dcNode,buildVariant);
					Collection ppZipFiles = serachForPPZipFiles(dcNode, buildVariant); 
					if(zipFile != null) {
						zipFileList.add(zipFile);
					}
					zipFileList.addAll(ppZipFiles);
					// A warning is added only when neither the DC's own src.zip nor any
					// public-part src.zip exists.
					if(zipFile == null && ppZipFiles.isEmpty()) {
						status.add(new Status(IStatus.WARNING, "com.sap.ide.eclipse.component.provider", 0, 
								"No src.zip for DC "+dcNode.getName()+" found. Check configured Build Variants of Software Components", null));
					}
				} catch (Throwable e) {
					status.add(new Status(IStatus.ERROR, "com.sap.ide.eclipse.component.provider", 0, 
							"Syncing of Archives for DC " + dcNode.getName() + " failed.", null));
					Util.logExceptionMessage(theTracer,2,"Sync Archives failed for"+dcNode.getName(),e);
				} 
			}
		}
		monitor.done();
		return zipFileList;
	}	     
	
	/**
	 * Returns null both when the build variant cannot be determined and when no src.zip exists.
	 */
	public static File getDeployZipFile(IDevelopmentComponentNode dcNode) {
		String buildVariant;
		try {
			buildVariant = Util.getBuildVariant(dcNode.getConfiguration(), dcNode.getCompartmentName());
		} catch (Exception e) {
			return null;
		}
		return serachforZipFile(dcNode,buildVariant);
	}
	
	/**
	 * Returns null when the build variant lookup fails but an empty collection when nothing is
	 * found, so callers must handle both results.
	 */
	public static Collection getPPZipFiles(IDevelopmentComponentNode dcNode) {
		String buildVariant;
		try {
			buildVariant = Util.getBuildVariant(dcNode.getConfiguration(), dcNode.getCompartmentName());
		} catch (Exception e) {
			return null;
		}
		return serachForPPZipFiles(dcNode, buildVariant);
	}
	
	/**
	 * Only nodes synced as archives are looked at. The component root folder is joined directly
	 * with gen/<variant>/src/java/src.zip; for example, root /dcs/a/ and variant default give
	 * /dcs/a/gen/default/src/java/src.zip.
	 */
	private static File serachforZipFile(IDevelopmentComponentNode dcNode, String buildVariant) {
		if(dcNode != null ) {
			if(dcNode.isSynchedAsArchives()) {
				String path = dcNode.getComponentRootFolder()+"gen"+File.separator+buildVariant+File.separator+"src"+File.separator+"java"+File.separator+"src.zip";
				File file = new File(path);
				if(file.exists()) {
					return file;
				}else {
				return null;
				}
			}
		}
		return null;
	}
		
	/**
	 * Collects src.zip files only from public parts whose purpose is ASSEMBLY, at
	 * gen/<variant>/public/<part name>/src/java/src.zip under the component root. Files that do
	 * not exist are left out.
	 */
	private static Collection serachForPPZipFiles(IDevelopmentComponentNode dcNode, String buildVariant) {
		Collection list = new ArrayList();
		if(dcNode != null ) {
			if(dcNode.isSynchedAsArchives()) {
				DevelopmentComponent dc = null;
				try {
					dc = dcNode.getDevelopmentComponent(true);
				} catch (RepositoryAccessException e) {
					Util.logExceptionMessage(theTracer,3,"PP Read failed",e);
				} catch (InvalidDefinitionException e) {
					Util.logExceptionMessage(theTracer,3,"PP Read failed",e);
				}
				// If the DC definition cannot be read, the failure is logged and an empty list is
				// returned.
				if(dc == null) {
					return list;
				}
				Map map = dc.getPublicParts();
				if(map != null) {
					Iterator it = map.values().iterator();
					while(it.hasNext()) {
						PublicPart pp = (PublicPart)it.next();
						if(pp != null) {
							if(PublicPart.Purpose.ASSEMBLY.equals(pp.getPurpose())) {
								String path = dcNode.getComponentRootFolder()
								+"gen"+File.separator+buildVariant+File.separator+"public"
								+File.separator+pp.getName()
								+File.separator+"src"+File.separator+"java"+File.separator+"src.zip";
								File file = new File(path);
								if(file.exists()) {
									list.add(file);
								}
							}
						}
					}
				}
			}
		}	
		return list;
	}
	
	/**
	 * Sets the page image and takes the Java project from the first selected element. A plain
	 * project is wrapped through JavaCore.create, and any other element leaves prj null.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setDefaultPageImageDescriptor(ComponentCategoryImage
				.getImageDescriptor("Development Component Wizard"));

		this.prj = null;
		Object obj = selection.getFirstElement();
		if ((obj instanceof IProject)) {
			IProject project = (IProject) obj;
			this.prj = JavaCore.create(project);
		} else if ((obj instanceof IJavaProject)) {
			this.prj = ((IJavaProject) obj);
		}
	}
}
