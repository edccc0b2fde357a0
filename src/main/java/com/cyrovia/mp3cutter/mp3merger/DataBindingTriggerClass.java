/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.cyrovia.mp3cutter.mp3merger;

public class DataBindingTriggerClass {
}
