/*
 * Decorates the icons of DC metadata elements with their repository state, and does so only while
 * the default server is online. Elements backed by a VFS model object go to the DAV decorator.
 * Package elements backed by a PackageObject get a location state derived from the reservation and
 * the VFS file. Anything else keeps its image.
 */
package com.sap.ide.eclipse.component.provider.ui.label;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.objects.ComponentVfsModelObject;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.ide.eclipse.component.provider.objects.PackageObject;
import com.sap.ide.eclipse.dii.component.PackageUtil;
import com.sap.ide.login.UserValidator;
import com.sap.lcr.namealloc.api.CommunicationFailureException;
import com.tssap.dtr.client.eclipse.ui.DAVDecorator;
import com.tssap.dtr.client.lib.vfs.IVfsActivityRecordedFolderItem;
import com.tssap.dtr.client.lib.vfs.IVfsFile;
import com.tssap.dtr.client.lib.vfs.IVfsFolderItem;
import com.tssap.dtr.client.lib.vfs.VfsException;
import com.tssap.dtr.client.lib.vfs.VfsFolderItemActivityState;
import com.tssap.dtr.client.lib.vfs.VfsFolderItemLocationState;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;
import com.tssap.util.ui.NeutralLabelDecorator;

import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.swt.graphics.Image;

public class DCMetaDataDecoratorProvider extends NeutralLabelDecorator {

	/**
	 * Tracer bound to the concrete class. It is used to log failed package state checks.
	 */
	private TracerI theTracer = TracingManager.getTracer(getClass());
    
    public Image decorateImage(Image image, Object object) {
        if (image != null && object instanceof Element) {
        	// When the server is offline, no state is shown, and the image is returned before any
        	// repository lookup.
        	if(!UserValidator.isDefaultServerOnline()) {
        		return image;
        	}
            Element element = (Element)object;
            Object component = ObjectUtil.getComponentModelObject(element);
   			if (component instanceof ComponentVfsModelObject) {
   				IVfsFolderItem vfsFolderItem = ((ComponentVfsModelObject)component).getVfsFolderItem();
   				boolean stretch = false;
   				return DAVDecorator.decorateFolderItem(image, vfsFolderItem, stretch);
   			}
   			String namespace = element.getUniqueName().getSubDomain();
   			if (!"com.sap.ide.eclipse.component.DCMetaData.Package".equals(namespace)) {
   				return image;
   			}
			// The plain component object is fetched here, because the model object looked up above
			// was not a VFS object.
			component = ObjectUtil.getComponentObject(element);
                        if (component == null)
                            return image;
   			
			if (component instanceof PackageObject) {
				Object locationState = null;
				Object activityState = null;

				PackageObject pack = (PackageObject)component;
				IPackageFragment resource = pack.getFragment();
				// An unreserved package, or one without a state, shows as local only. It shows as
				// synced to former when its name fails validation. If validation cannot reach the
				// server, the failure is logged and the state stays local only.
				if(pack.getState() == null || pack.getState().isReserved() == false) {
					locationState = VfsFolderItemLocationState.LOCAL_ONLY;
					try {
						if(!PackageUtil.isPackageNameValid(resource)) {
							locationState = VfsFolderItemLocationState.SYNCED_TO_FORMER;
						}
					} catch (CommunicationFailureException ce) {
            	        Util.logExceptionMessage(theTracer, 3,"Check package state failed", ce);
					}
				}
				else {
					IVfsFile vfsPackage = null;
					try {
						vfsPackage = PackageUtil.getVFSPackageFile(resource);
					} catch (VfsException ve) {
            	        Util.logExceptionMessage(theTracer, 3,"Check package state failed", ve);
					}
					// A failed lookup leaves vfsPackage null, which counts as missing. When the
					// file is missing, or is local only without being checked out for create, the
					// package shows as synced to former if the reservation is preliminary, and as
					// server only otherwise. Any other file shows as synced to latest.
					if ((vfsPackage == null) || 
						   (VfsFolderItemLocationState.LOCAL_ONLY.equals(((IVfsFolderItem)vfsPackage).getLocationState())
						&& !VfsFolderItemActivityState.CHECKED_OUT_FOR_CREATE.equals(((IVfsActivityRecordedFolderItem)vfsPackage).getActivityState()))) {
						if (pack.getState().isReservedPreliminary()) {
							locationState = VfsFolderItemLocationState.SYNCED_TO_FORMER;
						} else {
							locationState = VfsFolderItemLocationState.SERVER_ONLY;
						}
					} else {
						locationState = VfsFolderItemLocationState.SYNCED_TO_LATEST;
					}
                }

				return ComponentCategoryImage.getCompositeImage(image, locationState, activityState);
			}
        }

        return image;
    }
}
