/*
 * Stand-in for the maker's tools framework (com.tssap.tools).
 */
package com.tssap.tools.ui.views;
public class UserOutView {
}
