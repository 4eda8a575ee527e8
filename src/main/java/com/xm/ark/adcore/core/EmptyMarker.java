/*
 * Defines a public class in the core package with no declared members.
 */
package com.xm.ark.adcore.core;

public class EmptyMarker { }
