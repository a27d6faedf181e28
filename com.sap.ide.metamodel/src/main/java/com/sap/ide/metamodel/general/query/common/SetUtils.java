package com.sap.ide.metamodel.general.query.common;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * collection of static util methods to work flexible with array and Set ( the internal holders for
 * SetSemantics
 */

public class SetUtils {

	/**
	 * check if a given object is an Array
	 * @param obj possible array
	 * @return true if an array
	 */
	public static boolean isArray(Object obj)
	{
	    if(obj == null)
	        return false;
	    return obj.getClass().isArray();
	}


    /**
     * Check an object if it "contains" another object. If the first argument is a set ( see Utility Function 
     * "isArray") we do a full null-save equals check on each element. This is "set logic". Yes it can be optimized 
     * for uniqueness, but thats no feature. 
     * 
     * @param anArray object which "could" be an array ( and has been checked via isSet before ).
     * @param item item to be checked whether it is part of the set ( or the object)
     * @return true if the item is contained in the array
     */
    public static boolean isContained(Object anArray, Object item) {
		// Fails for a non-array; a null anArray throws NullPointerException while the message is
		// built.
		if (DefaultAssertImpl.checkAssert(isArray(anArray)))
			DefaultAssertImpl.failAssert("isContained on Non-Array"
					+ anArray.getClass().toString() + " obj="
					+ anArray.toString());
        for(int i=0;i<Array.getLength(anArray);i++) {
            Object o = Array.get(anArray,i);
            // The identity check also lets a null item match a null element.
            if(o==item) {
                return true;
            }
            if(o!=null && (o.equals(item))) {
                return true;
            }
        }
        return false;
    }	
    
    /**
     * set if one array is contained in the other (subSet) 
     * 
     * @param array 
     * @param thisset
     * @return true if for each element in array we have one element in thisset which is "equal" ( i.e. o1==o2 -or- o1.equals(o2) )
     */
    public static boolean isSubSet(List array,List thisset) {
        Object o1 = array.toArray();
        Object o2 = thisset.toArray();
        return isSubSet(o1,o2);
    }

    public static boolean isSubSet(List array,Object thisset) {
        Object o1 = array.toArray();
        return isSubSet(o1,thisset);
    }
    
    public static boolean isSubSet(Object array,List thisset) {
        Object o2 = thisset.toArray();
        return isSubSet(array,o2);
    }

    /**
     * A null on either side yields false, even when the other is empty.
     */
    public static boolean isSubSet(Object array,Object thisset) {
        if(array==null || thisset==null)
            return false;
        if(DefaultAssertImpl.checkAssert(isArray(array)))  
            DefaultAssertImpl.failAssert("A no array");
        if(DefaultAssertImpl.checkAssert(isArray(thisset))) 
            DefaultAssertImpl.failAssert("B no array");
        
        for(int i=0;i<Array.getLength(array);i++) {
            Object oi = Array.get(array,i);
            boolean found = false;
            // Duplicates are not counted, so {a,a} is a subset of {a}.
            for(int k=0;!found && k<Array.getLength(thisset);k++) { 
                Object ok = Array.get(thisset,k);
                if(oi==ok) 
                    found=true;
                if(ok!=null && (ok.equals(oi)))
                    found = true;
            }
            if(!found) 
                return false;
        }
        return true;
    }    
    /**
     * small util to check for arrays of a given type. 
     */
    public static boolean isArrayOfType(Object res,Class c) { 
    	// null counts as matching any type, and so does a non-array; only non-null array elements
    	// are checked.
    	if(res==null)
    		return true;
    	if(isArray(res)) {  
    		for(int i=0;i<Array.getLength(res);i++) { 
    			Object o = Array.get(res,i);
    			if(o!=null && (!c.isInstance(o))) 
    				return false; 
    		}
    	}
    	return true;
    }

    
    /**
     * The cast throws ClassCastException for primitive arrays; the returned list is backed by the
     * array and cannot change size.
     */
    public static List getList(Object res) {
        if(isArray(res)) {
            return Arrays.asList((Object[])res);
        } else if (res != null) {
           Object obj = res;
           ArrayList al = new ArrayList();
           al.add(res);
           return al; 
        }	 else { 
    		return new ArrayList();
        }
    }
    
    /**
     * small util to create a new Object array holding the non-null elements of the passed array
     * which are instances of the given class 
     */
    public static Object makeArrayOfType(Object res,Class c) { 
      // Non-array input yields an empty array rather than being wrapped.
      if(res==null) 
    	  return null;
      java.util.ArrayList r = new java.util.ArrayList();  
      if(isArray(res)) {  
    	for(int i=0;i<Array.getLength(res);i++) { 
    		Object o = Array.get(res,i); 
    		if(o!=null) { 
    			if(!c.isInstance(o)) {
    				// Always true, so an element of the wrong type always raises
    				// IllegalStateException instead of being skipped.
    				if(DefaultAssertImpl.checkAssert(false))
        				DefaultAssertImpl.failAssert("Bad Object , exptected type  "+c.getName()+" was  "+o.getClass().getName()+" obj is  "+o.toString());
    			} else {
    				r.add(o); 
    			}
    		}	
    	}
      }
      return r.toArray();   
    }


    /**
     * Generate an iterator of the contents. One case very important: If res itself is 
     * array ( already an array of Objects) then we iterate within them. So this
     * is not an iterator on the container but the contents. 
     */
    public static Iterator getIterator(Object res) {
        return getList(res).iterator();
    }

        
    /**
     * Simple Utility to create a Map<String,Object> from a list of Objects. assumed are pairs "String","value" and
     * more pairs. Main use is to "generate" maps from one liner code.
     * 
     * @param args name, value and more pairs
     * @return Map<String,Object>
     */
    public static Map createStringMap(Object[] args) {
        if(args== null)
            return null;
        HashMap res = new HashMap();
        // An odd trailing argument is ignored, e.g. 5 args give 2 entries.
        int len = args.length/2;
        for(int i=0;i<len;i++) { 
            if(!(args[2*i] instanceof String)) 
                throw new java.lang.IllegalStateException("Non-String argument in list"+args[2*i]);
            res.put(args[2*i],args[2*i+1]);
        }
        return res;
    }
    
    /**
     * Print a map to a multiline string. 
     */
    public static String dumpMap(Map map) { 
        if(map==null) 
            return Map.class.toString()+": <null>!";
        
        Iterator it = map.keySet().iterator();
        // The map's own toString comes first, followed by one line per key.
        String s = String.valueOf(map);
        while(it.hasNext()) {
            
            Object key = it.next();
            s=s + " key:"+String.valueOf(key)+" -> value:"+String.valueOf(map.get(key))+"\n";            
        }
        return s;
    }

    /**
     * get First type Key which has a given Map<Object,Object> . Behaviour is unspecified if there
     * are multiple keys which match the same value. 
     *  
     * @param map Map<Object,Object>
     * @param value Object search value
     * @return null or the key an Object
     */
    public static Object getFirstKey(Map map,Object value) { 
        Iterator it = map.keySet().iterator();
        while(it.hasNext()) { 
            Object key = it.next();
            Object val = map.get(key);
            // null values match only a null search value; the result depends on the map's
            // iteration order.
            if(val==null) {
                if(value==null) 
                    return key;
            } else if(val.equals(value))
                return key; 
        }
        return null;
    }
    
    /**
     * Like java's String.charAt() the call here is to get the first Element
     * from an array or return if not array. This is most common used when
     * [1] is added to an expression where it can be ambigous if the expression is an array
     * 
     * [1] gets then the first node (commen strategy,maybe a bad one) or null
     * @return first nonnull element of array 
     */
    public static Object getFirstResult(Object object) {
        // Returns the first non-null element, or null when the array is empty or all null;
        // non-arrays are returned as they are.
        if(isArray(object)) {
            int len=Array.getLength(object);
            for(int i=0;i<len;i++) { 
                if(Array.getLength(object)>0 && Array.get(object,i)!=null)
                    return Array.get(object,i);
            }
            return null;
        } 
        return object;
    }

    /**
     * compares two arrays with set semantics.
     * @param first
     * @param second
     * @return 0 if both arrays contain the same elements, otherwise null
     */
    public static Integer compareArrays(Object first,Object second) {
        if(DefaultAssertImpl.checkAssert(isArray(first))) 
            DefaultAssertImpl.failAssert("A no array");
        if(DefaultAssertImpl.checkAssert(isArray(second))) 
            DefaultAssertImpl.failAssert("B no array");
        
        // Set semantics: {a,a,b} equals {b,a} and gives 0; any difference gives null, never a
        // sign.
        boolean subA = isSubSet(first,second);
        boolean subB = isSubSet(second,first);
        if(subA && subB) { 
                int res = 0;
                return new Integer(res);
        }
        return null;
    }

    /**
     * helper to add results to a set. 
     * @param target
     * @param res
     */
    public static void addResults(Set target,Object res) {
        if(res==null)
            return;
        // Collections are added whole; unlike the ArrayList overload, this one relies on the Set
        // for uniqueness.
        if(res instanceof Collection) {
            target.addAll((Collection)res); 
            return; 
        }
        if(isArray(res)) {
            int len = Array.getLength(res);
            for(int i=0;i<len;i++) { 
                target.add(Array.get(res,i));
            }
        } else {
        target.add(res);     
        }
    }

    /**
     * helper to add results to a list, array elements are only added if not yet contained. 
     * @param target
     * @param res
     */
    public static void addResults(ArrayList target,Object res) {
        if(res==null)
            return;
        // Array elements are added only if absent, but a single non-array value is always
        // appended, even when already present.
        if(isArray(res)) {
            for(int i=0;i<Array.getLength(res);i++) { 
                if(!target.contains(Array.get(res,i))) 
                        target.add(Array.get(res,i));
            }
        } else {
        target.add(res);     
        }
    }

    /**
     * helper to substract results from a set. 
     * @param target
     * @param res
     */
    public static void substractResults(Set target,Object res) {
        if(res==null)
            return;
        if(isArray(res)) {
            // Throws ClassCastException for a primitive array.
            List l = Arrays.asList((Object[])res); 
            target.removeAll(l);    
        } else {
        if(target.contains(res)) 
            target.remove(res);     
        }
    }

    
    /**
     * helper to substract results from a list. 
     * @param target
     * @param res
     */
    public static void substractResults(ArrayList target,Object res) {
        if(res==null)
            return;
        if(isArray(res)) {
            for(int i=0;i<Array.getLength(res);i++) { 
                if(target.contains(Array.get(res,i))) 
                        target.remove(Array.get(res,i));
            }
        } else {
        if(target.contains(res)) 
            target.remove(res);     
        }
    }
    
    
    /**
     * Basically used to have several results in a long string concat.
     * @param res
     * @return concatenated string or null
     */
    public static String arrayToStringDeep(Object res)  { 
        return arrayToStringInternal(res, true);
    }

    public static String arrayToString(Object res)  { 
        return arrayToStringInternal(res, false);
    }
    
    private static String arrayToStringInternal(Object res, boolean deep)  { 
        if(res==null) 
            return null;
        // Array elements are never recursed into, even with deep; only nested collections are.
        if(isArray(res)) {
            StringBuffer sb = new StringBuffer();
            for(int i=0;i<Array.getLength(res);i++) {
                Object o = Array.get(res,i);
                sb.append(String.valueOf(o));
            }
            return sb.toString();
        }
        else if(res instanceof Collection) {
            Iterator it = ((Collection)res).iterator();
            StringBuffer sb = new StringBuffer();
            while(it.hasNext()) { 
                Object o = it.next();
                if(deep) {
                    sb.append(arrayToStringInternal(o, deep));
                } else { 
                    sb.append(String.valueOf(o));
                }
            }
            return sb.toString();
        } 
        return String.valueOf(res);
    }

	

}
