/*
 * Checked exception thrown when loading, saving or deleting the dependency file fails, carrying a
 * message, the underlying I/O exception, or both.
 */
package com.sap.ide.metamodel.dependencies;

public class MetamodelDependencyException extends Exception {

	
	public MetamodelDependencyException() {
		super();
	}
	
	public MetamodelDependencyException(String text) {
		super(text);
	}
	
	public MetamodelDependencyException(Throwable cause) {
	  super(cause);
	}
	 
  public MetamodelDependencyException(String text, Throwable cause) {
	  super(text, cause);
  }
}
