package com.sap.ide.metamodel.general.metainfo;

/**
 * Describes one attribute of a metaclass: its model type, its Java mapping, its default value and
 * its constraints.
 */
public interface Property {

	public String getName();
	
	public String getType();
	
	/**
	 * Returns the java type of the property.
	 * This means "java.lang.String" instead of "Core:String", or "int" instead of "Core:Integer"
	 * @precondition The owning class must be registered in the metamodel, and the property in the class
	 */
	public String getJavaType();
	
	/**
	 * Convenience method to retrieve the class object for the 
	 * java type.
	 */
	public Class getJavaClass();

	/**
	 * Whether in fact the property type is an enumeration type
	 * (violates the real property type, for simplified editing)
	 * @precondition The owning class must be registered in the metamodel, and the property in the class.
	 */
	public boolean getIsEnumTyped();	
	
	/**
	 * A textual expression (string) for a default value.
	 * Expects implementation to also deal with inheritance, 
	 * and fetch default values from super classes.
	 */
	public String getDefaultValue();
	
	/**
	 * The default value as seen from the given metaclass, which may be a subclass of the declaring
	 * class.
	 */
	public String getDefaultValue(MetaClass metaClass);
	
	public long getMaxLength();
	
	public boolean getIsNullable();

	public MetaClass getParent();  
}
