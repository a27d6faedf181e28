package com.sap.ide.metamodel.general.compare;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Association;

/**
 * The AssociationDelta represents a set reference action for a certain object in the target metamodel.
 * 
 * In the metamodel a reference relation can only refer to one object at a time. 
 * The source metamodel may have a different relation that contains a different object
 * reference. This delta will mirror this difference. To do that, the object that is to be removed
 * can be extracted using the {@link #getObjectToRemove()} method. And the objet that should be 
 * referenced can be extracted using the {@link #getObjectToReference()} method.
 * 
 * Note: If a null object is set in the source metamodel and the reference is not null in the target
 * metamodel, then {@link #getObjectToReference()} will return null and a revert operation will adjust
 * the target metamodel accordingly.
 * 
 * Apply and revert operations are intuitive.
 */
public interface AssociationDelta extends MetamodelDelta {
	/**
	 * The single-valued reference this delta changes. Either side may be null, meaning the
	 * reference is unset. apply() moves the target from getObjectToRemove() to
	 * getObjectToReference(), and revert() goes the other way. Callers must handle null on both
	 * getters and must not treat null as "no change". For example, a null getObjectToReference()
	 * means apply() leaves the reference empty.
	 */
	public Association getAssociation();
	
	/**
	 * While apply() will remove this object from the target metamodel, revert will reference the object again.
	 * 
	 * @return the object to be removed or null. If null is returned, the target association is null.
	 */
	public DevelopmentObject getObjectToRemove();
	
	/**
	 * While apply() will reference this object, revert() will remove the reference again.
	 * 
	 * @return the object to be referenced or null. If null is returned, the target association is null.
	 */
	public DevelopmentObject getObjectToReference();
}
