/*
 * Integer constants for single and multiple selection modes, compared against AppConfig.getMode.
 */
package com.cyvitec.library;

public class SelectionMode {

    public static int MODE_SINGLE = 1;
    public static int MODE_MULTI = 2;
}
