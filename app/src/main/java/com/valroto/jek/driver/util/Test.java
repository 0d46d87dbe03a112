/*
 * Prints the fixed text "===>false" to standard output when run as a standalone program.
 */
package com.valroto.jek.driver.util;

public class Test {
    public static void main(String[] args) {
        System.out.println("===>" + false);
    }
}
