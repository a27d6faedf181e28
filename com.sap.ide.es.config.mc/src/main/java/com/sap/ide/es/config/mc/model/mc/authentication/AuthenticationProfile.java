/*
 * Describes a model object with a plain name, a translatable display name and description, and an
 * authentication type, plus descriptors that name the class and each attribute by ID, container
 * and qualified path. The nested Descriptors holder builds each attribute descriptor on its first
 * request and keeps it, so repeated calls return the same object.
 */
package com.sap.ide.es.config.mc.model.mc.authentication;

import com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.model.Attribute;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.textverticalization.TranslatableText;

public interface AuthenticationProfile extends RefObject {

  /**
   * Shared holder instance; the holder's constructor is package-private, so code outside this
   * package cannot create another one.
   */
  public static final Descriptors         DESCRIPTORS      = new Descriptors();

  /**
   * Typed with the generic RefClass rather than a dedicated class proxy, which matches the untyped
   * return of AuthenticationPackage.getAuthenticationProfile().
   */
  public static final ClassDescriptor<RefClass, AuthenticationProfile> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, AuthenticationProfile>("471DA641B876CFC1813B11DCC1C3003005C6B92C", "sap.com/com/sap/ide/es/config/mc/model", new String[]{
      "mc", "authentication", "AuthenticationProfile"});

  public String getName() throws JmiException;

  public void setName(String value) throws JmiException;

  /**
   * Display name and description use TranslatableText rather than String, so they carry
   * translatable text while the name stays a plain string.
   */
  public TranslatableText getDisplayName() throws JmiException;

  public void setDisplayName(TranslatableText value) throws JmiException;

  public TranslatableText getDescription() throws JmiException;

  public void setDescription(TranslatableText value) throws JmiException;

  public AuthenticationType getType() throws JmiException;

  public void setType(AuthenticationType value) throws JmiException;

  final public static class Descriptors {

    Descriptors() {
    }

    private AttributeDescriptor<Attribute, AuthenticationProfile, String> __name;

    /**
     * Synchronized so that concurrent first calls cannot build two descriptors; after the first
     * call the cached one is returned, so NAME() called twice yields the same object.
     */
    public synchronized AttributeDescriptor<Attribute, AuthenticationProfile, String> NAME() {
      if (__name == null) {
        __name = new AttributeDescriptor<Attribute, AuthenticationProfile, String>("471DA641B875492C813B11DCCC4A003005C6B92C", "sap.com/com/sap/ide/es/config/mc/model", new String[]{"mc", "authentication",
            "AuthenticationProfile", "name"});
      }
      return __name;
    }

    private AttributeDescriptor<Attribute, AuthenticationProfile, TranslatableText> __displayName;

    public synchronized AttributeDescriptor<Attribute, AuthenticationProfile, TranslatableText> DISPLAY_NAME() {
      if (__displayName == null) {
        __displayName = new AttributeDescriptor<Attribute, AuthenticationProfile, TranslatableText>("471DA641B875492D813B11DC8E1F003005C6B92C", "sap.com/com/sap/ide/es/config/mc/model", new String[]{"mc", "authentication",
            "AuthenticationProfile", "displayName"});
      }
      return __displayName;
    }

    private AttributeDescriptor<Attribute, AuthenticationProfile, TranslatableText> __description;

    public synchronized AttributeDescriptor<Attribute, AuthenticationProfile, TranslatableText> DESCRIPTION() {
      if (__description == null) {
        __description = new AttributeDescriptor<Attribute, AuthenticationProfile, TranslatableText>("471DA641B875492E813B11DC838D003005C6B92C", "sap.com/com/sap/ide/es/config/mc/model", new String[]{"mc", "authentication",
            "AuthenticationProfile", "description"});
      }
      return __description;
    }

    private AttributeDescriptor<Attribute, AuthenticationProfile, AuthenticationType> __type;

    /**
     * Same lazy pattern; the value type parameter is AuthenticationType, so values read through
     * this descriptor are typed to the enumeration interface.
     */
    public synchronized AttributeDescriptor<Attribute, AuthenticationProfile, AuthenticationType> TYPE() {
      if (__type == null) {
        __type = new AttributeDescriptor<Attribute, AuthenticationProfile, AuthenticationType>("471DA641B876CFC0813B11DCBAD0003005C6B92C", "sap.com/com/sap/ide/es/config/mc/model", new String[]{"mc", "authentication",
            "AuthenticationProfile", "type"});
      }
      return __type;
    }

  }

}
