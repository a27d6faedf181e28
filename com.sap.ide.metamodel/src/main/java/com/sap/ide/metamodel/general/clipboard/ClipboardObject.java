package com.sap.ide.metamodel.general.clipboard;

import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;

import java.util.Iterator;

/**
 * A Clipboard Object is a wrapper for a {@link DevelopmentObject} that is currently contained
 * in the clipboard. It consists of the key of the original object, the new name and package
 * that is assigned during the paste operation and several modification flags that are specific
 * to the clipboard content.
 * 
 * A clipboard object may contain a whole tree of objects. These subobjects can explicitly be 
 * modified and refactored. The subobjects can be accessed via {@link #getChildren()}.
 * Each "root" object of the clipboard contains a copy of the tree.
 * 
 * During the insert operation, this object is used as the source of the insert action.  
 */
public interface ClipboardObject 
{
	/**
	 * The originalKey attribute denotes the key of the original object that was contained
	 * in the clipboard at the time of the copy operation.
	 * 
	 * @return self-explanatory
	 */
	public DevelopmentObjectKey getOriginalKey();
	
  /**
   * The type of the object in the clipboard.
   * 
   * @return self-explanatory
   */
  public DevelopmentObjectEnum getType();

  /**
   * Get the new name of the object.<br>
   * It is stored in the clipboard object and set for the insertion in the new parent.
   * 
   * @return String new Name
   */
  public String getNewName();

  /**
   * Get the new package of the object. <br>
   * It is stored in the clipboard object and set for the insertion in the new parent.
   * 
   * @return String new Package
   */
  public String getNewPackage();
  
  /**
   * Set the new name of the object. <br>
   * Should be the same as the old name if the type of the object is MDO.  
   * 
   * @param pNewName
   */
  public void setNewName(String pNewName);
  
  /**
   * Sets a new package for the object. <br>
   * Should be the same as the old package if the type of the object is not MDO.  
   * 
   * @param pNewPackage
   */
  public void setNewPackage(String pNewPackage);

  /**
   * Is the object a MDO?
   * @return <code>true</code> if the object is a MDO.
   */
  public boolean isMDO();

  /**
   * Does the original name or a missing package prevent this object to be inserted / pasted unchanged?
   * 
   * @return <code>true</code> an operation considering the new name and new package is
   * required to insert the object; <code>false</code> if the object can be inserted "as is".
   */
  public boolean requiresRefactoring();
  
	/**
	 * Excluded objects are not taken into account during the insert operation.
	 * 
   * @param pValue <code>true</code> if the object including all its children should be excluded<br>
   *               do nothing, if the object is already excluded (value = <code> true </code> and excluded = <code> true </code>.<br>
   *               include the object if the value is <code> false </code>.
	 */
	public void setExcluded(boolean pValue);
	
  /**
   * Retruns if the object is excluded.
   * 
   * @return <code> true </code> if the object is excluded.
   */
  public boolean getExcluded();
  
  /**
   * Returnes the parent of the object.
   * 
   * @return <code> null </code> if a root object
   */
  public ClipboardObject getParent();

  /**
   * Returns the children of the object.
   * 
   * @return children of the object (whole tree)
   */
  public ClipboardObject[] getChildren();
  
  /**
   * Walks the clipboard objects of this tree. The element type is not declared, so callers cast
   * each element themselves. Whether the walk includes this object itself, or excluded objects, is
   * not fixed by this interface. Callers that need the exclusion state should check getExcluded()
   * on each element rather than assume it was filtered out.
   */
  public Iterator iterator();
}
