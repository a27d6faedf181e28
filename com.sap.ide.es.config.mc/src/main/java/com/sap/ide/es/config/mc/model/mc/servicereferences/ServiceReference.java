/*
 * Declares the reflective model element for one service reference. It has typed getters and
 * setters for its id, type, two binding strings, logical system, authentication profile and port
 * type, plus a read-only view of its custom attributes. CLASS_DESCRIPTOR names the element type.
 * The single shared DESCRIPTORS instance hands out one lazily built descriptor per attribute or
 * reference, so callers can address a feature through its descriptor instead of the typed
 * accessor. ServicerefLogicalSystem, ServicerefAuthenticationProfile, ServicerefQname and
 * RefCustomAttributes declare the same four links as standalone associations.
 */
package com.sap.ide.es.config.mc.model.mc.servicereferences;

import com.sap.ide.es.config.mc.model.mc.authentication.AuthenticationProfile;
import com.sap.ide.es.config.mc.model.mc.logicalsystem.LogicalSystem;
import com.sap.ide.es.config.mc.model.mc.logicalsystem.Qname;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.model.Attribute;
import com.sap.tc.moin.repository.mmi.model.Reference;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

import java.util.Collection;

/**
 * Represents a service reference.
 */
public interface ServiceReference extends RefObject {

   /**
    * The ClassDescriptor for this element type, containing all the
    * informations about it.
    */
  public static final ClassDescriptor<com.sap.tc.moin.repository.mmi.reflect.RefClass, ServiceReference> CLASS_DESCRIPTOR =
    new ClassDescriptor<com.sap.tc.moin.repository.mmi.reflect.RefClass, ServiceReference>(
      "471DAFAC55EE250E814111DC8ECA003005C6B92C",
      "sap.com/com/sap/ide/es/config/mc/model",
       new String[] { "mc", "servicereferences", "ServiceReference" }
    );
  
 /*
  * Including some descriptors (attributes, composite references) of this element type.
  */
  public static final Descriptors DESCRIPTORS = new Descriptors();
 /**
  * Reads the id attribute, whose descriptor is DESCRIPTORS.ID(). Like every accessor in this
  * interface, it declares JmiException for repository failures.
  */
 public  String  getId()
    throws JmiException;
  
  
 public  void setId(
        String value)
    throws JmiException;
  
  
 /**
  * The value is limited to ServiceReferenceType. ServiceReferenceTypeEnum supplies WS and RFC as
  * its constants, so a setter argument normally comes from one of those or from
  * ServiceReferenceTypeEnum.forName.
  */
 public  ServiceReferenceType  getType()
    throws JmiException;
  
  
 public  void setType(
        ServiceReferenceType value)
    throws JmiException;
  
  
 /**
  * bindingType is a plain string attribute with its own descriptor, BINDING_TYPE(). It is kept
  * apart from scdlBindingType, which has a separate descriptor.
  */
 public  String  getBindingType()
    throws JmiException;
  
  
 public  void setBindingType(
        String value)
    throws JmiException;
  
  
 /**
  * A second binding string, addressed through SCDL_BINDING_TYPE() and independent of bindingType
  * in this declaration.
  */
 public  String  getScdlBindingType()
    throws JmiException;
  
  
 public  void setScdlBindingType(
        String value)
    throws JmiException;
  
  
 /**
  * Navigates the logicalSystem reference. The same link appears as the ServicerefLogicalSystem
  * association, whose getServiceref returns a collection, so many references can point at one
  * logical system.
  */
 public  LogicalSystem  getLogicalSystem()
    throws JmiException;
  
  
 public  void setLogicalSystem(
        LogicalSystem value)
    throws JmiException;
  
  
 /**
  * Navigates the authenticationProfile reference, which mirrors ServicerefAuthenticationProfile.
  * There, one profile maps to a collection of references.
  */
 public  AuthenticationProfile  getAuthenticationProfile()
    throws JmiException;
  
  
 public  void setAuthenticationProfile(
        AuthenticationProfile value)
    throws JmiException;
  
  
 /**
  * Navigates the porttype reference to a Qname. ServicerefQname's reverse lookup returns one
  * ServiceReference, so by that signature a Qname serves at most one reference.
  */
 public  Qname  getPorttype()
    throws JmiException;
  
  
 public  void setPorttype(
        Qname value)
    throws JmiException;
  
  
 /**
  * Only a getter is declared for this many-valued end. Membership is changed through the add and
  * remove methods of the RefCustomAttributes association.
  */
 public  Collection<ServiceReferenceCustomAttributes>  getSrCustomAttributes()
    throws JmiException;
  
  
 /**
  * Holds the feature descriptors in fields that start as null. Each accessor is synchronized on
  * the shared instance: it builds its descriptor on the first call and returns the cached object
  * on every later call. Two threads making a first call together therefore still receive the same
  * descriptor object.
  */
 final class Descriptors {
        private  com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<Attribute, ServiceReference, String> __id;

        /**
         * Traces the lazy pattern: the first ID() call finds __id null and constructs it from the
         * element's name path extended by "id". A second call skips the constructor and returns
         * that same object.
         */
        public synchronized com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<Attribute, ServiceReference, String> ID() {
          if (__id == null) {
            __id =
                new com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<Attribute, ServiceReference, String>(
                  "4732CE9218E75B608DD811DC81ED003005C6B92C",
                  "sap.com/com/sap/ide/es/config/mc/model",
                   new String[] { "mc", "servicereferences", "ServiceReference", "id" }
                );
          }
          return __id;
        }

        private  com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<Attribute, ServiceReference, ServiceReferenceType> __type;

        /**
         * The value type here is ServiceReferenceType rather than String, matching the typed
         * getType and setType pair.
         */
        public synchronized com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<Attribute, ServiceReference, ServiceReferenceType> TYPE() {
          if (__type == null) {
            __type =
                new com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<Attribute, ServiceReference, ServiceReferenceType>(
                  "471DAFAC55EE250D814111DC8AA4003005C6B92C",
                  "sap.com/com/sap/ide/es/config/mc/model",
                   new String[] { "mc", "servicereferences", "ServiceReference", "type" }
                );
          }
          return __type;
        }

        private  com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<Attribute, ServiceReference, String> __bindingType;

        public synchronized com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<Attribute, ServiceReference, String> BINDING_TYPE() {
          if (__bindingType == null) {
            __bindingType =
                new com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<Attribute, ServiceReference, String>(
                  "492572798F2F74A0B70E11DDB307001B776F836E",
                  "sap.com/com/sap/ide/es/config/mc/model",
                   new String[] { "mc", "servicereferences", "ServiceReference", "bindingType" }
                );
          }
          return __bindingType;
        }

        private  com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<Attribute, ServiceReference, String> __scdlBindingType;

        public synchronized com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<Attribute, ServiceReference, String> SCDL_BINDING_TYPE() {
          if (__scdlBindingType == null) {
            __scdlBindingType =
                new com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<Attribute, ServiceReference, String>(
                  "492572798F30FB40B70E11DDAFAE001B776F836E",
                  "sap.com/com/sap/ide/es/config/mc/model",
                   new String[] { "mc", "servicereferences", "ServiceReference", "scdlBindingType" }
                );
          }
          return __scdlBindingType;
        }

        /**
         * From here on the descriptors are ReferenceDescriptor rather than AttributeDescriptor,
         * because these features point at other model elements instead of holding plain values.
         */
        private  com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<Reference, ServiceReference, LogicalSystem> __logicalSystem;

        public synchronized com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<Reference, ServiceReference, LogicalSystem> LOGICAL_SYSTEM() {
          if (__logicalSystem == null) {
            __logicalSystem =
                new com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<Reference, ServiceReference, LogicalSystem>(
                  "471DAFAC55EE250A814111DCA053003005C6B92C",
                  "sap.com/com/sap/ide/es/config/mc/model",
                   new String[] { "mc", "servicereferences", "ServiceReference", "logicalSystem" }
                );
          }
          return __logicalSystem;
        }

        private  com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<Reference, ServiceReference, AuthenticationProfile> __authenticationProfile;

        public synchronized com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<Reference, ServiceReference, AuthenticationProfile> AUTHENTICATION_PROFILE() {
          if (__authenticationProfile == null) {
            __authenticationProfile =
                new com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<Reference, ServiceReference, AuthenticationProfile>(
                  "471DAFAC55EE250B814111DC99CD003005C6B92C",
                  "sap.com/com/sap/ide/es/config/mc/model",
                   new String[] { "mc", "servicereferences", "ServiceReference", "authenticationProfile" }
                );
          }
          return __authenticationProfile;
        }

        private  com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<Reference, ServiceReference, Qname> __porttype;

        public synchronized com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<Reference, ServiceReference, Qname> PORTTYPE() {
          if (__porttype == null) {
            __porttype =
                new com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<Reference, ServiceReference, Qname>(
                  "471DAFAC55EE250C814111DCC626003005C6B92C",
                  "sap.com/com/sap/ide/es/config/mc/model",
                   new String[] { "mc", "servicereferences", "ServiceReference", "porttype" }
                );
          }
          return __porttype;
        }

        /**
         * The value type is a Collection, matching the many-valued getSrCustomAttributes getter.
         * The three references above are single-valued.
         */
        private  com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<Reference, ServiceReference, Collection<ServiceReferenceCustomAttributes>> __srCustomAttributes;

        public synchronized com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<Reference, ServiceReference, Collection<ServiceReferenceCustomAttributes>> SR_CUSTOM_ATTRIBUTES() {
          if (__srCustomAttributes == null) {
            __srCustomAttributes =
                new com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<Reference, ServiceReference, Collection<ServiceReferenceCustomAttributes>>(
                  "E071FFE6FAC3C298384611E09A2E002710A58A9C",
                  "sap.com/com/sap/ide/es/config/mc/model",
                   new String[] { "mc", "servicereferences", "ServiceReference", "srCustomAttributes" }
                );
          }
          return __srCustomAttributes;
        }

        /**
         * The constructor is package-private, so code outside this package reaches the descriptors
         * only through the shared DESCRIPTORS instance.
         */
        Descriptors() { }
    }
}
