/*
 * Logs how long checking a development object took, as an info trace naming its main object's kind
 * and qualified name.
 */
package com.sap.ide.webdynpro.checklayer.internal;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.tc.logging.Location;

public class Utils {

   public static void traceTime(Location location, DevelopmentObject mdo, long start) {
      // Start must be a System.currentTimeMillis value; 250 ms elapsed yields "checking <kind>
      // <name>: 250ms".
      long elapsed = System.currentTimeMillis() - start;
      
      StringBuffer sb = new StringBuffer();
      sb.append("checking ");
      MainDevelopmentObject main = mdo.getMDO();
      // The main object is cast to read its kind.
      sb.append(((DevelopmentObject) main).getDevelopmentObjectEnum()).append(" ").append(main.getQualifiedName());
      sb.append(": ").append(elapsed).append("ms");
      
      location.infoT(sb.toString());      
      
   }

}
