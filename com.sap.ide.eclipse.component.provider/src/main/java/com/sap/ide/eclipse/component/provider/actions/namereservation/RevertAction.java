/*
 * Decides whether a package's preliminary name reservation may be reverted, and builds
 * RevertActionImpl to carry the revert out. isAvailable limits the action to package elements and
 * accepts them as soon as a name allocator is found. isEnabled also needs the default server
 * online, a preliminary reservation in the package state, and a DTR package file that carries a
 * name reservation and is not deleted.
 */
package com.sap.ide.eclipse.component.provider.actions.namereservation;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.ide.eclipse.component.provider.objects.PackageObject;
import com.sap.ide.eclipse.dii.component.PackageUtil;
import com.sap.ide.eclipse.dii.namereservation.NameServerUtil;
import com.sap.ide.login.UserValidator;
import com.tssap.dtr.client.lib.vfs.IVfsActivityRecordedFolderItem;
import com.tssap.dtr.client.lib.vfs.IVfsFile;
import com.tssap.dtr.client.lib.vfs.VfsException;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.action.ICategory;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jface.action.IAction;

/**
 * Action for reverting the preliminary name reservation of the selected Package.
 */
public class RevertAction extends AbstractNameReservationAction 
{

  /**
   * Per-instance tracer for logging lookup failures in both checks.
   */
  private TracerI theTracer = TracingManager.getTracer(this.getClass());

  public RevertAction()
  {
    super();
  }
   
  public ICategory getCategory() {
    return ComponentCategoryImage.CATEGORY__NAME_RESERVATION_REVERT;
  }
  
  public boolean isEnabled(Element element) {
  	if(!UserValidator.isDefaultServerOnline())
		return false;

	Object obj = ObjectUtil.getComponentObject(element);
	if(obj instanceof PackageObject) {
			 PackageObject pack = (PackageObject) obj;
	
			 // With no allocation state there is nothing to revert.
			 if(pack.getState() == null) 
				return false;
	    
			 // Only a preliminary reservation can be reverted; any other state falls through to
			 // false.
			 if(pack.getState().isReservedPreliminary() )  {			
				// check for associated Package File
				IPackageFragment packFrag = pack.getFragment();
				IVfsFile packFile = null;
				try { 	
					packFile= PackageUtil.getVFSPackageFile(packFrag);
				} catch (VfsException e) {
					// A lookup failure is only logged; packFile stays null and the action is
					// disabled.
					Util.logExceptionMessage(theTracer, 3, 
											 "Getting representing VFS File failed", e);
						}
				if(packFile == null)
					return false;
							
				// The file must hold reservation data, otherwise there is no key to revert.
				if(!NameServerUtil.isNamereservationSetted(packFile)) 
					return false;
				if (((IVfsActivityRecordedFolderItem) packFile).isDeleted())
					return false;
	   	return true;
				}
	   }
	   return false;
}

/**
 * @see AbstractNameReservationAction#getReservationAction(Element)
 * 
 * Creates the actual action to revert the name reservation.
 * 
 */
protected IAction getReservationAction(Element element) {
  return new RevertActionImpl(element);
}
  
  /**
   * @see AbstractNameReservationAction#isAvailable(Element)
   * check if Element is available for Name Reservation
   * 
   * @param Element element : element to checkforAvailability
   * @return boolean true, if Element is available for name reservation
   */
  
  public boolean isAvailable(Element element) {

  	// Elements outside the package subdomain are never offered the action.
  	if(!"com.sap.ide.eclipse.component.DCMetaData.Package".equals(element.getUniqueName().getSubDomain())) {
  	  	return false;
  	}	
  	try {
		// Any allocator is enough to offer the action; its state is checked later in isEnabled.
		if (NameServerUtil.getNameAllocator(element) != null) {
  		return true;
  		}
	 } catch (Throwable e) {
		 Util.logExceptionMessage(theTracer, 3, 
  								 "Get Name Allocator failed", e);
	 }
  // Reached when no allocator is returned or the lookup throws; the base class then decides.
  return super.isAvailable(element);
  }
   
  
}
