/*
 * Mutable base for enterprise bean descriptors that holds a bean name, an integer kind, the
 * creation descriptor for the bean class and an array of method descriptors. The constructor sets
 * the name and kind. The class creation descriptor stays null until setEjbClassCreationDescriptor
 * is called, and the method array starts empty. The getters for display name, description, icons,
 * security identity and every reference or entry array return null, so callers must handle null
 * for those.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.core.common.descriptor.IEjbLocalRefDescriptor;
import com.sap.ide.j2ee.adapter.core.common.descriptor.IEjbRefDescriptor;
import com.sap.ide.j2ee.adapter.core.common.descriptor.IEnvEntryDescriptor;
import com.sap.ide.j2ee.adapter.core.common.descriptor.IResourceEnvRefDescriptor;
import com.sap.ide.j2ee.adapter.core.common.descriptor.IResourceRefDescriptor;
import com.sap.ide.j2ee.adapter.core.java.ITypeCreationDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.IEjbMethodDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.IEnterpriseBeanDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.ISecurityIdentityDescriptor;

import org.eclipse.core.resources.IFile;

/**
 * @see com.sap.ide.j2ee.adapter.ejb.descriptor.IEnterpriseBeanDescriptor
 */
public abstract class AbstractEjbDescriptor implements IEnterpriseBeanDescriptor {

    /**
     * @see com.sap.ide.j2ee.adapter.ejb.descriptor.IEnterpriseBeanDescriptor
     */
    private int kind;
    private String ejbName;
    private ITypeCreationDescriptor ejbClassCreationDescriptor;
    /**
     * Starts as an empty array rather than null, so getEjbMethodDescriptors yields a zero-length
     * array when no setter has run; setEjbMethodDescriptors can still replace it with null.
     */
    private IEjbMethodDescriptor methodDescriptors[] =
        new IEjbMethodDescriptor[0];

    /**
     * No validation is done: a null name or any int kind is stored as given.
     */
    public AbstractEjbDescriptor(String ejbName, int kind) {
        this.kind = kind;
        this.ejbName = ejbName;
    }

    public int getKind() {
        return kind;
    }

    public String getDisplayName() {
        return null;
    }

    public ITypeCreationDescriptor getEjbClassCreationDescriptor() {
        return ejbClassCreationDescriptor;
    }

    /**
     * @param ejbClassType to set for the field ejbClassCreationDescriptor
     */
    public void setEjbClassCreationDescriptor(ITypeCreationDescriptor ejbClassType) {
    	this.ejbClassCreationDescriptor = ejbClassType;
    }

    public IFile getLargeIcon() {
        return null;
    }

    public String getEjbName() {
        return ejbName;
    }

    public String getDescription() {
        return null;
    }

    public IFile getSmallIcon() {
        return null;
    }

    public IEjbMethodDescriptor[] getEjbMethodDescriptors() {
            return methodDescriptors;
    }

    public ISecurityIdentityDescriptor getSecurityIdentityDescriptor() {
        return null;
    }

    public IEnvEntryDescriptor[] getEnvEntryDescriptors() {
        return null;
    }

    public IResourceEnvRefDescriptor[] getResourceEnvRefDescriptors() {
        return null;
    }

    public IEjbRefDescriptor[] getEjbRefDescriptors() {
        return null;
    }

    public IEjbLocalRefDescriptor[] getEjbLocalRefDescriptors() {
        return null;
    }

    public IResourceRefDescriptor[] getResourceRefDescriptors() {
        return null;
    }

    public void setEjbName(String ejbName) {
        this.ejbName = ejbName;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }
    
    /**
     * Appends the name and kind on separate lines after Object's default text; for example, a bean
     * named Order of kind 2 gives the default text, then "ejb name = Order", then "kind = 2".
     */
    public String toString() {
        return
            super.toString()
            + "\n"
            + "ejb name = "
            + this.getEjbName()
            + "\n"
            + "kind = "
            + this.getKind();
    }

    /**
     * Keeps the caller's array reference without copying, so later changes to that array show
     * through getEjbMethodDescriptors.
     */
    public void setEjbMethodDescriptors(IEjbMethodDescriptor[] mDescr) {
        this.methodDescriptors = mDescr;
    }

}
