/*
 * Lets an object report an int item type through one method.
 */
package com.obraren.tool.ui.recylerview;

public interface ItemTypeProvider {

    int getItemType();

}
