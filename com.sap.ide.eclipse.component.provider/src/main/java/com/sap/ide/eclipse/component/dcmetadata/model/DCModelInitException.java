/*
 * Checked exception that carries only a message text and no cause.
 */
package com.sap.ide.eclipse.component.dcmetadata.model;

public class DCModelInitException extends Exception
{
	public DCModelInitException( String aMessage )
   {
      super( aMessage );
   }
}
