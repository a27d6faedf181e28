/*
 * Holds the values chosen on an EJB wizard main page as plain mutable fields with getters and
 * setters, checking nothing except through the bean type. The int ejbType gates two values: the
 * transaction type is stored only while the type is 0, 1 or 3, and the destination type only while
 * it is 3. Both read back as null for types 2 and 4. Because the gate is checked at call time, the
 * type should be set before setTransactionType or setDestinationType, or those calls may be
 * silently dropped.
 */
package com.sap.ide.j2ee.servicelayer.util;

import com.sap.ide.j2ee.servicelayer.i18n.ServiceLayerMessages;

import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;

public class EjbMainpageData {
	public static final String NO_EJB_NAME = ServiceLayerMessages.EjbMainpageData_no_ejb_name_error_msg;
	
	boolean  hasAddOptionalInterfaces;
	boolean isMainPageVisible;
	String projectName;			
	IPackageFragmentRoot[] packageRoots;
	IPackageFragment ejbClassPackageFragment;
	String ejbName;
	String ejbClassQualifiedName;
	/**
	 * Defaults to 0 until setEjbType runs, so a fresh instance already accepts a transaction type
	 * but not a destination type.
	 */
	int ejbType;
	int ejbCompliance;
	String remoteIFName;
	String homeIFName;
	IPackageFragment remoteIFPackage;
	IPackageFragment HomeIFPackage;
	String localIFName;
	String localHomeIFName;
	IPackageFragment localIFPackage;
	IPackageFragment localHomeIFPackage;
	String serviceEndpointIFName;
	IPackageFragment serviceEndpointIFPackage;
	String transactionType;
	String destinationType;
	
	

	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public IPackageFragmentRoot[] getPackageRoots() {
		return packageRoots;
	}
	public void setPackageRoots(IPackageFragmentRoot[] packageRoots) {
		this.packageRoots = packageRoots;
	}
	public String getEjbName() {
		return ejbName;
	}
	public void setEjbName(String ejbName) {
		this.ejbName = ejbName;
	}
	public IPackageFragment getEjbClassPackageFragment() {
		return ejbClassPackageFragment;
	}
	public void setEjbClassPackageFragment(IPackageFragment ejbClassPackageFragment) {
		this.ejbClassPackageFragment = ejbClassPackageFragment;
	}
	public String getEjbClassQualifiedName() {
		return ejbClassQualifiedName;
	}
	public void setEjbClassQualifiedName(String ejbClassQualifiedName) {
		this.ejbClassQualifiedName = ejbClassQualifiedName;
	}
	public int getEjbType() {
		return ejbType;
	}
	public void setEjbType(int ejbType) {
		this.ejbType = ejbType;
		// Every type change tries to reset the transaction type to "Container"; for types 2 and 4
		// the guard in setTransactionType ignores it, so an earlier value stays stored but is
		// hidden by the getter.
		setTransactionType("Container");
	}
	public int getEjbCompliance() {
		return ejbCompliance;
	}
	public void setEjbCompliance(int ejbCompliance) {
		this.ejbCompliance = ejbCompliance;
	}
	public String getRemoteIFName() {
		return remoteIFName;
	}
	public void setRemoteIFName(String remoteIFName) {
		this.remoteIFName = remoteIFName;
	}
	public String getHomeIFName() {
		return homeIFName;
	}
	public void setHomeIFName(String homeIFName) {
		this.homeIFName = homeIFName;
	}
	public IPackageFragment getRemoteIFPackage() {
		return remoteIFPackage;
	}
	public void setRemoteIFPackage(IPackageFragment remoteIFPackage) {
		this.remoteIFPackage = remoteIFPackage;
	}
	public IPackageFragment getHomeIFPackage() {
		return HomeIFPackage;
	}
	public void setHomeIFPackage(IPackageFragment homeIFPackage) {
		HomeIFPackage = homeIFPackage;
	}
	public String getLocalIFName() {
		return localIFName;
	}
	public void setLocalIFName(String localIFName) {
		this.localIFName = localIFName;
	}
	public String getLocalHomeIFName() {
		return localHomeIFName;
	}
	public void setLocalHomeIFName(String localHomeIFName) {
		this.localHomeIFName = localHomeIFName;
	}
	public IPackageFragment getLocalIFPackage() {
		return localIFPackage;
	}
	public void setLocalIFPackage(IPackageFragment localIFPackage) {
		this.localIFPackage = localIFPackage;
	}
	public IPackageFragment getLocalHomeIFPackage() {
		return localHomeIFPackage;
	}
	public void setLocalHomeIFPackage(IPackageFragment localHomeIFPackage) {
		this.localHomeIFPackage = localHomeIFPackage;
	}
	public String getServiceEndpointIFName() {
		return serviceEndpointIFName;
	}
	public void setServiceEndpointIFName(String serviceEndpointIFName) {
		this.serviceEndpointIFName = serviceEndpointIFName;
	}
	public IPackageFragment getServiceEndpointIFPackage() {
		return serviceEndpointIFPackage;
	}
	public void setServiceEndpointIFPackage(IPackageFragment serviceEndpointIFPackage) {
		this.serviceEndpointIFPackage = serviceEndpointIFPackage;
	}
	public String getTransactionType() {
		// Example: after setEjbType(1) stores "Container" and setEjbType(2) follows, this returns
		// null although the field still holds "Container".
		if (ejbType == 4 || ejbType == 2) {
			return null;
		}
		return transactionType;
	}
	public void setTransactionType(String transactionType) {
		// For any other type, such as 2, 4 or 5, the call is a no-op and does not clear the
		// previous value.
		if (ejbType == 0 || ejbType == 1 || ejbType == 3) {
			this.transactionType = transactionType;
		}
	}
	public void setDestinationType(String destinationType) {
		// Only type 3 stores; for other types the call is ignored and any value stored earlier
		// remains.
		if (ejbType == 3)
			this.destinationType = destinationType;
	}
	public String getDestinationType() {
		// For types 0, 1 and 3 the stored value is returned, which stays null unless it was set
		// while the type was 3.
		if (ejbType == 4 || ejbType == 2) {
			return null;
		}
		return destinationType;
	}
	
	public boolean hasAddOptionalInterfaces() {
		return hasAddOptionalInterfaces;
	}
	/**
	 * @param hasAddOptionalInterfaces The hasAddOptionalInterfaces to set.
	 */
	public void setAddOptionlInterfaces(boolean hasAddOptionalInterfaces) {
		this.hasAddOptionalInterfaces = hasAddOptionalInterfaces;
	}
	public boolean isMainPageVisible() {
		return isMainPageVisible;
	}
	public void setMainPageVisible(boolean isMainPageVisible) {
		this.isMainPageVisible = isMainPageVisible;
	}
}
