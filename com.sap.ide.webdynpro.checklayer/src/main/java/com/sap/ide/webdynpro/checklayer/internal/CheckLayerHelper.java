package com.sap.ide.webdynpro.checklayer.internal;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.tc.logging.Location;

import java.util.ArrayList;

/**
 * This class provides helping methods for the checklayer.
 *  
 */
public class CheckLayerHelper
{
  // check ids
  public static final String CHECK_ID_NAMESPACE_WD = "webdynpro";

  /**
   * Find all DevelopmentObjects that have a given name
   * @param name the name to look for
   * @param listObjects the objects to search
   * @return DevelopmentObject[] 
   */
  public static DevelopmentObject[] getObjectsWithSameName(String name, ArrayList<DevelopmentObject> listObjects)
  {
    // The array is sized to the list so toArray fills it in place; a null list throws here, an
    // empty one gives an empty result.
    DevelopmentObject[] objects = new DevelopmentObject[listObjects.size()];
    objects = listObjects.toArray(objects);

    ArrayList<DevelopmentObject> arrayResult = new ArrayList<DevelopmentObject>();
    
    for (int i=0; i<objects.length; i++) 
    {
      // Comparing from name means a null name throws, while objects with a null name simply never
      // match.
      if (name.equals(objects[i].getName()))
      {
        arrayResult.add(objects[i]);
      }
    }    
    
    DevelopmentObject[] result = new DevelopmentObject[arrayResult.size()];
    result = arrayResult.toArray(result);    
    
    return result;
  }
  
  /**
   * startingTime must come from System.currentTimeMillis so the logged difference is in
   * milliseconds, e.g. start 1000 and end 1250 logs "250ms".
   */
  public static void traceTime(Location loc, DevelopmentObject obj, long startingTime) {
    
    long endingTime = System.currentTimeMillis();
    // The time is reported against the main development object, so the enum and qualified name
    // printed are those of the MDO, not of obj itself.
    MainDevelopmentObject mdo = obj.getMDO();
    loc.infoT("checking "+mdo.getDevelopmentObjectEnum()+" "+mdo.getQualifiedName()+": "+(endingTime-startingTime)+"ms");    
  }
}
