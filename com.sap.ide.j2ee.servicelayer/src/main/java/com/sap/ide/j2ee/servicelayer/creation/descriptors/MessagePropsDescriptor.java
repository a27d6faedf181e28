/*
 * Adds a connection factory name and a destination name to the bean properties, passing the custom
 * property array and the fixed value 2 to BeanPropsDescriptor. Both names read back as placeholder
 * text while unset.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.ext.ejb.descriptor.ICustomPropertyDescriptor;
import com.sap.ide.j2ee.adapter.ext.ejb.descriptor.IMessagePropsDescriptor;

public class MessagePropsDescriptor extends BeanPropsDescriptor implements
		IMessagePropsDescriptor {

	private String connectionFactoryName = null;
	private String destinationName = null;	
	
   /**
    * Constructor for MessagePropsDescriptor
    */
   public MessagePropsDescriptor(ICustomPropertyDescriptor[] descs, String connectionFactoryName,
      String destinationName) {
   	super(descs, 2);
      this.connectionFactoryName = connectionFactoryName;
      this.destinationName = destinationName;
   }

   /**
    * Constructor for MessagePropsDescriptor
    */
   public MessagePropsDescriptor() {
	// Passes an empty array rather than null, so the no-argument form starts with zero custom
	// properties.
	super(new ICustomPropertyDescriptor[]{}, 2);
   }
    
   public String getDestinationName() {
	   // For example, new MessagePropsDescriptor().getDestinationName() returns "<destination name
	   // (topic or queue)>", and setting null later brings the placeholder back.
	   if (destinationName == null)
	      return "<destination name (topic or queue)>";		   
	   else return this.destinationName;
   }

   public String getConnectionFactoryName() {
	   if (connectionFactoryName == null)
	      return "<connection factory name>";		   
	   else return this.connectionFactoryName;
   }
   
   

   public void setConnectionFactoryName(String connectionFactoryName) {
     this.connectionFactoryName = connectionFactoryName;
   }

   public void setDestinationName(String destinationName) {
     this.destinationName = destinationName;
   }
}
