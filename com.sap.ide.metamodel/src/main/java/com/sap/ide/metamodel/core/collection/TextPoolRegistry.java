package com.sap.ide.metamodel.core.collection;

import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;

/**
 * TextPoolRegistry manages text pools keyed by their owner instance.
 */
public class TextPoolRegistry extends MetamodelCollectionImpl
{
    /**
     * Creates a shallow clone of this collection.
     * The internal collection is cloned as well
     *
     * @return   clone
     * @exception CloneNotSupportedException cloning not supported
     */
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

	@Override
	protected Object getObjectKey(Object o)
	{
		// Keys each pool by its owner object, so lookups depend on the owner's equals and
		// hashCode.
		return ((TextPoolProxy)o).getOwner();
	}

	@Override
	protected boolean isTypeValid(Object o)
	{
		return o instanceof TextPoolProxy;
	}

	public Object get(CoreMainDevelopmentObject owner)
	{
		// Needs the owner instance itself, or one equal to it.
		return _get(owner);
	}
}
