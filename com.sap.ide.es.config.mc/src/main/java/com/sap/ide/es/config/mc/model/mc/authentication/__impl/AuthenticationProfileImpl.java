/*
 * Holds the four attributes of an authentication profile: name, display name, description and
 * type. The public setters never assign fields themselves; they pass the connection, a feature id,
 * an id string, the current value and the new value to ___changeDataTypeAttribute. In this class,
 * fields are assigned only by the private set__ methods, which set___Value and addOrSet___Value
 * reach by attribute name or id. The reflective refGetValue and refSetValue map attribute names
 * through FEATURE_IDS to the same ids 0 to 3, so the map, every switch and every setter must
 * agree.
 */
package com.sap.ide.es.config.mc.model.mc.authentication.__impl;

import com.sap.ide.es.config.mc.model.mc.authentication.AuthenticationProfile;
import com.sap.ide.es.config.mc.model.mc.authentication.AuthenticationType;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CoreSession;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectImpl;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.InvalidNameException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;
import com.sap.tc.moin.textverticalization.TranslatableText;

import java.util.HashMap;
import java.util.Map;

public final class AuthenticationProfileImpl extends RefObjectImpl {
    /**
     * Maps attribute names to ids 0 to 3. Those ids are used as the switch cases and as the second
     * argument to ___changeDataTypeAttribute. The capacity of 6 is only the initial table size.
     */
    static public final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(6);

    //-----------------------------------------------------------------------
    //  static init method.
    //-----------------------------------------------------------------------
    static {
        FEATURE_IDS.put("name", 0);
        FEATURE_IDS.put("displayName", 1);
        FEATURE_IDS.put("description", 2);
        FEATURE_IDS.put("type", 3);
    }

    //-----------------------------------------------------------------------
    //  attributes
    //-----------------------------------------------------------------------
    private String __name = null;

    /**
     * Like the other attribute fields, it stays null until a set__ method assigns it.
     */
    private TranslatableText __displayName = null;

    private TranslatableText __description = null;

    private AuthenticationType __type = null;

    //-----------------------------------------------------------------------
    //  construction
    //-----------------------------------------------------------------------

    public AuthenticationProfileImpl() {
        super();
    }

    public AuthenticationProfileImpl(Object workspace, String mofid, RefPackage immediatePackage, RefObject metaObject, RefClass refClass) {
        super(workspace, mofid, immediatePackage, metaObject, refClass);
    }

    //-----------------------------------------------------------------------
    //  getter/setter
    //-----------------------------------------------------------------------
    public String getName() throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        // Getters read the field directly and take no connection.
        return __name;
    }

    public void setName(String newValue) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        // Passes the current __name as the old value. The id 0 and this id string must stay
        // identical to those in the connection overload and in refSetValue case 0.
        ___changeDataTypeAttribute(get___CurrentConnection(), 0, "471DA641B875492C813B11DCCC4A003005C6B92C", __name, newValue); //$NON-NLS-1$
    }

    /**
     * Same as setName(String), but it uses the caller's connection instead of
     * get___CurrentConnection().
     */
    public void setName(CoreConnection connection, String newValue) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        ___changeDataTypeAttribute(connection, 0, "471DA641B875492C813B11DCCC4A003005C6B92C", __name, newValue); //$NON-NLS-1$
    }

    public TranslatableText getDisplayName() throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        return __displayName;
    }

    public void setDisplayName(TranslatableText newValue) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        // Feature id 1; the id string is repeated in the overload below and in refSetValue case 1.
        ___changeDataTypeAttribute(get___CurrentConnection(), 1, "471DA641B875492D813B11DC8E1F003005C6B92C", __displayName, newValue); //$NON-NLS-1$
    }

    public void setDisplayName(CoreConnection connection, TranslatableText newValue) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        ___changeDataTypeAttribute(connection, 1, "471DA641B875492D813B11DC8E1F003005C6B92C", __displayName, newValue); //$NON-NLS-1$
    }

    public TranslatableText getDescription() throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        return __description;
    }

    public void setDescription(TranslatableText newValue) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        // Feature id 2; the id string is repeated in the overload below and in refSetValue case 2.
        ___changeDataTypeAttribute(get___CurrentConnection(), 2, "471DA641B875492E813B11DC838D003005C6B92C", __description, newValue); //$NON-NLS-1$
    }

    public void setDescription(CoreConnection connection, TranslatableText newValue) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        ___changeDataTypeAttribute(connection, 2, "471DA641B875492E813B11DC838D003005C6B92C", __description, newValue); //$NON-NLS-1$
    }

    public AuthenticationType getType() throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        return __type;
    }

    public void setType(AuthenticationType newValue) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        // Feature id 3; the id string is repeated in the overload below and in refSetValue case 3.
        ___changeDataTypeAttribute(get___CurrentConnection(), 3, "471DA641B876CFC0813B11DCBAD0003005C6B92C", __type, newValue); //$NON-NLS-1$
    }

    public void setType(CoreConnection connection, AuthenticationType newValue) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        ___changeDataTypeAttribute(connection, 3, "471DA641B876CFC0813B11DCBAD0003005C6B92C", __type, newValue); //$NON-NLS-1$
    }

    /**
     * This and the three methods below are the only places that write the attribute fields; they
     * assign without any checks.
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

    private void set__Type(AuthenticationType newValue) {
        __type = newValue;
    }

    //-----------------------------------------------------------------------
    //  reflective get/set
    //-----------------------------------------------------------------------

    public Object refGetValue(CoreConnection connection, String attrName) {
        // A null name is rejected as an invalid name before any lookup takes place.
        if (attrName == null)
            throw new InvalidNameException(attrName);
        Object result = null;

        Integer attrId = FEATURE_IDS.get(attrName);
        // A name that is not one of the four attributes is rejected with the class's metaobject
        // attached.
        if (attrId == null)
            throw new InvalidCallException(attrName, refMetaObject(), "refGetValue(String)");

        // For example, "type" maps to 3 and returns getType(). The default case is reached only if
        // FEATURE_IDS gains an id that has no case here.
        switch (attrId.intValue()) {
            case 0:
                result = getName();
                break;
            case 1:
                result = getDisplayName();
                break;
            case 2:
                result = getDescription();
                break;
            case 3:
                result = getType();
                break;
            default:
                throw new InvalidCallException(attrName, refMetaObject(), "refGetValue(String)");
        }
        return result;
    }

    public void refSetValue(CoreConnection connection, String attrName, Object newValue) {
        if (attrName == null)
            throw new InvalidNameException(attrName);
        Integer attrId = FEATURE_IDS.get(attrName);
        if (attrId == null)
            throw new InvalidCallException(attrName, refMetaObject(), "refSetValue(String)");

        switch (attrId.intValue()) {
            case 0:
                // newValue goes through as an Object without a type check here, unlike the typed
                // setters.
                ___changeDataTypeAttribute(connection, 0, "471DA641B875492C813B11DCCC4A003005C6B92C", __name, newValue); //$NON-NLS-1$
                break;
            case 1:
                ___changeDataTypeAttribute(connection, 1, "471DA641B875492D813B11DC8E1F003005C6B92C", __displayName, newValue); //$NON-NLS-1$
                break;
            case 2:
                ___changeDataTypeAttribute(connection, 2, "471DA641B875492E813B11DC838D003005C6B92C", __description, newValue); //$NON-NLS-1$
                break;
            case 3:
                ___changeDataTypeAttribute(connection, 3, "471DA641B876CFC0813B11DCBAD0003005C6B92C", __type, newValue); //$NON-NLS-1$
                break;
            default:
                throw new InvalidCallException(attrName, null, "refSetValue(String)");
        }
    }

    public void set___Value(CoreSession session, String attrName, Object newValue) {
        // There is no null check on the lookup, so an unknown name throws NullPointerException
        // from intValue rather than InvalidCallException. A value of the wrong type fails the cast
        // with ClassCastException; for example, "displayName" maps to 1 and newValue must be a
        // TranslatableText.
        switch ((FEATURE_IDS.get(attrName)).intValue()) {
            case 0:
                set__Name((String) newValue);
                break;
            case 1:
                set__DisplayName((TranslatableText) newValue);
                break;
            case 2:
                set__Description((TranslatableText) newValue);
                break;
            case 3:
                set__Type((AuthenticationType) newValue);
                break;
            default:
                throw new InvalidCallException(attrName, refMetaObject(), "set___Value(String)");
        }
    }

    /**
     * Skips the name map and switches on the id directly. Any id outside 0 to 3 ends in
     * InvalidCallException, and casts fail as in the name-based variant.
     */
    public void set___Value(CoreSession session, int attrId, Object newValue) {
        switch (attrId) {
            case 0:
                set__Name((String) newValue);
                break;
            case 1:
                set__DisplayName((TranslatableText) newValue);
                break;
            case 2:
                set__Description((TranslatableText) newValue);
                break;
            case 3:
                set__Type((AuthenticationType) newValue);
                break;
            default:
                throw new InvalidCallException(attrId, refMetaObject(), "set___Value(int)");
        }
    }

    /**
     * All four attributes are single-valued, so this performs exactly the same assignments as
     * set___Value by name, with the same NullPointerException for unknown names.
     */
    public void addOrSet___Value(CoreSession session, String attrName, Object newValue) {
        switch ((FEATURE_IDS.get(attrName)).intValue()) {
            case 0:
                set__Name((String) newValue);
                break;
            case 1:
                set__DisplayName((TranslatableText) newValue);
                break;
            case 2:
                set__Description((TranslatableText) newValue);
                break;
            case 3:
                set__Type((AuthenticationType) newValue);
                break;
            default:
                throw new InvalidCallException(attrName, refMetaObject(), "addOrSet___Value(String)");
        }
    }

    /**
     * Returns the JMI interface that this implementation backs.
     */
    public Class<AuthenticationProfile> get___JmiInterface() {
        return AuthenticationProfile.class;
    }

    /**
     * Each call creates a new wrapper bound to the given connection and synchronization flag.
     */
    public Wrapper<AuthenticationProfileImpl> createWrapper(CoreConnection conn, boolean synchronize) {
        return new AuthenticationProfileWrapper(conn, this, synchronize);
    }
}
