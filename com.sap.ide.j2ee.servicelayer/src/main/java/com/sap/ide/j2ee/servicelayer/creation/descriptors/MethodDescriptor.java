/*
 * Stores a description and an assembly method signature; getSignature and
 * getAssemblyMethodSignature both return the same field.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.ejb.descriptor.IMethodDescriptor;
import com.sap.ide.j2ee.adapter.ejb.methods.AssemblyMethodSignature;

public class MethodDescriptor implements IMethodDescriptor {
  private String description;
   private AssemblyMethodSignature signature;

  /**
   * This stays null until setDescription is called, as nothing else assigns it.
   */
  public String getDescription() {
   return description;
  }
  
  

  public AssemblyMethodSignature getAssemblyMethodSignature() {
    return signature;
  }
  
   
   public AssemblyMethodSignature getSignature() {
    return signature;
   }

  /**
   * This is the setter that changes the signature both getters return.
   */
  public void setSignature(AssemblyMethodSignature signature) {
    this.signature = signature;
  }

  public void setDescription(String description) {
    this.description = description;
  }
  
  
  public void setAssemblyMethodSignature(AssemblyMethodSignature signature) {
    throw new RuntimeException("Not implemented yet");
  }
}
