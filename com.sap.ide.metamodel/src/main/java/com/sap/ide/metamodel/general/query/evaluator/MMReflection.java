/*
 * Wraps a metamodel Root and offers upper-case helper operations that create, find, link and set
 * properties on development objects along aggregations and associations. The relation and target
 * type come from Java classes, meta class names or XPath-like axis strings. Each create or
 * exist-or-create call first resolves an aggregation plus target meta class into an AggrMetaClass
 * pair, then calls the kernel's createAggregatedObject and rethrows a ReflectionException as a
 * QueryException. Lookups by target type collect every relation whose target class is a superclass
 * of the wanted meta class and narrow the list with removeLessSpecific. Axis strings are split by
 * MMXPathLexer into a relation name and a node-test class name, which are packed into AggrDesc,
 * RelatDesc or AssocDesc. Every meta class lookup by name goes through the Root given to the
 * constructor.
 */
package com.sap.ide.metamodel.general.query.evaluator;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.ReflectionException;
import com.sap.ide.metamodel.general.metainfo.Aggregation;
import com.sap.ide.metamodel.general.metainfo.Association;
import com.sap.ide.metamodel.general.metainfo.CardinalityEnum;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Property;
import com.sap.ide.metamodel.general.query.api.QueryException;
import com.sap.ide.metamodel.general.query.common.DefaultAssertImpl;
import com.sap.ide.metamodel.general.query.common.MMStringSerialization;
import com.sap.ide.metamodel.general.query.common.SetUtils;
import com.sap.ide.metamodel.general.query.mmutils.MMInspector;
import com.sap.ide.metamodel.general.query.parser.MMXPathLexer;
import com.sap.ide.metamodel.general.query.parser.MMXPathParser;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * This class is an abstraction layer over the meta model. By wrapping class you
 * want  to use for xpath evaluation into appropriate classes which expose any methods you need for manipulation of the model
 * Objects are manipulated over the Associations path taht they are represented in the
 * metamodel. You need not care whether you are observing
 * an Aggregation or an Association; you must care about relations names in the Metamodel.
 * base objects of extending classes should provide appropriate methods to point out associations
 * <p>For instance if you wrap a build.xml in aclass buildfile and want to create an apjcombination you might define in buildfile
 * a method bool createApjCombination(String group, String name){
 	RelatDesc d = getRelatDesc("project::/tx_apj_combination[*:@name=','SystemName']");
 	DevelopmentObject aggr = CREATE(this,ApjCombination.class,d,name, group);
 * }
 * You would then invoke the method by an FOREACH(buildfile,AxisExpression,"'group','name'",createApjCombination)
 *
*/

public class MMReflection  extends XPQueryContextBase {
	/**
	 * Source for every meta class lookup by name (getMetaClass, getMetaClassNullAllowed); assigned
	 * once in the constructor.
	 */
	private Root mRoot = null;
	/**
	 * Created once per instance in the constructor and handed out by getMMInspector.
	 */
	private MMInspector mInspector = null;
    public MMReflection(Root wdroot){

        mRoot = wdroot;
        mInspector = new MMInspector();
    }
    /**
     * Returns the same inspector instance on every call.
     */
    public MMInspector getMMInspector(){
        return mInspector;
    }

    /**
     * Resolves the aggregation from the descriptor on base, then the target meta class. The
     * descriptor's Java class is tried first, then its relat class name, then the aggregation's
     * own target class.
     */
    private AggrMetaClass createAMC( MetaClass base, AggrDesc aggrDesc){
    	Aggregation aggr = getAggregation(base,aggrDesc);
		MetaClass targetMClass = getTargetClass(aggr, aggrDesc.getRelatClassName(),aggrDesc.theClass());
    	return new AggrMetaClass(aggr,targetMClass);
    }
    /**
     * The explicit targetClass wins over the descriptor's class, and the descriptor's relat class
     * name is not consulted. If both are null, the aggregation's target class is used.
     */
    private AggrMetaClass createAMC( MetaClass base, Class targetClass, AggrDesc aggrDesc){
    	Aggregation aggr = getAggregation(base,aggrDesc);		
		MetaClass targetMClass = getTargetClass(aggr, targetClass, aggrDesc.theClass());	
    	return new AggrMetaClass(aggr,targetMClass);
    }
    /**
     * Without a descriptor, the aggregation is the unique one on base whose target class is a
     * superclass of targetClass's meta class. It is looked up with required=true, so an empty or
     * ambiguous match goes to the assertion hooks.
     */
    private AggrMetaClass createAMC( MetaClass base, Class targetClass ) {
    	MetaClass targetMClass = getMetaClass(targetClass);
        Aggregation aggr = getAggregation(base, targetMClass);
        return new AggrMetaClass(aggr,targetMClass);
    }
    /**
     * Same as the Class overload, but for a meta class that is already resolved.
     */
    private AggrMetaClass createAMC( MetaClass base, MetaClass targetMClass ) {
        Aggregation aggr = getAggregation(base, targetMClass);
        return new AggrMetaClass(aggr,targetMClass);
    }

    /**
     * Immutable pair of aggregation and target meta class that the outer class reads directly. The
     * create and exist-or-create helpers consume it.
     */
    private class AggrMetaClass {
        private Aggregation aggr = null;
        private MetaClass targetMClass = null;
        
        /**
         * The assertion hooks guard against building a pair with a missing aggregation or meta
         * class.
         */
        private AggrMetaClass( Aggregation aggr, MetaClass targetMClass) {
        	if( DefaultAssertImpl.checkAssert(aggr!= null)){DefaultAssertImpl.failAssert("Aggr null");}
         	if( DefaultAssertImpl.checkAssert(targetMClass!=null)){DefaultAssertImpl.failAssert("MetaClass null");}
            this.aggr = aggr;
            this.targetMClass = targetMClass;
        }
    }
    /**
     * Two-name creation on any MetamodelObject. The QueryException message names the target type,
     * the aggregation and the base, and keeps the kernel exception as its cause.
     */
    private DevelopmentObject createObject( MetamodelObject base, AggrMetaClass amc,String name1, String name2) {
    	try
    	  {
          return base.createAggregatedObject(amc.aggr, amc.targetMClass, name1, name2);
    	  }catch( ReflectionException e)
          {
    	  	throw new QueryException("Create Object of type "+MMStringSerialization.dumpName(amc.targetMClass)
    	  							+" along "+MMStringSerialization.dumpMetaClass(amc.aggr)+" from "+MMStringSerialization.dumpMetaClass(base)+";Kernel Message:"+e.getMessage(),e);
          }
    	  
    }
    /**
     * Precondition: base must be a DevelopmentObject, or the cast throws ClassCastException before
     * the kernel is called.
     */
    private DevelopmentObject createObject( MetamodelObject base, AggrMetaClass amc, String name) {
    	try
    	  {
          return ((DevelopmentObject) base).createAggregatedObject(amc.aggr, amc.targetMClass, name);
    	  }catch( ReflectionException e)
          {
    	  	throw new QueryException("Create Object of type "+MMStringSerialization.dumpName(amc.targetMClass)
    	  							+" along "+MMStringSerialization.dumpMetaClass(amc.aggr)+" from "+MMStringSerialization.dumpMetaClass(base)+";Kernel Message:"+e.getMessage(),e);
          }
    	  
    }
    /**
     * Unnamed creation. Here the message uses the plain meta class name rather than
     * MMStringSerialization.dumpName.
     */
    private DevelopmentObject createObject( DevelopmentObject base, AggrMetaClass amc) {
     	try
    	  {
          return base.createAggregatedObject(amc.aggr, amc.targetMClass);
    	  }catch( ReflectionException e)
          {
    	  	throw new QueryException("Create Object of type "+amc.targetMClass.getName()
    	  							+" allong "+MMStringSerialization.dumpMetaClass(amc.aggr)+" from "+MMStringSerialization.dumpMetaClass(base)+";Kernel Message:"+e.getMessage(),e);
          }         
    }

    /**
     * Writes a line into the trace buffer.
     *
     * @param s the line to write
     */
    public void LOGLINE(String s){ mTraceBuffer.LOGLINE(s);}
    /**
     * Dumps the meta class description of cl to the console via the trace buffer. If the lookup
     * yields null, it prints a "No Meta Class" line with the Java class name instead.
     */
    public void LISTCLASS( Class cl){
    	MetaClass mc = getMetaClass(cl);
    	String s="";
    	if(mc!=null) s=MMStringSerialization.dumpMetaClass(mc);
    	else s = "No Meta Class:"+cl.getName()+"\n";
    	mTraceBuffer.dumpConsole(s);
    }
        
    /**
     * Returns the existing object of this name along the unique aggregation towards targetClass if
     * its type fits; otherwise it creates one.
     */
    public DevelopmentObject EXISTORCREATE( MetamodelObject base, Class targetClass, String name){
    	AggrMetaClass amc = createAMC(base.getMetaClass(),targetClass);
    	return retrieveExistingOrCreate(base,amc,name);
    	 }  
    /**
     * Same as above, but the aggregation and target come from the descriptor, with targetClass
     * taking priority for the type.
     */
    public DevelopmentObject EXISTORCREATE( MetamodelObject base, Class targetClass,AggrDesc aggrDesc, String name){
    	AggrMetaClass amc = createAMC(base.getMetaClass(),targetClass,aggrDesc);
    	return retrieveExistingOrCreate(base,amc,name);
    	 }
    /**
     * Two-name form using the unique aggregation towards targetClass.
     */
    public DevelopmentObject EXISTORCREATE( MetamodelObject base, Class targetClass,String name1, String name2){
    	AggrMetaClass amc = createAMC(base.getMetaClass(),targetClass);
    	return retrieveExistingOrCreate(base,amc,name1,name2);
    	 }
    public DevelopmentObject EXISTORCREATE( MetamodelObject base, Class targetClass, AggrDesc aggrDesc,String name1, String name2){
    	AggrMetaClass amc = createAMC(base.getMetaClass(),targetClass,aggrDesc);
    	return retrieveExistingOrCreate(base,amc,name1,name2);    	 }  
    /**
     * Resolves the pair from targetClass and aggrDesc exactly as the four-argument form does, then
     * looks up or creates by both names.
     */
    public DevelopmentObject EXISTORCREATE( MetamodelObject base, Class targetClass, AggrDesc aggrDesc, RelatDesc relatDesc, String name1, String name2){
    	AggrMetaClass amc = createAMC(base.getMetaClass(),targetClass,aggrDesc);
    	return retrieveExistingOrCreate(base,amc,name1,name2); 
    	 } 
    /**
     * Returns a usable existing object or creates one. When nothing is aggregated yet, creation
     * follows directly. For a SINGLE aggregation, the one existing object is kept only if its name
     * equals name. Otherwise it is deleted so that a fresh one can take its place. Example: the
     * slot holds "A"; asking for "B" deletes A and creates B, while asking for "A" returns A.
     * Multi-valued aggregations are searched by name instead.
     */
    private DevelopmentObject retrieveExistingOrCreate(MetamodelObject base, AggrMetaClass amc, String name) {
    	try
    	  {
          if(base.getAggregatedObjects(amc.aggr).length>0){
          	DevelopmentObject dobj = null;
          	// A SINGLE aggregation holds at most one object, so the first element is the
          	// candidate.
          	if(amc.aggr.getCardinality().equals(CardinalityEnum.SINGLE)){    
          		DevelopmentObject[] objs = base.getAggregatedObjects(amc.aggr);          		
          		dobj= objs[0];
          		if(!dobj.getName().equals(name)){
          			// Deletion is tried only when the kernel allows it. A refused or failed delete
          			// goes to failAssert, and dobj remains set.
          			if(dobj.canDelete()){
          				try {
							dobj.delete();
							// Clearing dobj skips the type check below, so control reaches
							// createObject and a replacement is created under the requested name.
							dobj=null;
						} catch (DeleteException e) {
							DefaultAssertImpl.failAssert("Attempt do Delete mismatched obj of name <"+dobj.getName()+"> != <"+name+"> (future)" +
								"failed  when performing retrieveExisting Or Creating on "+
								"Class: "+MMStringSerialization.dumpName(base.getMetaClass())+"\n does not extend "+
								MMStringSerialization.dumpName(amc.targetMClass)+"\n existorcreate along "+amc.aggr.getName()+"deleted object "+dobj.toString()+"Kernel: "+e.getMessage(),e);
						}
          			}else{
          				DefaultAssertImpl.failAssert("Cannot delete  mismatched obj of name <"+dobj.getName()+"> != <"+name+"> (future)" +
								"when performing retrieveExisting Or Creating on "+
								"Class: "+MMStringSerialization.dumpName(base.getMetaClass())+"\n does not extend "+
								MMStringSerialization.dumpName(amc.targetMClass)+"\n existorcreate along "+amc.aggr.getName()+"deleted object "+dobj.toString());
          			}
          		}
          	}else{
          		// Name lookup on a multi-valued aggregation; the cast requires base to be a
          		// DevelopmentObject.
          		dobj = ((DevelopmentObject) base).getAggregatedObject(amc.aggr, name);
          	}
          	if(dobj!=null){          		
          		// An existing object is reused only if its meta class is targetMClass or a
          		// subclass of it. An incompatible object is left alone, and a new one is created
          		// beside it.
          		if(isASuperClassOfB(amc.targetMClass,dobj.getMetaClass())) return dobj;
          		if(DefaultAssertImpl.checkAssert(false))
          			DefaultAssertImpl.failAssert("Existing Obj of name <"+name+"> "+
          					"Class: "+MMStringSerialization.dumpName(dobj.getMetaClass())+"\n does not extend "+
          					MMStringSerialization.dumpName(amc.targetMClass)+"\n existorcreate along "+amc.aggr.getName());
          	}
          }
    	  }catch(ReflectionException ex){
    	  	throw new QueryException("ExistOrCreate: Retrieval of Object of type "+MMStringSerialization.dumpName(amc.targetMClass)
                  +" along "+MMStringSerialization.dumpMetaClass(amc.aggr)+" from "+MMStringSerialization.dumpMetaClass(base)+";Kernel Message:"+ex.getMessage(),ex);
        }
        // Reached when nothing was aggregated, the old single object was deleted, no object had
        // the name, or the found object's type was incompatible.
        return createObject(base,amc,name);
    }
    /**
     * Two-name variant of the lookup above. For a SINGLE aggregation, the object found by both
     * names is compared by identity with the sole aggregated object. If they differ, or the name
     * lookup returns null, the sole object is deleted and a new one is created.
     */
    private DevelopmentObject retrieveExistingOrCreate(MetamodelObject base, AggrMetaClass amc, String name1, String name2) {
    	try {
            if(base.getAggregatedObjects(amc.aggr).length>0){
            	DevelopmentObject dobj = null;
            	// Before the comparison, the assertion hook checks that a SINGLE aggregation holds
            	// exactly one object.
            	if(amc.aggr.getCardinality().equals(CardinalityEnum.SINGLE))
            	{	if(DefaultAssertImpl.checkAssert(base.getAggregatedObjects(amc.aggr).length==1)) 
      					DefaultAssertImpl.failAssert("Unexpected Aggregation Length on Single Aggregation: "
						+MMStringSerialization.dumpMetaClass(amc.aggr)+" on "+MMStringSerialization.dumpMetaClass(base));
            		dobj= base.getAggregatedObjects(amc.aggr)[0];
            		DevelopmentObject dobj2 = base.getAggregatedObject(amc.aggr,name1,name2);
            		// Reference comparison: only the very same instance counts as a match, not an
            		// equal one.
            		if(dobj2!=dobj){
                		if(dobj.canDelete()){
          				try {
							dobj.delete();
							dobj=null;
						} catch (DeleteException e) {
							DefaultAssertImpl.failAssert("Attempt do Delete mismatched obj of name <"+dobj.getName()+"> != <"+name1+"> (future)" +
								"failed  when performing retrieveExisting Or Creating on "+
								"Class: "+MMStringSerialization.dumpName(base.getMetaClass())+"\n does not extend "+
								MMStringSerialization.dumpName(amc.targetMClass)+"\n existorcreate along "+amc.aggr.getName()+"deleted object "+dobj.toString()+"Kernel: "+e.getMessage(),e);
						}
	          			}else{
	          				DefaultAssertImpl.failAssert("Cannot delete  mismatched obj of name <"+dobj.getName()+"> != <"+name1+"> (future)" +
									"when performing retrieveExisting Or Creating on "+
									"Class: "+MMStringSerialization.dumpName(base.getMetaClass())+"\n does not extend "+
									MMStringSerialization.dumpName(amc.targetMClass)+"\n existorcreate along "+amc.aggr.getName()+"deleted object "+dobj.toString());
	          			}
	          		}
            	}else{
            		// For multi-valued aggregations, the object is searched by both names
            		// directly.
            		dobj = base.getAggregatedObject(amc.aggr,name1,name2);
            	}
            	if(dobj!=null){
            		// As in the one-name form, a found object is returned only when its meta class
            		// extends targetMClass.
            		if(isASuperClassOfB(amc.targetMClass,dobj.getMetaClass())) return dobj;
            		if(DefaultAssertImpl.checkAssert(false))
              			DefaultAssertImpl.failAssert("Existing Obj of name <"+name1+"> <"+name2+">"+
              					"Class: "+MMStringSerialization.dumpName(dobj.getMetaClass())+"\n does not extend "+
              					MMStringSerialization.dumpName(amc.targetMClass)+"\n existorcreate along "+amc.aggr.getName());
            	}
            }
      	  }catch(ReflectionException ex){
	    	throw new QueryException("ExistOrCreate: Retrieval of Object of type "+MMStringSerialization.dumpName(amc.targetMClass)
	                  +" along "+MMStringSerialization.dumpMetaClass(amc.aggr)+" from "+MMStringSerialization.dumpMetaClass(base)+";Kernel Message:"+ex.getMessage(),ex);
    	  }    	  
        // Creation with both names follows every path that did not return an existing object.
        return createObject(base,amc,name1, name2);
        
    }  
    
    /**
     * Priority order: the explicit targetClass, then relatClass, then the aggregation's declared
     * target. Example: with targetClass null and relatClass X, X's meta class is returned.
     */
    private MetaClass getTargetClass( Aggregation agg, Class targetClass, Class relatClass){
    	MetaClass mc = null;
    	if(targetClass!=null) mc = getMetaClass(targetClass); //type explicitly given by the caller
    	         		if(mc!=null) return mc;
    	if(relatClass !=null) mc = getMetaClass(relatClass);
    	         		if(mc!=null) return mc;
    	return agg.getTargetClass();
    }
    /**
     * Priority order here: relatClass first, then the class name, then the aggregation's target.
     * The name goes through getMetaClassNullAllowed, so an axis step such as "*:foo" parses to
     * null and falls back to agg.getTargetClass().
     */
    private MetaClass getTargetClass( Aggregation agg, String targetClassName, Class relatClass){
    	MetaClass mc = null;
    	if(relatClass !=null) mc = getMetaClass(relatClass);
    	         		if(mc!=null) return mc;
    	if(targetClassName != null) mc = getMetaClassNullAllowed(targetClassName);
    	         		if(mc!=null) return mc;
    	return agg.getTargetClass();
    }
    /**
     * Creates without checking for an existing object. The pair is resolved from targetClass and
     * aggrDesc, as in createAMC.
     */
    public DevelopmentObject CREATE( MetamodelObject base, Class targetClass, AggrDesc aggrDesc, RelatDesc relatDesc, String name1, String name2){
        AggrMetaClass amc = createAMC(base.getMetaClass(), targetClass, aggrDesc);
    	return createObject(base,amc,name1,name2);    	
    }
    /**
     * Creation along the unique aggregation towards targetClass, with two names.
     */
    public DevelopmentObject CREATE( MetamodelObject base, Class targetClass,String name1, String name2){
        AggrMetaClass amc = createAMC(base.getMetaClass(), targetClass);
    	return createObject(base,amc,name1,name2);    	
    }
    public DevelopmentObject CREATE( MetamodelObject base, Class targetClass,AggrDesc aggrDesc, String name1, String name2){
        AggrMetaClass amc = createAMC(base.getMetaClass(), targetClass,aggrDesc);
    	return createObject(base,amc,name1,name2);    	
    }
    /**
     * One-name creation. createObject casts base to DevelopmentObject, so base must be one.
     */
    public DevelopmentObject CREATE( MetamodelObject base, Class targetClass, AggrDesc aggrDesc, String name){
        AggrMetaClass amc = createAMC(base.getMetaClass(),targetClass,aggrDesc);
    	return createObject(base,amc,name);    	
    }
    /**
     * Same as above, but typed on DevelopmentObject and without a descriptor.
     */
    public DevelopmentObject CREATE( DevelopmentObject base, Class targetClass, String name){
        AggrMetaClass amc = createAMC(base.getMetaClass(),targetClass);
    	return createObject(base,amc,name);    	
    }
    /**
     * Unnamed creation; the aggregation and target come from aggrDesc, with targetClass taking
     * priority.
     */
    public DevelopmentObject CREATE( DevelopmentObject base, Class targetClass,AggrDesc aggrDesc){
        AggrMetaClass amc = createAMC(base.getMetaClass(),targetClass,aggrDesc);
    	return createObject(base,amc);    	
    }

    /**
     * Creates an object of the target class along the unique aggregation of base towards it.
     * @param base the aggregating object
     * @param targetClass the class of the object to create
     * @return the created object
     */
    public DevelopmentObject CREATE( DevelopmentObject base, Class targetClass) {
          // The aggregation must be unique among those whose target is a superclass of
          // targetClass's meta class.
          AggrMetaClass amc = createAMC( base.getMetaClass(), targetClass);
          return createObject( base, amc);
    }
    /**
     * Adds an object to the association of base described by assocDesc.
     * @param base the object owning the association
     * @param assocDesc the association description
     * @param addMe the object to add
     * @return the added object
     */
    public Object ADDASSOCIATED( MetamodelObject base, AssocDesc assocDesc, Object addMe) {
      // On a Root, the association is still resolved, so lookup problems are reported first, and
      // then failAssert is called. If that returns, execution continues to the checks below.
      if( base instanceof Root) {
          Root w = (Root)base;
          getAssociation( w,  assocDesc);
          DefaultAssertImpl.failAssert("Attempt to add Object to Association on Root, base = " + MMStringSerialization.dumpMetaClass( w.getMetaClass()) + " Association=" + assocDesc + " Object="+addMe);
      }
      if( base instanceof DevelopmentObject) {
         DevelopmentObject w = (DevelopmentObject)base;
         Association assoc = getAssociation( w,  assocDesc);
         // The association is resolved from the descriptor on the object's own meta class before
         // adding.
         return internaladdAssociated(w, assoc, addMe);

      }
      // Reached for a base that matched neither branch. null is returned if the assertion does not
      // throw.
      DefaultAssertImpl.failAssert("failed Attempt to add on Non DevelopmenObject along Association "+base.getClass().toString()+assocDesc+" object "+addMe+"\n");
      return null;
    }
    /**
     *
     * @param w a non null object
     * @param assoc
     * @param addMe -- must be a DeveolpmentObject
     * @return
     */
    private DevelopmentObject internaladdAssociated( DevelopmentObject w, Association assoc, Object addMe) {
         // A non-DevelopmentObject goes to failAssert. If that returns, the cast in the try block
         // throws ClassCastException.
         if(!(addMe instanceof DevelopmentObject)){
                DefaultAssertImpl.failAssert("failed to add NonDeveloptmenObject along Association "+ assoc.getName() + " of "+ MMStringSerialization.dumpName( w.getMetaClass()) +
                	" object of type "+addMe.getClass().toString()+ " target Class: "+MMStringSerialization.dumpMetaClass(w.getMetaClass())+"\n");
         }
         try {
             w.addToAssociation( assoc, (DevelopmentObject)addMe);
             return (DevelopmentObject) addMe;
         }catch( ReflectionException e) {
             // A kernel refusal is reported through failAssert and yields null rather than a
             // QueryException.
             DefaultAssertImpl.failAssert("failed to add along Association "+ assoc.getName() + " of "+ MMStringSerialization.dumpName( w.getMetaClass()) +
             	" object of type "+MMStringSerialization.dumpName(((DevelopmentObject)addMe).getMetaClass()) + " target Class: "+MMStringSerialization.dumpMetaClass(w.getMetaClass())+"\n");
         }
        return null;
    }
    /**
     * Adds an object to the association of base described by assocDesc; cl is ignored.
     * @param base the object owning the association
     * @param cl ignored
     * @param assocDesc the association description
     * @param addMe the object to add
     * @return the added object
     */
   public Object ADDASSOCIATED( MetamodelObject base, Class cl, AssocDesc assocDesc, Object addMe) {
       // The class argument is not passed on; the association is resolved from assocDesc alone.
       return ADDASSOCIATED( base,assocDesc, addMe);
    }
   /**
    * Adds an object to the unique association of base towards the object's meta class.
    * @param base the object owning the association
    * @param addMe the object to add
    * @param isnull ignored
    * @return the added object
    */
   public Object ADDASSOCIATED( Object base, DevelopmentObject addMe, Object isnull) {
      // addMe is already typed DevelopmentObject, so the instanceof check below can be false only
      // for null.
      if( DefaultAssertImpl.checkAssert(addMe!=null)) {
          DefaultAssertImpl.failAssert("AddMe object is null");
      }
      if( DefaultAssertImpl.checkAssert(addMe instanceof DevelopmentObject)) {
          DefaultAssertImpl.failAssert("Adding no Development Object!?");
      }
      DevelopmentObject addMeDobj = addMe;
      // The association is chosen by addMe's own meta class, so base needs exactly one association
      // whose target is a superclass of that type.
      MetaClass mc = addMeDobj.getMetaClass();
      // On a Root, only the association lookup runs; nothing is added.
      if( base instanceof Root) {
          Root w = (Root)base;
          getAssociation( w,  mc);
          if(DefaultAssertImpl.checkAssert(false)) DefaultAssertImpl.failAssert("no Association on WDROOT!"+MMStringSerialization.dumpMetaClass(w));
      }
      if( base instanceof DevelopmentObject) {
         DevelopmentObject w = (DevelopmentObject)base;
         Association assoc = getAssociation( w,  mc);
         // A ReflectionException goes only to the assertion hook. addMe is returned whether or not
         // the add succeeded.
         try{
         w.addToAssociation( assoc, addMe);
         }catch( ReflectionException e){
         if(DefaultAssertImpl.checkAssert(false))
         	{DefaultAssertImpl.failAssert("failed to add along Association "+ assoc.getName() + " of "+ MMStringSerialization.dumpName( w.getMetaClass()) +
         	" object of type "+MMStringSerialization.dumpName(addMe.getMetaClass()) + " target Class: "+MMStringSerialization.dumpMetaClass(w.getMetaClass())+"\n");
         	}
         }
      }
      return addMe;
   }
   /**
    * Reduces an XPath result to one value. null gives null, an array gives its first element (null
    * when empty), and a String is returned unchanged. Any other type goes to the assertion hook
    * and gives null. Example: String[]{"a","b"} gives "a".
    */
   public Object XPATHCASTSELECTSINGLE( Object a){
   	if(a==null)return null;
     if( SetUtils.isArray(a)){
     if( Array.getLength(a)==0) return null;
     return Array.get(a,0);
    }
   	if (a instanceof String) return (String)a;
   	if(DefaultAssertImpl.checkAssert(false))
   	{DefaultAssertImpl.failAssert("Returned object is not an Array or String!");}
   	return null;
   	 }
	   
   public void SETPROPERTY( Class targetClass, DevelopmentObject base, String propertyName, String value){
    // The result is not used; the lookup only routes a missing meta class into the assertion
    // hooks.
    getMetaClass( targetClass);
    Property prop = getProperty( base, propertyName);
    if( DefaultAssertImpl.checkAssert(prop != null)){
        DefaultAssertImpl.failAssert("Set Property "+propertyName+" to "+value+" on "+ MMStringSerialization.dumpMetaClass(base));
    }
    try {
       // The string is passed to the kernel as is. Unlike setProperty(obj, name, Object), no
       // Boolean or Integer conversion happens here.
       base.setProperty( prop, value);
    }catch( ReflectionException e) {
         throw new QueryException("Set Property "+propertyName+" to "+value+" on "+ MMStringSerialization.dumpMetaClass(base)+"kernel Exception"+e.getMessage(),e);
    }
   }

    /**
     * Finds a unique aggregation between the meta class of o and the target meta class.
     * @param o the aggregating object
     * @param m the target meta class
     * @return Aggregation the agrregation
     */

    private Aggregation getAggregation( MetamodelObject o, MetaClass m){
        // required=true: no match or no unique match is reported through myAssertOrWarning or the
        // assertion hook.
        return getUniqueAggregation( o.getMetaClass(),m,true);
    }
    /**
     * Non-required lookup: no unique aggregation gives false instead of an assertion.
     */
    public boolean hasAggregation( MetamodelObject o, MetaClass m){
            return getUniqueAggregation( o.getMetaClass(),
                                         m, false) != null;
    }


    /**
     * In case of ambiguities, this method tryes to find the most appropriate
     * object amongst a number of Aggregations or Associations
     * @param base -- The base classs
     * @param matches -- the matching Associations or aggregations
     * @param target the obtained metaclass
     * @param required whether a missing match is an error
     * @return the unique match, or null
     */
    private Object removeLessSpecific( MetaClass base, ArrayList matches, MetaClass target, boolean required) {
        // With zero matches, this reports according to required and returns null; with one match,
        // it returns that match. With several matches, it collects the distinct relation names. If
        // they all share one name, that name is looked up again on base. Otherwise it lists the
        // names and returns null. Example: two matches both named "items" give
        // base.getAggregation("items"), while matches named "a" and "b" give null.
        int len = matches.toArray().length;
        if (len <1){
         myAssertOrWarning(required,false," No Aggregation/Association towards Target "+ MMStringSerialization.dumpName(target)+" on "+ MMStringSerialization.dumpMetaClass(base)+" found : \n");
         return null;
        }
        if (len == 1) return matches.get(0);
        // >Find unique names;
        ArrayList names = new ArrayList();
        boolean searchAggr = false;
        for( int i = 0; i < len; i++) {
            Object match = matches.get(i);
            if( match instanceof Aggregation) {
            	searchAggr = true;
            }
            String name = getAName( match);
            // Each name is added once, so a single remaining entry means every match shared that
            // name.
            if( !names.contains( name) && ( names.size()!=1 || !name.equals(names.get(0))) ){
                names.add( name);
            }
        }
        // find most appropriate association if none found, issue warning
        if( names.toArray().length==1){
        String aggName = (String)names.get(0);
            // One Aggregation among the matches is enough to search by name among aggregations
            // rather than associations.
            if( searchAggr){
              Aggregation found = base.getAggregation((String)names.get(0));
              if( found == null) if(DefaultAssertImpl.checkAssert(false)) DefaultAssertImpl.failAssert(" cannot find Aggr"+aggName+" on "+ MMStringSerialization.dumpMetaClass(base));
              return found;
            }
            Association found = base.getAssociation((String)names.get(0));
            if( found == null) if(DefaultAssertImpl.checkAssert(false)) DefaultAssertImpl.failAssert(" cannot find Assoc "+aggName+" on "+ MMStringSerialization.dumpMetaClass(base));
            return found;
        }
            // The message enumerates the conflicting names, e.g. "0: a" and "1: b", before it goes
            // to the assertion hook.
            String s = "No unique (named) Matching aggregation for "+ MMStringSerialization.dumpName(target)+" on "+ MMStringSerialization.dumpMetaClass(base)+" found : \n";
            for( int i = 0; i < names.toArray().length; i++) {
                    s += i+": "+(String)names.get(i)+"\n";
            }
            if(DefaultAssertImpl.checkAssert(false)) DefaultAssertImpl.failAssert(s);
            return null;
    }
    /**
     * Common name accessor for the mixed lists that removeLessSpecific receives; other types give
     * null after the assertion hook.
     */
    String getAName( Object o) {
        if(o instanceof Association) return ((Association)o).getName();
        if(o instanceof Aggregation) return ((Aggregation)o).getName();
        if(DefaultAssertImpl.checkAssert(false)) DefaultAssertImpl.failAssert("Bad Object type "+o.toString()+" Class:"+o.getClass().getName());
        return null;
    }
    /**
     * Collects every aggregation of base, including those from getAllAggregations, whose target
     * class is a superclass of m, i.e. one that can hold an m. Example: an aggregation targeting
     * Element matches when m is a subclass of Element.
     */
    private Aggregation getUniqueAggregation( MetaClass base, MetaClass m, boolean required) {
        Aggregation[] aggrs = base.getAllAggregations();
        ArrayList matches = new ArrayList();
        for( int i = 0; i < aggrs.length; i++) { // search all aggregations which are compatible (subclass) with the searched class
            if( isASuperClassOfB( aggrs[i].getTargetClass(), m)) {
                matches.add( aggrs[i]);
            }
        }
        return (Aggregation)removeLessSpecific( base, matches, m, required);
    }


    /**
     * required=true: a missing or non-unique association is reported.
     */
    public Association getAssociation( MetamodelObject o, MetaClass m){
        return getUniqueAssociation( o.getMetaClass(),m,true);
    }
    Association getAssociation( MetaClass base, MetaClass m){
            return getUniqueAssociation( base, m,true);
    }
    Aggregation getAggregation( MetaClass base,  MetaClass m) {
            return getUniqueAggregation( base, m,true);
    }
    /**
     * Non-required lookup: a missing association gives false instead of an assertion.
     */
    boolean hasAssociation( MetaClass base, MetaClass m){
    	return (null!=getUniqueAssociation( base,  m,false));
    }
    boolean hasAggregation( MetaClass base,  MetaClass m) {
    	return  (null!=getUniqueAggregation( base, m,false));
    }
    /**
     * Collects associations whose target class is a superclass of m, as for aggregations. The
     * return value comes from the raw matches list. With required false and no matches, the result
     * is null; otherwise it is the first collected association, after myAssertOrWarning reports
     * any count other than one. With required true and no matches, get(0) throws
     * IndexOutOfBoundsException unless a hook has already thrown.
     */
    private Association getUniqueAssociation( MetaClass base, MetaClass m, boolean required) {
        Association[] aggrs = base.getAllAssociations();
        ArrayList matches = new ArrayList();
        for( int i = 0; i < aggrs.length; i++) { // search all associations which are compatible (subclass) with the searched class
            if( isASuperClassOfB( aggrs[i].getTargetClass(), m)) {
                matches.add( aggrs[i]);
            }
        }
        removeLessSpecific(base,matches,m,required);
        myAssertOrWarning( required,matches.toArray().length==1,"No unique Matching association for "+ MMStringSerialization.dumpName(m)+" on "+MMStringSerialization.dumpMetaClass(base)+" ->"+m.getName()+String.valueOf(matches.toArray().length));
        if(!required && matches.toArray().length==0) return null;
        return (Association)matches.get(0);
    }



    private Aggregation getAggregation( MetamodelObject o, String aggname) {
        return getAggregation(o.getMetaClass(),aggname);
    }
    /**
     * Exact lookup by relation name on the meta class. A miss only triggers myWarning and returns
     * null.
     */
    Aggregation getAggregation( MetaClass base, String aggname) {
        Aggregation res = base.getAggregation(aggname);
        myWarning( res!=null,"No Association"+aggname+" on "+MMStringSerialization.dumpMetaClass(base));
        return res;
    }
	/**
	 * Association counterpart of the name lookup: a miss gives a warning and null.
	 */
	Association getAssociation( MetaClass base, String aggname) {
        Association res = base.getAssociation(aggname);
        myWarning( res!=null,"No Association"+aggname+" on "+MMStringSerialization.dumpMetaClass(base));
        return res;
    }
    
    Association getAssociation( MetamodelObject o, String aggname){
        return getAssociation(o.getMetaClass(),aggname);
    }

    Aggregation getAggregation( MetamodelObject o, AggrDesc desc) {
    	return getAggregation(o.getMetaClass(),desc);
    }
    /**
     * A named descriptor is resolved by its core name and gives null if it is missing. If the
     * descriptor also carries a class, the aggregation's target class is checked for equality with
     * that class through the assertion hook. An unnamed descriptor resolves its class, or relat
     * class name, to a meta class and needs a unique aggregation towards it.
     */
    Aggregation getAggregation( MetaClass mcBase, AggrDesc desc) {  	
    	if(desc.hasName()) {		
    		Aggregation agg =  getAggregation(mcBase,desc.getCoreName());
			if (agg==null)return null;
    		if(desc.hasClass()){
    			MetaClass m = getMetaClass(desc.theClass());
    			if( DefaultAssertImpl.checkAssert(agg.getTargetClass().equals(m)))
    				{DefaultAssertImpl.failAssert("Relation "+desc.getName()+ " points to different class "+MMStringSerialization.dumpName(agg.getTargetClass())+ " expected "+ desc.theClass().getName()+"\n Class"+MMStringSerialization.dumpMetaClass(mcBase));}
			}
    		return agg;
    	} else {					
			MetaClass m = getMetaClass(desc.theClass(),desc.getRelatClassName());
			return getAggregation(mcBase,m);
		}    	
   }
  
    boolean hasAggregation( MetamodelObject o, AggrDesc desc) {
        return hasAggregation(o.getMetaClass(),desc);
    }
    boolean hasAssociation( MetamodelObject o, AssocDesc desc) {
        return hasAssociation(o.getMetaClass(),desc);
    }

    /**
     * The name path calls base.getAggregation directly, so a missing name gives false without the
     * warning that getAggregation(MetaClass, String) emits. The class path uses the non-required
     * lookup.
     */
    private boolean hasAggregation( MetaClass base, AggrDesc desc) {
        if(desc.hasName()) {
                Aggregation agg =  base.getAggregation(desc.getCoreName());
                if( agg == null) return false;
                if(desc.hasClass()){
                        MetaClass m = getMetaClass(desc);
                     if( DefaultAssertImpl.checkAssert(agg.getTargetClass().equals(m)))
{DefaultAssertImpl.failAssert("Relation "+desc.getName()+ " points to differnet class "+agg.getTargetClass().getName()+ " expected "+ desc.theClass().getName());}
                }
                return true;
        } else {
                MetaClass m = getMetaClass(desc.theClass(),desc.getRelatClassName());
                return hasAggregation(base,m);
        }
    }
    /**
     * Association counterpart: a missing name gives false, and an unnamed descriptor uses the
     * non-required lookup by meta class.
     */
    private boolean hasAssociation( MetaClass base, AssocDesc desc) {
        if(desc.hasName()) {
                Association agg =  base.getAssociation(desc.getCoreName());
                if( agg == null) return false;
                if(desc.hasClass()){
                        MetaClass m = getMetaClass(desc);
                     if( DefaultAssertImpl.checkAssert(agg.getTargetClass().equals(m)))
{DefaultAssertImpl.failAssert("Relation "+desc.getName()+ " points to differnet class "+agg.getTargetClass().getName()+ " expected "+ desc.theClass().getName());}
                }
                return true;
        } else {
                MetaClass m = getMetaClass(desc.theClass(),desc.getRelatClassName());
                return hasAssociation(base,m);
        }
    }
    public Association getAssociation( MetamodelObject o, AssocDesc desc) {
    	return getAssociation(o.getMetaClass(),desc);
    }
    /**
     * For a named descriptor the association comes from getAssociation by name, which only warns
     * on a missing name; an absent name returns null, as for aggregations.
     */
    private Association getAssociation( MetaClass mcbase, AssocDesc desc) {  	
    	if(desc.hasName()) {		
    		Association agg =  getAssociation(mcbase,desc.getCoreName());			
			if (agg==null)return null;
    		// A class carried by the descriptor must equal the association's declared target
    		// exactly; a subclass goes to the assertion hook.
    		if(desc.hasClass()){
    			MetaClass m = getMetaClass(desc.theClass());
    			if( DefaultAssertImpl.checkAssert(agg.getTargetClass().equals(m)))
    				{DefaultAssertImpl.failAssert("Relation "+desc.getName()
    				    + " points to differnet class "+agg.getTargetClass().getName()
    				    + " expected "+ desc.theClass().getName()+"\n Class"+MMStringSerialization.dumpMetaClass(mcbase));}
			}
    		return agg;
    	} else {					
			// Without a name, the association must be the unique one whose target is a superclass
			// of the resolved meta class.
			MetaClass m = getMetaClass(desc.theClass(),desc.getRelatClassName());
			return getAssociation(mcbase,m);
		}    	
   }

    /**
     * Looked up on the object's meta class by name; a missing property goes to the assertion hook
     * and returns null.
     */
    public Property getProperty( MetamodelObject o, String propertyName){
        Property prop = o.getMetaClass().getProperty(propertyName);
        if( DefaultAssertImpl.checkAssert( prop != null)){
            DefaultAssertImpl.failAssert("Property "+propertyName+" not found on "+o.getMetaClass().getName());
        }
        return prop;
    }

   /**
    * A ReflectionException is turned into null, so a null result may mean either no value or a
    * failed read.
    */
   public Object getPropertyValue( DevelopmentObject devObj, String propertyName){
    Property prop = devObj.getMetaClass().getProperty(propertyName);
    if( DefaultAssertImpl.checkAssert(prop != null)){
    	XPQueryContextBase.failAssert("Property "+propertyName+" not found on "+devObj.getMetaClass().getName(),devObj.getMetaClass());
    }
    try{
			return devObj.getProperty(prop);
		}catch(ReflectionException e){
			return null;
		}	
	
    }
    /**
     * Resolves through the Root by the name held in the MetaClassName; a missing meta class goes
     * to the assertion hook.
     */
    public MetaClass getMetaClass( MetaClassName mcn ){
        MetaClass m = mRoot.getMetaClass( mcn.getValue());
        if( DefaultAssertImpl.checkAssert(m != null)){
            DefaultAssertImpl.failAssert("Obtain Metaclass "+mcn.getValue());
        }
    return m;
    }
    public MetaClass getMetaClass( RelatDesc rd ){
        return getMetaClass( rd.theClass(), rd.getRelatClassName());
    }
    public MetaClass getMetaClass( Class c ){
        return getMetaClass( new MetaClassName( c));
        
    }
    /**
     * A non-null Java class takes priority and className is ignored. Otherwise the plain name is
     * looked up on the Root, with no axis parsing, unlike getMetaClassNullAllowed.
     */
    public MetaClass getMetaClass( Class c,String className ){
    	if( c!=null) return getMetaClass( c );
      MetaClass m = mRoot.getMetaClass( className);
      if( DefaultAssertImpl.checkAssert(m != null)){
              DefaultAssertImpl.failAssert("Obtain Metaclass "+className+" failed ");
      }
      return m ;
     }
    public MetaClass getMetaClassNullAllowed(String className){
    	// Names containing ':' or '*' are treated as axis steps, and wildcard tests give null.
    	// Example: "child::Button" is reduced to "Button". A null className throws
    	// NullPointerException at indexOf.
    	if(className.indexOf(':')>-1||className.indexOf('*')>-1) className = parseAxisClassName(className);
    	if(className==null) return null;
    	return mRoot.getMetaClass( className );
    }

    /**
     * The primitive is boxed into a Boolean before it is passed to the kernel, and a kernel
     * refusal becomes a QueryException.
     */
    public void setProperty( DevelopmentObject obj, String propertyName, boolean value) {
        MetaClass targetMClass = obj.getMetaClass();
        Property prop = getProperty( obj, propertyName);
        if( DefaultAssertImpl.checkAssert(prop != null)){
            DefaultAssertImpl.failAssert("Set Property "+propertyName+" to "+value+" on "+ MMStringSerialization.dumpMetaClass(targetMClass));
        }
        try {
            obj.setProperty( prop, new Boolean(value));
        } catch( ReflectionException e) {
            throw new QueryException("Set Property "+propertyName+" to "+value+" on "+ MMStringSerialization.dumpMetaClass(obj)+"kernel Exception"+e.getMessage()+"\n"+e.getStackTrace().toString(),e);
        }
    }

 /**
  * Goes through internalSetProperty, so string values for Boolean and Integer properties are
  * converted first.
  */
 public void setProperty( DevelopmentObject obj, String propertyName, Object value) {
        MetaClass targetMClass = obj.getMetaClass();
        Property prop = getProperty( obj, propertyName);
        if( DefaultAssertImpl.checkAssert(prop != null)){
            DefaultAssertImpl.failAssert("Set Property "+propertyName+" to "+value+" on "+ MMStringSerialization.dumpMetaClass(targetMClass));
        }
        try {
            internalSetProperty(obj,prop,  value);
           } catch( ReflectionException e) {
            throw new QueryException("Set Property "+propertyName+" to "+value+" on "+ MMStringSerialization.dumpMetaClass(obj)+"kernel Exception"+e.getMessage()+"\n"+e.getStackTrace().toString(),e);
        }
    }
 /**
  * Converts by the property's declared type name. For "Boolean", a String passes through
  * Boolean.valueOf, so "TRUE" becomes true and any other text becomes false. For "Integer", a
  * String is parsed, so "42" becomes 42, while "4x" raises a ReflectionException that wraps the
  * NumberFormatException and reaches callers as a QueryException. Non-string values and other
  * types pass through unchanged.
  */
 private void internalSetProperty(DevelopmentObject obj, Property prop, Object value) throws ReflectionException{
	if(prop.getType().equals("Boolean")){
	 if(value instanceof String){ 
		 Boolean b = Boolean.valueOf((String)value);
		 obj.setProperty( prop, b);
		 return;
	
	 }else{
		 obj.setProperty(prop,value);
	 	return;
	 }
	}
	if(prop.getType().equals("Integer")){
		 if(value instanceof String){ 
		 
			 Integer i;
			 try{
			 	i=Integer.valueOf((String)value); 
			 } catch (NumberFormatException e){
				 // Wrapping keeps the method's single checked exception type, so setProperty's
				 // catch can report the bad number.
				 throw(new ReflectionException(e));
			 }
		 	obj.setProperty( prop, i);
			return;
		
		 }else{
			 obj.setProperty(prop,value);
		 	return;
		 }
		}
	obj.setProperty(prop, value);
 }
    /**
     * Extracts the relation name from an axis step. A standard XPath axis name yields null because
     * the token is consumed without being stored. Any other leading name matched by matchAssocName
     * becomes the relation name. Example: "child::X" gives null.
     */
    String parseRelationName(String axisName) {
    		String assocName=null;
			MMXPathLexer lexer = new MMXPathLexer(axisName);
    		    		
			// Both branches try matchAssocName, so a leading name is read whether or not the lexer
			// classifies it as an axis name.
			if(lexer.isAXISNAME()){
			 //skip Axisname			 
				if( lexer.matchToken("parent")|| lexer.matchToken( "ancestor-or-self") || lexer.matchToken( "attribute")|| lexer.matchToken( "child")
				 			|| lexer.matchToken( "descendant")|| lexer.matchToken( "descendant-or-self")|| lexer.matchToken( "following")|| lexer.matchToken( "following-sibling") 
							|| lexer.matchToken( "namespace")|| lexer.matchToken( "parent") || lexer.matchToken( "preceding-sibling") ||lexer.matchToken( "preceding") || lexer.matchToken( "self")
							){}
				else if(lexer.matchAssocName()){
					assocName					=lexer.getLastToken();				
				}
			}
			else if(lexer.matchAssocName()){
					assocName					=lexer.getLastToken();
			}
			
			return assocName;
						
    }
    /**
     * Attempts to return the class name if defined; returns null for wildcard node tests.
     * @param axisName
     * @return the class name, or null
     */
    public String parseAxisClassName(String axisName){
    	String res;
    	// A leading ':' is dropped before lexing.
    	if(axisName.startsWith(":"))
    		 axisName = axisName.substring(1);
    	res  = parseInternalAxisClassName(axisName);
    	if(res==null)return null;
    	// Wildcard tests such as "*", "*:x" or "p:*" give null, so callers fall back to another
    	// source for the class.
    	if(res.indexOf("*")>-1) return null;
    	// Strips the ':' marker that parseInternalAxisClassName puts in front of unprefixed names.
    	if(res.startsWith(":")) return res.substring(1);
		return res;    	
    }
   
    /**
     * Returns the node test in one of these forms: "*:local", "*", "prefix:*", "prefix:local", or
     * ":name" for an unprefixed name. It returns null when no node test follows. After an axis
     * name, "::" must follow or the assertion hook fires.
     */
    private String parseInternalAxisClassName(String axisName){
			MMXPathLexer lexer = new MMXPathLexer(axisName);
    		String assocName=null;    		
			if(lexer.isAXISNAME()){
			 //skip Axisname			 
				if( lexer.matchToken("parent")|| lexer.matchToken( "ancestor-or-self") || lexer.matchToken( "attribute")|| lexer.matchToken( "child")
				 			|| lexer.matchToken( "descendant")|| lexer.matchToken( "descendant-or-self")|| lexer.matchToken( "following")|| lexer.matchToken( "following-sibling") 
							|| lexer.matchToken( "namespace")|| lexer.matchToken( "parent") || lexer.matchToken( "preceding-sibling") ||lexer.matchToken( "preceding") || lexer.matchToken( "self")
							){}
				else if(lexer.matchAssocName()){
					assocName					=lexer.getLastToken();
									
				}
			boolean res = lexer.match("::");
			if(DefaultAssertImpl.checkAssert(res)) DefaultAssertImpl.failAssert("no Node Test");
			}
			// "*:" is matched without skipping whitespace, so "* :" does not count as a namespace
			// wildcard.
			if(lexer.matchNoSkip("*:")){
				lexer.matchQName();
				return "*:"+lexer.getLastToken();
			}
			if(lexer.match("*"))
				return "*";
			if(lexer.matchQNameNoSkip()){				
				String first=lexer.getLastToken();
				// The prefix separator is checked without skipping, so "ns:Button" is split into
				// prefix and local name.
				if (lexer.matchNoSkip(":")){
					if(lexer.match("*")) return first+":*";
					if(lexer.matchQName()) return first+":"+lexer.getLastToken();
					// A prefix followed by ':' but by neither '*' nor a QName is a parse error.
					throw new MMXPathParser.ParseErrorException(lexer, "Expected QName or *");
				}else{
					return ":"+first;
				}
			}
			return null;
			
    }
    /**
     * Parses the same axis string twice, once for the relation name and once for the class name.
     * Either part can be null and is stored in the descriptor together with the given Java class.
     */
    public AggrDesc getAggrDesc( Class c,String axisName){

    	String relatName = parseRelationName( axisName);
        String targetClassName = parseAxisClassName( axisName);

        return new AggrDesc( relatName, c, targetClassName );
    	 }   
    
    public AggrDesc getAggrDesc( MetaClass clazz,String axisName){
		String relatName = parseRelationName( axisName);
		String targetClassName = parseAxisClassName( axisName);
		
		return new AggrDesc( relatName, clazz, targetClassName );
	}  
    
    /**
     * The cast selects the Class overload, so the descriptor carries no Java class.
     */
    public AggrDesc getAggrDesc( String axisName){
		return getAggrDesc( (Class)null,axisName);
	}
    /**
     * The descriptor carries no Java class, only what the axis string yields.
     */
    public RelatDesc getRelatDesc( String axisName){
    	
    	String relatName = parseRelationName( axisName);
        String targetClassName = parseAxisClassName( axisName);

        return new RelatDesc( relatName, (Class)null, targetClassName );
    	 }
    public AssocDesc getAssocDesc( String axisName){
    	
    	String relatName = parseRelationName( axisName);
        String targetClassName = parseAxisClassName( axisName);

        return new AssocDesc( relatName, (Class)null, targetClassName );
    	 }
    /**
     * Unlike CREATE, the target type comes only from the descriptor: its class, then its relat
     * class name, then the aggregation target.
     */
    public DevelopmentObject createAggregated( MetamodelObject devObj, AggrDesc ad, String name1, String name2) {
         AggrMetaClass amc = createAMC( devObj.getMetaClass(), ad);
           return createObject( devObj, amc, name1, name2);
       	
               }
    public DevelopmentObject createAggregated( MetamodelObject devObj, AggrDesc ad, String name) {
        AggrMetaClass amc = createAMC( devObj.getMetaClass(), ad);
          return createObject( devObj, amc, name);
      	
              }

    /**
     * Returns the name of the unique aggregation of devObj towards the target class.
     * @param devObj
     * @param targetClass
     * @return the aggregation name
     */
    public String getAggregationName(MetamodelObject devObj, Class targetClass) {
    	// If no unique aggregation exists and the assertion hooks return, aggr is null and getName
    	// throws NullPointerException.
    	MetaClass mc = getMetaClass( targetClass );
        Aggregation aggr = getAggregation( devObj.getMetaClass(), mc);
    	return aggr.getName();
    }
}
