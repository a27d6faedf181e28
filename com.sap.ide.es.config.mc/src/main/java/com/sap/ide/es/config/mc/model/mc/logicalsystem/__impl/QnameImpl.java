package com.sap.ide.es.config.mc.model.mc.logicalsystem.__impl;

import com.sap.ide.es.config.mc.model.mc.logicalsystem.Qname;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CoreSession;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectImpl;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.InvalidNameException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the name and namespace attributes. Public setters route changes through the repository,
 * while the private set__ methods write the fields directly.
 */
public final class QnameImpl
    extends RefObjectImpl {

    /**
     * Stays null until set; getName returns the field as stored, with no default.
     */
    private String __name = null;

    /**
     * Attribute: name
     * Read-only access to the attribute's value.
     *
     * @return The attribute's value.
     * @throws JmiException If a technical error occurred within the Repository.
     */
    public String getName() throws JmiException{
        return __name;
    }

    /**
     * Attribute: name
     * Write access to the attribute's value. An arbitrary string is allowed.
     *
     * @param newValue The new value of the attribute.
     * @throws JmiException If a technical error occurred within the Repository.
     */
    public void setName(final String newValue) throws JmiException{
        // Feature id 0 and its identifier string must match the "name" entry in FEATURE_IDS and
        // the case 0 branches below. The old value is passed so the change can be recorded.
        ___changeDataTypeAttribute(get___CurrentConnection(), 0, "471DAFAC55EC9E6A814111DC9FD6003005C6B92C", __name, newValue);
    }

    /**
     * Attribute: name
     * Write access to the attribute's value. An arbitrary string is allowed.
     *
     * @param connection The Connection to be used for executing this method.
     * @param newValue The new value of the attribute.
     * @throws JmiException If a technical error occurred within the Repository.
     */
    public void setName(final CoreConnection connection, final String newValue) throws JmiException{
        // Same as setName(String) but uses the given connection instead of the current one.
        ___changeDataTypeAttribute(connection, 0, "471DAFAC55EC9E6A814111DC9FD6003005C6B92C", __name, newValue);
    }

    private String __namespace = null;

    /**
     * Attribute: namespace
     * Read-only access to the attribute's value.
     *
     * @return The attribute's value.
     * @throws JmiException If a technical error occurred within the Repository.
     */
    public String getNamespace() throws JmiException{
        return __namespace;
    }

    /**
     * Attribute: namespace
     * Write access to the attribute's value. An arbitrary string is allowed.
     *
     * @param newValue The new value of the attribute.
     * @throws JmiException If a technical error occurred within the Repository.
     */
    public void setNamespace(final String newValue) throws JmiException{
        // Feature id 1 pairs with "namespace" in FEATURE_IDS; keep the id and identifier in step
        // with refSetValue case 1.
        ___changeDataTypeAttribute(get___CurrentConnection(), 1, "471DAFAC55EC9E6B814111DCAAA4003005C6B92C", __namespace, newValue);
    }

    /**
     * Attribute: namespace
     * Write access to the attribute's value. An arbitrary string is allowed.
     *
     * @param connection The Connection to be used for executing this method.
     * @param newValue The new value of the attribute.
     * @throws JmiException If a technical error occurred within the Repository.
     */
    public void setNamespace(final CoreConnection connection, final String newValue) throws JmiException{
        ___changeDataTypeAttribute(connection, 1, "471DAFAC55EC9E6B814111DCAAA4003005C6B92C", __namespace, newValue);
    }

    /**
     * Internal setter for attribute: name
     *
     * @param newValue The new value of the attribute.
     * @see #getName
     */
    private void set__Name(final String newValue) {
        // Bypasses change tracking. Only the set___Value and addOrSet___Value paths call it.
        __name = newValue;
    }

    /**
     * Internal setter for attribute: namespace
     *
     * @param newValue The new value of the attribute.
     * @see #getNamespace
     */
    private void set__Namespace(final String newValue) {
        __namespace = newValue;
    }


    /**
     * Maps feature names to the ids used by every switch in this class; adding a feature means
     * adding a map entry and a case in each switch.
     */
    public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(3);

    static {
        FEATURE_IDS.put("name", 0);
        FEATURE_IDS.put("namespace", 1);
    }

    public QnameImpl() {
        super();
    }

    public QnameImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject, RefClass refClass) {
        super(workspace, mofId, immediatePackage, metaObject, refClass);
    }


    public Object refGetValue(final CoreConnection connection, final String featureName) {
        // A null name is rejected with InvalidNameException before the lookup, which keeps it
        // apart from an unknown name.
        if (featureName == null) {
            throw new InvalidNameException(featureName);
        }
        Object result = null;
        Integer featureId = FEATURE_IDS.get(featureName);
        // An unknown name throws InvalidCallException instead of returning null.
        if (featureId == null) {
            throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
        }
        switch (featureId) {
            case 0: {
                // Reads the field directly; the connection argument is not used for reads.
                result = getName(); break;
            }
            case 1: {
                result = getNamespace(); break;
            }
            default: {
                throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
            }
        }
        return result;
    }

    /**
     * Writes go through change tracking, unlike set___Value. The value is not cast here, so a
     * wrong type reaches ___changeDataTypeAttribute unchanged.
     */
    public void refSetValue(final CoreConnection connection, final String featureName, final Object value) {
        if (featureName == null) {
            throw new InvalidNameException(featureName);
        }
        Integer featureId = FEATURE_IDS.get(featureName);
        if (featureId == null) {
            throw new InvalidCallException(featureName, refMetaObject(), "refSetValue(String)");
        }
        switch (featureId) {
            case 0: {
                ___changeDataTypeAttribute(connection, 0, "471DAFAC55EC9E6A814111DC9FD6003005C6B92C", __name, value); break;
            }
            case 1: {
                ___changeDataTypeAttribute(connection, 1, "471DAFAC55EC9E6B814111DCAAA4003005C6B92C", __namespace, value); break;
            }
            default: {
                // Unreachable while FEATURE_IDS holds only ids 0 and 1.
                throw new InvalidCallException(featureName, null, "refSetValue(String)");
            }
        }
    }

    public void set___Value(CoreSession session, String featureName, Object value) {
        // Unboxing the map result means an unknown or null featureName throws NullPointerException
        // here, not InvalidCallException. A non-String value fails the cast.
        switch (FEATURE_IDS.get(featureName)) {
            case 0: {
                set__Name((String) value); break;
            }
            case 1: {
                set__Namespace((String) value); break;
            }
            default: {
                throw new InvalidCallException(featureName, refMetaObject(), "set___Value(String)");
            }
        }
    }

    /**
     * Dispatches on the numeric id directly; ids other than 0 and 1 throw InvalidCallException.
     */
    public void set___Value(CoreSession session, int featureId, Object value) {
        switch (featureId) {
            case 0: {
                set__Name((String) value); break;
            }
            case 1: {
                set__Namespace((String) value); break;
            }
            default: {
                throw new InvalidCallException(featureId, refMetaObject(), "set___Value(int)");
            }
        }
    }

    /**
     * Single-valued attributes have nothing to add to, so this sets the value the same way
     * set___Value does.
     */
    public void addOrSet___Value(CoreSession session, String featureName, Object value) {
        switch (FEATURE_IDS.get(featureName)) {
            case 0: {
                set__Name((String) value); break;
            }
            case 1: {
                set__Namespace((String) value); break;
            }
            default: {
                throw new InvalidCallException(featureName, refMetaObject(), "addOrSet___Value(String)");
            }
        }
    }

    /**
     * This operations allows you to get the JMI interface of the M1 object, represented by this implementation class.
     *
     * @return The class the M1 object is an instance of.
     */
    public java.lang.Class<Qname> get___JmiInterface() {
        return com.sap.ide.es.config.mc.model.mc.logicalsystem.Qname.class;
    }

    /**
     * Each call returns a new wrapper bound to the given connection.
     */
    public Wrapper<QnameImpl> createWrapper(CoreConnection conn, boolean synchronize) {
        return new QnameWrapper(conn, this, synchronize);
    }

}
