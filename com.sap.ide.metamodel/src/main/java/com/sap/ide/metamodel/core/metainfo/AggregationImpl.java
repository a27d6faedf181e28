/*
 * Holds one outgoing aggregation of a meta class. The relation data it shares with associations
 * goes to the RelationImpl constructor, and this class adds only the role name on the parent side,
 * which it keeps and appends to the inherited text form.
 */
package com.sap.ide.metamodel.core.metainfo;

import com.sap.ide.metamodel.general.metainfo.Aggregation;
import com.sap.ide.metamodel.general.metainfo.CardinalityEnum;
import com.sap.ide.metamodel.general.metainfo.DeclarationTypeEnum;

public class AggregationImpl extends RelationImpl implements Aggregation
{
    private String mParentName;

    /* package */ AggregationImpl(
        MetaClassImpl parent,
        String name,
        String singularName,
        CardinalityEnum cardinality,
        String targetClassName,
        boolean isOrdered,
        String parentName,
        DeclarationTypeEnum declarationType,
        String reverseRelationName)
    {
        super(parent, name, singularName, cardinality, targetClassName, isOrdered, declarationType, reverseRelationName);

        // Stored as given without any check, so a null or empty name comes back unchanged from
        // getParentName.
        mParentName = parentName;
    }

    /**
     * @return Role name of the relation on the parent side.
     */
    public String getParentName()
    {
        return mParentName;
    }

    public String toString()
    {
        // Extends the inherited description instead of replacing it, so the base relation fields
        // come first.
        return super.toString()+", ParentName: "+mParentName;
    }
}
