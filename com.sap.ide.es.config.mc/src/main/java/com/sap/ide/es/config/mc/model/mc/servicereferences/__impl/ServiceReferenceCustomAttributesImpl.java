/*
 * Stores the key and value strings of one custom attribute object and exposes them through typed
 * accessors and through the repository's reflective name-based calls. Public setters never assign
 * the fields directly; they hand the old and new values to ___changeDataTypeAttribute along with a
 * feature index and a fixed attribute identifier. FEATURE_IDS maps the names "key" and "value" to
 * indices 0 and 1, and every switch in the class dispatches on those indices. The set___Value and
 * addOrSet___Value methods take a CoreSession and write the fields through the private direct
 * setters, bypassing ___changeDataTypeAttribute.
 */
package com.sap.ide.es.config.mc.model.mc.servicereferences.__impl;

import com.sap.ide.es.config.mc.model.mc.servicereferences.ServiceReferenceCustomAttributes;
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

// <generated>

public final class ServiceReferenceCustomAttributesImpl extends RefObjectImpl {
	/**
	 * Indices here must agree with the switch cases below and with the feature index passed to
	 * ___changeDataTypeAttribute, for example "value" maps to 1, which is the index used in
	 * setValue.
	 */
	public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(3);

	static {
		FEATURE_IDS.put("key", 0);
		FEATURE_IDS.put("value", 1);
	}

	/**
	 * Starts as null, so getKey returns null until a value is written.
	 */
	private String	__key = null;

	private String	__value = null;


	public ServiceReferenceCustomAttributesImpl() {
		super();
	}

	public ServiceReferenceCustomAttributesImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject, RefClass refClass) {
		super(workspace, mofId, immediatePackage, metaObject, refClass);
	}

	public String getKey() throws JmiException {
		return this.__key;
	}

	public void setKey(String newValue) throws JmiException {
		// The field is not assigned here; the current value is passed as the old value alongside
		// the new one, and the change is applied for the current connection.
		this.___changeDataTypeAttribute(this.get___CurrentConnection(), 0, "E071FFE67B8314A8384611E0BC25002710A58A9C", this.__key, newValue);
	}

	public void setKey(CoreConnection connection, String newValue) throws JmiException {
		// Same index and identifier as the single-argument setKey, but the change is applied on
		// the connection given by the caller.
		this.___changeDataTypeAttribute(connection, 0, "E071FFE67B8314A8384611E0BC25002710A58A9C", this.__key, newValue);
	}

	public String getValue() throws JmiException {
		return this.__value;
	}

	public void setValue(String newValue) throws JmiException {
		this.___changeDataTypeAttribute(this.get___CurrentConnection(), 1, "E071FFE67B8562C4384611E084A6002710A58A9C", this.__value, newValue);
	}

	public void setValue(CoreConnection connection, String newValue) throws JmiException {
		this.___changeDataTypeAttribute(connection, 1, "E071FFE67B8562C4384611E084A6002710A58A9C", this.__value, newValue);
	}

	/* direct field setters, without change tracking */

	private void set__Key(String newValue) {
		this.__key = newValue;
	}

	private void set__Value(String newValue) {
		this.__value = newValue;
	}

	/**
	 * Example: "value" looks up index 1 and returns getValue(); a null name raises
	 * InvalidNameException and an unknown name such as "size" raises InvalidCallException before
	 * the switch. The connection argument is not used for reads.
	 */
	public Object refGetValue(CoreConnection connection, String featureName) {
		if (featureName == null) {
			throw new InvalidNameException(featureName);
		}

		Object result = null;
		Integer featureId =	FEATURE_IDS.get(featureName);
		if (featureId == null) {
			throw new InvalidCallException(featureName, this.refMetaObject(), "refGetValue(String)");
		}

		switch (featureId) {
			case 0:
			{
				result = this.getKey();
				break;
			}

			case 1:
			{
				result = this.getValue();
				break;
			}

			// Only reachable if FEATURE_IDS gains an entry without a matching case.
			default:
				throw new InvalidCallException(featureName, this.refMetaObject(), "refGetValue(String)");
		}

		return result;
	}

	/**
	 * The value stays an untyped Object and is passed straight to ___changeDataTypeAttribute with
	 * the same index and identifier that setKey or setValue would use.
	 */
	public void refSetValue(CoreConnection connection, String featureName, Object value) {
		if (featureName == null) {
			throw new InvalidNameException(featureName);
		}

		Integer featureId =	FEATURE_IDS.get(featureName);
		if (featureId == null) {
			throw new InvalidCallException(featureName, this.refMetaObject(), "refSetValue(String)");
		}

		switch (featureId) {
			case 0:
			{
				this.___changeDataTypeAttribute(connection, 0, "E071FFE67B8314A8384611E0BC25002710A58A9C", this.__key, value);
				break;
			}

			case 1:
			{
				this.___changeDataTypeAttribute(connection, 1, "E071FFE67B8562C4384611E084A6002710A58A9C", this.__value, value);
				break;
			}

			default:
				throw new InvalidCallException(featureName, null, "refSetValue(String)");
		}
	}

	/**
	 * Writes the field directly, with no change recording; the value is cast to String, so any
	 * other type throws ClassCastException. The session argument is not used.
	 */
	public void set___Value(CoreSession session, String featureName, Object value) {
		switch (FEATURE_IDS.get(featureName)) {
			case 0:
			{
				this.set__Key((String)value);
				break;
			}

			case 1:
			{
				this.set__Value((String)value);
				break;
			}

			default:
				throw new InvalidCallException(featureName, this.refMetaObject(), "set___Value(String)");
		}
	}

	/**
	 * Same as the name-based variant but skips the map lookup, for example featureId 1 writes the
	 * value field through set__Value.
	 */
	public void set___Value(CoreSession session, int featureId, Object value) {
		switch (featureId) {
			case 0:
			{
				this.set__Key((String)value);
				break;
			}

			case 1:
			{
				this.set__Value((String)value);
				break;
			}

			default:
				throw new InvalidCallException(featureId, this.refMetaObject(), "set___Value(int)");
		}
	}

	/**
	 * Both attributes hold a single string, so adding and setting do the same thing here: the
	 * field is overwritten.
	 */
	public void addOrSet___Value(CoreSession session, String featureName, Object value) {
		switch (FEATURE_IDS.get(featureName)) {
			case 0:
			{
				this.set__Key((String)value);
				break;
			}

			case 1:
			{
				this.set__Value((String)value);
				break;
			}

			default:
				throw new InvalidCallException(featureName, this.refMetaObject(), "addOrSet___Value(String)");
		}
	}

	public Class<ServiceReferenceCustomAttributes> get___JmiInterface() {
		return ServiceReferenceCustomAttributes.class;
	}

	/**
	 * Callers outside the implementation layer receive this typed wrapper rather than the
	 * implementation object itself.
	 */
	public Wrapper<ServiceReferenceCustomAttributesImpl> createWrapper(CoreConnection conn, boolean synchronize) {
		return new ServiceReferenceCustomAttributesWrapper(conn, this, synchronize);
	}
}

// </generated>
