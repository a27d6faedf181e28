package com.sap.ide.metamodel.importers.webservice.info;

import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class JDTInfoFactory {
          Hashtable classNamesITypes = null;  // mapping from ClassNames (String)to ITypes
          Hashtable typeInfoCache = new Hashtable();
          /**
           * Types whose TypeInfo is under construction, keyed by fully qualified name. This breaks
           * recursion when a method's parameter or return type refers back to a type still being
           * built.
           */
          Hashtable typesBeingCreated = new Hashtable(); // types that have been initiated to be created
         /**
         *  Constructor with the ability to lookup ITypes via classNames in a hashtable
         * @param classNamesToITypes
         */
        public JDTInfoFactory (Hashtable classNamesToITypes) {
            
          classNamesITypes = classNamesToITypes;
        }
        /**
        *  Constructor without any hashtable
        */
        public JDTInfoFactory () {
          
        }
          /**
     * Creates a TypeInfo object for a IType
     */
        public TypeInfo createTypeInfo(IType itype) throws JavaModelException{
           // A hit returns the partially built TypeInfo, whose methods are not set yet. A type
           // that refers to itself thus gets a shared instance instead of recursing forever.
           TypeInfo typeInfo = (TypeInfo) typesBeingCreated.get(itype.getFullyQualifiedName());
            if (typeInfo != null) {
                return typeInfo;
            }
            TypeInfo result = new TypeInfo();
          result.setIType(itype);
          result.setClassname(itype.getFullyQualifiedName()); 
          result.setIsPrimitiveType(false);
          // Must be registered before the methods are walked, because createMethodInfo can recurse
          // back into this type.
          typesBeingCreated.put(itype.getFullyQualifiedName(),result);
          
          Vector vMethInfo = new Vector();
          // add methods
          IMethod[] methods = itype.getMethods();
          for (int i = 0; i < methods.length;i++) {
              IMethod curIMeth = methods[i];
              MethodInfo curMethInfo = createMethodInfo(curIMeth);
              vMethInfo.add(curMethInfo);
          }
          MethodInfo[] arMethinfo = new MethodInfo[vMethInfo.size()];
          vMethInfo.toArray(arMethinfo);
          result.setMethods(arMethinfo);
          // Removed after completion, so later requests build a new TypeInfo. Only in-progress
          // types are shared; typeInfoCache is never filled.
          typesBeingCreated.remove(itype.getFullyQualifiedName());
          return result;
      }
          /**
     * Creates a MethodInfo from a given IMethod
     * @param curIMeth
     * @returns MethodInfo
     */
    public MethodInfo createMethodInfo (IMethod curIMeth) throws JavaModelException {
            MethodInfo curMethInfo = new MethodInfo();
            String encRettype = curIMeth.getReturnType();
            //find out if public
            curMethInfo.setIsPublic(JDTInfoUtil.isPublicMethod(curIMeth));
            curMethInfo.setName(curIMeth.getElementName());
            curMethInfo.setReturntype(createTypeInfo(encRettype));
            curMethInfo.setIMethod(curIMeth);
            Vector params = new Vector();
            // get IParameterTypes and ParameterNames
            String[] sParamNames = curIMeth.getParameterNames();
            String[] sEncParamTypes = curIMeth.getParameterTypes();
            for (int j = 0; j < sEncParamTypes.length;j++) {
                ParameterInfo parInfo = new ParameterInfo();
                // Relies on JDT returning parameter names and types in matching order and length.
                parInfo.setName(sParamNames[j]);
                parInfo.setType(createTypeInfo(sEncParamTypes[j]));
                params.add(parInfo);
            }
            ParameterInfo[] arParams = new ParameterInfo[params.size()];
            params.toArray(arParams);
            curMethInfo.setParameters(arParams);
            return curMethInfo;
        }
      /**
       * Turns a JDT type signature such as "[[I" or "QString;" into a TypeInfo. Non-primitive
       * names are resolved to full ITypes only through the constructor's table.
       */
      public TypeInfo createTypeInfo(String encodedParam) throws JavaModelException{
          // try to find a ITYpe for the name
          traceEnterMethod("createTypeInfo(String encodedParam)");
          boolean isArray = JDTInfoUtil.isArray(encodedParam);
          boolean isPrimitiveType = JDTInfoUtil.isPrimitiveType(encodedParam);
          int arrayDimensions = JDTInfoUtil.getArrayDimensions(encodedParam);
          String classname = JDTInfoUtil.getTypeName(encodedParam);
          logTrace("createTypeInfo:encodedParam="+encodedParam+" becomes "+classname);
          TypeInfo result = null;
          if (isPrimitiveType) {
              // we have a java primitive thing does not have an SAP DDIC  Design Time Object as Meta Object
              result = new TypeInfo();
              result.setClassname(classname);
              result.setIsPrimitiveType(true);
              if (isArray) {
                  result.setIsArray(true);
                  result.setArrayDimension(arrayDimensions);
              }
          } else {
              // With the no-argument constructor classNamesITypes is null, so no type is resolved
              // here. A name not in the table yields a TypeInfo
              // without methods.
              IType itype = (classNamesITypes != null && classname != null) ? (IType )classNamesITypes.get(classname) : null;
              if (itype != null) {
                  result  = createTypeInfo(itype);
              } else {
                  result = new TypeInfo();
                  result.setClassname(classname);
                  result.setIsPrimitiveType(false);
              }
              if (isArray) {
                  result.setIsArray(true);
                  result.setArrayDimension(arrayDimensions);
              }
          }
          return result;
      }

      private void logTrace(Object msg) {
      }

      private void logException(Throwable t) {
        	System.out.println("EXCEPTION occurred");
        	t.printStackTrace(System.out);
      }

      private void logDebug(Object msg) {
        	System.out.println(new StringBuffer().append("DEBUG ").append(this).append(": ").append(msg).toString());
      }

      private void logInfo(Object msg) {
      	System.out.println(new StringBuffer().append("INFO ").append(this).append(": ").append(msg).toString());
      }
      
      /**
       * Instrumentation function, pushes a new frame on the call stack
       * @param meth  The method signature
       */
      private void traceEnterMethod(String meth) {
      }
      
      /**
       * Instrumentation function, pop last frame from call stack.
       * @param meth The method signature
       */
      private void traceExitMethod(String meth) {
      }
}
