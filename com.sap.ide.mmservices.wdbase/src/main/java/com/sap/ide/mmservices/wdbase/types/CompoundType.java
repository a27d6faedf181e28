package com.sap.ide.mmservices.wdbase.types;

import com.sap.ide.metamodel.dictionary.datatype.DtCoreComponentType;
import com.sap.ide.metamodel.dictionary.datatype.DtScalarType;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.webdynpro.type.JavaNativeType;
import com.sap.ide.mmservices.wdbase.framework.Messages;

/**
 * The CompoundType is the container for the new Type Model. It contains either a reference
 * to a JavaNativeType or a ScalarType. It provides access to the common members of both type
 * representations and access methods for the more specific properties.
 *
 */
public final class CompoundType {
	/**
	 * At most one of mScalarType and the Java native name is set; the constructors pick one, and
	 * each query keys on which one is non-null.
	 */
	private DtScalarType mScalarType;
	private String mQualifiedJavaNativeTypeName;
	private JavaNativeType mJavaNativeType;

	/**
	 * Creates and initializes a CompoundType from a ScalarType.
	 * @param scalarType The ScalarType.
	 */
	public CompoundType(DtScalarType scalarType) {
		// The cast routes to the DevelopmentObject constructor so that validation and field setup
		// stay in one place; a null argument is rejected there.
		this((DevelopmentObject) scalarType);
	}

	/**
	 * Creates and initializes a CompoundType from a JavaNativeType.
	 * @param javaNativeType The JavaNativeType.
	 */
	public CompoundType(JavaNativeType javaNativeType) {
		this((DevelopmentObject) javaNativeType);
	}

	/**
	 * Creates and initializes a CompoundType from a qualified Java native name.
	 * @param qualifiedJavaNativeTypeName the qualified Java native name.
	 */
	public CompoundType(String qualifiedJavaNativeTypeName) {
		// This form sets only the name, so getJavaNativeType returns null even though
		// isJavaNativeType is true.
		if (qualifiedJavaNativeTypeName == null)
			throw new IllegalArgumentException(Messages.getString("WDBaseServicesPlugin.CompountTypeTypesNotNull_XMSG"));
		mQualifiedJavaNativeTypeName = qualifiedJavaNativeTypeName;
	}

	/**
	 * Creates and initializes a CompoundType from a DevelopmentObject. The DevelopmentObject must either be
	 * a ScalarType or a JavaNativeType, otherwise an IllegalArgumentException is thrown.
	 * @param type The DevelopmentObject.
	 */
	public CompoundType(DevelopmentObject type) {
		if (type == null) {
			throw new IllegalArgumentException(Messages.getString("WDBaseServicesPlugin.CompountTypeTypesNotNull_XMSG"));
		}

		if (type instanceof DtScalarType) {
			mScalarType = (DtScalarType) type;
		}
		else if (type instanceof JavaNativeType) {
			mJavaNativeType = (JavaNativeType) type;
			String packageName = mJavaNativeType.getJavaPackage();
			// For example, package "java.util" and name "Date" give "java.util.Date"; an empty or
			// null package leaves just "Date".
			if (packageName != null && packageName.length() > 0) {
				mQualifiedJavaNativeTypeName = packageName + '.' + mJavaNativeType.getName();
			}
			else {
				mQualifiedJavaNativeTypeName = mJavaNativeType.getName();
			}
		}
		else {
			throw new IllegalArgumentException(Messages.getString("WDBaseServicesPlugin.CompountTypeTypesScalar_XMSG") + type);
		}
	}

	/**
	 * Determines whether this is an instance of a JavaNativeType
	 */
	public boolean isJavaNativeType() {
		// The check is on the name rather than mJavaNativeType, so instances built from a plain
		// string also count as Java native.
		return (mQualifiedJavaNativeTypeName != null);
	}

	/**
	 * Determines whether this is an instance of a ScalarType
	 */
	public boolean isScalarType() {
		return (mScalarType != null);
	}

	/**
	 * Determines whether this is an instance of a SimpleType. This method returns
	 * <code>false</code> if it is not a ScalarType.
	 */
	public boolean isSimpleType() {
		// This is false whenever mScalarType is null, because instanceof never matches null.
		return (mScalarType instanceof DtSimpleType);
	}

	/**
	 * Determines whether this is an instance of a DtCoreComponentType. This method returns
	 * <code>false</code> if it is not a ScalarType.
	 */
	public boolean isCCTSType() {
		return (mScalarType instanceof DtCoreComponentType);
	}

	/**
	 * Determines whether this is an instance of a DtSimpleType and it is from the
	 * built in package <code>com.sap.dictionary</code>. This method returns
	 * <code>false</code> if it is not a ScalarType.
	 */
	public boolean isBuiltInType() {
		// The literal comes first so that a null package returns false instead of throwing.
		return isSimpleType() && "com.sap.dictionary".equals(getPackage()); //$NON-NLS-1$
	}

	/**
	 * Returns the type that this CompoundType represents. The returned object is either a
	 * JavaNativeType or a ScalarType.
	 */
	public DevelopmentObject getType() {
		DevelopmentObject result;
		// For an instance built from a string this returns null, because mJavaNativeType was never
		// set.
		if (this.isJavaNativeType())
			result = mJavaNativeType;
		else {
			result = mScalarType;
		}
		return result;
	}

	/**
	 * Returns the JavaNativeType in case this CompoundType represents a JavaNativeType,
	 * otherwise <code>null</code> is returned.
	 */
	public JavaNativeType getJavaNativeType() {
		return mJavaNativeType;
	}

	/**
	 * Returns the ScalarType in case this CompoundType represents a ScalarType,
	 * otherwise <code>null</code> is returned.
	 */
	public DtScalarType getScalarType() {
		return isScalarType() ? mScalarType : null;
	}

	/**
	 * Returns the SimpleType in case this CompoundType represents a SimpleType,
	 * otherwise <code>null</code> is returned.
	 */
	public DtSimpleType getSimpleType() {
		return isSimpleType() ? (DtSimpleType) mScalarType : null;
	}

	/**
	 * Returns the DtCoreComponentType in case this CompoundType represents a DtCoreComponentType,
	 * otherwise <code>null</code> is returned.
	 */
	public DtCoreComponentType getCCTSType() {
		return isCCTSType() ? (DtCoreComponentType) mScalarType : null;
	}

	/**
	 * The package in which the type is located.
	 */
	public String getPackage() {
		if (this.isJavaNativeType()) {
			// For example, "java.util.Date" gives "java.util"; a name with no dot belongs to the
			// empty package.
			if (mQualifiedJavaNativeTypeName.indexOf('.') != -1)
				return mQualifiedJavaNativeTypeName.substring(0, mQualifiedJavaNativeTypeName.lastIndexOf('.'));
			return ""; //$NON-NLS-1$
		}

		// The cast assumes every scalar type is a MainDevelopmentObject; if it is not, a
		// ClassCastException is thrown.
		return ((MainDevelopmentObject) mScalarType).getPackage();
	}

	/**
	 * The qualified name of the type.
	 */
	public String getQualifiedName() {
		if (this.isJavaNativeType()) {
			return mQualifiedJavaNativeTypeName;
		}
		return ((MainDevelopmentObject) mScalarType).getQualifiedName();
	}

	/**
	 * The name of the type.
	 */
	public String getName() {
		if (this.isJavaNativeType()) {
			if (mQualifiedJavaNativeTypeName.indexOf('.') != -1)
				return mQualifiedJavaNativeTypeName.substring(mQualifiedJavaNativeTypeName.lastIndexOf('.') + 1);
			return mQualifiedJavaNativeTypeName;
		}
		return mScalarType.getName();
	}

	/**
	 * The display name of the type. If it is a built in type the name is returned otherwise the qualified name.
	 */
	public String getDisplayName() {
		return isBuiltInType() ? getName() : getQualifiedName();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (obj == this)
			return true;

		if (obj instanceof CompoundType) {
			// Java native types compare by qualified name only, so an instance built from a string
			// equals one built from the matching JavaNativeType.
			if (this.isJavaNativeType())
				return mQualifiedJavaNativeTypeName.equals(((CompoundType) obj).getQualifiedName());
			// The other side's getScalarType is null unless it is a scalar type. Equality is also
			// not symmetric between a Java native type and a scalar type.
			return mScalarType.equals(((CompoundType) obj).getScalarType());
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// This follows the same branch as equals, so equal Java native instances share the hash of
		// their qualified name.
		if (this.isJavaNativeType()) {
			return mQualifiedJavaNativeTypeName.hashCode();
		}
		return mScalarType.hashCode();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		if (this.isJavaNativeType()) {
			return mQualifiedJavaNativeTypeName;
		}
		else if (this.isBuiltInType()) {
			return mScalarType.getName();
		}
		else {
			// mScalarType is never null on this branch, because the Java native branch has already
			// handled the other case, so the error message is not reached.
			return (mScalarType != null) ? getQualifiedName() : Messages.getString("WDBaseServicesPlugin.CompountTypeError_XMSG"); //$NON-NLS-1$ 
		}

	}
}
