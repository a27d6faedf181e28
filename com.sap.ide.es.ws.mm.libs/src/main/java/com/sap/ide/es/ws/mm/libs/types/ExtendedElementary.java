package com.sap.ide.es.ws.mm.libs.types;

/**
 * Elementary type with extra text, code list and value-set context attributes.
 */
public interface ExtendedElementary
	extends
		Elementary {

	void setCctRepresentationTerm(String cctRepresentationTerm);
	/**
	 * 	c.t.Representation Term für NumericText-Typen bei CCT-Elementarys
	 */
	String getCctRepresentationTerm();

	void setTextObject(String textObject);
	/**
	 * 	Keyword für strings und codeLists
	 */
	String getTextObject();

	void setValueSetContextProxyName(String valueSetContextProxyName);
	/**
	 * 	benamter Kontext eines Werte- raumes (von Aplhas)
	 */
	String getValueSetContextProxyName();
}
