package com.sap.ide.webdynpro.checklayer;

import com.sap.ide.metamodel.general.DevelopmentObject;

/**
 * Should be implemented by each Checker used within the checker-layer.
 * A checker's duty is to find single problems in single MDOs, such problems,
 * which can be documented by a meaningful text, telling what is wrong, and how to
 * fix this problem. Additionally, such problems are found and testable
 * without anything from other MDOs (at least through communication via Metamodel
 * interfaces, what is always possible, but only for analysis purpose not really
 * intendent)
 */
public interface IWebDynproChecker {
    /** 
     * Checks a single MDO
     */
    public void check(DevelopmentObject developmentObj, boolean doFullCheck, CheckResult result);
}
