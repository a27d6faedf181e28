/*
 * Adds entities to a public part of a DC through a modal wizard that offers the project's Java
 * source packages as candidates. run requires the selected element's component object to be a
 * PublicPart with a loadable PP model. It then refreshes the cached package set and opens an
 * EntitiesInputShell over the model and that set. The set lives in the thePackages field across
 * runs and is rebuilt only when the sorted source package names differ from it; it is emptied when
 * the project lacks the Java nature. Packages are stored with '/' separators, converted from the
 * dotted names JDT reports.
 */
package com.sap.ide.eclipse.component.provider.actions.dcmetadata;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmetadata.model.IPPModel;
import com.sap.ide.eclipse.component.dcmetadata.view.EntitiesInputShell;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.tc.complib.PublicPart;
import com.tssap.dii.component.DCUtil;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.action.ICategory;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

public class AddEntityAction extends AddPPCollectionElement {

  private TracerI theTracer = TracingManager.getTracer(AddEntityAction.class);
  /**
   * Holds slash-separated source package names, e.g. com/acme/util for package com.acme.util. The
   * same set is kept across run calls on this instance and is handed to the input shell.
   */
  private Set thePackages = new HashSet();

  public void run(Element theElement) {
    IProject theProject = getDCProject( theElement );
    if( theProject == null )
      return;

    Object aParentPP = ObjectUtil.getComponentObject( theElement );

    if( (aParentPP == null) || (! (aParentPP instanceof PublicPart)) ) {
      return;
    }

    PublicPart thePP = ( PublicPart )aParentPP;
    // The model is looked up by the public part's name; if there is no model, no dialog opens.
    IPPModel thePPModel = getPPModel( theProject, thePP.getName() );
    if( thePPModel == null ) {
      return;
    }

    // This must run before the shell is built, because the shell receives this same set instance.
    updatePackagesFromProject( theProject );

    EntitiesInputShell inputShell =
      new EntitiesInputShell(thePPModel,
                             thePackages,
                             -1,
                             false);
    Shell shell = new Shell(ComponentProviderPlugin.getPlugin().getMyShell(), SWT.APPLICATION_MODAL | SWT.TITLE | SWT.CLOSE | SWT.RESIZE);
    WizardDialog theWizardDialog =
      new WizardDialog(shell, inputShell);
    int aReturnCode = theWizardDialog.open();

    if( aReturnCode == WizardDialog.OK ) {
      if( theTracer.debug() ) {
        theTracer.debug( "Added new entity" );
      }
    }
  }

  private void updatePackagesFromProject(IProject theProject) {
    // update of cache (packages)
    boolean isJava = false;
    
    // If the nature check throws, isJava stays false and the cache is cleared as for a non-Java
    // project.
    try {
      isJava = theProject.hasNature( JavaCore.NATURE_ID );
    }
    catch(CoreException ce) {
      Util.logExceptionMessage( theTracer, 2, "Exception.Occured", ce );
    }
    
    if( isJava == true ) {
      IJavaProject theJavaProjectOfTheDC = JavaCore.create( theProject );
      updatePackagesFromJavaProject( theJavaProjectOfTheDC );
    }
    else {
      // no java project, remove old
      if( thePackages.size() > 0 ) {
        thePackages.clear();
      }
    }
  }

  private void updatePackagesFromJavaProject(IJavaProject theJavaProject) {
    try {
      // Only fragments under source roots are kept; fragments from binary roots are dropped.
      IPackageFragment[] theJavaPackages = theJavaProject.getPackageFragments();
      ArrayList theSourcePackages = new ArrayList();

      for( int i = 0; i<theJavaPackages.length; i++ ) {
        if( theJavaPackages[i].getKind() == IPackageFragmentRoot.K_SOURCE ) {
          theSourcePackages.add( theJavaPackages[i] );
        }
      }

      // sort alphabetically for efficient comparison
      Comparator aComparator = new Comparator() {
        public int compare(Object aPackage, Object aSecondPackage) {
          IPackageFragment aFragment = (IPackageFragment)aPackage;
          IPackageFragment aSecondFragment = (IPackageFragment)aSecondPackage;

          // A new default-locale Collator is created for every comparison, so the order follows
          // the current locale's collation rather than plain character codes.
          Collator aCollator = Collator.getInstance();
          return aCollator.compare(aFragment.getElementName(),
                                         aSecondFragment.getElementName());
        }
      };

      Collections.sort(theSourcePackages, aComparator);

      // sort and compare new and old collections for equality
      ArrayList theSortedPackages = new ArrayList( thePackages );

      Comparator aSecondComparator = new Comparator() {
        public int compare(Object aObject, Object aSecondObject) {
          String aPackageName = ( String ) aObject;
          String aSecondPackageName = ( String ) aSecondObject;
          Collator aCollator = Collator.getInstance();
          return aCollator.compare(aPackageName, aSecondPackageName);
        }   
    };

     Collections.sort(theSortedPackages, aSecondComparator);

     // lets the loop stop at the first difference
     boolean hasChanged = false;

     // are they the same besides the order?
     if( theSourcePackages.size() == thePackages.size() ) {
       int size = theSourcePackages.size();
       for( int i = 0; i<size; i++ ) {
         IPackageFragment aNewPackage =
           (IPackageFragment)theSourcePackages.get( i );
         String aOldPackageName = (String)theSortedPackages.get( i );
         if( aNewPackage.getElementName().equals( aOldPackageName.replace( '/', '.' ) ) == false ) {
           hasChanged = true;
           break;
         }
       }
     }
     else {
       // if size is different, they could not be the same
       hasChanged = true;
     }

     // rebuild the packages, when something has changed
     if( hasChanged ) {
       // The whole set is replaced rather than patched; if no source packages remain, it ends up
       // empty.
       thePackages.clear();
       addJavaPackages( thePackages, ( IPackageFragment[] )theSourcePackages.toArray( new IPackageFragment[ theSourcePackages.size() ] ) );
     }
    }
    catch( JavaModelException jme ) {
      // On a Java model failure the cache keeps its previous contents, and both an error and a
      // missing-packages warning are logged.
      Util.logExceptionMessage( theTracer, 2, "Exception.Occured", jme );

      Util.logExceptionMessage( theTracer, 3, "Warning.Packages.Not.Found", null );
    }
  }

  /**
   * Converts each dotted fragment name to slash form, e.g. org.x.y becomes org/x/y; repeated names
   * collapse into one entry because packages is a Set.
   */
  private static void addJavaPackages(Set packages, IPackageFragment[] theSourceFragements) {
    int numberOfPackages = theSourceFragements.length;
    for( int i = 0; i < numberOfPackages; i++ ) {
      String aStringPackage =
        theSourceFragements[ i ].getElementName().replace( '.', '/' );
      packages.add( aStringPackage );
    }
  }
  
  /**
   * The action is offered only on the public-part entity folder node, and only when the parent
   * project exists and is a DC project.
   */
  public boolean isAvailable(Element theElement) {
    String[] subDomains = new String[] { "com.sap.ide.eclipse.component.DCMetaData.PPEntityFolder" };
    if (!super.isAvailable(theElement, subDomains))
      return false;
    IProject theProject = DCProjectUtil.getParentProject(theElement);
    if (theProject != null)
      return DCUtil.isDCProject(theProject);
    return false;    
  }

  public ICategory getCategory() {
    return null;
  }
  
}
