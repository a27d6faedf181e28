package com.sap.ide.metamodel.core.metainfo;

import com.sap.ide.metamodel.general.exception.ReflectionException;
import com.sap.ide.metamodel.general.metainfo.Association;
import com.sap.ide.metamodel.general.metainfo.CardinalityEnum;
import com.sap.ide.metamodel.general.metainfo.DeclarationTypeEnum;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * This class gives some information about a relation of a MetaClass.
 */
public abstract class RelationImpl implements Relation {
	private MetaClassImpl mParent;
	private String mName;
	private String mSingularName;
	private CardinalityEnum mCardinality;
	private String mTargetClassName;
	private MetaClassImpl mTargetMetaClass = null;
	private boolean mIsOrdered;
	private DeclarationTypeEnum mDeclarationType;
	protected String mReverseRelationName;
	private Map<Class<?>, Method> mGetAllMethods;

	// --- constructors ---

	protected RelationImpl(
			MetaClassImpl parent, 
			String name,
			String singularName,
			CardinalityEnum cardinality,
			String targetClassName,
			boolean isOrdered, 
			DeclarationTypeEnum declarationType, 
			String reverseRelationName) {
		this.mParent = parent;
		this.mName = name;
		this.mSingularName = singularName;
		this.mCardinality = cardinality;
		this.mTargetClassName = targetClassName;
		this.mIsOrdered = isOrdered;
		this.mDeclarationType = declarationType;
		this.mReverseRelationName = reverseRelationName;

		// Normalises an empty reverse name to null so that getIsBidirectional only has to test for
		// null. A null argument throws NullPointerException here.
		if (this.mReverseRelationName.equals("")) {
			this.mReverseRelationName = null;
		}

		// The cache is a plain HashMap, so concurrent calls to getGetAllMethod are not
		// synchronised.
		this.mGetAllMethods = new HashMap<Class<?>, Method>();
	}

	// --- interface methods ---

	public String getName() {
		return this.mName;
	}

	public String getSingularName() {
		return this.mSingularName;
	}

	public CardinalityEnum getCardinality() {
		return this.mCardinality;
	}

	public MetaClass getTargetClass() {
		// the target meta-class is resolved lazily by name on first access
		if (this.mTargetMetaClass == null) {
			// Not synchronised; concurrent first calls may both resolve the class, which only
			// repeats the same lookup. If the name cannot be resolved the field stays null and the
			// lookup runs again on the next call.
			this.mTargetMetaClass = this.mParent.getMetaClassForName(this.mTargetClassName);
		}
		
		return this.mTargetMetaClass;
	}

	public boolean getIsOrdered() {
		return this.mIsOrdered;
	}

	public MetaClass getParent() {
		return this.mParent;
	}

	public DeclarationTypeEnum getDeclarationType() {
		return this.mDeclarationType;
	}

	// Note: every association, and every relation that navigates to a derived MDO
	// or to an MDO with MDO subclasses, can contain unresolvable references.
	public boolean canContainUnresolvableReferences() {
		// Calls getTargetClass twice, so the target must resolve to a MetaClassImpl, otherwise
		// this throws a NullPointerException or a ClassCastException.
		return (this instanceof Association) || 
			(this.getTargetClass().getIsDerivedMDO()) || 
			((MetaClassImpl) this.getTargetClass()).hasMDOSubClass();
	}

	public boolean getIsBidirectional() {
		return this.mReverseRelationName != null;
	}

	// --- non-interface methods ---

	// this method uses the java reflection API to get the corresponding getAll
	// method for the relation; found methods are cached per class
	public Method getGetAllMethod(Class<?> clazz) throws ReflectionException {
		// Method objects are cached per concrete class, since the same relation can be read from
		// different implementation classes.
		Method result = this.mGetAllMethods.get(clazz);

		if (result == null) {
			try {
				// Looks for the public no-argument getter "get" + relation name, e.g. relation
				// "Items" gives getItems(). Any lookup failure is wrapped in a
				// ReflectionException, and failures are not cached.
				result = clazz.getMethod("get" + this.mName, (Class[]) null);
				this.mGetAllMethods.put(clazz, result);
			} catch (Exception ex) {
				throw new ReflectionException(ex);
			}
		}

		return result;
	}

	// --- overridden methods of Object ---

	@Override
	public String toString() {
		// Resolves the target class, so this throws a NullPointerException if the target name
		// cannot be resolved.
		return "Name: " + this.mName + ", singularName: " + this.mSingularName + ", Cardinality: " + this.mCardinality + ", TargetClass: " + getTargetClass().getName() + ", Ordered: " + this.mIsOrdered + ", DeclarationType: " + this.mDeclarationType.toString() + ", reverseRelationName: " + this.mReverseRelationName;
	}
}
