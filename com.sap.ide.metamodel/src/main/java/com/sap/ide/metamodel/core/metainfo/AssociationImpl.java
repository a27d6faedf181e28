/*
 * Represents one outgoing association of a meta class, built by MetaClassImpl from one row of its
 * association table. Besides the shared relation data it carries a foreign flag. It can also
 * resolve its reverse association by asking the target class for the relation named by the stored
 * reverse relation name.
 */
package com.sap.ide.metamodel.core.metainfo;

import com.sap.ide.metamodel.general.metainfo.Association;
import com.sap.ide.metamodel.general.metainfo.CardinalityEnum;
import com.sap.ide.metamodel.general.metainfo.DeclarationTypeEnum;

public class AssociationImpl extends RelationImpl implements Association
{
    private boolean mIsForeign;
    
    /* package */ AssociationImpl(
        MetaClassImpl parent,
        String name, 
        String singularName,
        CardinalityEnum cardinality, 
        String targetClassName,
        boolean isOrdered,
        DeclarationTypeEnum declarationType,
        String reverseRelationName,
        boolean isForeign)
    {
        super(parent, name, singularName, cardinality, targetClassName, isOrdered, declarationType, reverseRelationName);
        mIsForeign = isForeign;
    }
    
    public boolean getIsForeign()
    {
        return mIsForeign;
    }

    public Association getReverseAssociation()
    {
        // When getIsBidirectional reports false, null is returned without any lookup on the target
        // side.
        if (getIsBidirectional())
        {
            // If the target class finds no relation of that name, the null result passes through
            // the cast and is returned to the caller.
            return (Association)getTargetClass().getRelation(mReverseRelationName);
        }
        else
        {
            return null;
        }
    }
    
    public String toString()
    {
        return super.toString()+", isForeign: "+mIsForeign;
    }
}
