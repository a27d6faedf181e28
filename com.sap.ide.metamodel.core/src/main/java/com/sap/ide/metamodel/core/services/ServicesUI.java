/*
 * Static helpers that report problems and run modal dialogs in the Eclipse workbench. Error
 * reports are built by composeStringFrom, which turns class, method, message, exception and plugin
 * bundle data into a multi-line text. internalError sends that text to the tracer and can then
 * open an error dialog. The dialog helpers offer selection lists of package fragments, projects or
 * metamodels, plus message boxes. They return the chosen items, null on cancel, or true when the
 * first button was pressed. All texts come from one TextPool that is read once, when the class
 * initializes.
 */
package com.sap.ide.metamodel.core.services;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.plugin.MetamodelCoreEclipsePlugin;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.dialogs.ListSelectionDialog;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * Provides services like tracing and error reporting that just need an active workbench.
 */
public class ServicesUI {
	
  /**
   * Tracer for this class; internalError writes its composed reports to it as errors and
   * internalWarning writes them as warnings.
   */
  public static TracerI mTracer = TracingManager.getTracer( ServicesUI.class );
  
  /**
   * Declared before the text constants because static fields are initialized in the order they
   * appear and each constant below reads from this pool; moved further down it would still be
   * null.
   */
  private static final TextPool mTextPool = new TextPool();

  /**
   * Field labels for the report built by composeStringFrom, each looked up once by its numeric
   * key.
   */
  private static final String PLUGIN_ID_TEXT = mTextPool.getText( 201 );
  private static final String PLUGIN_NAME = mTextPool.getText( 200 );
  private static final String CLASS = mTextPool.getText( 202 );
  private static final String METHOD = mTextPool.getText( 203 );
  private static final String EXCEPTION = mTextPool.getText( 204 );
  private static final String MESSAGE = mTextPool.getText( 205 );
  /**
   * Heading line that opens every report from composeStringFrom, internal warnings included.
   */
  private static final String INTERNAL_ERROR = mTextPool.getText( 9 );
  private static final String INTERNAL_WARNING = mTextPool.getText( 11 );
  private static final String NONE = mTextPool.getText( 300 );
  /**
   * Title, prompt and empty-list text for the package dialog in browsePackages.
   */
  private static final String PACKAGE_SELECTION = mTextPool.getText( 207 );
  private static final String CHOOSE = mTextPool.getText( 208 );
  private static final String NO_PACKAGES = mTextPool.getText( 209 );
  
  /**
   * Shared by all callers: once false, internalErrorDialog and internalError stop opening dialogs,
   * while internalError keeps tracing. Only setShowAgain changes it.
   */
  private static boolean mShowAgain = true;
  
  /**
   * Reports an internal error. 
   * <br><br>
   * Displays a dialog with error information.
   */
  public static void internalErrorDialog( Class theClass, 
                                                         String methodName, 
                                                         String message,
                                                         Throwable tr,
                                                         Plugin plugin ) {
    // Unlike internalError, this variant writes nothing to the tracer; it only shows the dialog.
    Throwable trc;
    if ( tr != null ) {
      trc = tr;
    } else {
      // no exception given: record the call stack instead
      trc = new Throwable( "Call Stack of internalError call" );
    }
      
    // getActiveWorkbenchWindow returns null outside the UI thread or when no window is active, and
    // then nothing is shown.
    if ( mShowAgain ) {
      IWorkbench workbench = PlatformUI.getWorkbench();
      IWorkbenchWindow windowWB = workbench.getActiveWorkbenchWindow();
      if ( windowWB != null ) {
        WDErrorDialog dialog = new WDErrorDialog( plugin, theClass, methodName, message, trc );
        dialog.open();
        dialog.close();
      }
    }
  }
  
  /**
   * Reports an internal error.
   * <br><br>
   * Does the following:
   * - writes information to the error log in the trace file.<br>
   * - displays a dialog with error information depending on the
   *   logOnly parameter.
   */
  public static void internalError( Class theClass, 
                                                  String methodName, 
                                                  String message,
                                                  Throwable tr,
                                                  Plugin plugin,
                                                  boolean logOnly ) {
    String pluginID = plugin == null ? "" : plugin.getBundle().getSymbolicName();
    // determine text for the error message
    String msg = composeStringFrom( theClass, methodName, message, tr, plugin );
    
    // The tracer always gets a non-null Throwable, so even a plain message carries a stack trace
    // leading back to the caller of internalError.
    Throwable trc;
    if ( tr != null ) {
      trc = tr;
    } else {
      // no exception given: record the call stack instead
      trc = new Throwable( "Call Stack of internalError call" );
    }
    mTracer.error( msg, trc );
      
    // With logOnly true the report goes to the tracer only. The dialog gets the raw message, not
    // the composed text.
    if (  mShowAgain && !logOnly ) {
      IWorkbench workbench = PlatformUI.getWorkbench();
      IWorkbenchWindow windowWB = workbench.getActiveWorkbenchWindow();
      if ( windowWB != null ) {
        WDErrorDialog dialog = new WDErrorDialog( plugin, theClass, methodName, message, trc );
        dialog.open();
        dialog.close();
      }
    }
  }
  
  /**
   * Protected, so only this package or subclasses can switch error dialogs off or on for all later
   * reports.
   */
  protected static void setShowAgain(boolean enabled) {
    mShowAgain = enabled;
  }
  
  /**
   * Reports an internal WARNING.<br>
   * <br>
   * Does the following:
   * - writes information to the error log in the trace file.
   */  
  public static void internalWarning( Class theClass, String methodName, String message,
      Throwable tr, Plugin plugin ) {
    // determine text for the error message
    String msg = composeStringFrom( theClass, methodName, message, tr, plugin );
    // tr goes through as given, with no substitute Throwable, and no dialog is ever shown.
    mTracer.warning( msg, tr );
  }
  
  /**
   * Writes a message to the Eclipse error log file.
   */
  public static void logMessage( Class theClass, String methodName, String message, 
                               Plugin plugin ){
    // determine text for the error message
    String msg = composeStringFrom( theClass, methodName, message, null, plugin );
    // The report comes from composeStringFrom with no exception, so its exception line stays
    // empty; both severity and code are IStatus.INFO.
    String pluginID = plugin == null ? "" : plugin.getBundle().getSymbolicName();
    Status myStatus = new Status( IStatus.INFO, pluginID, IStatus.INFO, msg, null );
    Plugin plugIn = plugin;
    // getLog is called on plugin directly, so callers must pass a non-null plugin.
    ILog log = plugIn.getLog();
    log.log( myStatus );
  } 
  
   /**
   * Composes a string from the passed arguments. <br>
   * <br>
   * The composed string contains the internal error message, various fields containing the
   * relevant information (class, method etc.) and the class name and message of the exception.
   */
  public static String composeStringFrom( Class theClass, String methodName, String message, 
    Throwable tr, Plugin plugin ) {
    // Every argument may be null; each null becomes an empty string so the report always has the
    // same six lines.
    String pluginID;
    if ( plugin == null ) {
      pluginID = "";
    } else {
      pluginID = plugin.getBundle().getSymbolicName();
    }
    // The Bundle-Name header is read from the bundle manifest; a bundle without it yields null,
    // which concatenation prints as "null".
    String pluginName = plugin == null ? "" : plugin.getBundle().getHeaders().get("Bundle-Name");
    String className = theClass == null ? "" : theClass.getName();
    String method = methodName == null ? "" : methodName;
    String messageText = message == null ? "" : message;
    String exceptionText;
    if ( tr == null ) {
      exceptionText = "";
    } else {
      // Example: an IllegalStateException with message "boom" gives
      // "java.lang.IllegalStateException: boom"; a null message prints as "null".
      exceptionText = tr.getClass().getName() + ": " + tr.getMessage();
    }
    // build message
    String msg = new String();
    // Lines are joined with the platform separator so the report splits into lines correctly in
    // the trace file on each OS.
    String sep = System.getProperty("line.separator"); //$NON-NLS-1$
    // The heading comes first, then six indented label-value lines, each label with its own fixed
    // padding before the colon, and a final separator. Example: with class com.x.Foo, method "run"
    // and no plugin, the class line ends in ": com.x.Foo" and both plugin lines have empty values.
    msg = INTERNAL_ERROR;
    msg = msg + sep + "   " + PLUGIN_NAME + ": " + pluginName;
    msg = msg + sep + "   " + PLUGIN_ID_TEXT + "  : " + pluginID;
    msg = msg + sep + "   " + CLASS + "      : " + className;
    msg = msg + sep + "   " + METHOD + "     : " + method;
    msg = msg + sep + "   " + MESSAGE + "    : " + messageText;
    msg = msg + sep + "   " + EXCEPTION + "  : " + exceptionText;
    msg = msg + sep;
    return msg; 
  }
  
  /**
   * Writes a message to the Eclipse error log file.
   */
  public static void logMessage( String message, Plugin plugin ){
    // Logs the message as given, without the report fields from composeStringFrom; plugin must be
    // non-null since getLog is called on it.
    String pluginID = plugin == null ? "" : plugin.getBundle().getSymbolicName();
    Status myStatus = new Status( IStatus.INFO, pluginID, IStatus.INFO, message, null );
    Plugin plugIn = plugin;
    ILog log = plugIn.getLog();
    log.log( myStatus );
  } 
  
  /**
   * Provides dialog for selecting packages in a package fragment root.
   * @param sourceRoot the source root that may contain packages
   * @param shell the parent shell of the dialog
   * @return the selected package fragment
   */
  public static IPackageFragment browsePackages( IPackageFragmentRoot sourceRoot,
                                                                Shell shell ) {
    // Delegates with no preselected package.
    return browsePackages(sourceRoot, null, shell );
  }
  
  /**
   * Checks sourceRoot, offers its children as packages and returns the user's choice, or null on
   * cancel. Only a null sourceRoot ends the method early; every other failed check only reports
   * through internalError, and the dialog is still shown.
   */
  public static IPackageFragment browsePackages( IPackageFragmentRoot sourceRoot,
    IPackageFragment preSelectedPackage, Shell shell ) {
    // check the sourceroot
    if ( sourceRoot == null ) {
      // logOnly is false, so with an active window the user sees the error dialog before null is
      // returned.
      internalError( ServicesUI.class, 
                                             "browsePackages()",
                                             "Invalid method call: some of the parameters are null.", 
                                             null,
                                             MetamodelCoreEclipsePlugin.getDefault(),
                                             false );
      return null;
    }
    // determine container
    String sourcePath = sourceRoot.getPath().makeRelative().toString(); 
    // Stays null when the root has no matching workspace resource, e.g. an external archive, or
    // when the lookup fails; then all container checks are skipped.
    IResource sourceResource = null;
    try {
      sourceResource = ((IJavaElement)sourceRoot).getCorrespondingResource();
    } catch ( JavaModelException e ) {
      internalError( ServicesUI.class, "browsePackages()",
                               "Could not find corresponding resource.", e,
                               MetamodelCoreEclipsePlugin.getDefault(), false );
    }
    if ( sourceResource != null ) {
      // Only project and folder containers are checked further; any other resource type gets the
      // "does not exist" report.
      int containerType = sourceResource.getType();
      if ( ( containerType == IResource.PROJECT ) ||
           ( containerType == IResource.FOLDER ) ) {
        // check if the project is open
        IProject project = sourceResource.getProject();
        // A closed project is reported but checking goes on.
        if ( !project.isOpen() ) {
          internalError( ServicesUI.class, "browsePackages()",
                                   "Project is closed" + project.getFullPath().toString(), null,
                                   MetamodelCoreEclipsePlugin.getDefault(), false );
        }
        if ( sourceResource.exists() ) {
          // check if container is a java project
          try {
            // hasNature throws CoreException for a closed or missing project, which the catch
            // below reports with the "not a Java Project" text.
            if ( !project.hasNature(JavaCore.NATURE_ID) ) {
              // The message tells a project root apart from a folder inside a project.
              if ( containerType == IResource.PROJECT ) {
                internalError( ServicesUI.class, "browsePackages()",
                                         "Container " + sourcePath + " is not a Java Project.", null, 
                                         MetamodelCoreEclipsePlugin.getDefault(), false );
              } else {
                internalError( ServicesUI.class, "browsePackages()",
                                         "Container " + sourcePath + " is not in a Java Project.", null,
                                         MetamodelCoreEclipsePlugin.getDefault(), false );
              }
            }
          } catch ( CoreException e ) {
            internalError( ServicesUI.class, "browsePackages()",
                                     "Container " + sourcePath + " is not a Java Project.", e,
                                     MetamodelCoreEclipsePlugin.getDefault(), false );
          }
          // check if container is on classpath
          IJavaProject javaProject = ( (IJavaElement)sourceRoot ).getJavaProject();
          // isOnClasspath tells whether the root belongs to the Java project's build path.
          if ( !javaProject.isOnClasspath( sourceRoot ) ) {
            internalError( ServicesUI.class, "browsePackages()",
                                     "Container " + sourcePath + " is not on classpath.", null,
                                     MetamodelCoreEclipsePlugin.getDefault(), false );
          }
          // check if the package fragment is not binary
          if ( sourceRoot.isArchive() ) {
            internalError( ServicesUI.class, "browsePackages()",
                                     "Container " + sourcePath + " is binary.", null,
                                     MetamodelCoreEclipsePlugin.getDefault(), false );
          }
        } else {
          internalError( ServicesUI.class, "browsePackages()",
                                   sourcePath + " is not a folder.", null,
                                   MetamodelCoreEclipsePlugin.getDefault(), false );
        }
      } else {
        internalError( ServicesUI.class, "browsePackages()",
                                 "Container " + sourcePath + " does not exist.", null,
                                 MetamodelCoreEclipsePlugin.getDefault(), false );
      }
    }
    
    // get packages from container
    Vector elementVector = new Vector();
    // Stays null if getChildren fails; the code below then uses an empty list.
    IJavaElement[] packages = null;
    try {
      if (sourceRoot != null) {
        packages = sourceRoot.getChildren();
      }
    } catch (JavaModelException e) {
      internalError( ServicesUI.class, "browsePackages()",
                               "Could not get packages.", e,
                               MetamodelCoreEclipsePlugin.getDefault(), false );      
    }
    if (packages != null) {
      // the first child is left out
      for (int i = 1; i < packages.length; ++i) {
          elementVector.add(packages[i]);
      }
      packages = (IJavaElement[]) elementVector.toArray(new IJavaElement[0]);
    } else {
      // no packages found
      packages = new IJavaElement[0];
    }
    
    // show dialog and let user select a package
    ElementListSelectionDialog dialog = new ElementListSelectionDialog( 
                                  shell, new JavaElementLabelProvider( JavaElementLabelProvider.SHOW_DEFAULT ) );
    // Filtering is case-sensitive, so typing "Com" does not match "com.foo".
    dialog.setIgnoreCase( false );
    dialog.setTitle( PACKAGE_SELECTION );
    dialog.setMessage( CHOOSE );
    // Shown in place of the list when the package array ended up empty.
    dialog.setEmptyListMessage( NO_PACKAGES );
    dialog.setElements( packages );
    if ( preSelectedPackage != null ) {
      // Marks the given package as selected when the dialog opens.
      dialog.setInitialSelections( new Object[]{preSelectedPackage} );
    }
    // JDT gives package fragments as the children of a package fragment root, so the cast below
    // matches the listed elements.
    if ( dialog.open() == Window.OK ) {
      // return selected package
      return (IPackageFragment)( dialog.getFirstResult()  );
    } else {
      return null;
    }
  }


	/**
	 * Shows the workspace root's content through the metamodel content and label providers as a
	 * checkbox list. Returns the checked items cast to IProject, an empty array if none are
	 * checked, or null on cancel. The parent shell comes from the active workbench window, so the
	 * call needs the UI thread.
	 */
	public static IProject[] selectMetamodel(IWorkspaceRoot workspaceRoot) {
		MetamodelSelectionContentProvider contentProvider = new MetamodelSelectionContentProvider();
		MetamodelSelectionLabelProvider labelProvider = new MetamodelSelectionLabelProvider();
		ListSelectionDialog dialog = new ListSelectionDialog(PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getShell(), workspaceRoot,
				contentProvider, labelProvider, mTextPool.getText(211));
		
		if (dialog.open() == SelectionDialog.OK) {
			// SelectionDialog stores the result when OK is pressed, so getResult still works after
			// close.
			dialog.close();
			Object[] result = dialog.getResult();
			// Copied element by element because an Object[] cannot be cast to IProject[] as a
			// whole.
			IProject[] selectedProject = new IProject[result.length];
			for ( int i = 0; i < result.length; i++ ) {
        selectedProject[i] = (IProject) result[i];
			}
			return selectedProject;
		}

		return null;
	}  
  
	/**
	 * Uses the pool's default title and message.
	 */
	public static Metamodel[] showSelectMetamodelDialog( Metamodel[] avalaibleMetamodels ) {
    return showSelectMetamodelDialog( avalaibleMetamodels, 
                                      mTextPool.getText( 210 ),
                                      mTextPool.getText( 211 ) );
	}
	
	/**
	 * Same flow as selectMetamodel but over the given metamodel array. Returns the checked
	 * metamodels, an empty array if none are checked, or null on cancel.
	 */
	public static Metamodel[] showSelectMetamodelDialog( Metamodel[] avalaibleMetamodels,                                   
	                                                     String title, 
	                                                     String message ) {
    MetamodelSelectionContentProvider contentProvider = new MetamodelSelectionContentProvider();
    MetamodelSelectionLabelProvider labelProvider = new MetamodelSelectionLabelProvider();
    ListSelectionDialog dialog = new ListSelectionDialog(PlatformUI.getWorkbench()
        .getActiveWorkbenchWindow().getShell(), avalaibleMetamodels,
        contentProvider, labelProvider, message);
    
    // ListSelectionDialog takes only the message in its constructor, so the title is set
    // separately.
    dialog.setTitle( title );
    
    if (dialog.open() == SelectionDialog.OK) {
      dialog.close();
      Object[] result = dialog.getResult();
      Metamodel[] selectedMetamodel = new Metamodel[result.length];
      for ( int i = 0; i < result.length; i++ ) {
        selectedMetamodel[i] = (Metamodel) result[i];
      }
      return selectedMetamodel;
    }
    
    return null;
  }
	
	/**
	 * True only when button index 0, the first pool text, is pressed. Cancel returns 1, and
	 * closing the window also returns a code other than 0.
	 */
	public static boolean askUserToLogonToDtr() {
		String[] buttons = new String[]{ mTextPool.getText(411),
                                     IDialogConstants.CANCEL_LABEL };
    MessageDialog dialog = createMessageDialog( mTextPool.getText(412),
                                                mTextPool.getText(413),
                                                buttons,
                                                MessageDialog.INFORMATION,
                                                null,
                                                0 );
    int ok = dialog.open();
    return ok == 0;
	}
	
  public static boolean askUserToConfirm( String title, String message ){
    // Default button index 0 makes OK the default.
    return askUserToConfirm( title, message, 0 );
  }
  
  /**
   * MessageDialog.open returns the index of the pressed button, so 0 means OK and 1 means Cancel.
   */
  public static boolean askUserToConfirm( String title, String message, int defaultButton ){
    String[] buttons = new String[]{ IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL };
    MessageDialog dialog = createMessageDialog( title, message, buttons, MessageDialog.QUESTION, 
                                                null, defaultButton );
    int ok = dialog.open();
    return ok == 0;
  }
  
  /**
   * A single OK button; the return code is ignored.
   */
  public static void displayErrorMessage( String title, String message ){
    String[] buttons = new String[]{ IDialogConstants.OK_LABEL };
    createMessageDialog( title, message, buttons, MessageDialog.ERROR, null, 0 ).open();
  }
  
  /**
   * Multi-line text goes to MultilineTextDialog instead of a MessageDialog.
   */
  public static void displayTextDialog( String title, String message ){
    new MultilineTextDialog( title, message ).open();
  }
  
  public static boolean askUserToDecide( String title, String message ){
    return askUserToDecide( title, message, 0 );
  }
  
  /**
   * Index 0 is Yes, so true means Yes; No or closing the window gives false.
   */
  public static boolean askUserToDecide( String title, String message, int defaultButton ){
    String[] buttons = new String[]{ IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL };
    MessageDialog dialog = createMessageDialog( title, message, buttons, MessageDialog.QUESTION, 
                                                null, defaultButton );
    int ok = dialog.open();
    return ok == 0;
  }
  
  /**
   * Every message helper in this class builds its dialog here. The shell comes from the active
   * workbench window, so the call must run on the UI thread with a window open. image is the title
   * image and may be null, while imageType picks the icon next to the message.
   */
  public static MessageDialog createMessageDialog( String title, 
                                                                         String message, 
                                                                         String[] buttons, 
                                                                         int imageType, 
                                                                         Image image, 
                                                                         int defaultButton ){
    Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
    MessageDialog dialog = new MessageDialog( shell,
                                              title,
                                              image,
                                              message,
                                              imageType, 
                                              buttons, 
                                              defaultButton );
    return dialog;
  }

}
