/*
 * Declares a class with no fields or methods, usable where a bean type carries no data.
 */
package com.xm.ark.adcore.core.bean;

public class EmptyBean {
}
