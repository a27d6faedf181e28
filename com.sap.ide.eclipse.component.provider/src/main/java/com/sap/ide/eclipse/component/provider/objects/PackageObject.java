package com.sap.ide.eclipse.component.provider.objects;

import com.sap.ide.eclipse.dii.namereservation.NameServerManager;
import com.sap.lcr.namealloc.api.AllocationState;

import org.eclipse.jdt.core.IPackageFragment;

/**
 * PackageObject contains an implementor of IPackageFragment
 * The PackageObject can be configured to show the Package state in a project.
 * 
 * 
 */
public class PackageObject {

  /**
   * Only the fragment is kept; the state lives in NameServerManager under that fragment.
   */
  IPackageFragment fragment = null;
  
  public PackageObject(IPackageFragment fragment, AllocationState state) {
    this.fragment = fragment;
    // A null state leaves any state already recorded for the fragment unchanged.
    if (state != null)
      setState(state);
  }

  public IPackageFragment getFragment() {
    return fragment;
  }

  public AllocationState getState() {
    return NameServerManager.getPackageState(fragment); 
  }

  /**
   * Does not move the state, so getState then reads the state stored for the new fragment.
   */
  public void setFragment(IPackageFragment fragment) {
    this.fragment = fragment;
  }

  public void setState(AllocationState state) {
    NameServerManager.setPackageState(fragment, state);
  }
}
