/*
 * Pairs an inbound plug with a view usage. Both are set once by the package-private constructor,
 * which does not check either for null, and are read through two getters.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;

public class InboundPlugUsage
{
    ViewUsage mViewUsage;
    InboundPlug mInboundPlug;
    InboundPlugUsage(ViewUsage viewUsage, InboundPlug inboundPlug)
    {
        super();
        this.mViewUsage = viewUsage;
        this.mInboundPlug = inboundPlug;
    }
    public ViewUsage getViewUsage()
    {
        return this.mViewUsage;
    }
    
    public InboundPlug getInboundPlug()
    {
        return this.mInboundPlug;
    }
}
