/*
 * Holds the metadata of one property of a meta-class (name, type strings, default value, maximum
 * length, enum and nullable flags), fixed at construction and never changed. The Java type string
 * drives the class lookups: getJavaClass maps "String" and five primitive names to String or
 * wrapper classes and loads any other name through a class loader. isTypePrimitive and
 * getJavaClassForPrimitiveType recognise the same five primitive names. getDefaultValue(MetaClass)
 * walks from a given meta-class up its superclass chain and returns the first overridden default
 * it finds, or else the property's own default.
 */
package com.sap.ide.metamodel.core.metainfo;

import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Property;

/**
 * This class represents a property or field of a MDO.
 */
public class PropertyImpl implements Property {
	private MetaClassImpl mParent;
	private String mName;
	private String mType;
	private String mJavaType;
	private String mDefaultValue;
	private long mMaxLength;
	private boolean mIsEnumTyped;
	private boolean mIsNullable;

	PropertyImpl(MetaClassImpl parent, String name, String type, String javaType, String defaultValue, long maxLength, boolean isEnumTyped, boolean isNullable) {
		this.mParent = parent;
		this.mName = name;
		this.mType = type;
		this.mJavaType = javaType;
		this.mDefaultValue = defaultValue;
		this.mMaxLength = maxLength;
		this.mIsEnumTyped = isEnumTyped;
		this.mIsNullable = isNullable;
	}

	// --- interface methods ---

	public String getName() {
		return this.mName;
	}

	public String getType() {
		return this.mType;
	}

	public String getJavaType() {
		return this.mJavaType;
	}

	/**
	 * Primitive names map to wrapper classes, so "int" gives Integer.class, not int.class;
	 * getJavaClassForPrimitiveType gives the primitive form. Any other name, such as
	 * "java.util.Date", is loaded and initialised by Class.forName through the loader of the
	 * parent object's runtime class, and any exception there, such as an unknown class name,
	 * yields null.
	 */
	public Class getJavaClass() {
		if (this.mJavaType.equals("String")) {
			return String.class;
		} else if (this.mJavaType.equals("int")) {
			return Integer.class;
		} else if (this.mJavaType.equals("boolean")) {
			return Boolean.class;
		} else if (this.mJavaType.equals("byte")) {
			return Byte.class;
		} else if (this.mJavaType.equals("double")) {
			return Double.class;
		} else if (this.mJavaType.equals("long")) {
			return Long.class;
		} else {
			try {
				return Class.forName(this.mJavaType, true, getParent().getClass().getClassLoader());
			} catch(Exception ex) {
				return null;
			}
		}
	}

	/**
	 * "String" is not counted as primitive, so whenever this returns true,
	 * getJavaClassForPrimitiveType returns a non-null class.
	 */
	public boolean isTypePrimitive() {
		return (this.mJavaType.equals("int") 
				|| this.mJavaType.equals("boolean") 
				|| this.mJavaType.equals("byte")
				|| this.mJavaType.equals("double") 
				|| this.mJavaType.equals("long"));
	}

	public Class getJavaClassForPrimitiveType() {
		if (this.mJavaType.equals("int")) {
			return Integer.TYPE;
		} else if (this.mJavaType.equals("boolean")) {
			return Boolean.TYPE;
		} else if (this.mJavaType.equals("byte")) {
			return Byte.TYPE;
		} else if (this.mJavaType.equals("double")) {
			return Double.TYPE;
		} else if (this.mJavaType.equals("long")) {
			return Long.TYPE;
		}

		return null;
	}

	public String getDefaultValue() {
		return this.mDefaultValue;
	}
	
	/**
	 * The argument may be null, the parent itself, or one of the parent's subclasses; anything
	 * else throws IllegalArgumentException, and null skips the walk and returns the declared
	 * default. For subclass B of parent A, B's override is tried first, then A's, then those of
	 * A's own superclasses, and the declared default is used only if all of them give null.
	 */
	public String getDefaultValue(MetaClass metaClass) {
		MetaClassImpl mc = (MetaClassImpl) metaClass;

		// The parent test compares references, so an equal but different MetaClass instance must
		// be found in the subclass set to pass.
		if (mc != null && mc != this.mParent && !this.mParent._getAllSubClasses().contains(metaClass)) {
			throw new IllegalArgumentException("The given MetaClass must be equal to or a subclass of the MetaClass \"" + this.mParent.getName() + "\".");
		}
		
		while (mc != null) {
			String result = mc.getOverriddenDefaultValue(this);
	
			if (result != null) {
				return result;
			}
			
			// The walk stops when a class has no superclass, because the cast of null ends the
			// loop.
			mc = (MetaClassImpl) mc.getSuperClass();
		}
		
		return this.mDefaultValue;
	}

	public long getMaxLength() {
		return this.mMaxLength;
	}

	public boolean getIsEnumTyped() {
		return this.mIsEnumTyped;
	}

	public boolean getIsNullable() {
		return this.mIsNullable;
	}

	public MetaClass getParent() {
		return this.mParent;
	}

	@Override
	public String toString() {
		return "Name: " + this.mName + ", Type: " + this.mType + ", JavaType: " + this.mJavaType + ", DefaultValue: " + this.mDefaultValue + ", MaxLength: " + this.mMaxLength + ", Nullable: " + this.mIsNullable;
	}
}
