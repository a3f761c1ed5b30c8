/*
 * Declares an empty public class with no fields or methods in this package.
 */
package com.renrifen.switcher;

public class DataBindingTriggerClass {

}
