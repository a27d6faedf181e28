/*
 * Lists Java packages as children of a DC package-folder node. It finds the project either through
 * DCProjectUtil or, failing that, as the resource behind the element's model. It then takes the
 * project's package fragments through JDT and keeps only source packages that are named, that have
 * content or are leaves, and that sit in the expected package folder. JDT failures are logged and
 * the affected packages are skipped. The static getEjb helper separately builds proxy unique names
 * through ProxyMetaInfo.
 */
package com.sap.ide.eclipse.component.provider;

import com.sap.ide.eclipse.component.core.Util;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.extension.ChildrenProvider;
import com.tssap.selena.model.extension.filefolder.FileAndFolderManagement;
import com.tssap.selena.model.providers.proxy.ProxyMetaInfo;
import com.tssap.selena.model.util.EmptyEnumeration;
import com.tssap.selena.model.util.EnumerationConverter;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IParent;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Provider responsible for creation of package folders proxy objects.
 * 
 */

public final class PackagesProxyProvider extends AbstractComponentProvider implements ChildrenProvider {

    /**
     * Tracer for logging JDT exceptions raised while reading packages.
     */
    private TracerI theTracer = TracingManager.getTracer(getClass());
    
    public boolean isChildrenProviderApplicable(Entity anEntity) {
        return true;
    }
    
    public UniqueNameEnumeration children(Entity anEntity) {
    	
        UpdateUtil.refreshElement(anEntity);
        
        // Nodes with other subdomains get an empty enumeration, not null.
        if (! "com.sap.ide.eclipse.component.DCMetaData.PackageFolder".equals(((Element) anEntity).getUniqueName().getSubDomain()))
            return EmptyEnumeration.getUniqueNameEnumeration();

        List childrenList = new ArrayList();
        
        IProject aProject = null;
        aProject = DCProjectUtil.getParentProject(anEntity);
        
        if (aProject == null){
            // Fallback used when DCProjectUtil finds no parent project; resources other than
            // projects are ignored.
            IResource res = FileAndFolderManagement.getInstance().getResource(((Element) anEntity).getModel());
           if (res instanceof IProject) aProject = (IProject) res;
        }
            
        
        if (aProject == null)  return EmptyEnumeration.getUniqueNameEnumeration();
        
        
        // Builds the JDT view of the project so that its package fragments can be listed.
        IJavaProject jp = JavaCore.create(aProject);
        if (jp!=null) {
            
           IPackageFragment[] packages = null;
            try {
                // If this call fails, packages stays null and the result is an empty enumeration.
                packages = jp.getPackageFragments();
            } catch (JavaModelException e) {
                Util.logExceptionMessage(theTracer, 3, 
                        "Get Packages failed", e);
            }
                
            if (packages != null) {
                for (int i = 0; i < packages.length; i++){
                    IPackageFragment pf = packages[i];
                    try {
                        // Example: a package a that has only the subpackage a.b and no files of
                        // its own is skipped, because it has no children but has subpackages. a.b
                        // with classes is kept, and so is an empty leaf package. The default
                        // package, whose name is empty, is always excluded.
                        if (( IPackageFragmentRoot.K_SOURCE == pf.getKind()) 
                            &&
                            (((IParent) pf).hasChildren() || (!pf.hasSubpackages())) 
                            &&
                            (!"".equals(pf.getElementName()))
                	     ) {
                            
                            // Check also if package actually resides in expected package folder
                            if (com.sap.ide.eclipse.component.wizard.java.Util.isInPackageFolder(pf)) {                                
                                childrenList.add(
                                        ComponentMetaDataUtil.createPackage(pf, anEntity));
                            }
                        }
                    } catch (JavaModelException e) {
                        // A failure on one package is logged, and the loop continues with the next
                        // package.
                        Util.logExceptionMessage(theTracer, 3, 
                                "Get Packages failed", e);
                    }
                }
            }
        }
        
        return EnumerationConverter.toUniqueNameEnumeration(childrenList.iterator());
        
    }
    
    
     /**
      * Builds a proxy unique name from the jar's name, the model's own unique name, the given
      * unique name and a one-element array holding aName. The model must also be an Element for
      * the cast to work.
      */
     public static UniqueName getEjb(Model ejbModel, UniqueName ejbUniqueName, UniqueName ejbJarUin, String aName){
         
         
         UniqueName ejbUin = ProxyMetaInfo.getProxyUniqueName(ejbJarUin, 
                 ((Element) ejbModel).getUniqueName(), 
                 ejbUniqueName, new String [] {aName});
         
        return ejbUin;         

    }
     
   
}
