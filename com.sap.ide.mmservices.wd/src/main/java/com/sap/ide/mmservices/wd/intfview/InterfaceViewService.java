package com.sap.ide.mmservices.wd.intfview;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.mmservices.core.AbstractMMService;
import com.sap.ide.mmservices.core.MDOChangeInfo;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.wd.Messages;
import com.sap.ide.mmservices.wd.componentinterface.ComponentInterfaceService;
import com.sap.ide.mmservices.wd.controller.ControllerCreationService;

/**
 * Factory for {@link InterfaceViewCreationService}.
 * ({@link InterfaceViewService})
 * 
 */
public abstract class InterfaceViewService extends AbstractMMService {

    /*
     * Window postfix. Stripped from the window name when deriving the interface
     * view name if the component interface is a NEW component interface. Not
     * used for OLD component interfaces.
     */
    private static final String POSTFIX_WINDOW = "Window";   //$NON-NLS-1$

    /*
     * Postfix appended to interface view names.
     */
    private static final String POSTFIX_INTERFACE_VIEW = "InterfaceView";   //$NON-NLS-1$

    private InterfaceViewService(Metamodel metamodel) {
        super(metamodel);
    }

    /**
     * Instantiates a {@link InterfaceViewCreationService} for the given
     * parameters.
     * 
     * @param ci
     *            component interface where the interface view should be created in
     * @param interfaceViewName
     *            name of the interface view
     * @param interfaceViewPackage
     *            package fragment of the interface view
     * @param sourcePathIdentifier
     *            source path identifier		 
     */
    public static InterfaceViewCreationService createInterfaceViewCreationService(
            ComponentInterface ci,
            String interfaceViewName,
            String interfaceViewPackage, SourcePathIdentifier sourcePathIdentifier) {
        return new InterfaceViewCreationService(ci, interfaceViewName,
                interfaceViewPackage, sourcePathIdentifier);
    }

    /**
     * Returns the interface view name for the given window and component
     * interface.
     * 
     * @param windowName
     *            name of the window
     * @param isNewComponentInterface
     *            <code>true</code> if and only if the new component interface
     *            should be used as context, otherwise <code>false</code>
     * @return the new interface view name for given the window name and the
     *         backward compatibility state of the selected component interface
     */
    public static final String getInterfaceViewName(String windowName,
            boolean isNewComponentInterface) {
        // The postfix is stripped only for new component interfaces, and only when it ends the
        // name. Example: "MainWindow" gives "MainInterfaceView" for a new interface and
        // "MainWindowInterfaceView" otherwise. A window named exactly "Window" becomes
        // "InterfaceView".
        if (isNewComponentInterface
                && windowName.endsWith(getWindowPostfix())) {
            windowName = windowName.substring(0, windowName.length()
                    - getWindowPostfix().length());
        }
        // The interface view postfix is always appended, whatever the window name was.
        return windowName + getInterfaceViewPostfix();

    }

    /**
     * Returns the interface view name for the given window name and the backward
     * compatibility state of the given component.
     * 
     * @param windowName
     *            name of the window
     * @param component
     *            component from where to get the interface to see whether it is
     *            a new one and therefore the <code>Window</code> postfix is
     *            stripped.
     * @return the new interface view name for given the window name and the
     *         backward compatibility state of the given component
     */
    public static final String getInterfaceViewName(String windowName,
            Component component) {
        // Whether the component uses the new interface type decides if the "Window" postfix is
        // stripped.
        return getInterfaceViewName(windowName, ComponentInterfaceService
                .isNewComponentInterfaceType(component));
    }

    /**
     * @return the interface view postfix
     */
    public static String getInterfaceViewPostfix() {
        return POSTFIX_INTERFACE_VIEW;
    }

    /**
     * @return the window postfix
     */
    public static String getWindowPostfix() {
        return POSTFIX_WINDOW;
    }

    /**
     * Service to create new interface views inside component interfaces.
     * 
     * Requires the following properties to be set:
     * <ul>
     * <li><i>ci</i>: the component interface inside to create the interface
     * view.</li>
     * <li><i>interfaceViewName</i>: the name of the interface view</li>
     * <li><i>interfaceViewPackage</i>: the package name for the interface view</li>
     * <li><i>sourcePathIdentifier</i>: the source path identifier</li>
     * </ul>
     * 
     */
    public static class InterfaceViewCreationService extends
            InterfaceViewService {

        //Properties required to be set
        private ComponentInterface mCi = null;

        private String mInterfaceViewName = null;

        private String mInterfaceViewPackage = null;

        private SourcePathIdentifier mSourcePathIdentifier = null;

        //Properties computed in doExecute()
        //The created interface view   
        private InterfaceView mCreatedInterfaceView = null;

        //The controller creation service
        private ControllerCreationService mControllerCreationService = null;

        /*
         * The constructor is private because a factory should be used to create
         * this service, see
         * {@link InterfaceViewService#createInterfaceViewCreationService(ComponentInterface, String, String, SourcePathIdentifier)}
         */
        private InterfaceViewCreationService(ComponentInterface ci,
                String interfaceViewName, String interfaceViewPackage,
                SourcePathIdentifier sourcePathIdentifier) {
            // ci is dereferenced before any check, so a null ci fails here and the null check in
            // prepare() can never be reached through this constructor.
            super(ci.getMetamodel());
            mCi = ci;
            // only for component interface definitions: append interface view postfix,
            // if the minimum implementor feature version is below 1
            if (mCi instanceof ComponentInterfaceDefinition) {
                ComponentInterfaceDefinition cid = (ComponentInterfaceDefinition) mCi;
                int version = cid.getMinimumImplementorFeatureVersion();
                if (version < 1) {
                    mInterfaceViewName = interfaceViewName + getInterfaceViewPostfix();
                } else {
                    mInterfaceViewName = interfaceViewName;
                }
            } else {
                mInterfaceViewName = interfaceViewName;
            }
            mInterfaceViewPackage = interfaceViewPackage;
            mSourcePathIdentifier = sourcePathIdentifier;
        }

        /*
         * @see com.sap.ide.mmservices.core.AbstractMMService#getAffectedObjects()
         */
        @Override
        public MDOChangeInfo getAffectedObjects() {
            MDOChangeInfo info = super.getAffectedObjects();
            info.getMDOsToModify().add(mCi.getMDO());
            return info;
        }

        /*
         * @see com.sap.ide.mmservices.core.AbstractMMService#prepare()
         */
        protected boolean prepare() {
            // Clears any message left by an earlier run so that a successful prepare leaves no
            // stale error.
            setErrorMessage(null);

            if (mSourcePathIdentifier == null) {
                setErrorMessage(Messages.getString("MMWDServices.InterfaceViewService.Error.NoSourcePathIdentifier_XMSG")); //$NON-NLS-1$
                return false;
            }

            if (mInterfaceViewPackage == null
                    || mInterfaceViewPackage.length() == 0) {
                setErrorMessage(Messages.getString("MMWDServices.InterfaceViewService.Error.NoInterfaceViewPkg_XMSG")); //$NON-NLS-1$
                return false;
            }

            if (mInterfaceViewName == null || mInterfaceViewName.length() == 0) {
                setErrorMessage(Messages.getString("MMWDServices.InterfaceViewService.Error.NoInterfaceViewName_XMSG")); //$NON-NLS-1$
                return false;
            }

            if (mCi == null) {
                setErrorMessage(Messages.getString("MMWDServices.InterfaceViewService.Error.NoParentCompInterface_XMSG")); //$NON-NLS-1$
                return false;
            }

            // Results from a previous execution are reset, so getCreatedMDOs() cannot report
            // objects from an earlier run.
            mCreatedInterfaceView = null;
            mControllerCreationService = null;
            return true;
        }

        /*
         * @see com.sap.ide.mmservices.core.AbstractMMService#doExecute()
         */
        protected void doExecute() {

            Root root = mCi.getRoot();
            boolean wasAutonotify = false;
            try {

                // Notification is suspended while the view and its controller are created, so
                // observers see one combined change instead of intermediate states.
                if (root.isAutoNotifyEnabled()) {
                    root.disableAutoNotify();
                    wasAutonotify = true;
                }

                //Create interface view element
                try {
                    mCreatedInterfaceView = mCi.createInterfaceView(
                            mInterfaceViewPackage, mInterfaceViewName,
                            mSourcePathIdentifier);
                } catch (CreateException e) {

                    // The error message is recorded before throwing so callers that check
                    // getErrorMessage() also see the failure.
                    String error = Messages
                            .getString("MMWDServices.InterfaceViewService.Error.CreateInterfaceView_XMSG") + e.getMessage(); //$NON-NLS-1$
                    setErrorMessage(error);

                    throw new MMServiceException(this.getClass(), "doExecute()", error, e); //$NON-NLS-1$
                }

                //create controller
                mControllerCreationService = ControllerCreationService
                        .createInterfaceViewControllerCreationService(
                                mCreatedInterfaceView, mSourcePathIdentifier);

                // If the controller cannot be created, the interface view already exists; it is
                // still reported by getCreatedMDOs() because the field is set.
                if (!mControllerCreationService.canExecute()) {
                    String error = Messages
                            .getString("MMWDServices.InterfaceViewService.Error.CreateInterfaceViewController_XMSG") + mControllerCreationService.getErrorMessage(); //$NON-NLS-1$
                    setErrorMessage(error);
                    throw new MMServiceException(this.getClass(), "doExecute()", error); //$NON-NLS-1$
                }

                mControllerCreationService.execute();

                // The nested service reports failure only through its error message, so execute()
                // returning normally is not treated as success.
                if (mControllerCreationService.getErrorMessage() != null) {
                    String error = Messages
                            .getString("MMWDServices.InterfaceViewService.Error.CreateInterfaceViewController_XMSG") + mControllerCreationService.getErrorMessage(); //$NON-NLS-1$
                    setErrorMessage(error);
                    throw new MMServiceException(this.getClass(), "doExecute()", error); //$NON-NLS-1$
                }
            } finally {
                // Notification is re-enabled only if this method turned it off, and pending
                // changes are flushed first. This also runs when an exception is thrown.
                if (wasAutonotify) {
                    root.notifyObservers();
                    root.enableAutoNotify();
                }
            }
        }

        /*
         * @see com.sap.ide.mmservices.core.AbstractMMService#getCreatedMDOs()
         */
        @Override
        public MDOSet getCreatedMDOs() {
            MDOSet mdos = super.getCreatedMDOs();

            // Both parts are null-checked because execution may have failed after the view was
            // created but before the controller existed.
            if (mCreatedInterfaceView != null) {
                mdos.add(mCreatedInterfaceView);
            }

            if (mControllerCreationService != null) {
                mdos.add(mControllerCreationService.getCreatedMDOs());
            }

            return mdos;
        }

        /**
         * @return the interface view created by the service
         */
        public InterfaceView getCreatedInterfaceView() {
            return mCreatedInterfaceView;
        }
    }
}
