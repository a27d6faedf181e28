/*
 * Declares one custom attribute entry of a service reference as a string key and a string value,
 * each with a getter, a setter and a descriptor. No reference back to the owner is declared here;
 * the owning ServiceReference is found through RefCustomAttributes.getSRef. DESCRIPTORS builds the
 * KEY and VALUE descriptors on first use and reuses them afterward.
 */
package com.sap.ide.es.config.mc.model.mc.servicereferences;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.model.Attribute;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

/**
 * Represents the custom Attributes.
 */
public interface ServiceReferenceCustomAttributes extends RefObject {

   /**
    * The ClassDescriptor for this element type, containing all the
    * informations about it.
    */
  public static final ClassDescriptor<com.sap.tc.moin.repository.mmi.reflect.RefClass, ServiceReferenceCustomAttributes> CLASS_DESCRIPTOR =
    new ClassDescriptor<com.sap.tc.moin.repository.mmi.reflect.RefClass, ServiceReferenceCustomAttributes>(
      "E071FFE67B8562C5384611E09E32002710A58A9C",
      "sap.com/com/sap/ide/es/config/mc/model",
       new String[] { "mc", "servicereferences", "ServiceReferenceCustomAttributes" }
    );
  
 /*
  * Including some descriptors (attributes, composite references) of this element type.
  */
  public static final Descriptors DESCRIPTORS = new Descriptors();
 /**
  * Nothing declared here makes keys unique among the entries of one reference, and nothing ties a
  * key to a particular value format.
  */
 public  String  getKey()
    throws JmiException;
  
  
 public  void setKey(
        String value)
    throws JmiException;
  
  
 public  String  getValue()
    throws JmiException;
  
  
 public  void setValue(
        String value)
    throws JmiException;
  
  
 /**
  * Uses the same lazy pattern as ServiceReference.Descriptors. Each synchronized getter creates
  * its descriptor on the first call and returns the cached one after that. The package-private
  * constructor leaves DESCRIPTORS as the shared instance for outside callers.
  */
 final class Descriptors {
        private  com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<Attribute, ServiceReferenceCustomAttributes, String> __key;

        public synchronized com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<Attribute, ServiceReferenceCustomAttributes, String> KEY() {
          if (__key == null) {
            __key =
                new com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<Attribute, ServiceReferenceCustomAttributes, String>(
                  "E071FFE67B8314A8384611E0BC25002710A58A9C",
                  "sap.com/com/sap/ide/es/config/mc/model",
                   new String[] { "mc", "servicereferences", "ServiceReferenceCustomAttributes", "key" }
                );
          }
          return __key;
        }

        private  com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<Attribute, ServiceReferenceCustomAttributes, String> __value;

        /**
         * The name path ends in "value", one segment past the element's own path in
         * CLASS_DESCRIPTOR, just as KEY() ends in "key".
         */
        public synchronized com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<Attribute, ServiceReferenceCustomAttributes, String> VALUE() {
          if (__value == null) {
            __value =
                new com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<Attribute, ServiceReferenceCustomAttributes, String>(
                  "E071FFE67B8562C4384611E084A6002710A58A9C",
                  "sap.com/com/sap/ide/es/config/mc/model",
                   new String[] { "mc", "servicereferences", "ServiceReferenceCustomAttributes", "value" }
                );
          }
          return __value;
        }

        Descriptors() { }
    }
}
