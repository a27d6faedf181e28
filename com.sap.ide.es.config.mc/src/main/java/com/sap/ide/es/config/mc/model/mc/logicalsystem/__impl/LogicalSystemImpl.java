/*
 * Implements one repository model object whose seven attribute values live in private fields and
 * whose two association ends live in stored link collections. Reflective access by feature name
 * goes through FEATURE_IDS to a numeric id, and a switch on that id picks the typed getter or
 * change call. Public setters don't write fields themselves; they hand the feature id, a MOF id,
 * the old value and the new value to the inherited ___changeDataTypeAttribute. The raw set___Value
 * and addOrSet___Value paths assign fields directly. The ___ link methods, keyed by
 * association-end MOF id, store, collect and clear the link collections.
 */
package com.sap.ide.es.config.mc.model.mc.logicalsystem.__impl;

import com.sap.ide.es.config.mc.model.mc.logicalsystem.LogicalSystem;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CoreSession;
import com.sap.tc.moin.repository.core.EndStorageLink;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectImpl;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.InvalidNameException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;
import com.sap.tc.moin.textverticalization.TranslatableText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Final, so the private field setters and link fields below can be reached only through the
 * methods declared here or through members inherited from RefObjectImpl.
 */
public final class LogicalSystemImpl extends RefObjectImpl {

  /**
   * Leaves every attribute and link field null; values arrive later through set___Value or the
   * change calls.
   */
  public LogicalSystemImpl() {
    super();
  }

  /**
   * All identity and ownership arguments go unchanged to RefObjectImpl; nothing here reads them
   * again.
   */
  public LogicalSystemImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject, RefClass refClass) {
    super(workspace, mofId, immediatePackage, metaObject, refClass);
  }

  // maps feature names to their feature ids
  public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(12);

  static {
    // Ids 0 and 1 are association references, and ids 2 to 8 are attributes; the same numbers are
    // used as switch cases and as the index argument of every change call. For example, "name"
    // maps to 2, which refGetValue routes to getName.
    FEATURE_IDS.put("contextRestrictions", 0);
    FEATURE_IDS.put("systemClassifications", 1);
    FEATURE_IDS.put("name", 2);
    FEATURE_IDS.put("displayName", 3);
    FEATURE_IDS.put("description", 4);
    FEATURE_IDS.put("classificationLink", 5);
    FEATURE_IDS.put("origin", 6);
    FEATURE_IDS.put("guid", 7);
    FEATURE_IDS.put("isLocalProviderSystem", 8);
  }

  /**
   * Written only by set__Name, which in turn is reached only from set___Value and
   * addOrSet___Value.
   */
  private String __name = null;

  /**
   * Returns the cached field as it stands, with no connection lookup, so it reflects only what the
   * raw set path last stored.
   */
  public String getName() throws JmiException {
    return __name;
  }

  /**
   * Uses the inherited current connection and passes the current field value as the old value, so
   * the change call sees both sides of the update.
   */
  public void setName(String newValue) throws JmiException {
    ___changeDataTypeAttribute(get___CurrentConnection(), 2, "471DAFAC55EC9E61814111DC8156003005C6B92C", __name, newValue);
  }

  /**
   * Same as the one-argument form, but the caller picks the connection on which the change is
   * made.
   */
  public void setName(com.sap.tc.moin.repository.core.CoreConnection connection, String newValue) throws JmiException {
    ___changeDataTypeAttribute(connection, 2, "471DAFAC55EC9E61814111DC8156003005C6B92C", __name, newValue);
  }
  /**
   * Starts null, like every attribute field here; a getter called before any raw set returns null.
   */
  private TranslatableText __displayName = null;

  public TranslatableText getDisplayName() throws JmiException {
    return __displayName;
  }

  public void setDisplayName(TranslatableText newValue) throws JmiException {
    ___changeDataTypeAttribute(get___CurrentConnection(), 3, "471DAFAC55EC9E62814111DCAC5F003005C6B92C", __displayName, newValue);
  }

  public void setDisplayName(com.sap.tc.moin.repository.core.CoreConnection connection, TranslatableText newValue) throws JmiException {
    ___changeDataTypeAttribute(connection, 3, "471DAFAC55EC9E62814111DCAC5F003005C6B92C", __displayName, newValue);
  }
  private TranslatableText __description = null;

  public TranslatableText getDescription() throws JmiException {
    return __description;
  }

  public void setDescription(TranslatableText newValue) throws JmiException {
    ___changeDataTypeAttribute(get___CurrentConnection(), 4, "471DAFAC55EC9E63814111DC91A8003005C6B92C", __description, newValue);
  }

  public void setDescription(com.sap.tc.moin.repository.core.CoreConnection connection, TranslatableText newValue) throws JmiException {
    ___changeDataTypeAttribute(connection, 4, "471DAFAC55EC9E63814111DC91A8003005C6B92C", __description, newValue);
  }
  /**
   * Id 5; read by refGetValue case 5 and changed by refSetValue case 5.
   */
  private String __classificationLink = null;

  public String getClassificationLink() throws JmiException {
    return __classificationLink;
  }

  public void setClassificationLink(String newValue) throws JmiException {
    ___changeDataTypeAttribute(get___CurrentConnection(), 5, "471DAFAC55EC9E64814111DCBF50003005C6B92C", __classificationLink, newValue);
  }

  public void setClassificationLink(com.sap.tc.moin.repository.core.CoreConnection connection, String newValue) throws JmiException {
    ___changeDataTypeAttribute(connection, 5, "471DAFAC55EC9E64814111DCBF50003005C6B92C", __classificationLink, newValue);
  }
  private String __origin = null;

  public String getOrigin() throws JmiException {
    return __origin;
  }

  public void setOrigin(String newValue) throws JmiException {
    ___changeDataTypeAttribute(get___CurrentConnection(), 6, "471DAFAC55EC9E65814111DCB6EE003005C6B92C", __origin, newValue);
  }

  public void setOrigin(com.sap.tc.moin.repository.core.CoreConnection connection, String newValue) throws JmiException {
    ___changeDataTypeAttribute(connection, 6, "471DAFAC55EC9E65814111DCB6EE003005C6B92C", __origin, newValue);
  }
  /**
   * Id 7; its change calls use a MOF id distinct from those of the other attributes.
   */
  private String __guid = null;

  public String getGuid() throws JmiException {
    return __guid;
  }

  public void setGuid(String newValue) throws JmiException {
    ___changeDataTypeAttribute(get___CurrentConnection(), 7, "49424D3E6B2577F0C84111DDC96E000FFE93A387", __guid, newValue);
  }

  public void setGuid(com.sap.tc.moin.repository.core.CoreConnection connection, String newValue) throws JmiException {
    ___changeDataTypeAttribute(connection, 7, "49424D3E6B2577F0C84111DDC96E000FFE93A387", __guid, newValue);
  }
  /**
   * Held as a Boolean object, so the getter can return null as well as true or false.
   */
  private Boolean __isLocalProviderSystem = null;

  public Boolean isLocalProviderSystem() throws JmiException {
    return __isLocalProviderSystem;
  }

  /**
   * The setter name drops the "is" prefix, but the feature name in FEATURE_IDS keeps it, so
   * reflective calls must use "isLocalProviderSystem".
   */
  public void setLocalProviderSystem(Boolean newValue) throws JmiException {
    ___changeDataTypeAttribute(get___CurrentConnection(), 8, "494A52984FBC8EA0CD0911DDAE13000FFE93A387", __isLocalProviderSystem, newValue);
  }

  public void setLocalProviderSystem(com.sap.tc.moin.repository.core.CoreConnection connection, Boolean newValue) throws JmiException {
    ___changeDataTypeAttribute(connection, 8, "494A52984FBC8EA0CD0911DDAE13000FFE93A387", __isLocalProviderSystem, newValue);
  }
  /**
   * Assigned only by set___AssociationLinks and clear___AllLinks; the navigation getter below
   * doesn't read it.
   */
  private Collection<EndStorageLink> __system_contextRestrictions_contextRestrictions_471DAFAC55EE2500814111DCA020003005C6B92C = null;

  /**
   * Takes its result from ___getElementsAtOtherLinkEnd for feature 0, not from the stored link
   * field, using the end identified by the given MOF id.
   */
  public Collection getContextRestrictions() throws JmiException {
    com.sap.tc.moin.repository.core.CoreConnection __connection = this.get___CurrentConnection();
    return ___getElementsAtOtherLinkEnd(__connection, this, get___EndAndMetaObject("471DAFAC55EE2502814111DCBC18003005C6B92C", 0));
  }

  /**
   * Lets refGetValue navigate on the connection its caller passed, not the current one.
   */
  public Collection getContextRestrictions(com.sap.tc.moin.repository.core.CoreConnection __connection) throws JmiException {
    return ___getElementsAtOtherLinkEnd(__connection, this, get___EndAndMetaObject("471DAFAC55EE2502814111DCBC18003005C6B92C", 0));
  }
  /**
   * Second stored link collection; treated the same way as the context-restriction links in every
   * ___ link method.
   */
  private Collection<EndStorageLink> __system_classifications_systemClassifications_471DAFAC55EE2503814111DC993C003005C6B92C = null;

  /**
   * Navigates feature 1 through ___getElementsAtOtherLinkEnd on the current connection.
   */
  public Collection getSystemClassifications() throws JmiException {
    com.sap.tc.moin.repository.core.CoreConnection __connection = this.get___CurrentConnection();
    return ___getElementsAtOtherLinkEnd(__connection, this, get___EndAndMetaObject("471DAFAC55EE2505814111DCA3C9003005C6B92C", 0));
  }

  public Collection getSystemClassifications(com.sap.tc.moin.repository.core.CoreConnection __connection) throws JmiException {
    return ___getElementsAtOtherLinkEnd(__connection, this, get___EndAndMetaObject("471DAFAC55EE2505814111DCA3C9003005C6B92C", 0));
  }

  /**
   * These private setters assign without any change call; they are the only writers of the
   * attribute fields.
   */
  private void set__Name(String newValue) {
    __name = newValue;
  }

  private void set__DisplayName(TranslatableText newValue) {
    __displayName = newValue;
  }

  private void set__Description(TranslatableText newValue) {
    __description = newValue;
  }

  private void set__ClassificationLink(String newValue) {
    __classificationLink = newValue;
  }

  private void set__Origin(String newValue) {
    __origin = newValue;
  }

  private void set__Guid(String newValue) {
    __guid = newValue;
  }

  private void set__LocalProviderSystem(Boolean newValue) {
    __isLocalProviderSystem = newValue;
  }

  /**
   * Implements the refGetValue method for all features (attributes and references) of this class.
   * @param connection
   *          - the core connection on which the calling operation should be done
   * @param featureName
   *          - the name of the feature for which the value should be returned.
   * @return the value for the given feature. In case of an attribute, the attribute value itself is returned.
   * In case of an association, a collection is returned.
   *
   */
  public Object refGetValue(com.sap.tc.moin.repository.core.CoreConnection connection, String featureName) {
    // A null name fails with InvalidNameException before the map lookup.
    if (featureName == null)
      throw new InvalidNameException(featureName);
    Object result = null;
    // A name missing from the map gives null and raises InvalidCallException, so the switch below
    // never unboxes null.
    Integer featureId = FEATURE_IDS.get(featureName);
    if (featureId == null)
      throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
    switch (featureId) {
      // Reference features use the connection passed in, while attribute cases ignore it and
      // return the cached field.
      case 0:
        result = getContextRestrictions(connection);
        break;
      case 1:
        result = getSystemClassifications(connection);
        break;
      case 2:
        result = getName();
        break;
      case 3:
        result = getDisplayName();
        break;
      case 4:
        result = getDescription();
        break;
      case 5:
        result = getClassificationLink();
        break;
      case 6:
        result = getOrigin();
        break;
      case 7:
        result = getGuid();
        break;
      case 8:
        result = isLocalProviderSystem();
        break;
      default:
        // Reached only if FEATURE_IDS holds an id outside 0 to 8.
        throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
    }
    return result;
  }

  /**
   * Implements the refSetValue method for all features (attributes and references) of this class.
   * @param connection
   *          - the core connection on which the calling operation should be done
   * @param featureName
   *          - the name of the feature for which the value should be set.
   * @param value
   *          - the value to be set.
   */
  public void refSetValue(com.sap.tc.moin.repository.core.CoreConnection connection, String featureName, Object value) {
    // Checks run in the same order as refGetValue: a null name, then an unknown name.
    if (featureName == null)
      throw new InvalidNameException(featureName);
    Integer featureId = FEATURE_IDS.get(featureName);
    if (featureId == null)
      throw new InvalidCallException(featureName, refMetaObject(), "refSetValue(String)");
    switch (featureId) {
      // References go through ___changeReference with two MOF ids, the raw value and 0; attributes
      // go through ___changeDataTypeAttribute.
      case 0:
        ___changeReference(connection, "471DAFAC55EE2502814111DCBC18003005C6B92C", "476834D0704704C9E8D4C0982D53B324BF859034", value, 0);
        break;
      case 1:
        ___changeReference(connection, "471DAFAC55EE2505814111DCA3C9003005C6B92C", "4726C1B78C3AA52817A6C11F7AABFD4CF5173F52", value, 0);
        break;
      case 2:
        // Passes the untyped value on without a cast, so a value of the wrong type gets no check
        // here; the old value is the current field.
        ___changeDataTypeAttribute(connection, 2, "471DAFAC55EC9E61814111DC8156003005C6B92C", __name, value);
        break;
      case 3:
        ___changeDataTypeAttribute(connection, 3, "471DAFAC55EC9E62814111DCAC5F003005C6B92C", __displayName, value);
        break;
      case 4:
        ___changeDataTypeAttribute(connection, 4, "471DAFAC55EC9E63814111DC91A8003005C6B92C", __description, value);
        break;
      case 5:
        ___changeDataTypeAttribute(connection, 5, "471DAFAC55EC9E64814111DCBF50003005C6B92C", __classificationLink, value);
        break;
      case 6:
        ___changeDataTypeAttribute(connection, 6, "471DAFAC55EC9E65814111DCB6EE003005C6B92C", __origin, value);
        break;
      case 7:
        ___changeDataTypeAttribute(connection, 7, "49424D3E6B2577F0C84111DDC96E000FFE93A387", __guid, value);
        break;
      case 8:
        ___changeDataTypeAttribute(connection, 8, "494A52984FBC8EA0CD0911DDAE13000FFE93A387", __isLocalProviderSystem, value);
        break;
      default:
        throw new InvalidCallException(featureName, null, "refSetValue(String)");
    }
  }

  /**
   * sets the value directly, without notification of a model change event and without proxy resolution of the value parameter.
   *
   * @param session
   *          - the core session on which the operation should be done
   * @param name
   *          - the name of the feature for which the given value should be set
   * @param value
   *          - the new value, replacing any existing value
   */
  public void set___Value(CoreSession session, String name, Object value) {
    // An unknown name makes FEATURE_IDS.get return null, and unboxing it in the switch throws
    // NullPointerException before the default branch. Names for ids 0 and 1 reach the default and
    // throw InvalidCallException, so links can't be set this way.
    switch (FEATURE_IDS.get(name)) {
      case 2:
        // Each case casts to the field's type, so a value of another type throws
        // ClassCastException.
        set__Name((String) value);
        break;
      case 3:
        set__DisplayName((TranslatableText) value);
        break;
      case 4:
        set__Description((TranslatableText) value);
        break;
      case 5:
        set__ClassificationLink((String) value);
        break;
      case 6:
        set__Origin((String) value);
        break;
      case 7:
        set__Guid((String) value);
        break;
      case 8:
        set__LocalProviderSystem((Boolean) value);
        break;
      default:
        throw new InvalidCallException(name, refMetaObject(), "set___Value(String)");
    }
  }

  /**
   * sets the value directly, without notification of a model change event and without proxy resolution of the value parameter.
   *
   * @param session
   *          - the core session on which the operation should be done
   * @param index
   *          - the index of the feature for which the given value should be set
   * @param value
   *          - the new value, replacing any existing value
   */
  public void set___Value(CoreSession session, int index, Object value) {
    // Takes the numeric id directly, skipping the map lookup; only 2 to 8 are accepted.
    switch (index) {
      case 2:
        set__Name((String) value);
        break;
      case 3:
        set__DisplayName((TranslatableText) value);
        break;
      case 4:
        set__Description((TranslatableText) value);
        break;
      case 5:
        set__ClassificationLink((String) value);
        break;
      case 6:
        set__Origin((String) value);
        break;
      case 7:
        set__Guid((String) value);
        break;
      case 8:
        set__LocalProviderSystem((Boolean) value);
        break;
      default:
        throw new InvalidCallException(index, refMetaObject(), "set___Value(int)");
    }
  }

  /**
   * adds or sets the value directly, without notification of a model change event and without proxy resolution of the value parameter.
   *
   * @param session
   *          - the core session on which the operation should be done
   * @param name
   *          - the name of the feature for which the given value should be added or set
   * @param value
   *          - the new value, added or replacing any existing value
   */
  public void addOrSet___Value(CoreSession session, String name, Object value) {
    // Every feature this handles holds a single value, so adding and setting both replace the
    // field; the cases match set___Value(String).
    switch (FEATURE_IDS.get(name)) {
      case 2:
        set__Name((String) value);
        break;
      case 3:
        set__DisplayName((TranslatableText) value);
        break;
      case 4:
        set__Description((TranslatableText) value);
        break;
      case 5:
        set__ClassificationLink((String) value);
        break;
      case 6:
        set__Origin((String) value);
        break;
      case 7:
        set__Guid((String) value);
        break;
      case 8:
        set__LocalProviderSystem((Boolean) value);
        break;
      default:
        throw new InvalidCallException(name, refMetaObject(), "addOrSet___Value(String)");
    }
  }

  /**
   * Copies both link collections into a new list, context restrictions first. It returns null, not
   * an empty list, when both fields are null.
   */
  public List<EndStorageLink> get___AllStoredLinks() {
    List<EndStorageLink> result = null;
    if (__system_contextRestrictions_contextRestrictions_471DAFAC55EE2500814111DCA020003005C6B92C != null) {
      if (result == null) {
        result = new ArrayList<EndStorageLink>();
      }
      result.addAll(__system_contextRestrictions_contextRestrictions_471DAFAC55EE2500814111DCA020003005C6B92C);
    }
    if (__system_classifications_systemClassifications_471DAFAC55EE2503814111DC993C003005C6B92C != null) {
      if (result == null) {
        result = new ArrayList<EndStorageLink>();
      }
      result.addAll(__system_classifications_systemClassifications_471DAFAC55EE2503814111DC993C003005C6B92C);
    }
    return result;
  }

  /**
   * Gives the same result as get___AllStoredLinks, since both stored link collections belong to
   * associations.
   */
  public List<EndStorageLink> get___AllStoredAssociationLinks() {
    List<EndStorageLink> result = null;
    if (__system_contextRestrictions_contextRestrictions_471DAFAC55EE2500814111DCA020003005C6B92C != null) {
      if (result == null) {
        result = new ArrayList<EndStorageLink>();
      }
      result.addAll(__system_contextRestrictions_contextRestrictions_471DAFAC55EE2500814111DCA020003005C6B92C);
    }
    if (__system_classifications_systemClassifications_471DAFAC55EE2503814111DC993C003005C6B92C != null) {
      if (result == null) {
        result = new ArrayList<EndStorageLink>();
      }
      result.addAll(__system_classifications_systemClassifications_471DAFAC55EE2503814111DC993C003005C6B92C);
    }
    return result;
  }

  /**
   * Compares with == (reference identity), so only a string that is the same instance as the
   * literal, such as an interned one, matches. Any other id returns null.
   */
  public Collection<EndStorageLink> get___AssociationLinks(String associationEndMofId) {
    if (associationEndMofId == "471DAFAC55EE2500814111DCA020003005C6B92C") {
      return __system_contextRestrictions_contextRestrictions_471DAFAC55EE2500814111DCA020003005C6B92C;
    }
    if (associationEndMofId == "471DAFAC55EE2503814111DC993C003005C6B92C") {
      return __system_classifications_systemClassifications_471DAFAC55EE2503814111DC993C003005C6B92C;
    }
    return null;
  }

  /**
   * Replaces the stored collection for the matching end; an id that matches neither end is ignored
   * silently.
   */
  public void set___AssociationLinks(Collection<EndStorageLink> links, String associationEndMofId) {
    if (associationEndMofId == "471DAFAC55EE2500814111DCA020003005C6B92C") {
      __system_contextRestrictions_contextRestrictions_471DAFAC55EE2500814111DCA020003005C6B92C = links;
      return;
    }
    if (associationEndMofId == "471DAFAC55EE2503814111DC993C003005C6B92C") {
      __system_classifications_systemClassifications_471DAFAC55EE2503814111DC993C003005C6B92C = links;
      return;
    }
    return;
  }

  /**
   * Resets the composite parent link first, then moves each non-null link collection into the
   * returned list and nulls its field. It returns null when neither field held links.
   */
  public List<EndStorageLink> clear___AllLinks() {
    reset___CompositeParentLink();
    List<EndStorageLink> result = null;
    if (__system_contextRestrictions_contextRestrictions_471DAFAC55EE2500814111DCA020003005C6B92C != null) {
      if (result == null) {
        result = new ArrayList<EndStorageLink>();
      }
      result.addAll(__system_contextRestrictions_contextRestrictions_471DAFAC55EE2500814111DCA020003005C6B92C);
      // Nulling the field after the copy means a second call returns nothing for this end.
      __system_contextRestrictions_contextRestrictions_471DAFAC55EE2500814111DCA020003005C6B92C = null;
    }
    if (__system_classifications_systemClassifications_471DAFAC55EE2503814111DC993C003005C6B92C != null) {
      if (result == null) {
        result = new ArrayList<EndStorageLink>();
      }
      result.addAll(__system_classifications_systemClassifications_471DAFAC55EE2503814111DC993C003005C6B92C);
      __system_classifications_systemClassifications_471DAFAC55EE2503814111DC993C003005C6B92C = null;
    }
    return result;
  }

  /**
   * Tells callers which JMI interface this implementation stands for.
   */
  public Class<LogicalSystem> get___JmiInterface() {
    return LogicalSystem.class;
  }

  /**
   * Each call builds a new wrapper bound to the given connection and this object, passing the
   * synchronize flag through.
   */
  public Wrapper<LogicalSystemImpl> createWrapper(CoreConnection conn, boolean synchronize) {
    return new LogicalSystemWrapper(conn, this, synchronize);
  }
}
