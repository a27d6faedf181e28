/*
 * Reports a table header as missing only when the inherited header criterion fails for the header
 * and, if the header's parent is a UI element container, for that container too. A
 * TransparentContainer is also spared when its labeledBy property is set.
 */
package com.sap.ide.webdynpro.checklayer.view.acc;

import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.mmservices.wd.view.ViewElementService;
import com.sap.ide.webdynpro.checklayer.view.ViewChecker;

final class NoTableHeaderCriterion extends NoHeaderCriterion {

    boolean evaluate(ViewElement header, ICheckContext checkContext) {
       // A header that passes ends the check at once, and its parent is never examined.
       if (!super.evaluate(header, checkContext)) {
           return false;
       }
       ViewElement label = ViewElementService.getParentViewElement(header);
       // A parent that is absent or is not a container leaves the header's failing result
       // unchanged.
       if (label != null && ViewElementService.isInstanceOf(ViewChecker.getDefinition(label, checkContext), "UIElementContainer")) {
           if (!super.evaluate(label, checkContext)) {
               return false;
           }
           if ("TransparentContainer".equals(ViewChecker.getDefinition(label, checkContext).getName())) { // a transparent container may be labelled via labeledBy
               AccCheckCriterion noLabelBy = new PropertyIsNullCriterion("labeledBy");
               if (!noLabelBy.evaluate(label, checkContext)) {
                   return false;
               }
           }
       }
       return true;
   }
}
