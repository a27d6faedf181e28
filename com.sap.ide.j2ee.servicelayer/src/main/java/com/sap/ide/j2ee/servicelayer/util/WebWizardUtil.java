/*
 * Helpers for web-element wizards: a uniqueness check that strips the extension from a name and
 * passes it on to WebUtil.doesWebAlreadyExists, and name building that resolves a package fragment
 * from a Java project. getPackageFragment looks a package up by name, and if that fails it takes a
 * handle for it from a source root.
 */
package com.sap.ide.j2ee.servicelayer.util;

import com.sap.ide.j2ee.adapter.web.IWebProject;
import com.sap.ide.j2ee.util.core.StringUtils;
import com.sap.ide.j2ee.util.jdt.JDTUtils;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;

public class WebWizardUtil {
    
    
    public static final boolean isWebNameUnique(
            IWebProject webPrj, String webFQN,
            int type, int version ) {
        // The extension is removed first, so the lookup compares class names rather than file
        // names.
        String fqn = StringUtils.removeExtension(webFQN,true);
        return(  !WebUtil.doesWebAlreadyExists(
                fqn,
                webPrj.getProject().getName(),
                type, version ));
    }

    
    public static final void createDefaultEntries(IJavaProject prj, 
            
            String webName,
            String pkgName,
            boolean withClassname) {
        // Delegates with beanClass set to true.
        createDefaultEntries(prj, webName, pkgName, withClassname, true);  
    }
    
    public static final void createDefaultEntries(IJavaProject prj,
            String webName, String pkgName,
            boolean withClassname, boolean beanClass) {
        
        // A null or empty name ends the method before any package lookup.
        if(webName == null || webName.equals("")) return;
        webName = generatePureWebDefaultName(webName);  
        
         IPackageFragment fragment = getPackageFragment(prj, pkgName);
        String webElemName = "";        
        // With a named package and withClassname false, the package name is followed by the pure
        // name, for example package "p" and name "Foo" give "pFoo". With no package, or an empty
        // package name, the pure name is used alone.
        if (fragment != null && !fragment.getElementName().equals("")) {
            webElemName = fragment.getElementName();
            if (withClassname) {
                webElemName = webName;
            }
            webElemName += webName;
        } else {
            webElemName = webName;
        }
    }
    
    public static final String generatePureWebDefaultName(String webName) {
        // transform webname to its 'pure' default name  
        String newName = new String(webName);
        // The extension is removed only when "java" occurs anywhere in the name; any other name is
        // returned unchanged.
        if(webName.indexOf("java") >= 0) {
            newName = StringUtils.removeExtension(webName, false); 
        }
        return newName;
    }
    
    private static IPackageFragment getPackageFragment(IJavaProject prj, String pkgName) {
        
        IPackageFragment packageP = null;
        // A null or empty package name means the default package, which is reported as null.
        if(pkgName == null || pkgName.equals("")) return packageP; 
        
        packageP = JDTUtils.getPackageFragmentByName(prj, pkgName);           
        if(packageP == null) {
            // When the package is not found by name, a fragment handle for it is taken from a
            // source root. That handle can stand for a package that does not exist yet. With no
            // source roots the result stays null.
            IPackageFragmentRoot[] allRoots = JDTUtils.getSrcPackageFragmentRoots(prj);
            if(allRoots != null && allRoots.length != 0) {
                // prefer the root named "source", otherwise take the first one
                IPackageFragmentRoot ejbRoot = allRoots[0];
                for(int i = 0; i<allRoots.length; i++ ) {
                    if(allRoots[i].getElementName().equals("source")) {
                        ejbRoot = allRoots[i];
                        break;
                    }
                }
                packageP = ejbRoot.getPackageFragment(pkgName);
            }            
            if(packageP == null) return packageP;
        } 
        return packageP;
    }
    
    
}
