/*
 * Nature-ID constants for each J2EE module kind, with each kind pairing a base nature and one or
 * more extension natures. The _5_ arrays are the same array objects as their non-5 counterparts,
 * not copies. The *_OLD arrays list the natures of earlier tooling.
 */
package com.sap.ide.j2ee.util.core;

/**
 * Constants shared by the J2EE tools: the project natures of each module kind.
 */
public class BasicConstants {

	/**
	 * Nature sets of the J2EE project kinds, and the natures of the former tools that migration
	 * replaces.
	 */
	public interface NATURE {
		/**
		 * Base natures; the matching _EXT natures are the ones ProjectUtil.getArchiveProject looks
		 * up for archive settings.
		 */
		String EAR = "com.sap.ide.j2ee.adapter.ear.earNature";
		String EAR_EXT = "com.sap.ide.j2ee.adapter.ext.ear.earNature";
		String EJB = "com.sap.ide.j2ee.adapter.ejb.ejbNature";
		String EJB_EXT = "com.sap.ide.j2ee.adapter.ext.ejb.ejbNature";
		String EJB_CMP_EXT = "com.sap.ide.j2ee.adapter.ext.cmpejb.cmpejbNature";
		String WEB = "com.sap.ide.j2ee.adapter.web.webNature";
		String WEB_EXT = "com.sap.ide.j2ee.adapter.ext.web.webNature";
		String CLIENT = "com.sap.ide.j2ee.adapter.client.clientNature";
		String CLIENT_EXT = "com.sap.ide.j2ee.adapter.ext.client.clientNature";
		String RA = "com.sap.ide.j2ee.adapter.ra.connectorNature";
		String RA_EXT = "com.sap.ide.j2ee.adapter.ext.ra.connectorNature";

		String[] EARPROJECT_NATURES = { EAR, EAR_EXT };
		/**
		 * Same array object as EARPROJECT_NATURES, so changing an element through either name
		 * changes both; the other _5_ aliases behave the same way.
		 */
		String[] EARPROJECT_5_NATURES = EARPROJECT_NATURES;
		/**
		 * The EJB set has three natures, because it also includes the CMP extension.
		 */
		String[] EJBMODULE_NATURES = { EJB, EJB_EXT, EJB_CMP_EXT };
		String[] EJBMODULE_5_NATURES = EJBMODULE_NATURES;
		String[] WEBMODULE_NATURES = { WEB, WEB_EXT };
		String[] WEBMODULE_5_NATURES = WEBMODULE_NATURES;
		String[] APPCLIENT_NATURES = { CLIENT, CLIENT_EXT };
		String[] APPCLIENT_5_NATURES = APPCLIENT_NATURES;
		/**
		 * RA has no _5_ alias.
		 */
		String[] RAPROJECT_NATURES = { RA, RA_EXT };

		/**
		 * Two IDs per kind; ArchiveProjectNature appears in both EAR_OLD and LIBRARY_OLD, so a
		 * match on that ID alone cannot tell the two kinds apart.
		 */
		String[] WEB_OLD = { "com.tssap.j2ee.core.webapp.webAppNature", "com.sapbor.j2ee.ext.sap.web.webNature" };
		String[] EJB_OLD = { "com.tssap.j2ee.core.ejbjar.ejbJarNature", "com.sapbor.j2ee.ext.sap.ejb.ejbNature" };
		String[] EAR_OLD = { "com.sapbor.j2ee.ext.sap.ear.earNature", "com.sapbor.j2ee.ext.sap.core.ArchiveProjectNature" };
		String[] LIBRARY_OLD = { "com.sapbor.j2ee.ext.sap.core.ArchiveProjectNature", "com.tssap.selena.cmf.TemplateNature" };
	}
}
