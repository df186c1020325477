/*
 * Holds one read-only flag telling whether a button is shown; it defaults to false.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;

public class ButtonVisibility implements Serializable {
    private static final long serialVersionUID = -5996129315773949122L;
    private boolean showButton;

    public boolean isShowButton() {
        return showButton;
    }
}
