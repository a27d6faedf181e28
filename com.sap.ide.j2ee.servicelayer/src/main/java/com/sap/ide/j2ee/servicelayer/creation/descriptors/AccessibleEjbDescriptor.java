/*
 * Holds the creation data for an enterprise bean that clients can reach through a remote view, a
 * local view, or both, with each view holding a component type and a home type. The setters take a
 * simple type name and a package fragment, wrap them in a MyTypeCreationDescriptor marked as an
 * interface, and store it in the right view, creating that view when it is missing. The getters
 * read the same views back as simple names or as package-qualified names. The bean class lives in
 * the inherited ejbClassCreationDescriptor, and both the name setters and the name getters go
 * through it. Nothing is synchronized, so one instance is filled and read from one thread at a
 * time.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.core.common.descriptor.IEjbLocalRefDescriptor;
import com.sap.ide.j2ee.adapter.core.common.descriptor.IEjbRefDescriptor;
import com.sap.ide.j2ee.adapter.core.common.descriptor.IEnvEntryDescriptor;
import com.sap.ide.j2ee.adapter.core.common.descriptor.IResourceEnvRefDescriptor;
import com.sap.ide.j2ee.adapter.core.common.descriptor.IResourceRefDescriptor;
import com.sap.ide.j2ee.adapter.core.common.descriptor.ISecurityRoleRefDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.IAccessibleBeanDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.IClientViewDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.ILocalClientViewDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.IRemoteClientViewDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.ISecurityIdentityDescriptor;

import org.eclipse.jdt.core.IPackageFragment;

/**
 * Keeps the remote and local client views separately. Each view holds a component interface and a
 * home interface.
 */
public class AccessibleEjbDescriptor extends AbstractEjbDescriptor implements IAccessibleBeanDescriptor, IIntfPageEjbDescriptor {

	/**
	 * Package-visible fields with no initializer, so each view is null until a setter or a
	 * set*IFName call installs one. A null view is what the name getters treat as "no interface".
	 */
	ILocalClientViewDescriptor localClientViewDescriptor;
	IRemoteClientViewDescriptor remoteClientViewDescriptor;
	/**
	 * Unlike the inherited method array, this starts as null, so getSecurityRoleRefDescriptors
	 * returns null until setSecurityRoleRefDescriptors is called.
	 */
	ISecurityRoleRefDescriptor securityRoleRefs[];

    public AccessibleEjbDescriptor() {
        super(null, 0);
    }

	/**
	 * The name and kind go straight to the abstract base, which keeps them for getEjbName and
	 * getKind.
	 */
	public AccessibleEjbDescriptor(String ejbName, int kind) {
		super(ejbName, kind);
	}
    
	public ISecurityRoleRefDescriptor[] getSecurityRoleRefDescriptors() {
		// Returns the stored array itself, so changes a caller makes to its elements show up here
		// too.
		return securityRoleRefs;
	}

	public ILocalClientViewDescriptor getLocalClientViewDescriptor() {
		return localClientViewDescriptor;
	}

	public IRemoteClientViewDescriptor getRemoteClientViewDescriptor() {
		return remoteClientViewDescriptor;
	}

	/**
	 * Replaces the whole local view, including its component and home types. Passing null has the
	 * same effect as removeLocalClientView.
	 */
	public void setLocalClientViewDescriptor(ILocalClientViewDescriptor localView) {
		localClientViewDescriptor = localView;
	}

	/**
	 * Replaces the whole remote view. setRemoteIFName and setHomeIFName install their freshly
	 * created views through this method.
	 */
	public void setRemoteClientViewDescriptor(IRemoteClientViewDescriptor remoteView) {
		remoteClientViewDescriptor = remoteView;
	}

    /**
     * Returns null when there is no remote view or it has no component type. The name is the
     * simple type name without the package.
     */
    public String getRemoteIFName() {
        String ret = null;
        IClientViewDescriptor view = getRemoteClientViewDescriptor();
        if (view != null && view.getComponentViewCreationDescriptor() != null) {
            ret = view.getComponentViewCreationDescriptor().getTypeName();
        }
        return ret;
    }

    /**
     * Reads the home type of the remote view. It returns null when there is no remote view or the
     * view has no home type, and the name carries no package.
     */
    public String getHomeIFName() {
        String ret = null;
        IClientViewDescriptor view = getRemoteClientViewDescriptor();
        if (view != null && view.getHomeViewCreationDescriptor() != null) {
            ret = view.getHomeViewCreationDescriptor().getTypeName();
        }
        return ret;
    }

    /**
     * Reads the component type of the local view, not the remote one. A bean with only a remote
     * view gets null here.
     */
    public String getLocalIFName() {
        String ret = null;
        IClientViewDescriptor view = getLocalClientViewDescriptor();
        if (view != null && view.getComponentViewCreationDescriptor() != null) {
            ret = view.getComponentViewCreationDescriptor().getTypeName();
        }
        return ret;
    }

    /**
     * Reads the local home type. It is null when there is no local view, even if a remote home is
     * set.
     */
    public String getLocalHomeIFName() {
        String ret = null;
        IClientViewDescriptor view = getLocalClientViewDescriptor();
        if (view != null && view.getHomeViewCreationDescriptor() != null) {
            ret = view.getHomeViewCreationDescriptor().getTypeName();
        }
        return ret;
    }

    /**
     * Null name and null package removes the whole remote view, and the home interface goes with
     * it. Non-null name and package create the view if needed and then replace its component type.
     * A mix of null and non-null changes nothing.
     */
    public void setRemoteIFName(String name, IPackageFragment pkg) {
        // Example: with no remote view, setRemoteIFName("Foo", pkg) takes the second branch and
        // creates the view. A later setRemoteIFName(null, null) takes the first branch and drops
        // the view. Calling setRemoteIFName(null, pkg) matches no branch.
        if (getRemoteClientViewDescriptor() != null && name == null && pkg == null) {
        		this.setRemoteClientViewDescriptor(null);
        }else if(getRemoteClientViewDescriptor() == null && name != null && pkg != null) {
        		// The cast on the next line holds only because the view created here is a
        		// RemoteClientViewDescriptor. A view set from outside of another type would fail
        		// that cast.
        		this.setRemoteClientViewDescriptor(new RemoteClientViewDescriptor(null, null));
        		// Each call builds a new type descriptor, so the view never shares a descriptor
        		// object with an earlier call or with the bean class.
        		MyTypeCreationDescriptor type = new MyTypeCreationDescriptor(name, pkg);
        		type.setIsInterface(true);
        		((RemoteClientViewDescriptor)getRemoteClientViewDescriptor()).setComponentViewCreationDescriptor(type);
        }else if(getRemoteClientViewDescriptor() != null && name != null && pkg != null) {
        		// The view already exists, so only its component type is swapped. A home type set
        		// earlier through setHomeIFName stays in place.
        		MyTypeCreationDescriptor type = new MyTypeCreationDescriptor(name, pkg);
        		type.setIsInterface(true);
        		((RemoteClientViewDescriptor)getRemoteClientViewDescriptor()).setComponentViewCreationDescriptor(type);
        }
    }


	/**
	 * Writes the field directly, with the same result as setRemoteClientViewDescriptor(null): both
	 * remote names and both remote qualified names then return null.
	 */
	public void removeRemoteClientView() {
		this.remoteClientViewDescriptor = null;
	}
	
	public void removeLocalClientView() {
		this.localClientViewDescriptor = null;
	}

    /**
     * Same rules as setRemoteIFName, but this sets the home type. Clearing with nulls drops the
     * remote component interface as well, because both live in one view.
     */
    public void setHomeIFName(String name, IPackageFragment pkg) {
        if (getRemoteClientViewDescriptor() != null && name == null && pkg == null) {
        		this.setRemoteClientViewDescriptor(null);
        }else if(getRemoteClientViewDescriptor() == null && name != null && pkg != null) {
        		// The view is created with null constructor arguments, and only its home type is
        		// filled in below, so getRemoteIFName stays null until setRemoteIFName is called.
        		this.setRemoteClientViewDescriptor(new RemoteClientViewDescriptor(null, null));
        		MyTypeCreationDescriptor type = new MyTypeCreationDescriptor(name, pkg);
        		type.setIsInterface(true);
        		((RemoteClientViewDescriptor)getRemoteClientViewDescriptor()).setHomeViewCreationDescriptor(type);
        }else if(getRemoteClientViewDescriptor() != null && name != null && pkg != null) {
        		// Only the home type of the existing view is replaced. The component interface set
        		// before is kept.
        		MyTypeCreationDescriptor type = new MyTypeCreationDescriptor(name, pkg);
        		type.setIsInterface(true);
        		((RemoteClientViewDescriptor)getRemoteClientViewDescriptor()).setHomeViewCreationDescriptor(type);
        }
    }

    /**
     * Local counterpart of setRemoteIFName. Nulls remove the local view together with its home
     * type.
     */
    public void setLocalIFName(String name, IPackageFragment pkg) {
        if (getLocalClientViewDescriptor() != null && name == null && pkg == null) {
        		this.setLocalClientViewDescriptor(null);
        }else if(getLocalClientViewDescriptor() == null && name != null && pkg != null) {
        		// A new local view starts with null arguments and gets only its component type
        		// here, so getLocalHomeIFName returns null until setLocalHomeIFName runs.
        		this.setLocalClientViewDescriptor(new LocalClientViewDescriptor(null, null));
        		MyTypeCreationDescriptor type = new MyTypeCreationDescriptor(name, pkg);
        		type.setIsInterface(true);
        		((LocalClientViewDescriptor)getLocalClientViewDescriptor()).setComponentViewCreationDescriptor(type);
        }else if(getLocalClientViewDescriptor() != null && name != null && pkg != null) {
        		MyTypeCreationDescriptor type = new MyTypeCreationDescriptor(name, pkg);
        		type.setIsInterface(true);
        		((LocalClientViewDescriptor)getLocalClientViewDescriptor()).setComponentViewCreationDescriptor(type);
        }
    }

    /**
     * Local counterpart of setHomeIFName. Nulls clear the shared local view, so the local
     * component interface is lost as well.
     */
    public void setLocalHomeIFName(String name, IPackageFragment pkg) {
        if (getLocalClientViewDescriptor() != null && name == null && pkg == null) {
        		this.setLocalClientViewDescriptor(null);
        }else if(getLocalClientViewDescriptor() == null && name != null && pkg != null) {
        		// Creates the local view on demand so that the home type can be set before the
        		// component type.
        		this.setLocalClientViewDescriptor(new LocalClientViewDescriptor(null, null));
        		MyTypeCreationDescriptor type = new MyTypeCreationDescriptor(name, pkg);
        		type.setIsInterface(true);
        		((LocalClientViewDescriptor)getLocalClientViewDescriptor()).setHomeViewCreationDescriptor(type);
        }else if(getLocalClientViewDescriptor() != null && name != null && pkg != null) {
        		MyTypeCreationDescriptor type = new MyTypeCreationDescriptor(name, pkg);
        		type.setIsInterface(true);
        		((LocalClientViewDescriptor)getLocalClientViewDescriptor()).setHomeViewCreationDescriptor(type);
        }
    }

    /**
     * Returns the simple bean class name, or null when no class descriptor has been set.
     * setBeanclassName(null, null) also gives null, because it installs a descriptor with a null
     * name.
     */
    public String getBeanclassName() {
        String ret = null;
        if (getEjbClassCreationDescriptor() != null) {
            ret = getEjbClassCreationDescriptor().getTypeName();
        }
        return ret;
    }

    /**
     * Returns the package fragment stored with the bean class descriptor, or null when there is no
     * descriptor.
     */
    public IPackageFragment getBeanPackage() {
        IPackageFragment ret = null;
        if (getEjbClassCreationDescriptor() != null) {
            ret = getEjbClassCreationDescriptor().getPackageFragment();
        }
        return ret;
    }

    /**
     * Always replaces the descriptor, even when name and package are null.
     */
    public void setBeanclassName(String name, IPackageFragment pkg) {
            setEjbClassCreationDescriptor(new MyTypeCreationDescriptor(name, pkg));
    }

    /**
     * Only forwards to the base class, so the kind is stored in the abstract descriptor's field.
     */
    public void setKind(int kind) {
        super.setKind(kind);
    }

    /* (non-Javadoc)
     * @see com.sap.ide.j2ee.adapter.ejb.descriptor.IAccessibleBeanDescriptor#getLocalHomeIFQN()
     */
    public String getLocalHomeIFQN() {
        // The fully qualified name is the package fragment's element name, a dot, and the home
        // type name. For example, package "a.b" with type "LocalHome" gives "a.b.LocalHome". The
        // result is null when there is no local view, no home type, or no type name.
        String ret = null;
        IClientViewDescriptor view = getLocalClientViewDescriptor();
        if (view != null && view.getHomeViewCreationDescriptor() != null &&
                view.getHomeViewCreationDescriptor().getTypeName() != null) {
            ret = view.getHomeViewCreationDescriptor().getPackageFragment().getElementName()
                    + "."
                    + view.getHomeViewCreationDescriptor().getTypeName();
        }
        return ret;
    }

    /* (non-Javadoc)
     * @see com.sap.ide.j2ee.adapter.ejb.descriptor.IAccessibleBeanDescriptor#getLocalIFQN()
     */
    public String getLocalIFQN() {
        // Works like getLocalHomeIFQN but reads the local component type, so package "a.b" with
        // "Order" gives "a.b.Order".
        String ret = null;
        IClientViewDescriptor view = getLocalClientViewDescriptor();
        if (view != null && view.getComponentViewCreationDescriptor() != null &&
                view.getComponentViewCreationDescriptor().getTypeName() != null) {
            ret = view.getComponentViewCreationDescriptor().getPackageFragment().getElementName()
                    + "."
                    + view.getComponentViewCreationDescriptor().getTypeName();
        }
        return ret;
        
    }

    /* (non-Javadoc)
     * @see com.sap.ide.j2ee.adapter.ejb.descriptor.IAccessibleBeanDescriptor#getRemoteIFQN()
     */
    public String getRemoteIFQN() {
        // Same joining as the local getters, applied to the remote component type of the remote
        // view.
        String ret = null;
        IClientViewDescriptor view = getRemoteClientViewDescriptor();
        if (view != null && view.getComponentViewCreationDescriptor() != null &&
                view.getComponentViewCreationDescriptor().getTypeName() != null) {
            ret = view.getComponentViewCreationDescriptor().getPackageFragment().getElementName()
                    + "."
                    + view.getComponentViewCreationDescriptor().getTypeName();
        }
        return ret;
    }

    /* (non-Javadoc)
     * @see com.sap.ide.j2ee.adapter.ejb.descriptor.IAccessibleBeanDescriptor#getHomeIFQN()
     */
    public String getHomeIFQN() {
        // Qualifies the remote home type the same way. A remote view that has only a component
        // type returns null here.
        String ret = null;
        IClientViewDescriptor view = getRemoteClientViewDescriptor();
        if (view != null && view.getHomeViewCreationDescriptor() != null &&
                view.getHomeViewCreationDescriptor().getTypeName() != null) {
            ret = view.getHomeViewCreationDescriptor().getPackageFragment().getElementName()
                    + "."
                    + view.getHomeViewCreationDescriptor().getTypeName();
        }
        return ret;
    }

    /* (non-Javadoc)
     * @see com.sap.ide.j2ee.adapter.ejb.descriptor.IAccessibleBeanDescriptor#getBeanclassQName()
     */
    public String getBeanclassQName() {
        // Starts from the simple name and adds the package only when the package is present and
        // has a non-empty name.
        String ret = null;
        if (getEjbClassCreationDescriptor() != null) {
            ret = getEjbClassCreationDescriptor().getTypeName();
            IPackageFragment pkg = getEjbClassCreationDescriptor().getPackageFragment();
            // Example: type "FooBean" in package "a.b" gives "a.b.FooBean". The same type in a
            // package whose element name is empty stays "FooBean", with no leading dot. A null
            // type name leaves the result null.
            if (ret != null && pkg != null && pkg.getElementName().length() > 0) {
                ret = pkg.getElementName() + "." + ret;
            }
        }
        return ret;
    }

    /* (non-Javadoc)
     * @see com.sap.ide.j2ee.adapter.ejb.descriptor.IEnterpriseBeanDescriptor#setSecurityRoleRefDescriptors(com.sap.ide.j2ee.adapter.core.common.descriptor.ISecurityRoleRefDescriptor[])
     */
    public void setSecurityRoleRefDescriptors(ISecurityRoleRefDescriptor[] securityRoleRefDescriptors) {
		// Keeps the caller's array as given, null included, and getSecurityRoleRefDescriptors
		// returns it unchanged.
		this.securityRoleRefs = securityRoleRefDescriptors;
		
    }

    /* (non-Javadoc)
     * @see com.sap.ide.j2ee.adapter.ejb.descriptor.IEnterpriseBeanDescriptor#setSecurityIdentityDescriptor(com.sap.ide.j2ee.adapter.ejb.descriptor.ISecurityIdentityDescriptor)
     */
    public void setSecurityIdentityDescriptor(ISecurityIdentityDescriptor securityIdentityDescriptor) {
           throw new RuntimeException("Not implemented yet");

    }

    /* (non-Javadoc)
     * @see com.sap.ide.j2ee.adapter.ejb.descriptor.IEnterpriseBeanDescriptor#setEnvEntryDescriptors(com.sap.ide.j2ee.adapter.core.common.descriptor.IEnvEntryDescriptor[])
     */
    public void setEnvEntryDescriptors(IEnvEntryDescriptor[] envEntryDescriptors) {
           throw new RuntimeException("Not implemented yet");

    }

    /* (non-Javadoc)
     * @see com.sap.ide.j2ee.adapter.ejb.descriptor.IEnterpriseBeanDescriptor#setResourceEnvRefDescriptors(com.sap.ide.j2ee.adapter.core.common.descriptor.IResourceEnvRefDescriptor[])
     */
    public void setResourceEnvRefDescriptors(IResourceEnvRefDescriptor[] resourceEnvRefDescriptors) {
           throw new RuntimeException("Not implemented yet");

    }

    /* (non-Javadoc)
     * @see com.sap.ide.j2ee.adapter.ejb.descriptor.IEnterpriseBeanDescriptor#setEjbRefDescriptors(com.sap.ide.j2ee.adapter.core.common.descriptor.IEjbRefDescriptor[])
     */
    public void setEjbRefDescriptors(IEjbRefDescriptor[] ejbRefDescriptors) {
           throw new RuntimeException("Not implemented yet");
    }

    /* (non-Javadoc)
     * @see com.sap.ide.j2ee.adapter.ejb.descriptor.IEnterpriseBeanDescriptor#setEjbLocalRefDescriptors(com.sap.ide.j2ee.adapter.core.common.descriptor.IEjbLocalRefDescriptor[])
     */
    public void setEjbLocalRefDescriptors(IEjbLocalRefDescriptor[] ejbLocalRefDescriptors) {
           throw new RuntimeException("Not implemented yet");

    }

    /* (non-Javadoc)
     * @see com.sap.ide.j2ee.adapter.ejb.descriptor.IEnterpriseBeanDescriptor#setResourceRefDescriptors(com.sap.ide.j2ee.adapter.core.common.descriptor.IResourceRefDescriptor[])
     */
    public void setResourceRefDescriptors(IResourceRefDescriptor[] resourceRefDescriptors) {
           throw new RuntimeException("Not implemented yet");

    }


}
