// Stand-in for JST's NewMessageDrivenBeanClassDataModelProvider: a new message-driven bean class listening to a
// JMS destination of the chosen type.
package org.eclipse.jst.j2ee.ejb.internal.operations;

import java.util.List;
import java.util.Set;

/**
 * Defaults to a javax.jms.Queue destination and to implementing javax.jms.MessageListener, and
 * inserts the destination type as an activationConfig just before the bean annotation's first
 * closing parenthesis.
 */
public class NewMessageDrivenBeanClassDataModelProvider extends NewEnterpriseBeanClassDataModelProvider {

	public static final String DESTINATION_TYPE = "INewMessageDrivenBeanClassDataModelProperties.DESTINATION_TYPE";
	public static final String JMS = "INewMessageDrivenBeanClassDataModelProperties.JMS";

	public Set getPropertyNames() {
		Set names = super.getPropertyNames();
		names.add(DESTINATION_TYPE);
		names.add(JMS);
		return names;
	}

	public Object getDefaultProperty(String name) {
		if (DESTINATION_TYPE.equals(name)) {
			return "javax.jms.Queue";
		}
		if (JMS.equals(name)) {
			return Boolean.TRUE;
		}
		return super.getDefaultProperty(name);
	}

	protected String annotations() {
		String bean = beanAnnotations("@javax.ejb.MessageDriven");
		return bean.replaceFirst("\\)\n", ", activationConfig = { @javax.ejb.ActivationConfigProperty(propertyName = \"destinationType\", propertyValue = \""
				+ getStringProperty(DESTINATION_TYPE) + "\") })\n");
	}

	protected List interfaceNames() {
		List names = super.interfaceNames();
		if (getBooleanProperty(JMS) && !names.contains("javax.jms.MessageListener")) {
			names.add("javax.jms.MessageListener");
		}
		return names;
	}
}
