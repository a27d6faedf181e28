package com.sap.ide.eclipse.component.provider.actions.namereservation;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.ide.eclipse.component.provider.objects.PackageObject;
import com.sap.ide.eclipse.dii.namereservation.NameServerUtil;
import com.sap.ide.login.UserValidator;
import com.sap.lcr.namealloc.NameAllocator;
import com.sap.tc.devconf.DCNodeSyncMode;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.action.ICategory;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.jface.action.IAction;

/**
 * Action for the name reservation of the selected Package.
 */
public class ProvisionalReservationAction extends AbstractNameReservationAction {

  private TracerI theTracer = TracingManager.getTracer(this.getClass());

  /**
   * Tool category that groups this action under provisional name reservation.
   */
  public ICategory getCategory() {
    return ComponentCategoryImage.CATEGORY__NAME_RESERVATION_PROVISIONAL;
  }
  
  /**
   * Enabled only while the default server is online and the package has no reservation or a
   * reservation that is not final.
   */
  public boolean isEnabled(Element element) {
  	if(!UserValidator.isDefaultServerOnline())
  		return false;

	Object obj = ObjectUtil.getComponentObject(element);
	if(obj instanceof PackageObject) {
  		PackageObject pack = (PackageObject) obj;
  		// A package with no state yet has never been reserved, so it may be reserved now.
  		if(pack.getState() == null) {
  			return true;
  		}
  		if(!pack.getState().isReserved()) {
			return true;
		}
	}
  	return false;
  }  
  
  /**
   * @see AbstractNameReservationAction#isAvailable(Element)
   * check if Element is available for Name Reservation
   * 
   * @param Element element : element to checkforAvailability
   * @return boolean true, if Element is available for name reservation
   */
  public boolean isAvailable(Element element) {
  
  	/*
  	 * we check:
  	 * if element is Package
  	 * if network sync dc containing this package
  	 * if a name allocator for reservation is available 
  	 *  
  	 */
    
  	if(!"com.sap.ide.eclipse.component.DCMetaData.Package".equals(element.getUniqueName().getSubDomain())) {
  	  	return false;
  	  	}
   	// A DC that only syncs locally has no DTR to hold the reservation key, so reserving makes no
   	// sense there.
   	IDevelopmentComponentNode node = ComponentUtil.getParentDCNode(element);
  	if(node != null && DCNodeSyncMode.LOCAL_ONLY.equals(node.getNodeSyncMode()))
  		return false;
  	
  	try {
  		NameAllocator nameAlloc = NameServerUtil.getNameAllocator(element);
    	if (nameAlloc == null) {				
    		return false;
    	}
  	} catch (Throwable e) {
  		// A failure to get the allocator is only logged; availability then falls back to the
  		// superclass check.
  		Util.logExceptionMessage(theTracer, 3, 
  								 "get Name allocator failed", e);
  	}
  		return super.isAvailable(element);
  	}
  
  
  /**
   * Creates the action for the Name Reservation of the element.
   * @param element : package to reserve the name for
   * @return ProvisionalReservationActionImpl  :implementation of ProvisionalReservationActionImpl
   */
   protected IAction getReservationAction(Element element){
  		// A new implementation object is created for each call, bound to the given element.
  		return new ProvisionalReservationActionImpl(element); 
  }
}
