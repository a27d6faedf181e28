package com.sap.ide.metamodel.core.repository;

import com.sap.ide.eclipse.dii.component.PackageUtil;
import com.sap.ide.metamodel.core.plugin.DtrHelper;
import com.sap.lcr.namealloc.api.CommunicationFailureException;
import com.tssap.dtr.client.lib.vfs.VfsException;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * This Class checks whether a package name can be reserved in the DTR for a project with DC nature.
 */
public class PackageNameService {
	/**
	 * Result codes of canReservePackageName; only IOk means the name may be used.
	 */
	public static int IOk							          = 0;
	public static int IProjectNotUnderSourceControl			= 1;
	public static int ICouldNotLogon	                   		= 2;
	public static int ICouldNotReservePackageName	       	= 3;
	public static int IVfsException				       		= 4;
	public static int ICommunicationException	          		= 5;
	public static int ICoreException		          	       	= 6;

	
	private static TracerI tracer = TracingManager.getTracer(PackageNameService.class);
	
    /**
     * Checks whether the package name can be reserved in the DTR for the project
     * 
     * @param aPckgName Package name to reserve
     * @param aProject Project
     * @return IOk if the name is or can be reserved, otherwise one of the error codes
     */
	public static int canReservePackageName(String aPckgName, IProject aProject) {
        try {
            // Projects without the DC nature need no reservation and fall through to IOk.
            if (aProject.hasNature("com.sap.ide.eclipse.component.provider.dcnature")) {
                try {
                    // at first check if project is under source control
                    if (!DtrHelper.isProjectUnderSourceControl(aProject)) {
                        return IProjectNotUnderSourceControl;
                    }
                    
                    // second let user login
                    if (!(DtrHelper.isUserLoggedOn(aProject) || DtrHelper.logon(aProject))) {
                        return ICouldNotLogon;
                    }                
                    
                    // third we can inquire the DII service
                    if (PackageUtil.isPackageNameReserved(aPckgName, aProject) 
                     || PackageUtil.canReservePackageName(aPckgName, aProject)) {
                           return IOk;  
                    } else {
                        return ICouldNotReservePackageName;
                    }
                    
                } catch (VfsException e) {
                    tracer.error("vfs exception. call isPackageNameReserved", e);
                    return IVfsException;
                }
            }
        } catch (CommunicationFailureException e) {
            tracer.error("check package name", e);
            return ICommunicationException;
            
        } catch (CoreException e) {
            tracer.error("error get nature", e);
            return ICoreException;
        }
                            
        return IOk;
	}

}
