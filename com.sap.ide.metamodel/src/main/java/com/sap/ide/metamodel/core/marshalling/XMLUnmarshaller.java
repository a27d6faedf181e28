/*
 * A SAX handler that rebuilds a DevelopmentObjectState tree from an XML file or a jar entry. An
 * element name without a dot is a state, created through the StateFactory. A dotted name is either
 * a Core element (reference, text or annotation) or a role element that names the relation its
 * children are attached under. Two stacks carry the context: the parent stack holds the state
 * receiving data and the role stack holds the enclosing role name, and endElement pops them in the
 * same cases that startElement pushed them. The first state becomes the result and supplies the
 * package, name and type used to resolve references within the same MDO.
 */
package com.sap.ide.metamodel.core.marshalling;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MetamodelAnnotationImpl;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.service.ArchiveManager;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.marshalling.Unmarshaller;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLUnmarshaller extends DefaultHandler implements Unmarshaller {

	private final static Location sLocation = Location.getLocation("com.sap.ide.metamodel.core.marshalling.XMLUnmarshaller");
	protected static final Category sCategoryXML = Category.getCategory("/MetamodelCore/XML");
	private static final Category sCategoryIntegrity = Category.getCategory("/MetamodelCore/Integrity");

	protected Locator mLocator;

	protected DevelopmentObjectState mState;
	protected Stack mParentStack = new Stack();
	protected Stack mRoleStack = new Stack();
	protected String mMDOPackage;
	protected String mMDOName;
	protected MDOEnum mMDOType;
	protected RootImpl mRoot;

	/**
	 * Collects the character chunks of one text node, because SAX may deliver it across several
	 * characters calls. It is non-null only after an open Core.Text or Core.Annotation has
	 * received text.
	 */
	protected StringBuilder mText = null;
	protected boolean mInsideText = false;

	protected MetamodelAnnotationImpl mAnnotation = null;
	protected boolean mInsideAnnotation = false;

	protected StateFactory mStateFactory;

	public XMLUnmarshaller(Root root) {
		mRoot = (RootImpl) root;
		mStateFactory = mRoot.getStateFactory();
	}

	public DevelopmentObjectState unmarshal(String filename) throws LoadException {
		// Resetting the stacks and the result allows one instance to be reused for one file after
		// another, but not for parallel parses.
		mParentStack.clear();
		mRoleStack.clear();
		mState = null;
		try {
			// A name starting with "jar:" is read through a stream from the archive manager; any
			// other name goes to the parsing service as a file name.
			if (filename.startsWith("jar:")) {
				ArchiveManager.JarHandles handles = mRoot._getArchiveManager().getJarHandles(filename);
				if (handles.inputStream == null) {
					sCategoryXML.fatalT(sLocation, "could not open input stream: " + filename);
					throw new LoadException("Could not open input stream: " + filename);
				}

				// The jar file is closed after parsing, also when parsing fails.
				try {
					mRoot._getXMLParsingService().parse(handles.inputStream, this);
				} finally {
					handles.jarFile.close();
				}
			} else // "ordinary" file
			{
				mRoot._getXMLParsingService().parse(filename, this);
			}
			if (sLocation.beInfo()) {
				sCategoryXML.infoT(sLocation, "finished parsing file: " + filename);
			}
		} catch (Exception ex) {
			// Every failure, including the LoadException thrown above and SAX errors, is wrapped
			// in a new LoadException that names the file.
			throw new LoadException("Error parsing file: " + filename, ex);
		}

		return mState;
	}

	@Override
	public void setDocumentLocator(Locator documentLocator) {
		mLocator = documentLocator;
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes atts) throws SAXException {
		String method = "startElement()";

		// For example, "Core.Text" or "Table.Columns" take this branch, while a plain "Table" is a
		// state element.
		if (name.indexOf('.') != -1) {
			if (name.equals("Core.Reference") || name.equals("Core.ForeignReference")) {
				ReferenceManager.Reference lReference = null;
				// With at most one attribute, the path, the reference points inside the current
				// MDO and is resolved with the package, name and type read from the root element.
				if (atts.getLength() <= 1) {
					// reference within the same MDO: only a path attribute
					lReference = mRoot._getReferenceManager().getReference(mMDOPackage, mMDOName, mMDOType, atts.getValue("path"));
				} else {
					if (name.equals("Core.ForeignReference")) {
						String foreignModel = atts.getValue("modelName");
						RootImpl lRoot = (RootImpl) mRoot.getMetamodel().getRoot(foreignModel);
						// When the foreign model cannot be resolved, this reference is dropped: no
						// data is added and parsing continues.
						if (lRoot == null) {
							// do not throw an exception here, but let parsing continue
							String lMessage = "could not access foreign metamodel \"" + foreignModel + "\" (root not instantiated)";
							if (sLocation.beWarning()) {
								sCategoryXML.warningT(sLocation, method, lMessage);
								sCategoryIntegrity.warningT(sLocation, method, lMessage);
							}
							return;
						}

						lReference = mRoot._getReferenceManager().getReference(atts.getValue("package"),
								atts.getValue("name"), lRoot._getMDOEnum(atts.getValue("type")), atts.getValue("path"));
					} else {
						lReference = mRoot._getReferenceManager().getReference(atts.getValue("package"),
								atts.getValue("name"), mRoot._getMDOEnum(atts.getValue("type")), atts.getValue("path"));
					}
				}

				String lRoleName = (String) mRoleStack.peek();
				// The relation is the part of the enclosing role after its first dot; for example,
				// "Table.Columns" gives "Columns".
				String lRelationName = lRoleName.substring(lRoleName.indexOf('.') + 1);
				((DevelopmentObjectState) mParentStack.peek()).addData(lRelationName, lReference);
			} else if (name.equals("Core.Text")) {
				mInsideText = true;
			} else if (name.equals("Core.Annotation")) {
				long lTimeStamp = 0;
				String lkey = atts.getValue("key");
				try {
					// A missing timestamp also ends here, because Long.parseLong(null) throws
					// NumberFormatException; the timestamp then stays 0 and the error is only
					// logged.
					lTimeStamp = Long.parseLong(atts.getValue("timestamp"));
				} catch (NumberFormatException ex) {
					if (sLocation.beError()) {
						sCategoryXML.errorT(sLocation, method, "could not parse annotation timestamp for: " + lkey);
					}
				}
				mAnnotation = new MetamodelAnnotationImpl(lkey, lTimeStamp);
				mInsideAnnotation = true;
			} else {
				// role element
				mRoleStack.push(name);
			}
		} else {
			String className = mStateFactory.getClassNameFromXmlName(name);
			DevelopmentObjectState lState = mStateFactory.newInstance(className);
			for (int i = 0; i < atts.getLength(); i++) {
				// Every attribute, including package and name, is stored as a property under its
				// qualified name.
				lState.setProperty(atts.getQName(i), atts.getValue(i));
			}

			if (mState == null) {
				mState = lState;
				mMDOPackage = atts.getValue("package");
				mMDOName = atts.getValue("name");
				mMDOType = mRoot._getMDOEnum(className);
			} else {
				// A nested state is added to the current parent under the enclosing role name, as
				// translated by the factory.
				String lRoleName = mStateFactory.getRoleNameFromXmlName((String) mRoleStack.peek());
				((DevelopmentObjectState) mParentStack.peek()).addData(lRoleName, lState);
			}

			// The root state is pushed as well, so the matching end tag pops it like any other
			// state.
			mParentStack.push(lState);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// Text outside Core.Text and Core.Annotation, such as whitespace between elements, is
		// ignored.
		if (mInsideText || mInsideAnnotation) {
			if (mText == null) {
				mText = new StringBuilder(String.copyValueOf(ch, start, length));
			} else {
				mText.append(String.copyValueOf(ch, start, length));
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		// An empty Core.Text or annotation never creates mText, so an empty one is created here
		// to store the empty value and clear the pending state.
		if (mText == null && ((mInsideText && name.equals("Core.Text"))
				|| (mInsideAnnotation && name.equals("Core.Annotation")))) {
			mText = new StringBuilder();
		}
		// The collected text is added to the parent under the relation part of the current role: a
		// Core.Text adds a String, and an annotation adds the MetamodelAnnotationImpl with its
		// value set. Clearing the flags and mText keeps later text from being collected.
		if (mText != null) {
			Object lObject = null;
			if (mInsideText) {
				lObject = mText.toString();
				mText = null;
				mInsideText = false;
			} else if (mInsideAnnotation) {
				mAnnotation.setValue(mText.toString());
				lObject = mAnnotation;
				mAnnotation = null;
				mText = null;
				mInsideAnnotation = false;
			}
			String lRoleName = (String) mRoleStack.peek();
			int lPos = lRoleName.indexOf('.');
			((DevelopmentObjectState) mParentStack.peek()).addData(lRoleName.substring(lPos + 1), lObject);
		}
		// Pops must mirror the pushes in startElement; Core elements never pushed a
		// role, so popping for them would unbalance the role stack.
		if (name.indexOf('.') == -1) {
			// eventually pop state:
			mParentStack.pop();
		} else if (name.endsWith(".Parent")) {
			// role pushed in startElement
			mRoleStack.pop();
		} else if (name.equals("Core.Reference") || name.equals("Core.ForeignReference")) {
			// already done in startElement()
		} else if (name.equals("Core.Text")) {
			// already done above
		} else if (name.equals("Core.Annotation")) {
			// already done above
		} else {
			// others (MDO, Data)
			// role...
			mRoleStack.pop();
		}
	}

}
