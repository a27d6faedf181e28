/*
 * Describes an EJB to be created: its name, the names of its remote, home, local and local home
 * interfaces and bean class, its method descriptors and its kind.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.ejb.descriptor.IAccessibleBeanDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.IEjbMethodDescriptor;

import org.eclipse.jdt.core.IPackageFragment;

public interface IIntfPageEjbDescriptor extends IAccessibleBeanDescriptor {
  public String getEjbName();

  public String getRemoteIFName();

  public String getHomeIFName();

  public String getLocalIFName();

  public String getLocalHomeIFName();

  public IEjbMethodDescriptor[] getEjbMethodDescriptors();

  public String getBeanclassName();

  public IPackageFragment getBeanPackage();

  /**
   * Name setters take the simple name together with a package fragment while the matching getters
   * return only a String, so the package must be supplied on every set.
   */
  public void setRemoteIFName(String remoteName, IPackageFragment pkg);

  public void setHomeIFName(String homeName, IPackageFragment pkg);

  public void setLocalIFName(String remoteName, IPackageFragment pkg);

  public void setLocalHomeIFName(String homeName, IPackageFragment pkg);

  public void setBeanclassName(String beanName, IPackageFragment pkg);

  public void setEjbName(String name);

  public void setEjbMethodDescriptors(IEjbMethodDescriptor[] meths);

  public void setKind(int kind);

}
