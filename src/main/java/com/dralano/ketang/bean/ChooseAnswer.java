/*
 * Carries one chosen answer id, which can only be read through its getter.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;

public class ChooseAnswer implements Serializable {

    private int chooseAnswerId;

    public int getChooseAnswerId() {
        return chooseAnswerId;
    }
}
