/*
 * Holds one model element with two string attributes, code and value, and three references: qname,
 * parent and children. The getters read the string fields directly, but the setters only pass the
 * old and new value to ___changeDataTypeAttribute. The fields themselves are assigned by set__Code
 * and set__Value, reached through set___Value and addOrSet___Value. Links are kept as
 * EndStorageLink objects, a single one for qname and a collection for the children end, read and
 * written through the association-link methods keyed by end identifier. refGetValue and
 * refSetValue give name-based access by mapping a name through FEATURE_IDS to the same index
 * numbers the typed accessors use.
 */
package com.sap.ide.es.config.mc.model.mc.logicalsystem.__impl;

import com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationSystemValue;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CoreSession;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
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

public final class ClassificationSystemValueImpl extends RefObjectImpl {

	/**
	 * Current code; written only by set__Code, never by setCode itself.
	 */
	private String __code = null;

	/**
	 * Current value; written only by set__Value, never by setValue itself.
	 */
	private String __value = null;

	/**
	 * Single stored link for the qname end; getQname resolves the element at its far end, and the
	 * link listing and clearing methods include it.
	 */
	private EndStorageLink __classificationsystem_qname_qname_471DAFAC55EE2506814111DC8598003005C6B92C;

	/**
	 * Children links for the children-parent association; this holds the exact collection given to
	 * set___AssociationLinks, and stays null until one is set.
	 */
	private Collection<EndStorageLink> __children_parent_children_473D61FED8A009E0942511DCCEA5003005C6B92C;

	/**
	 * Maps feature names to feature indexes.
	 */
	public final static Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(
			7);
	static {
		// Indexes 0 to 2 are references and 3 and 4 are attributes. Indexes 3 and 4 must match the
		// numbers passed to ___changeDataTypeAttribute and the cases in set___Value, or name-based
		// writes reach the wrong field.
		FEATURE_IDS.put("qname", 0);
		FEATURE_IDS.put("parent", 1);
		FEATURE_IDS.put("children", 2);
		FEATURE_IDS.put("code", 3);
		FEATURE_IDS.put("value", 4);
	}

	public ClassificationSystemValueImpl() {
	}

	public ClassificationSystemValueImpl(Object workspace, String mofId,
			RefPackage immediatePackage, RefObject metaObject, RefClass refClass) {
		super(workspace, mofId, immediatePackage, metaObject, refClass);
	}

	public String getCode() throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		return __code;
	}

	public void setCode(String newValue)
			throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		// The old value this.__code travels with the new one, but the field is not assigned here.
		// getCode shows the new value only once set___Value or addOrSet___Value runs with index 3.
		___changeDataTypeAttribute(get___CurrentConnection(), 3,
				"471DAFAC55EC9E68814111DCC36A003005C6B92C", this.__code,
				newValue);
	}

	public void setCode(CoreConnection connection, String newValue)
			throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		___changeDataTypeAttribute(connection, 3,
				"471DAFAC55EC9E68814111DCC36A003005C6B92C", this.__code,
				newValue);
	}

	public String getValue() throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		return __value;
	}

	public void setValue(String newValue)
			throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		// As with setCode, index 4 and the old __value go to the helper; __value changes only
		// through set__Value.
		___changeDataTypeAttribute(get___CurrentConnection(), 4,
				"47343FAF1B12B2E08EB411DC9B7E003005C6B92C", this.__value,
				newValue);
	}

	public void setValue(CoreConnection connection, String newValue)
			throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		___changeDataTypeAttribute(connection, 4,
				"47343FAF1B12B2E08EB411DC9B7E003005C6B92C", this.__value,
				newValue);
	}

	public RefBaseObject getQname()
			throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		// The element is not held here; it is looked up from the stored qname link, so getQname
		// depends on that link having been set via set___AssociationLink.
		return ___getElementAtOtherLinkEnd(
				get___CurrentConnection(),
				__classificationsystem_qname_qname_471DAFAC55EE2506814111DC8598003005C6B92C);
	}

	public RefBaseObject getQname(CoreConnection connection)
			throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		return ___getElementAtOtherLinkEnd(
				connection,
				__classificationsystem_qname_qname_471DAFAC55EE2506814111DC8598003005C6B92C);
	}

	public void setQname(RefBaseObject newValue)
			throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		// The identifier pair and end index 0 select the qname end. refSetValue case 0 repeats
		// exactly these arguments, so a change to one must be copied to the other.
		___changeReference(get___CurrentConnection(),
				"471DAFAC55EE2508814111DC90B3003005C6B92C",
				"476E535653C83B48B3ADB53047E9E4DEE9F021AD", newValue, 0);
	}

	public void setQname(CoreConnection connection, RefBaseObject newValue)
			throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		___changeReference(connection,
				"471DAFAC55EE2508814111DC90B3003005C6B92C",
				"476E535653C83B48B3ADB53047E9E4DEE9F021AD", newValue, 0);
	}

	public RefBaseObject getParent()
			throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		// The parent is not stored on this object. It is found as the composite parent through end
		// 1 of the children-parent association, while getChildren uses end 0 of the same
		// association.
		EndAndMetaObject endAndMetaObject = get___EndAndMetaObject(
				"473D61FED8A009E2942511DC83EE003005C6B92C", 1);
		return get___CompositeParentForEndAndMetaObject(
				get___CurrentConnection(), endAndMetaObject);
	}

	public RefBaseObject getParent(CoreConnection connection)
			throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		EndAndMetaObject endAndMetaObject = get___EndAndMetaObject(
				"473D61FED8A009E2942511DC83EE003005C6B92C", 1);
		return get___CompositeParentForEndAndMetaObject(
				connection, endAndMetaObject);
	}

	public void setParent(RefBaseObject newValue)
			throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		// End index 1 and this identifier pair match refSetValue case 1.
		___changeReference(get___CurrentConnection(),
				"473D61FED8A009E2942511DC83EE003005C6B92C",
				"47C7F907F9576E8B7B287138AA753B7510D313B5", newValue, 1);
	}

	public void setParent(CoreConnection connection, RefBaseObject newValue)
			throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		___changeReference(connection,
				"473D61FED8A009E2942511DC83EE003005C6B92C",
				"47C7F907F9576E8B7B287138AA753B7510D313B5", newValue, 1);
	}

	@SuppressWarnings("unchecked")
	public java.util.Collection getChildren()
			throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		// Children are read from the other link end starting at this object through end 0; the raw
		// Collection is unchecked.
		return ___getElementsAtOtherLinkEnd(get___CurrentConnection(), this,
				get___EndAndMetaObject(
						"473D61FED8A009E2942511DC83EE003005C6B92C", 0));
	}

	@SuppressWarnings("unchecked")
	public java.util.Collection getChildren(CoreConnection connection)
			throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		return ___getElementsAtOtherLinkEnd(connection, this,
				get___EndAndMetaObject(
						"473D61FED8A009E2942511DC83EE003005C6B92C", 0));
	}

	private void set__Code(String newValue) {
		__code = newValue;
	}

	private void set__Value(String newValue) {
		__value = newValue;
	}

	/**
	 * A null name throws InvalidNameException and an unknown name throws InvalidCallException. A
	 * known name maps through FEATURE_IDS; for example "children" gives 2, which calls
	 * getChildren(connection). Code and value ignore the connection and return the fields.
	 */
	public Object refGetValue(CoreConnection connection, String featureName) {
		if (featureName == null) {
			throw new InvalidNameException(featureName);
		}
		Object result = null;
		Integer featureId = FEATURE_IDS.get(featureName);
		if (featureId == null) {
			throw new InvalidCallException(featureName, this.refMetaObject(),
					"refGetValue(String)");
		}
		switch (featureId.intValue()) {
		case 0:
			result = getQname(connection);
			break;
		case 1:
			result = getParent(connection);
			break;
		case 2:
			result = getChildren(connection);
			break;
		case 3:
			result = getCode();
			break;
		case 4:
			result = getValue();
			break;
		default:
			// Reached only if FEATURE_IDS holds a name that has no case here.
			throw new InvalidCallException(featureName, this.refMetaObject(),
					"refGetValue(String)");
		}

		return result;
	}

	/**
	 * Name-based write mirroring refGetValue. Each case repeats the arguments of the matching
	 * typed setter, except "children" (2), which has no typed setter and uses end 0 with its own
	 * second identifier.
	 */
	public void refSetValue(CoreConnection connection, String featureName,
			Object value) {
		if (featureName == null) {
			throw new InvalidNameException(featureName);
		}
		Integer featureId = FEATURE_IDS.get(featureName);
		if (featureId == null) {
			throw new InvalidCallException(featureName, this.refMetaObject(),
					"refSetValue(String)");
		}

		switch (featureId.intValue()) {
		case 0:
			___changeReference(connection,
					"471DAFAC55EE2508814111DC90B3003005C6B92C",
					"476E535653C83B48B3ADB53047E9E4DEE9F021AD", value, 0);
			break;
		case 1:
			___changeReference(connection,
					"473D61FED8A009E2942511DC83EE003005C6B92C",
					"47C7F907F9576E8B7B287138AA753B7510D313B5", value, 1);
			break;
		case 2:
			___changeReference(connection,
					"473D61FED8A009E2942511DC83EE003005C6B92C",
					"47231042835D1A2C3109510CAD2566D49B3BFC64", value, 0);
			break;
		case 3:
			___changeDataTypeAttribute(connection, 3,
					"471DAFAC55EC9E68814111DCC36A003005C6B92C", this.__code,
					value);
			break;
		case 4:
			___changeDataTypeAttribute(connection, 4,
					"47343FAF1B12B2E08EB411DC9B7E003005C6B92C", this.__value,
					value);
			break;
		default:
			// Unlike the other throws, this passes null instead of the meta object.
			throw new InvalidCallException(featureName, null, "refSetValue(String)");
		}
	}

	@Override
	public void set___Value(CoreSession session, String featureName,
			Object value) {
		// Assigns the stored field directly, bypassing the change helper. Only code (3) and value
		// (4) are accepted; reference names fall to default and throw. A non-String value fails on
		// the cast.
		switch (FEATURE_IDS.get(featureName).intValue()) {
		case 3: {
			set__Code((String) value);
			break;
		}
		case 4: {
			set__Value((String) value);
			break;
		}
		default:
			throw new InvalidCallException(featureName, this.refMetaObject(),
					"set___Value(String)");
		}
	}

	@Override
	public void set___Value(CoreSession session, int featureId, Object value) {
		// Same as the name form but takes the index directly, skipping the FEATURE_IDS lookup.
		switch (featureId) {
		case 3: {
			set__Code((String) value);
			break;
		}
		case 4: {
			set__Value((String) value);
			break;
		}
		default:
			throw new InvalidCallException(featureId, this.refMetaObject(),
					"set___Value(int)");
		}
	}

	@Override
	public void addOrSet___Value(CoreSession session, String featureName,
			Object value) {
		// For these single-valued strings, add-or-set just replaces the field, the same as
		// set___Value.
		switch (FEATURE_IDS.get(featureName).intValue()) {
		case 3: {
			set__Code((String) value);
			break;
		}
		case 4: {
			set__Value((String) value);
			break;
		}
		default:
			throw new InvalidCallException(featureName, this.refMetaObject(),
					"addOrSet___Value(String)");
		}
	}

	@Override
	public void set___AssociationLink(String associationEndMofId,
			EndStorageLink value) {
		// Only the qname end identifier is stored; a value for any other identifier is dropped.
		if (associationEndMofId == "471DAFAC55EE2506814111DC8598003005C6B92C") //471DAFAC-55EE-2506-8141-11DC8598003005C6B92C
		{
			__classificationsystem_qname_qname_471DAFAC55EE2506814111DC8598003005C6B92C = value;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public EndStorageLink get___AssociationLink(String associationEndMofId) {
		// Any other identifier yields null, including the children end, which is served by
		// get___AssociationLinks.
		if (associationEndMofId == "471DAFAC55EE2506814111DC8598003005C6B92C") //471DAFAC-55EE-2506-8141-11DC8598003005C6B92C
		{
			return __classificationsystem_qname_qname_471DAFAC55EE2506814111DC8598003005C6B92C;
		}
		return null;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<EndStorageLink> get___AllStoredLinks() {
		// The list is created only when something is stored, so with no links the result is null
		// rather than empty. Example: one qname link and two children links give a list of three,
		// qname first.
		List<EndStorageLink> result = null;
		if (__classificationsystem_qname_qname_471DAFAC55EE2506814111DC8598003005C6B92C != null) {
			if (result == null) {
				result = new ArrayList<EndStorageLink>();
			}
			result
					.add(this.__classificationsystem_qname_qname_471DAFAC55EE2506814111DC8598003005C6B92C);
		}
		if (__children_parent_children_473D61FED8A009E0942511DCCEA5003005C6B92C != null) {
			if (result == null) {
				result = new ArrayList<EndStorageLink>();
			}
			result
					.addAll(this.__children_parent_children_473D61FED8A009E0942511DCCEA5003005C6B92C);
		}
		return result; 
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<EndStorageLink> get___AllStoredAssociationLinks() {
		// Builds the same list, in the same order, as get___AllStoredLinks.
		List<EndStorageLink> result = null;
		if (__classificationsystem_qname_qname_471DAFAC55EE2506814111DC8598003005C6B92C != null) {
			if (result == null) {
				result = new ArrayList<EndStorageLink>();
			}
			result
					.add(this.__classificationsystem_qname_qname_471DAFAC55EE2506814111DC8598003005C6B92C);
		}
		if (__children_parent_children_473D61FED8A009E0942511DCCEA5003005C6B92C != null) {
			if (result == null) {
				result = new ArrayList<EndStorageLink>();
			}
			result
					.addAll(this.__children_parent_children_473D61FED8A009E0942511DCCEA5003005C6B92C);
		}
		return result; 
	}

	@Override
	@SuppressWarnings("unchecked")
	public Collection<EndStorageLink> get___AssociationLinks(
			String associationEndMofId) {
		// Only the children end identifier is recognized, and the stored collection itself is
		// returned, not a copy.
		if (associationEndMofId == "473D61FED8A009E0942511DCCEA5003005C6B92C") //473D61FE-D8A0-09E0-9425-11DCCEA5003005C6B92C
		{
			return __children_parent_children_473D61FED8A009E0942511DCCEA5003005C6B92C;
		}
		return null;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void set___AssociationLinks(Collection<EndStorageLink> links,
			String associationEndMofId) {
		// Replaces the whole children collection by reference; any other identifier leaves it
		// untouched.
		if (associationEndMofId == "473D61FED8A009E0942511DCCEA5003005C6B92C") //473D61FE-D8A0-09E0-9425-11DCCEA5003005C6B92C
		{
			__children_parent_children_473D61FED8A009E0942511DCCEA5003005C6B92C = links;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<EndStorageLink> clear___AllLinks() {
		// The composite parent link is reset first. Then both link fields are collected, qname
		// first, and set to null. The return is null when neither field held anything.
		reset___CompositeParentLink();
		List<EndStorageLink> result = null;
		if (__classificationsystem_qname_qname_471DAFAC55EE2506814111DC8598003005C6B92C != null) {
			if (result == null) {
				result = new ArrayList<EndStorageLink>();
			}
			result
					.add(__classificationsystem_qname_qname_471DAFAC55EE2506814111DC8598003005C6B92C);
			__classificationsystem_qname_qname_471DAFAC55EE2506814111DC8598003005C6B92C = null;
		}
		if (__children_parent_children_473D61FED8A009E0942511DCCEA5003005C6B92C != null) {
			if (result == null) {
				result = new ArrayList<EndStorageLink>();
			}
			result
					.addAll(this.__children_parent_children_473D61FED8A009E0942511DCCEA5003005C6B92C);
			__children_parent_children_473D61FED8A009E0942511DCCEA5003005C6B92C = null;
		}
		return result; 
	}

	public Class<ClassificationSystemValue> get___JmiInterface() {
		return ClassificationSystemValue.class;
	}

	/**
	 * Each call makes a new ClassificationSystemValueWrapper over this instance on the given
	 * connection.
	 */
	public Wrapper<ClassificationSystemValueImpl> createWrapper(
			CoreConnection conn, boolean synchronize) {
		return new ClassificationSystemValueWrapper(conn, this, synchronize);
	}

}
