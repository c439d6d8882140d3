/*
 * Carries only a header name, which the constructor sets.
 */
package com.elrenor.wszt.bean;

public class NewVideoHeaderBean {

    public String name;

    public NewVideoHeaderBean(String name) {
        this.name = name;
    }
}
