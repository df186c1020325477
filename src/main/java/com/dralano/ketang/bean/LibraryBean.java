/*
 * A library entry holding an id and a name, built on SelectableItem.
 */
package com.dralano.ketang.bean;

public class LibraryBean extends SelectableItem {

    private int libraryId;
    private String libraryName;

    public int getLibraryId() {
        return libraryId;
    }

    public String getLibraryName() {
        return libraryName;
    }
}
