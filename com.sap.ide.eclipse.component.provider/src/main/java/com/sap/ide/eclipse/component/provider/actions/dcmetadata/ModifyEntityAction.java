/*
 * Keeps thePackages, a set of source package names written with slashes such as "com/acme/util",
 * in step with the Java source packages of a project, and limits the action to PPEntity elements
 * inside a DC project. updatePackagesFromProject checks whether the project has the Java nature
 * and, if so, passes its Java model to updatePackagesFromJavaProject. That method compares the
 * current source packages with the stored names and rebuilds the set only when they differ.
 * Subclasses read thePackages after calling one of the update methods.
 */
package com.sap.ide.eclipse.component.provider.actions.dcmetadata;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.tssap.dii.component.DCUtil;
import com.tssap.selena.model.elements.Element;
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

public abstract class ModifyEntityAction extends ModifyPPCollectionElement {

    private TracerI theTracer 
        = TracingManager.getTracer(ModifyEntityAction.class);
    /**
     * Entries use '/' as the separator and are shared with subclasses; on a detected change the
     * whole set is cleared and refilled rather than merged.
     */
    protected Set thePackages = new HashSet();
    
    protected void updatePackagesFromProject(IProject theProject) {
        boolean isJava = false;
        try {
            // If hasNature throws, the exception is logged and isJava stays false, so a failed
            // check ends the same way as a non-Java project: with an empty set.
            isJava = theProject.hasNature("org.eclipse.jdt.core.javanature"); 
        } catch (CoreException ce) {
            Util.logExceptionMessage(
                theTracer, 2, "Exception.Occured", ce);
        }
        if (isJava) {
            IJavaProject theJavaProjectOfTheDC 
                = JavaCore.create(theProject);
            updatePackagesFromJavaProject(theJavaProjectOfTheDC);
        }
        else  {
            // The size test only skips clearing a set that is already empty; the outcome is the
            // same either way.
            if (thePackages.size() > 0) {
                thePackages.clear();
            }
        }
    }
    
    protected void updatePackagesFromJavaProject(IJavaProject theJavaProject) {
        try {
            IPackageFragment[] theJavaPackages 
                = theJavaProject.getPackageFragments();
            ArrayList theSourcePackages = new ArrayList(); 
            // Only fragments under source roots are kept, so packages that come from libraries or
            // binary roots never enter the set.
            for (int i = 0; i < theJavaPackages.length; i++) {
                if (theJavaPackages[i].getKind() 
                    == IPackageFragmentRoot.K_SOURCE) {
                    theSourcePackages.add(theJavaPackages[i]);
                }
            } 
            
            Comparator aComparator = new Comparator() {
                public int compare(Object aPackage, Object aSecondPackage) {
                    IPackageFragment aFragment 
                        = (IPackageFragment) aPackage;
                    IPackageFragment aSecondFragment 
                        = (IPackageFragment) aSecondPackage;
                    // Collator.getInstance uses the default locale, so the order follows locale
                    // collation rules rather than plain character order; a fresh collator is
                    // fetched for every comparison.
                    Collator aCollator = Collator.getInstance();
                    return aCollator.compare(aFragment.getElementName(),
                        aSecondFragment.getElementName());
                }
            };

            Collections.sort(theSourcePackages, aComparator);
            // The stored names are copied into a list so they can be sorted and read by index
            // without changing the set.
            ArrayList theSortedPackages = new ArrayList(thePackages);
            Comparator aSecondComparator = new Comparator() {
                public int compare(Object aObject, Object aSecondObject) {
                    String aPackageName = (String) aObject;
                    String aSecondPackageName = (String) aSecondObject;
                    Collator aCollator = Collator.getInstance();
                    return aCollator.compare(
                        aPackageName, aSecondPackageName);
                }
            };

            Collections.sort(theSortedPackages, aSecondComparator);
            boolean hasChanged = false;
            
            
            // Worked example: stored {"a/b", "a/c"} and source packages a.b and a.c have equal
            // sizes, and at each index "a.b" matches "a/b" once slashes become dots, so hasChanged
            // stays false and the set is left alone. Any difference in size marks a change without
            // comparing names.
            if (theSourcePackages.size() == thePackages.size()) {
                   int size = theSourcePackages.size();
                for (int i = 0; i < size; i++) {
                    IPackageFragment aNewPackage 
                        = (IPackageFragment) theSourcePackages.get(i);
                    String aOldPackageName 
                        = (String) theSortedPackages.get(i);
                    // Stored names are turned back into dotted form so they can match
                    // getElementName.
                    if (!aNewPackage.getElementName().equals(
                        aOldPackageName.replace('/', '.'))) {
                        hasChanged = true;
                        break;
                    }
                }
            }
            else {
                hasChanged = true;
            }
            // Clearing before refilling makes packages that were removed from the project
            // disappear from the set.
            if (hasChanged) {
                thePackages.clear();
                addJavaPackages(thePackages, 
                    (IPackageFragment[]) theSourcePackages.toArray(
                    new IPackageFragment
                    [theSourcePackages.size()]));
            }
        }
        catch (JavaModelException jme) {
            // On a Java model failure the set keeps its previous contents, and both an error and a
            // warning are logged.
            Util.logExceptionMessage(
                theTracer, 2, "Exception.Occured", jme);
            Util.logExceptionMessage(
                theTracer, 3, "Warning.Packages.Not.Found", null);
        }
    }
    
    
    /**
     * Converts each dotted fragment name to slash form, so "com.acme.util" is stored as
     * "com/acme/util"; because the target is a Set, repeated names collapse into one entry.
     */
    private static void addJavaPackages(
        Set packages, IPackageFragment[] theSourceFragements) {
        int numberOfPackages = theSourceFragements.length;
        for (int i = 0; i < numberOfPackages; i++) {
            String aStringPackage 
                = theSourceFragements[i].getElementName().replace('.', '/');
            packages.add(aStringPackage);
        }
    }
    
    /**
     * Two checks run in order: the element must belong to the listed subdomain according to the
     * inherited isAvailable(Element, String[]), and then its parent project must exist and be a DC
     * project. A null project gives false.
     */
    public boolean isAvailable(Element element) {
        String[] subDomains = {"com.sap.ide.eclipse.component.DCMetaData.PPEntity"};
        boolean result 
            = isAvailable(element, subDomains);
        if (!result) {
            return result;
        }
        
        IProject dcProject = DCProjectUtil.getParentProject(element);
        if (null != dcProject) {
           result 
             = DCUtil.isDCProject(dcProject);
        } else {
           result = false;
        }
         return result;
    }        
}
