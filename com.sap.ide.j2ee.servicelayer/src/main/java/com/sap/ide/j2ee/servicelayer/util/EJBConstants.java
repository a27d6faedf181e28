/*
 * Groups EJB-related names into nested final classes, one per method kind or bean setting. They
 * cover method-name stems, modifiers a kind must or must not carry, the exceptions it declares,
 * and label arrays whose positions match the int codes beside them. Values are literals except
 * REENTRANT and the PERSISTENCETYPE labels, which come from ServiceLayerMessages and follow the
 * locale. Because these are Java arrays, static final fixes only the reference, and any code can
 * still change the elements.
 */
package com.sap.ide.j2ee.servicelayer.util;

import com.sap.ide.j2ee.servicelayer.i18n.ServiceLayerMessages;
import com.sap.ide.j2ee.util.core.BasicConstants;

/**
 * Holds the constants that are used commonly within the EJB module.
 */
public class EJBConstants extends BasicConstants {
	public static final String REENTRANT = ServiceLayerMessages.EJBConstants_reentrantCheckbox;
	public static final String BEANPREFIX = "Bean"; //$NON-NLS-1$
	public static final String HOMEPREFIX = "Home"; //$NON-NLS-1$
	public static final String LOCALPREFIX = "Local"; //$NON-NLS-1$
	public static final String REMOTEPREFIX = "Remote"; //$NON-NLS-1$
	public static final String LOCALHOMEPREFIX = "LocalHome"; //$NON-NLS-1$
	public static final String EJB = "ejb"; //$NON-NLS-1$
	/**
	 * In EJB 2.x, remote interface methods declare this checked exception.
	 */
	public static final String REMOTEEXCEPTION = "java.rmi.RemoteException"; //$NON-NLS-1$

    
    /**
     * The paired stems match the bean-class form with the home-interface form as EJB 2.x names
     * them. For example, ejbCreateByPrimaryKey on the bean matches createByPrimaryKey on the home.
     * In that spec, session bean ejbCreate methods return void.
     */
    public static final class CREATEMETHODS {
        public static final String METHODBODY = "ejbCreate"; //$NON-NLS-1$
        public static final String METHODBODYWITHOUTPREFIX = "create"; //$NON-NLS-1$
        public static final String METHODRETURNSESSIONBEAN = "void"; //$NON-NLS-1$
        public static final String BYPKMETHODBODY = "ejbCreateByPrimaryKey"; //$NON-NLS-1$
        public static final String BYPKMETHODBODYWITHOUTPREFIX = "createByPrimaryKey"; //$NON-NLS-1$
        public static final String[] MANDATORYMODIFIER = { "public" }; //$NON-NLS-1$
        public static final String[] DENIEDMODIFIER = { "final", "static" }; //$NON-NLS-1$ //$NON-NLS-2$
        public static final String[] CREATEEXCEPTION = { "javax.ejb.CreateException" }; //$NON-NLS-1$
    }

    /**
     * Finders follow the same pairing: ejbFind on the bean matches find on the home. Multi-object
     * finders return java.util.Collection, and finders declare javax.ejb.FinderException.
     */
    public static final class FINDERMETHODS {
        public static final String METHODBODY = "ejbFind"; //$NON-NLS-1$
        public static final String METHODBODYWITHOUTPREFIX = "find"; //$NON-NLS-1$
        public static final String METHODRETURNMULTIOBJECT = "java.util.Collection"; //$NON-NLS-1$
        public static final String BYPKMETHODBODY = "ejbFindByPrimaryKey"; //$NON-NLS-1$
        public static final String BYPKMETHODBODYWITHOUTPREFIX = "findByPrimaryKey"; //$NON-NLS-1$
        public static final String[] MANDATORYMODIFIER = { "public" }; //$NON-NLS-1$
        public static final String[] FINDEREXCEPTION = { "javax.ejb.FinderException" }; //$NON-NLS-1$
    }

    /**
     * Select methods are declared public abstract, so no modifier is denied, and multi-object
     * selects may return Collection or Set. FINDEREXCEPTION is the same array object as in
     * FINDERMETHODS, so changing an element through either name shows in both.
     */
    public static final class SELECTMETHODS {
        public static final String METHODBODY = "ejbSelect"; //$NON-NLS-1$
        public static final String[] METHODRETURNMULTIOBJECT = { "java.util.Collection",
                "java.util.Set" }; //$NON-NLS-1$ //$NON-NLS-2$
        public static final String[] MANDATORYMODIFIER = { "public", "abstract" }; //$NON-NLS-1$ //$NON-NLS-2$
        public static final String[] DENIEDMODIFIER = {};
        public static final String[] FINDEREXCEPTION = FINDERMETHODS.FINDEREXCEPTION;
    }

    /**
     * The bean implements ejbHome plus the home method's name, and that method must not be static.
     */
    public static final class HOMEMETHODS {
        public static final String METHODBODY = "ejbHome"; //$NON-NLS-1$
        public static final String[] METHODRETURNMULTIOBJECT = { "java.util.Collection",
                "java.util.Set" }; //$NON-NLS-1$ //$NON-NLS-2$
        public static final String[] MANDATORYMODIFIER = { "public" }; //$NON-NLS-1$
        public static final String[] DENIEDMODIFIER = { "static" }; //$NON-NLS-1$
    }

    public static final class BUSINESSMETHODS {
        public static final String[] MANDATORYMODIFIER = { "public" }; //$NON-NLS-1$
        public static final String[] DENIEDMODIFIER = { "final", "static" }; //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Each supertype appears both fully qualified and as a simple name. FQ_SERVEICENDPOINT holds
     * java.rmi.Remote, which a service endpoint interface extends.
     */
    public static final class PROTECTEDTYPENAMES {
        public static final String FQ_SESSIONBEAN = "javax.ejb.SessionBean"; //$NON-NLS-1$
        public static final String FQ_MESSAGEDRIVENBEAN = "javax.ejb.MessageDrivenBean"; //$NON-NLS-1$
        public static final String FQ_ENTITYBEAN = "javax.ejb.EntityBean"; //$NON-NLS-1$
        public static final String FQ_EJBLOCALHOME = "javax.ejb.EJBLocalHome"; //$NON-NLS-1$
        public static final String FQ_EJBLOCALOBJECT = "javax.ejb.EJBLocalObject"; //$NON-NLS-1$
        public static final String FQ_EJBHOME = "javax.ejb.EJBHome"; //$NON-NLS-1$
        public static final String FQ_EJBOBJECT = "javax.ejb.EJBObject"; //$NON-NLS-1$
        public static final String FQ_SERVEICENDPOINT = "java.rmi.Remote"; //$NON-NLS-1$
        public static final String SESSIONBEAN = "SessionBean"; //$NON-NLS-1$
        public static final String MESSAGEDRIVENBEAN = "MessageDrivenBean"; //$NON-NLS-1$
        public static final String ENTITYBEAN = "EntityBean"; //$NON-NLS-1$
        public static final String EJBLOCALHOME = "EJBLocalHome"; //$NON-NLS-1$
        public static final String EJBLOCALOBJECT = "EJBLocalObject"; //$NON-NLS-1$
        public static final String EJBHOME = "EJBHome"; //$NON-NLS-1$
        public static final String EJBOBJECT = "EJBObject"; //$NON-NLS-1$
        public static final String EJB = "EJB"; //$NON-NLS-1$
    }

    public static final class PROTECTEDFIELDNAMES {
        public static final String PRIMARYKEY = "primaryKey"; //$NON-NLS-1$
    }

    /**
     * Positions in TYPES match the first four codes: 0 is Stateful Session Bean, 1 is Stateless
     * Session Bean, 2 is Entity Bean (also ENTITYBEAN_CMP), and 3 is Message-Driven Bean.
     * ENTITYBEAN_BMP is 4 and has no entry, so it must not be used as an index into TYPES.
     */
    public static final class BEANTYPEC {
		public static final String[] TYPES = new String[] { "Stateful Session Bean", "Stateless Session Bean", //$NON-NLS-1$ //$NON-NLS-2$
		"Entity Bean", "Message-Driven Bean" //$NON-NLS-1$ //$NON-NLS-2$
		};
		public static final int STATEFUL_SESSIONBEAN = 0;
		public static final int STATELESS_SESSIONBEAN = 1;
		public static final int ENTITYBEAN_CMP = 2;
		public static final int ENTITYBEAN_BMP = 4;
		public static final int MESSAGEDRIVEN = 3;
	}
    
    /**
     * The codes index LABELS, so LABELS[EJB20] is the second label.
     */
    public static final class EJBCOMPLIANCE {
        public static final int EJB11 = 0;
        public static final int EJB20 = 1;

        public static final String[] LABELS = new String[] { "EJB 1.1", //$NON-NLS-1$
                                                            "EJB 2.1" }; //$NON-NLS-1$
    }
	
	/**
	 * CMP 0 and BMP 1 index the two localized LABELS.
	 */
	public static final class PERSISTENCETYPE {
		public static final int CMP = 0;
		public static final int BMP = 1;
		
		public static final String[] LABELS = new String[] {ServiceLayerMessages.EJBConstants_cmpRadioButton, 
			ServiceLayerMessages.EJBConstants_bmpRadioButton};
	}
	
	/**
	 * LABELS repeats CONTAINER and BEAN in the same order, so a chosen label equals the matching
	 * constant.
	 */
	public static final class TRANSACTIONTYPE {
		public static final String CONTAINER = "Container"; //$NON-NLS-1$
		public static final String BEAN = "Bean"; //$NON-NLS-1$
		
		public static final String[] LABELS = new String[] {"Container",  //$NON-NLS-1$
			"Bean"}; //$NON-NLS-1$
	}

	public static final class DESTINATIONTYPE {
		public static final String QUEUE = "javax.jms.Queue"; //$NON-NLS-1$
		public static final String TOPIC = "javax.jms.Topic"; //$NON-NLS-1$
		
		public static final String[] LABELS = new String[] {"javax.jms.Queue",  //$NON-NLS-1$
			"javax.jms.Topic"}; //$NON-NLS-1$
	}
	
	/**
	 * SIMPLE 0 and COMPOUND 1 index LABELS, so LABELS[COMPOUND] is "Compound Key".
	 */
	public static final class PRIMARYKEY {
		public static final String DEFAULTNAME = "primKey"; //$NON-NLS-1$
		public static final String UNKNOWN = "ejb_pk"; //$NON-NLS-1$
		public static final int COMPOUND = 1;
		public static final int SIMPLE = 0;
		public static final String[] LABELS = new String[] {"Simple Key", //$NON-NLS-1$
			"Compound Key"}; //$NON-NLS-1$
	}
}
