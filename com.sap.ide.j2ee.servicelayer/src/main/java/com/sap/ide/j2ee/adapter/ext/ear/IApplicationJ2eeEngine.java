/*
 * Engine descriptor of an enterprise application that lists and creates references and additional
 * modules. canCreateReference reports whether createReference would duplicate a target. Edits are
 * finished by stopEditingAndApplyChanges, which in ApplicationJ2eeEngineModel commits the contents
 * before editing stops.
 */
package com.sap.ide.j2ee.adapter.ext.ear;
public interface IApplicationJ2eeEngine extends com.sap.ide.j2ee.adapter.core.IDeploymentDescriptor {

  org.eclipse.core.runtime.IStatus canCreateReference(com.sap.ide.j2ee.adapter.ext.ear.descriptor.IReferenceDescriptor descriptor);



  com.sap.ide.j2ee.adapter.ext.ear.IModule createModule(com.sap.ide.j2ee.servicelayer.creation.descriptors.ExternalModuleDescriptor descriptor, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  void createReference(com.sap.ide.j2ee.adapter.ext.ear.descriptor.IReferenceDescriptor descriptor, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  IModule[] getModules();

  com.sap.ide.j2ee.adapter.ext.ear.IReference[] getReferences();

  /**
   * Sets the descriptor's dirty flag directly; true marks pending edits and false clears it.
   */
  void setUnsavedChanges(boolean unsavedChanges);



  void stopEditingAndApplyChanges(org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;
}
