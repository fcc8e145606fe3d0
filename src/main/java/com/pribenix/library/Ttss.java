/*
 * Holds only an empty static method, gg, which does nothing when called.
 */
package com.pribenix.library;

public class Ttss {
	public static void gg(){
	}

}
