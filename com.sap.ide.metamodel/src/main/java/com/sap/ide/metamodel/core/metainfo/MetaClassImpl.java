/*
 * Describes one meta class of a metamodel, built from string tables that a subclass passes in, and
 * answers questions about its properties, relations and class hierarchy. The constructor turns
 * property and outgoing relation rows into PropertyImpl, EnumPropertyImpl, AggregationImpl and
 * AssociationImpl objects. The superclass, subclasses and incoming relations are kept only as
 * names and are resolved later through the subclass-supplied getMetaClassForName. Each inherited
 * or resolved view is built on first use by walking the superclass chain or subclass tree, then
 * cached in a field that nothing shown resets. The public array getters copy those cached lists,
 * while the underscore methods return the cached lists themselves.
 */
package com.sap.ide.metamodel.core.metainfo;

import com.sap.ide.metamodel.general.metainfo.Aggregation;
import com.sap.ide.metamodel.general.metainfo.Association;
import com.sap.ide.metamodel.general.metainfo.CardinalityEnum;
import com.sap.ide.metamodel.general.metainfo.DeclarationTypeEnum;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Property;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class MetaClassImpl implements MetaClass
{
    private String mName;
    private String mSuperClassName;
    /**
     * Names only; _getSubClasses resolves them to objects, and toString prints them as they are.
     */
    private String[] mSubClassNames;
    
    private boolean mIsAbstract;
    private boolean mIsMDO;
    private boolean mIsCommon;
    private String mForeignModelName;
    private String mFileExtension;
    
    /**
     * Holds only the properties declared in this class. The matching mAll fields stay null until
     * first use and then also hold everything inherited, with this class's entries first.
     */
    private ArrayList mProperties = new ArrayList();
    /**
     * Keyed by the Property object that getProperty returns, so a lookup must use that same
     * instance. A name that getProperty cannot find is stored under a null key.
     */
    private Map mOverriddenDefaultValues = new HashMap();
    private ArrayList mAllProperties = null;
    
    private ArrayList mTranslatableProperties = new ArrayList();
    private ArrayList mAllTranslatableProperties = null;
    
    private ArrayList mAggregations = new ArrayList();
    private ArrayList mAllAggregations = null;

    private ArrayList mAssociations = new ArrayList();
    private ArrayList mAllAssociations = null;
    
    /**
     * Each entry holds a meta class name and a role name; the Association objects themselves are
     * produced only by _getIncomingAssociations.
     */
    private ArrayList mIncomingAssociationInfos = new ArrayList();
    private ArrayList mIncomingAssociations = null;
    private ArrayList mAllIncomingAssociations = null;

    /**
     * Same name pairs for aggregations, resolved only by _getIncomingAggregations.
     */
    private ArrayList mIncomingAggregationInfos = new ArrayList();
    private ArrayList mIncomingAggregations = null;
    private ArrayList mAllIncomingAggregations = null;

    /**
     * Filled lazily by getSuperClass; null means either not looked up yet or no superclass found.
     */
    private MetaClassImpl mSuperClass = null;
    private ArrayList mSubClasses = null;
    private ArrayList mAllSubClasses = null;
    private ArrayList mAllNonAbstractSubClasses = null;
    
    /**
     * Built in one pass by _getAllAggregationsTo; it maps each concrete class to the aggregations
     * that can hold its instances.
     */
    private HashMap mAggregationsPerTargetClass = null;
    /**
     * Left null until _getAllRelations first builds it.
     */
    private ArrayList mAllRelations;

    protected MetaClassImpl(
        String className,
        String superClassName,
        String[] subClassNames,
        boolean isAbstract,
        boolean isMDO,
        boolean isCommon,
        String[][] properties,
        String[][] overriddenDefaultValues,
        String[][] outgoingAggregations,
        String[][] incomingAggregations,
        String[][] outgoingAssociations,
        String[][] incomingAssociations,
        String fileExtension,
        String foreignModelName)
    {
        mName = className;
        mSuperClassName = superClassName;
        mSubClassNames = subClassNames;
        mIsAbstract = isAbstract;
        mIsMDO = isMDO;
        mIsCommon = isCommon;
        mForeignModelName = foreignModelName;
        mFileExtension = fileExtension;

        int i;
        
        // Property rows are read by position: 0 name, 1 type, 2 Java type, 3 default value, 4
        // maximum length as decimal text for parseLong, 5 nullable flag.
        for (i = 0; i < properties.length; i++)
        {
            String[] lProperty = properties[i];
            long lMaxLength = Long.parseLong(lProperty[4]);
            // Any dot in the Java type marks the property as enumeration-typed: a value like a.b.C
            // yields an EnumPropertyImpl, while a type without a dot gives lastIndexOf -1 and a
            // plain PropertyImpl.
            boolean lIsEnumTyped = (lProperty[2].lastIndexOf('.') != -1);
            // Only the exact text true counts as nullable; TRUE or yes give false.
            boolean lIsNullable = lProperty[5].equals("true");
            
            if (lIsEnumTyped)
            {
                mProperties.add(new EnumPropertyImpl(this, lProperty[0], lProperty[1], lProperty[2], lProperty[3], lMaxLength, lIsEnumTyped, lIsNullable));
            }
            else
            {
                Property property = new PropertyImpl(this, lProperty[0], lProperty[1], lProperty[2], lProperty[3], lMaxLength, lIsEnumTyped, lIsNullable);
                mProperties.add(property);
                
                // Only non-enumeration properties whose type is exactly TranslatableText go into
                // the translatable list; an enumeration-typed row never does.
                if (lProperty[1].equals("TranslatableText"))
                {
                    mTranslatableProperties.add(property);
                }
            }
        }
        
        // Must run after the property loop, because getProperty searches the properties created
        // there. When at least one override row exists, getProperty builds and caches the
        // inherited property list here. That calls getSuperClass, and so the subclass's
        // getMetaClassForName, while this object is still being constructed.
        for (i = 0; i < overriddenDefaultValues.length; i++)
        {
        	String[] overriddenDefaultValue = overriddenDefaultValues[i];
        	// Only the first two columns are read: the property name, then the override text.
        	mOverriddenDefaultValues.put(getProperty(overriddenDefaultValue[0]), overriddenDefaultValue[1]);
        }
        
        // Aggregation rows are read by position: 0 name, 1 singular name, 2 cardinality, 3 target
        // class name, 4 ordered flag, 5 parent role name, 6 declaration type, 7 reverse relation
        // name. Columns 2 and 6 are converted through the valueOf methods of the enum types.
        for (i = 0; i < outgoingAggregations.length; i++)
        {
            String[] lAggregation = outgoingAggregations[i];
            CardinalityEnum lCardinality = CardinalityEnum.valueOf(lAggregation[2]);
            boolean isOrdered = lAggregation[4].equals("true");
            DeclarationTypeEnum lDeclarationType = DeclarationTypeEnum.valueOf(lAggregation[6]);

            mAggregations.add(
                new AggregationImpl(
                    this, 
                    lAggregation[0], 
                    lAggregation[1], 
                    lCardinality, 
                    lAggregation[3], 
                    isOrdered, 
                    lAggregation[5],
                    lDeclarationType,
                    lAggregation[7]));
        }
        
        // Only names are kept here; _getIncomingAggregations resolves them later, treating column
        // 0 as the meta class name and column 1 as the role name.
        for (i = 0; i < incomingAggregations.length; i++)
        {
            String[] incomingAggregation = incomingAggregations[i];
            mIncomingAggregationInfos.add(new IncomingRelationInfo(incomingAggregation[0], incomingAggregation[1]));    
        }
        
        // Association rows use a different order from aggregation rows: 5 is the declaration type,
        // 6 the reverse relation name and 7 the foreign flag, and there is no parent role name.
        for (i = 0; i < outgoingAssociations.length; i++)
        {
            String[] lAssociation = outgoingAssociations[i];
            CardinalityEnum lCardinality = CardinalityEnum.valueOf(lAssociation[2]);
            boolean lIsOrdered = lAssociation[4].equals("true");
            DeclarationTypeEnum lDeclarationType = DeclarationTypeEnum.valueOf(lAssociation[5]);
            boolean lIsForeign = lAssociation[7].equals("true"); 

            mAssociations.add(
                 new AssociationImpl(
                    this, 
                    lAssociation[0], 
                    lAssociation[1], 
                    lCardinality, 
                    lAssociation[3], 
                    lIsOrdered, 
                    lDeclarationType,
                    lAssociation[6],
                    lIsForeign));
        }

        // Kept as names, like incoming aggregations, until _getIncomingAssociations resolves them.
        for (i = 0; i < incomingAssociations.length; i++)
        {
            String[] incomingAssociation = incomingAssociations[i];
            mIncomingAssociationInfos.add(new IncomingRelationInfo(incomingAssociation[0], incomingAssociation[1]));    
        }
    }

    /**
     * Supplied by the concrete subclass; toString uses it in its header line.
     */
    public abstract String getModelName();
    public String getForeignModelName()
    {
        return mForeignModelName;
    }
    
    public String getName()
    {
        return mName;
    }

    public MetaClass getSuperClass()
    {
        // An empty superclass name marks a root class. While the lookup keeps returning null, it
        // is repeated on each call.
        if (mSuperClass == null && mSuperClassName.length() > 0)
        {
            mSuperClass = getMetaClassForName(mSuperClassName);            
        }
        return mSuperClass;
    }

    public MetaClass[] getSubClasses()
    {
        ArrayList result = _getSubClasses();
        return (MetaClass[]) result.toArray(new MetaClass[result.size()]);
    }

    public MetaClass[] getAllSubClasses()
    {
        ArrayList result = _getAllSubClasses();
        return (MetaClass[]) result.toArray(new MetaClass[result.size()]);
    }

    /**
     * Searches the whole subclass tree, not only direct subclasses; direct subclasses are checked
     * before deeper ones, and this class itself is never returned.
     */
    public MetaClass getSubClass(String name)
    {
        Iterator it = _getAllSubClasses().iterator();
        while (it.hasNext()) {
            MetaClass lSubClass = (MetaClass) it.next();
            if (lSubClass.getName().equals(name)) {
                return lSubClass;
            }
        }
        return null;
    }

    public boolean getIsAbstract()
    {
        return mIsAbstract;
    }

    public boolean getIsMDO()
    {
        return mIsMDO;
    }

    /**
     * Walks up the superclass chain and returns true as soon as any class on it, this one
     * included, has mIsMDO set. getSuperClass is called first so that mSuperClass is resolved
     * before it is read.
     */
    public boolean getIsDerivedMDO()
    {
        if (mIsMDO) {
            return true;
        } else {
            if (getSuperClass() != null) {
                return mSuperClass.getIsDerivedMDO();
            } else {
                return false;
            }
        }
    }
    
    public boolean getIsCommon()
    {
        return mIsCommon;
    }
    
    /**
     * A class counts as foreign whenever a non-empty foreign model name was given.
     */
    public boolean getIsForeign()
    {
        return mForeignModelName.length() > 0;
    }

    public Property[] getProperties()
    {
        return (Property[]) mProperties.toArray(new Property[mProperties.size()]);
    }
    
    public Property[] getAllProperties()
    {
        ArrayList result = _getAllProperties();
        return (Property[]) result.toArray(new Property[result.size()]);
    }
    
    public Property[] getTranslatableProperties()
    {
        return (Property[]) mTranslatableProperties.toArray(new Property[mTranslatableProperties.size()]);
    }
    
    public Property[] getAllTranslatableProperties()
    {
        ArrayList result = _getAllTranslatableProperties();
        return (Property[]) result.toArray(new Property[result.size()]);
    }

    /**
     * Also finds inherited properties. Because this class's own entries come first in the list, a
     * property declared here hides a same-named one further up.
     */
    public Property getProperty(String name)
    {
        Iterator it = _getAllProperties().iterator();
        while (it.hasNext()) {
            Property lProperty = (Property) it.next();
            if (lProperty.getName().equals(name)) {
                return lProperty;
            }
        }
        return null;
    }
    
    /**
     * Looks only at overrides declared in this class, not at those of superclasses, and matches by
     * the Property object; a missing entry gives null.
     */
    public String getOverriddenDefaultValue(Property property)
    {
    	return (String) mOverriddenDefaultValues .get(property);
    }

    /**
     * Aggregations, inherited ones included, are searched before associations, so when both use
     * the same name the aggregation is returned.
     */
    public Relation getRelation(String name)
    {
        Iterator it = _getAllAggregations().iterator();
        while (it.hasNext()) {
            Aggregation lAggregation = (Aggregation) it.next();
            if (lAggregation.getName().equals(name)) {
                return lAggregation;
            }
        }

        it = _getAllAssociations().iterator();
        while (it.hasNext()) {
            Association lAssociation = (Association) it.next();
            if (lAssociation.getName().equals(name)) {
                return lAssociation;
            }
        }
        
        return null;
    }

    public Aggregation[] getAggregations()
    {
        return (Aggregation[]) mAggregations.toArray(new Aggregation[mAggregations.size()]);
    }

    public Aggregation[] getAllAggregations()
    {
        ArrayList result = _getAllAggregations();
        return (Aggregation[]) result.toArray(new Aggregation[result.size()]);
    }

    public Aggregation getAggregation(String name)
    {
        Iterator it = _getAllAggregations().iterator();
        while (it.hasNext()) {
            Aggregation lAggregation = (Aggregation) it.next();
            if (lAggregation.getName().equals(name)) {
                return lAggregation;
            }
        }
        return null;
    }

    public Association[] getAssociations()
    {
        return (Association[]) mAssociations.toArray(new Association[mAssociations.size()]);
    }
    
    public Association[] getIncomingAssociations()
    {
        ArrayList result = _getIncomingAssociations();
        return (Association[]) result.toArray(new Association[result.size()]);
    }
    
    public Association[] getAllIncomingAssociations()
    {
        ArrayList result = _getAllIncomingAssociations();
        return (Association[]) result.toArray(new Association[result.size()]);    
    }

    public Association[] getAllAssociations()
    {
        ArrayList result = _getAllAssociations();
        return (Association[]) result.toArray(new Association[result.size()]);
    }

    public Association getAssociation(String name)
    {
        Iterator it = _getAllAssociations().iterator();
        while (it.hasNext()) {
            Association lAssociation = (Association) it.next();
            if (lAssociation.getName().equals(name)) {
                return lAssociation;
            }
        }
        return null;
    }

    public Aggregation[] getIncomingAggregations() {
        ArrayList result = _getIncomingAggregations();
        return (Aggregation[]) result.toArray(new Aggregation[result.size()]);  
    }
    
    public Aggregation[] getAllIncomingAggregations() {
        ArrayList result = _getAllIncomingAggregations();
        return (Aggregation[]) result.toArray(new Aggregation[result.size()]);
    }
        
    public String getFileExtension()
    {
        return mFileExtension;
    }
    
    /**
     * @return String with a detailed textual description of all meta information of this
     * <code>MetaClass</code>.
     */
    public String toString()
    {
        StringBuilder lText = new StringBuilder();
        
        // Lists only this class's own declarations; inherited properties and relations are left
        // out.
        lText.append("MetaInfo for class \""+mName+"\" of metamodel \""+getModelName()+"\":\n");
        
        lText.append(" - SuperClass: ");
        if (mSuperClassName.length() == 0)
        {
            lText.append("<none>\n");
        }
        else
        {
            lText.append(mSuperClassName+"\n");
        }
        
        lText.append(" - SubClasses:\n");
        if (mSubClassNames.length == 0)
        {
            lText.append("     <none>\n");
        }
        else
        {
            for (int i = 0; i < mSubClassNames.length; i++)
            {
                lText.append("     "+mSubClassNames[i]+"\n");
            }
        }
        
        if (mIsAbstract)
        {
            lText.append(" - class is abstract\n");
        }
        if (mIsMDO)
        {
            lText.append(" - class is MDO\n");
        }
        if (mIsCommon)
        {
            lText.append(" - class is common superclass for derived metamodels\n");
        }
        if (getIsForeign())
        {
            lText.append(" - class is foreign (originally defined in metamodel: "+mForeignModelName+")\n");
        }
        if (mFileExtension.length() > 0)
        {
        	lText.append(" - file extension: \"."+mFileExtension+"\"\n");
        }
        
        lText.append(" - Properties:\n");
        if (mProperties.isEmpty())
        {
            lText.append("     <none>\n");
        }
        else
        {
            Iterator lIterator = mProperties.iterator();
            while (lIterator.hasNext())
            {
                lText.append("     "+lIterator.next()+"\n");
            }
        }

        lText.append(" - Aggregations:\n");
        if (mAggregations.isEmpty())
        {
            lText.append("     <none>\n");
        }
        else
        {
            Iterator lIterator = mAggregations.iterator();
            while (lIterator.hasNext())
            {
                lText.append("     "+lIterator.next()+"\n");
            }
        }
        
        lText.append(" - Associations:\n");
        if (mAssociations.isEmpty())
        {
            lText.append("     <none>\n");
        }
        else
        {
            Iterator lIterator = mAssociations.iterator();
            while (lIterator.hasNext())
            {
                lText.append("     "+lIterator.next()+"\n");
            }
        }

        return lText.toString();
    }
    
    // ********************************************************************************************
    // internal methods

    /**
     * @return List of PropertyImpls
     */
    public ArrayList _getProperties()
    {
        // Returns the live internal list, so changes made through it are seen by every other
        // getter.
        return mProperties;
    }

    /**
     * @return List of PropertyImpls
     */
    public ArrayList _getAllProperties()
    {
        // Builds the list recursively, own entries first: for C extends B extends A, the list is
        // C's properties, then B's, then A's. The clone leaves mProperties unchanged, and the
        // result is kept for later calls.
        if (mAllProperties == null) {
            ArrayList tmp = (ArrayList) mProperties.clone();
            if (getSuperClass() != null) {
                tmp.addAll(mSuperClass._getAllProperties());
            }
            mAllProperties = tmp;
        }
        return mAllProperties;
    }

    /**
     * @return List of PropertyImpls
     */
    public ArrayList _getAllTranslatableProperties()
    {
        // Same own-then-inherited order as _getAllProperties, but over the TranslatableText
        // properties only.
        if (mAllTranslatableProperties == null) {
            ArrayList tmp = (ArrayList) mTranslatableProperties.clone();
            if (getSuperClass() != null) {
                tmp.addAll(mSuperClass._getAllTranslatableProperties());
            }
            mAllTranslatableProperties = tmp;
        }
        return mAllTranslatableProperties;
    }
    
    /**
     * @return List of AggregationImpls
     */
    public ArrayList _getAggregations()
    {
        return mAggregations;
    }
    
    /**
     * @return List of AggregationImpls
     */
    public ArrayList _getAllAggregations()
    {
        // Own aggregations first, then inherited ones. getRelation, getAggregation and
        // _getAllAggregationsTo all depend on this order and on this cache.
        if (mAllAggregations == null) {
            ArrayList tmp = (ArrayList) mAggregations.clone();
            if (getSuperClass() != null) {
                tmp.addAll(mSuperClass._getAllAggregations());
            }
            mAllAggregations = tmp;
        }
        return mAllAggregations;
    }

    /**
     * @return List of AssociationImpls
     */
    public ArrayList _getAssociations()
    {
        return mAssociations;
    }

    /**
     * @return List of AssociationImpls
     */
    public ArrayList _getAllAssociations()
    {
        if (mAllAssociations == null) {
            ArrayList tmp = (ArrayList) mAssociations.clone();
            if (getSuperClass() != null) {
                tmp.addAll(mSuperClass._getAllAssociations());
            }
            mAllAssociations = tmp;
        }
        return mAllAssociations;
    }
    
    /**
     * @return List of AssociationImpls
     */
    public ArrayList _getIncomingAssociations()
    {
        // Each stored name pair is resolved by looking up the declaring meta class and asking it
        // for the association by role name, a lookup that also covers that class's superclasses. A
        // role name that cannot be found adds a null element.
        if (mIncomingAssociations == null) {
            ArrayList tmp = new ArrayList();

            Iterator it = mIncomingAssociationInfos.iterator();
            while (it.hasNext()) {
                IncomingRelationInfo info = (IncomingRelationInfo) it.next();
                MetaClassImpl metaClass = getMetaClassForName(info.getMetaClassName());
                Association association = metaClass.getAssociation(info.getRoleName());
                tmp.add(association);
            }
            mIncomingAssociations = tmp;
        }
        return mIncomingAssociations;
    }
    
    /**
     * @return List of AssociationImpls
     */
    public ArrayList _getAllIncomingAssociations()
    {
        if (mAllIncomingAssociations == null) {
            // Associations that point at a superclass also count as incoming for this class, so
            // the chain is walked upward just as it is for properties.
            ArrayList tmp = (ArrayList) _getIncomingAssociations().clone();
            if (getSuperClass() != null) {
                tmp.addAll(mSuperClass._getAllIncomingAssociations());
            }
            mAllIncomingAssociations = tmp;
        }
        return mAllIncomingAssociations;
    }
    
    /**
     * @return List of AggregationImpls
     */
    public ArrayList _getIncomingAggregations()
    {
        if (mIncomingAggregations == null) {
            ArrayList tmp = new ArrayList();

            Iterator it = mIncomingAggregationInfos.iterator();
            while (it.hasNext()) {
                IncomingRelationInfo info = (IncomingRelationInfo) it.next();
                MetaClassImpl metaClass = getMetaClassForName(info.getMetaClassName());
                // getAggregation also searches the superclasses of the declaring class, so an
                // aggregation it inherits is found as well.
                Aggregation aggregation = metaClass.getAggregation(info.getRoleName());
                tmp.add(aggregation);
            }
            mIncomingAggregations = tmp;
        }
        return mIncomingAggregations;   
    }
    
    /**
     * @return List of AggregationImpls
     */
    public ArrayList _getAllIncomingAggregations()
    {
        if (mAllIncomingAggregations == null) {
            ArrayList tmp = (ArrayList) _getIncomingAggregations().clone();
            if (getSuperClass() != null) {
                tmp.addAll(mSuperClass._getAllIncomingAggregations());
            }
            mAllIncomingAggregations = tmp;
        }
        return mAllIncomingAggregations;
    }
    
    /**
	 * @return List of RelationImpls
	 */
    public ArrayList _getAllRelations()
    {
    	if (mAllRelations == null) {
    		// Aggregations come first, then associations, and each part already includes inherited
    		// entries.
    		ArrayList tmp = (ArrayList) _getAllAggregations().clone();
    		tmp.addAll(_getAllAssociations());
    		mAllRelations = tmp;
    	}
    	return mAllRelations;
    }
    
    /**
     * @return List of MetaClassImpls
     */
    public ArrayList _getSubClasses()
    {
        // Subclasses are resolved in the order of the names given to the constructor.
        if (mSubClasses == null) {
            ArrayList tmp = new ArrayList();
            for (int i = 0; i < mSubClassNames.length; i++) {
                tmp.add(getMetaClassForName(mSubClassNames[i]));
            }
            mSubClasses = tmp;
        }
        return mSubClasses;
    }
    
    /**
     * @return List of MetaClassImpls
     */
    public ArrayList _getAllSubClasses()
    {
        if (mAllSubClasses== null) {
            // Direct subclasses come first, then each one's whole subtree in turn. For A with
            // subclasses B and C, where B has subclass D, the list is B, C, D.
            ArrayList tmp = (ArrayList) _getSubClasses().clone();
            // Reads mSubClasses directly, which the _getSubClasses call just above has filled.
            Iterator it = mSubClasses.iterator();
            while (it.hasNext()) {
                MetaClassImpl lSubClass = (MetaClassImpl) it.next();
                tmp.addAll(lSubClass._getAllSubClasses());
            }
            mAllSubClasses = tmp;
        }
        return mAllSubClasses;
    }
    
    /**
     * @return List of MetaClassImpls
     */
    public ArrayList _getAllNonAbstractSubClasses()
    {
    	if (mAllNonAbstractSubClasses== null) {
            // Works on a clone, so removing entries through the iterator leaves the cached full
            // subtree intact.
            ArrayList tmp = (ArrayList) _getAllSubClasses().clone();
            Iterator it = tmp.iterator();
            while (it.hasNext()) {
                MetaClass lSubClass = (MetaClass) it.next();
                if (lSubClass.getIsAbstract())
                {
                	it.remove();
                }
            }
            mAllNonAbstractSubClasses = tmp;
        }
        return mAllNonAbstractSubClasses;
    }
    
    /**
     * @return List of AggregationImpls that can aggregate instances of <code>targetClass</code>
     */
    public synchronized ArrayList _getAllAggregationsTo(MetaClass targetClass)
    {
    	// Built for all target classes on the first call and reused afterwards; synchronized keeps
    	// two callers from filling the map at the same time.
    	if (mAggregationsPerTargetClass == null)
    	{
	    	mAggregationsPerTargetClass = new HashMap();
	    	ArrayList lAllAggregations = _getAllAggregations();	    	
	    	for (Iterator it = lAllAggregations.iterator(); it.hasNext();)
	    	{
	    		Aggregation lAggregation = (Aggregation) it.next();
	    		// Each target class stands for itself and every concrete class below it, since an
	    		// instance of any of them can be aggregated.
	    		MetaClassImpl lTargetClass = (MetaClassImpl) lAggregation.getTargetClass();
	    		
	    		// Cloned because the target itself may be appended next, and it must not end up in
	    		// the target's cached subclass list.
	    		ArrayList lAllNonAbstractTargetClasses = (ArrayList) lTargetClass._getAllNonAbstractSubClasses().clone();
	    		if (!lTargetClass.getIsAbstract())
	    		{
	    			lAllNonAbstractTargetClasses.add(lTargetClass);
	    		}
	    		
	    		for (Iterator it2 = lAllNonAbstractTargetClasses.iterator(); it2.hasNext();)
	    		{
	    			MetaClassImpl lClass = (MetaClassImpl) it2.next();
	    			// Example: if aggregations X and Y both target abstract class T, which has
	    			// concrete subclasses U and V, then U and V each map to [X, Y] and T gets no
	    			// entry.
	    			if (!mAggregationsPerTargetClass.containsKey(lClass))
	    			{
	    				mAggregationsPerTargetClass.put(lClass, new ArrayList());
	    			}
	    			((ArrayList) mAggregationsPerTargetClass.get(lClass)).add(lAggregation);
	    		}
	    	}
    	}
    	// A class with no entry, such as any abstract class, gets a new empty list; otherwise the
    	// shared cached list itself is returned.
    	ArrayList lResult = (ArrayList) mAggregationsPerTargetClass.get(targetClass);
    	if (lResult == null)
    	{
    		return new ArrayList();
    	}
    	else
    	{
    		return lResult;
    	}
    }

    /**
     * @param classes array of classes of which to get the least common super class.
     * @return the least common super class of the classes <code>classes</code>
     */
    public static MetaClassImpl getLeastCommonSuperClass(MetaClassImpl[] classes)
    {
    	// Starts from the first class. For each further class, the candidate climbs its superclass
    	// chain until it equals that class or has it in its subtree. Example: with A over B and C,
    	// and B over D, the input [D, C] climbs from D to B to A. Since the candidate only moves
    	// up, it stays valid for earlier classes. If no common class exists, the result is null,
    	// and an empty array throws ArrayIndexOutOfBoundsException.
    	MetaClassImpl lResult = classes[0];
    	
    	for (int i = 1; i < classes.length; i++)
    	{	
	    	while (lResult != null && classes[i] != lResult && !lResult._getAllSubClasses().contains(classes[i]))
	    	{
	    		lResult = (MetaClassImpl) lResult.getSuperClass();
	    	}
    	}
    	return lResult;
    }
    
    // ********************************************************************************************
    // internal helper methods
    
    protected abstract MetaClassImpl getMetaClassForName(String name);

    // ********************************************************************************************
    // internal helper classes
    
    private class IncomingRelationInfo
    {

        /**
         * Name of the meta class that declares the relation, resolved through getMetaClassForName
         * of the enclosing class.
         */
        private String mMetaClassName;
        /**
         * Role name under which that class is asked for the relation through getAssociation or
         * getAggregation.
         */
        private String mRoleName;

        public IncomingRelationInfo(String metaClassName, String roleName) {
            mMetaClassName = metaClassName;
            mRoleName = roleName;
        }

        public String getMetaClassName() {
            return mMetaClassName;
        }

        public String getRoleName() {
            return mRoleName;
        }
    }

	/**
	 * True when any class in the subtree below this one, but not this one itself, passes
	 * getIsDerivedMDO. Since every subclass has this class on its superclass chain, the result is
	 * true for any non-empty subtree whenever this class itself is derived MDO.
	 */
	public boolean hasMDOSubClass() 
	{
		for (Iterator it = _getAllSubClasses().iterator(); it.hasNext(); ) 
		{
			MetaClassImpl lClass = (MetaClassImpl) it.next();
			if (lClass.getIsDerivedMDO()) 
			{
				return true;
			}
		}
		
		return false;
	}
}
