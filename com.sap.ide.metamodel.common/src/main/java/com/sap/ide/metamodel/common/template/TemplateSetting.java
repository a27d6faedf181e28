package com.sap.ide.metamodel.common.template;

import com.sap.ide.metamodel.common.CommonObject;

/**
 * <p>Represents an already defined template setting instance. 
 * Such an instance can be used in addition to the template markers and their participants 
 * to individually configure or preset an existing template instance.</p>
 */
public interface TemplateSetting extends CommonObject {

	/**
	 * Sets the value of this setting.
	 */
	public void setValue(String configValue);
	
	/**
	 * Returns the value of this setting.
	 */
	public String getValue();
	
	/**
	 * Returns the TemplateInstance this TemplateSetting belongs to
	 */
	public TemplateInstance getTemplateInstance();
	
}
