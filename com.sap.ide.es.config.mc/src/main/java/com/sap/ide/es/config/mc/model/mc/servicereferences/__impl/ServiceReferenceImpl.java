/*
 * Holds one service-reference model element: four plain attributes (id, type, bindingType,
 * scdlBindingType) kept in fields, three single-valued references kept as one stored link each,
 * and one multi-valued reference (srCustomAttributes) kept as a collection of links. The public
 * getters read the attribute fields directly, but the public setters never assign them; they pass
 * the connection, a feature number, a fixed identifier string, the current field value and the new
 * value to the inherited ___changeDataTypeAttribute. The fields are written only by the private
 * set__ methods, which the set___Value and addOrSet___Value switches call. Reference getters
 * resolve the object at the other end of a stored link through a connection. FEATURE_IDS maps each
 * feature name to the number that the generic refGetValue, refSetValue and set___Value switches
 * dispatch on, and the link accessors let the surrounding repository read, replace and clear the
 * stored links.
 */
package com.sap.ide.es.config.mc.model.mc.servicereferences.__impl;

import com.sap.ide.es.config.mc.model.mc.servicereferences.ServiceReference;
import com.sap.ide.es.config.mc.model.mc.servicereferences.ServiceReferenceType;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CoreSession;
import com.sap.tc.moin.repository.core.EndStorageLink;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectImpl;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.InvalidNameException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declared final, so every behaviour of this element type lives here or in RefObjectImpl; the two
 * constructors only forward to the superclass.
 */
public final class ServiceReferenceImpl extends RefObjectImpl {

  /**
   * Name-to-number table shared by all instances and filled once in the static block below; the
   * numbers 0 to 3 are the reference features and 4 to 7 the attribute features. An initial
   * capacity of 11 holds the 8 entries without resizing, since 8 stays under 11 times the default
   * load factor 0.75, which is 8.25.
   */
  public static final Map<String, Integer> FEATURE_IDS = new HashMap(11);
  /**
   * Attribute fields start as null and hold whatever the private set__ methods last wrote; the
   * getters return them unchanged.
   */
  private String      __id = null;
  private ServiceReferenceType __type = null;
  private String      __bindingType = null;
  private String      __scdlBindingType = null;
  /**
   * Each of these three fields holds at most one stored link for a single-valued reference and is
   * null when no link is stored; only set___AssociationLink and clear___AllLinks assign them.
   */
  private EndStorageLink                   __serviceref_logicalSystem_logicalSystem_471DAFAC55EFABA0814111DC815A003005C6B92C;
  private EndStorageLink                   __serviceref_authenticationProfile_authenticationProfile_471DAFAC55EFABA3814111DCB54A003005C6B92C;
  private EndStorageLink                   __serviceref_qname_porttype_471DAFAC55EFABA6814111DCC18C003005C6B92C;
  /**
   * Links of the multi-valued srCustomAttributes reference; replaced as a whole by
   * set___AssociationLinks and nulled by clear___AllLinks, never built up one link at a time in
   * this class.
   */
  private Collection<EndStorageLink>                   __ref_CustomAttributes_srCustomAttributes_E071FFE6FAC645ED384611E08FD4002710A58A9C;

  /**
   * Every number put here must also appear as a case in refGetValue and refSetValue, otherwise a
   * known name reaches their default branch and throws.
   */
  static
  {
    FEATURE_IDS.put("logicalSystem", 0);
    FEATURE_IDS.put("authenticationProfile", 1);
    FEATURE_IDS.put("porttype", 2);
    FEATURE_IDS.put("srCustomAttributes", 3);
    FEATURE_IDS.put("id", 4);
    FEATURE_IDS.put("type", 5);
    FEATURE_IDS.put("bindingType", 6);
    FEATURE_IDS.put("scdlBindingType", 7);
  }
  public ServiceReferenceImpl()
  {
    super();
  }
  public ServiceReferenceImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject, RefClass refClass)
  {
    super(workspace, mofId, immediatePackage, metaObject, refClass);
  }

  public String getId() throws JmiException
  {
    return __id;
  }
  /**
   * Does not write __id itself; the current value is passed along as the old value, and the field
   * changes only if set___Value is later called with feature 4.
   */
  public void setId(String newValue) throws JmiException
  {
    ___changeDataTypeAttribute( get___CurrentConnection(), 4, "4732CE9218E75B608DD811DC81ED003005C6B92C", __id, newValue);
  }
  /**
   * Same as the one-argument form but uses the caller's connection instead of
   * get___CurrentConnection().
   */
  public void setId(CoreConnection connection, String newValue) throws JmiException
  {
    ___changeDataTypeAttribute( connection, 4, "4732CE9218E75B608DD811DC81ED003005C6B92C", __id, newValue);
  }

  public ServiceReferenceType getType() throws JmiException
  {
    return __type;
  }
  public void setType(ServiceReferenceType newValue) throws JmiException
  {
    ___changeDataTypeAttribute( get___CurrentConnection(), 5, "471DAFAC55EE250D814111DC8AA4003005C6B92C", __type, newValue);
  }
  public void setType(CoreConnection connection, ServiceReferenceType newValue) throws JmiException
  {
    ___changeDataTypeAttribute( connection, 5, "471DAFAC55EE250D814111DC8AA4003005C6B92C", __type, newValue);
  }

  public String getBindingType() throws JmiException
  {
    return __bindingType;
  }
  public void setBindingType(String newValue) throws JmiException
  {
    ___changeDataTypeAttribute( get___CurrentConnection(), 6, "492572798F2F74A0B70E11DDB307001B776F836E", __bindingType, newValue);
  }
  public void setBindingType(CoreConnection connection, String newValue) throws JmiException
  {
    ___changeDataTypeAttribute( connection, 6, "492572798F2F74A0B70E11DDB307001B776F836E", __bindingType, newValue);
  }

  public String getScdlBindingType() throws JmiException
  {
    return __scdlBindingType;
  }
  public void setScdlBindingType(String newValue) throws JmiException
  {
    ___changeDataTypeAttribute( get___CurrentConnection(), 7, "492572798F30FB40B70E11DDAFAE001B776F836E", __scdlBindingType, newValue);
  }
  public void setScdlBindingType(CoreConnection connection, String newValue) throws JmiException
  {
    ___changeDataTypeAttribute( connection, 7, "492572798F30FB40B70E11DDAFAE001B776F836E", __scdlBindingType, newValue);
  }

  /**
   * Resolves the target of the stored link through the current connection; the field holds the
   * link, not the target object.
   */
  public RefBaseObject getLogicalSystem() throws JmiException
  {
    return ___getElementAtOtherLinkEnd(get___CurrentConnection(), __serviceref_logicalSystem_logicalSystem_471DAFAC55EFABA0814111DC815A003005C6B92C);
  }
  public RefBaseObject getLogicalSystem(CoreConnection connection) throws JmiException
  {
    return ___getElementAtOtherLinkEnd(connection, __serviceref_logicalSystem_logicalSystem_471DAFAC55EFABA0814111DC815A003005C6B92C);
  }
  /**
   * The two identifier strings and the trailing 0 are forwarded unchanged to the inherited
   * ___changeReference; the stored link field is not touched here.
   */
  public void setLogicalSystem(RefBaseObject newValue) throws JmiException
  {
    ___changeReference( get___CurrentConnection(), "471DAFAC55EFABA2814111DCC1B9003005C6B92C", "4767FF09532EFEC508DB86DDAF2852FDC0C280EE", newValue, 0);
  }
  public void setLogicalSystem(CoreConnection connection, RefBaseObject newValue) throws JmiException
  {
    ___changeReference( connection, "471DAFAC55EFABA2814111DCC1B9003005C6B92C", "4767FF09532EFEC508DB86DDAF2852FDC0C280EE", newValue, 0);
  }

  public RefBaseObject getAuthenticationProfile() throws JmiException
  {
    return ___getElementAtOtherLinkEnd(get___CurrentConnection(), __serviceref_authenticationProfile_authenticationProfile_471DAFAC55EFABA3814111DCB54A003005C6B92C);
  }
  public RefBaseObject getAuthenticationProfile(CoreConnection connection) throws JmiException
  {
    return ___getElementAtOtherLinkEnd(connection, __serviceref_authenticationProfile_authenticationProfile_471DAFAC55EFABA3814111DCB54A003005C6B92C);
  }
  public void setAuthenticationProfile(RefBaseObject newValue) throws JmiException
  {
    ___changeReference( get___CurrentConnection(), "471DAFAC55EFABA5814111DCA3E1003005C6B92C", "47D845E52FC0A45BFF6C3E2414B2B106243337F8", newValue, 0);
  }
  public void setAuthenticationProfile(CoreConnection connection, RefBaseObject newValue) throws JmiException
  {
    ___changeReference( connection, "471DAFAC55EFABA5814111DCA3E1003005C6B92C", "47D845E52FC0A45BFF6C3E2414B2B106243337F8", newValue, 0);
  }

  public RefBaseObject getPorttype() throws JmiException
  {
    return ___getElementAtOtherLinkEnd(get___CurrentConnection(), __serviceref_qname_porttype_471DAFAC55EFABA6814111DCC18C003005C6B92C);
  }
  public RefBaseObject getPorttype(CoreConnection connection) throws JmiException
  {
    return ___getElementAtOtherLinkEnd(connection, __serviceref_qname_porttype_471DAFAC55EFABA6814111DCC18C003005C6B92C);
  }
  public void setPorttype(RefBaseObject newValue) throws JmiException
  {
    ___changeReference( get___CurrentConnection(), "471DAFAC55F13240814111DCC062003005C6B92C", "472D702C5B7877515D2706A774256FB7DD8DFD5F", newValue, 0);
  }
  public void setPorttype(CoreConnection connection, RefBaseObject newValue) throws JmiException
  {
    ___changeReference( connection, "471DAFAC55F13240814111DCC062003005C6B92C", "472D702C5B7877515D2706A774256FB7DD8DFD5F", newValue, 0);
  }

  /**
   * Unlike the three single-valued references, this does not read the stored collection field; it
   * asks the inherited ___getElementsAtOtherLinkEnd for the elements, using the end and meta
   * object that get___EndAndMetaObject returns for the given identifier and index 0.
   */
  public Collection getSrCustomAttributes() throws JmiException
  {
    return ___getElementsAtOtherLinkEnd(get___CurrentConnection(), this, get___EndAndMetaObject("E071FFE6FAC645EF384611E08198002710A58A9C", 0));
  }
  public Collection getSrCustomAttributes(CoreConnection connection) throws JmiException
  {
    return ___getElementsAtOtherLinkEnd(connection, this, get___EndAndMetaObject("E071FFE6FAC645EF384611E08198002710A58A9C", 0));
  }


  /**
   * Direct field writes with no change tracking; they are reached only through set___Value and
   * addOrSet___Value.
   */
  private void set__Id(String newValue)
  {
    __id = newValue;
  }

  private void set__Type(ServiceReferenceType newValue)
  {
    __type = newValue;
  }

  private void set__BindingType(String newValue)
  {
    __bindingType = newValue;
  }

  private void set__ScdlBindingType(String newValue)
  {
    __scdlBindingType = newValue;
  }

  /**
   * Generic read by feature name, used with an explicit connection. A null name throws
   * InvalidNameException and a name not in FEATURE_IDS throws InvalidCallException before the
   * switch runs.
   */
  public Object refGetValue(CoreConnection connection, String featureName)
  {
           if (featureName == null) { throw new InvalidNameException(featureName); } 

    Object result = null;
    Integer featureId = FEATURE_IDS.get(featureName);

    if (featureId == null) { throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)"); }
    else {

      // Attribute cases (4 to 7) ignore the connection and return the field, while reference cases
      // (0 to 3) resolve through it; for example "porttype" maps to 2 and returns
      // getPorttype(connection).
      switch (featureId)
      {
      case 4:     result = getId();
                  break;
      case 5:     result = getType();
                  break;
      case 6:     result = getBindingType();
                  break;
      case 7:     result = getScdlBindingType();
                  break;
      case 0:     result = getLogicalSystem( connection );
                  break;
      case 1:     result = getAuthenticationProfile( connection );
                  break;
      case 2:     result = getPorttype( connection );
                  break;
      case 3:     result = getSrCustomAttributes( connection );
                  break;
      // Reached only if FEATURE_IDS gains a number that has no case here, because all eight
      // current numbers are handled.
      default :   throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
      }

    }
    return result;
  }

  /**
   * Generic write by feature name with the same null and unknown-name checks as refGetValue. The
   * value is passed on untyped, so any type check is left to the inherited change methods.
   */
  public void refSetValue(CoreConnection connection, String featureName, Object value)
  {

    if (featureName == null) { throw new InvalidNameException(featureName); }

    Integer featureId = FEATURE_IDS.get(featureName);
    if (featureId == null) { throw new InvalidCallException(featureName, refMetaObject(), "refSetValue(String)"); }
    else {

      switch (featureId)
      {
      // The current field value is read from the field at call time and passed as the old value,
      // matching what the typed setters pass.
      case 4:        ___changeDataTypeAttribute(connection, 4, "4732CE9218E75B608DD811DC81ED003005C6B92C", __id, value);
                     break;
      case 5:        ___changeDataTypeAttribute(connection, 5, "471DAFAC55EE250D814111DC8AA4003005C6B92C", __type, value);
                     break;
      case 6:        ___changeDataTypeAttribute(connection, 6, "492572798F2F74A0B70E11DDB307001B776F836E", __bindingType, value);
                     break;
      case 7:        ___changeDataTypeAttribute(connection, 7, "492572798F30FB40B70E11DDAFAE001B776F836E", __scdlBindingType, value);
                     break;
      case 0:        ___changeReference( connection, "471DAFAC55EFABA2814111DCC1B9003005C6B92C", "4767FF09532EFEC508DB86DDAF2852FDC0C280EE", value, 0);
                     break;
      case 1:        ___changeReference( connection, "471DAFAC55EFABA5814111DCA3E1003005C6B92C", "47D845E52FC0A45BFF6C3E2414B2B106243337F8", value, 0);
                     break;
      case 2:        ___changeReference( connection, "471DAFAC55F13240814111DCC062003005C6B92C", "472D702C5B7877515D2706A774256FB7DD8DFD5F", value, 0);
                     break;
      // Feature 3 has no typed setter in this class, so this branch is the only write path for
      // srCustomAttributes.
      case 3:        ___changeReference( connection, "E071FFE6FAC645EF384611E08198002710A58A9C", "E0A77E68E50F4D36F16897384DB4B9DE239128EF", value, 0);
                     break;
      default :      throw new InvalidCallException(featureName, null, "refSetValue(String)");
      }
    }
  }

  /**
   * Writes an attribute field directly, without a connection call. featureName must be a key of
   * FEATURE_IDS because the looked-up Integer is unboxed straight away, and only the attribute
   * numbers 4 to 7 are accepted; a reference name such as "porttype" maps to 2 and throws
   * InvalidCallException.
   */
  public void set___Value(CoreSession session, String featureName, Object value)
  {
    switch (FEATURE_IDS.get(featureName).intValue())
    {
      // The cast must match the attribute's declared type; a value of another type fails with
      // ClassCastException before the field changes.
      case 4:       set__Id((String) value);
                    break;
      case 5:       set__Type((ServiceReferenceType) value);
                    break;
      case 6:       set__BindingType((String) value);
                    break;
      case 7:       set__ScdlBindingType((String) value);
                    break;
      default :     throw new InvalidCallException(featureName, refMetaObject(), "set___Value(String)");
    }
  }

  /**
   * Same dispatch as the name-based form but skips the map lookup; an unknown number is reported
   * in the exception as a boxed Integer.
   */
  public void set___Value(CoreSession session, int featureId, Object value)
  {
    switch (featureId)
    {
      case 4:       set__Id((String) value);
                    break;
      case 5:       set__Type((ServiceReferenceType) value);
                    break;
      case 6:       set__BindingType((String) value);
                    break;
      case 7:       set__ScdlBindingType((String) value);
                    break;
      default :     throw new InvalidCallException(Integer.valueOf(featureId), refMetaObject(), "set___Value(int)");
    }
  }

  /**
   * Behaves exactly like set___Value by name, since every attribute here is single-valued and
   * there is nothing to add to.
   */
  public void addOrSet___Value(CoreSession session, String featureName, Object value)
  {
    switch (FEATURE_IDS.get(featureName).intValue()) 
    {
      case 4 :      set__Id((String) value);
                    break;
      case 5 :      set__Type((ServiceReferenceType) value);
                    break;
      case 6 :      set__BindingType((String) value);
                    break;
      case 7 :      set__ScdlBindingType((String) value);
                    break;
      default :     throw new InvalidCallException(featureName, refMetaObject(), "addOrSet___Value(String)");
    }
  }

  /**
   * Matches the association end identifier with ==, so a match needs the identical String
   * instance; equal string literals are interned by Java and therefore match. An identifier that
   * matches none of the three ends is ignored without error.
   */
  public void set___AssociationLink(String associationEndMofId, EndStorageLink value)
  {
    if (associationEndMofId == "471DAFAC55EFABA0814111DC815A003005C6B92C")
    {
      __serviceref_logicalSystem_logicalSystem_471DAFAC55EFABA0814111DC815A003005C6B92C = value;
      return;
    }
    if (associationEndMofId == "471DAFAC55EFABA3814111DCB54A003005C6B92C")
    {
      __serviceref_authenticationProfile_authenticationProfile_471DAFAC55EFABA3814111DCB54A003005C6B92C = value;
      return;
    }
    if (associationEndMofId == "471DAFAC55EFABA6814111DCC18C003005C6B92C")
    {
      __serviceref_qname_porttype_471DAFAC55EFABA6814111DCC18C003005C6B92C = value;
      return;
    }
  }

  /**
   * Uses the same identity matching as set___AssociationLink and returns null for any other
   * identifier, including the srCustomAttributes end, which get___AssociationLinks serves instead.
   */
  public EndStorageLink get___AssociationLink(String associationEndMofId)
  {
    if (associationEndMofId == "471DAFAC55EFABA0814111DC815A003005C6B92C")
    {
      return __serviceref_logicalSystem_logicalSystem_471DAFAC55EFABA0814111DC815A003005C6B92C;
    }
    if (associationEndMofId == "471DAFAC55EFABA3814111DCB54A003005C6B92C")
    {
      return __serviceref_authenticationProfile_authenticationProfile_471DAFAC55EFABA3814111DCB54A003005C6B92C;
    }
    if (associationEndMofId == "471DAFAC55EFABA6814111DCC18C003005C6B92C")
    {
      return __serviceref_qname_porttype_471DAFAC55EFABA6814111DCC18C003005C6B92C;
    }
    return null;
  }

  /**
   * Returns null rather than an empty list when no link is stored, so callers must check for null.
   * Order is logicalSystem, authenticationProfile, porttype, then all custom-attribute links; with
   * one porttype link and two custom links the result has three entries.
   */
  public List<EndStorageLink> get___AllStoredLinks()
  {
    List<EndStorageLink> result = null;
    if (__serviceref_logicalSystem_logicalSystem_471DAFAC55EFABA0814111DC815A003005C6B92C != null)
    {
      if (result == null) result = new ArrayList<EndStorageLink>();
      result.add(__serviceref_logicalSystem_logicalSystem_471DAFAC55EFABA0814111DC815A003005C6B92C);
    }
    if (__serviceref_authenticationProfile_authenticationProfile_471DAFAC55EFABA3814111DCB54A003005C6B92C != null)
    {
      if (result == null) result = new ArrayList<EndStorageLink>();
      result.add(__serviceref_authenticationProfile_authenticationProfile_471DAFAC55EFABA3814111DCB54A003005C6B92C);
    }
    if (__serviceref_qname_porttype_471DAFAC55EFABA6814111DCC18C003005C6B92C != null)
    {
      if (result == null) result = new ArrayList<EndStorageLink>();
      result.add(__serviceref_qname_porttype_471DAFAC55EFABA6814111DCC18C003005C6B92C);
    }
    if (__ref_CustomAttributes_srCustomAttributes_E071FFE6FAC645ED384611E08FD4002710A58A9C != null)
    {
      if (result == null) result = new ArrayList<EndStorageLink>();
      result.addAll(__ref_CustomAttributes_srCustomAttributes_E071FFE6FAC645ED384611E08FD4002710A58A9C);
    }
    return result;
  }

  /**
   * Builds its list exactly as get___AllStoredLinks does: same order, and null when nothing is
   * stored.
   */
  public List<EndStorageLink> get___AllStoredAssociationLinks()
  {
    List<EndStorageLink> result = null;
    if (__serviceref_logicalSystem_logicalSystem_471DAFAC55EFABA0814111DC815A003005C6B92C != null)
    {
      if (result == null) result = new ArrayList<EndStorageLink>();
      result.add(__serviceref_logicalSystem_logicalSystem_471DAFAC55EFABA0814111DC815A003005C6B92C);
    }
    if (__serviceref_authenticationProfile_authenticationProfile_471DAFAC55EFABA3814111DCB54A003005C6B92C != null)
    {
      if (result == null) result = new ArrayList<EndStorageLink>();
      result.add(__serviceref_authenticationProfile_authenticationProfile_471DAFAC55EFABA3814111DCB54A003005C6B92C);
    }
    if (__serviceref_qname_porttype_471DAFAC55EFABA6814111DCC18C003005C6B92C != null)
    {
      if (result == null) result = new ArrayList<EndStorageLink>();
      result.add(__serviceref_qname_porttype_471DAFAC55EFABA6814111DCC18C003005C6B92C);
    }
    if (__ref_CustomAttributes_srCustomAttributes_E071FFE6FAC645ED384611E08FD4002710A58A9C != null)
    {
      if (result == null) result = new ArrayList<EndStorageLink>();
      result.addAll(__ref_CustomAttributes_srCustomAttributes_E071FFE6FAC645ED384611E08FD4002710A58A9C);
    }
    return result;
  }

  /**
   * Returns the stored collection itself, so changes made through the returned collection affect
   * this element; any other identifier gives null.
   */
  public Collection<EndStorageLink> get___AssociationLinks(String associationEndMofId)
  {
    if (associationEndMofId == "E071FFE6FAC645ED384611E08FD4002710A58A9C") { return __ref_CustomAttributes_srCustomAttributes_E071FFE6FAC645ED384611E08FD4002710A58A9C; }
    return null;
  }

  /**
   * Stores the given collection as is, replacing any earlier one; an identifier other than the
   * srCustomAttributes end is ignored.
   */
  public void set___AssociationLinks(Collection<EndStorageLink> links, String associationEndMofId)
  {
    if (associationEndMofId == "E071FFE6FAC645ED384611E08FD4002710A58A9C") { __ref_CustomAttributes_srCustomAttributes_E071FFE6FAC645ED384611E08FD4002710A58A9C = links; return; }
  }

  /**
   * Calls reset___CompositeParentLink first, then moves every stored link into the returned list
   * while nulling its field, so afterwards get___AllStoredLinks returns null. The result is null
   * if no link was stored, even though the parent link is still reset.
   */
  public List<EndStorageLink> clear___AllLinks()
  {
    reset___CompositeParentLink();
    List<EndStorageLink> result = null;
    if (__serviceref_logicalSystem_logicalSystem_471DAFAC55EFABA0814111DC815A003005C6B92C != null)
    {
      if (result == null) result = new ArrayList<EndStorageLink>();
      result.add(__serviceref_logicalSystem_logicalSystem_471DAFAC55EFABA0814111DC815A003005C6B92C);
      __serviceref_logicalSystem_logicalSystem_471DAFAC55EFABA0814111DC815A003005C6B92C = null;
    }
    if (__serviceref_authenticationProfile_authenticationProfile_471DAFAC55EFABA3814111DCB54A003005C6B92C != null)
    {
      if (result == null) result = new ArrayList<EndStorageLink>();
      result.add(__serviceref_authenticationProfile_authenticationProfile_471DAFAC55EFABA3814111DCB54A003005C6B92C);
      __serviceref_authenticationProfile_authenticationProfile_471DAFAC55EFABA3814111DCB54A003005C6B92C = null;
    }
    if (__serviceref_qname_porttype_471DAFAC55EFABA6814111DCC18C003005C6B92C != null)
    {
      if (result == null) result = new ArrayList<EndStorageLink>();
      result.add(__serviceref_qname_porttype_471DAFAC55EFABA6814111DCC18C003005C6B92C);
      __serviceref_qname_porttype_471DAFAC55EFABA6814111DCC18C003005C6B92C = null;
    }
    if (__ref_CustomAttributes_srCustomAttributes_E071FFE6FAC645ED384611E08FD4002710A58A9C != null)
    {
      if (result == null) result = new ArrayList<EndStorageLink>();
      // The collection's links are copied into the result before the field is nulled, so the
      // caller still receives them.
      result.addAll(__ref_CustomAttributes_srCustomAttributes_E071FFE6FAC645ED384611E08FD4002710A58A9C);
      __ref_CustomAttributes_srCustomAttributes_E071FFE6FAC645ED384611E08FD4002710A58A9C = null;
    }
    return result;
  }

  /**
   * Gives the JMI interface type for this element, used wherever the repository needs the
   * element's interface class rather than this implementation class.
   */
  public Class<ServiceReference> get___JmiInterface()
  {
    return ServiceReference.class;
  }

  /**
   * Each call builds a new ServiceReferenceWrapper around this element, bound to the given
   * connection and passing the synchronize flag through.
   */
  public Wrapper<ServiceReferenceImpl> createWrapper(CoreConnection conn, boolean synchronize)
  {
    return new com.sap.ide.es.config.mc.model.mc.servicereferences.__impl.ServiceReferenceWrapper(conn, this, synchronize);
  }
}
