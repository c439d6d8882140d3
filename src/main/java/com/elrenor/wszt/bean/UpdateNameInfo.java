/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.elrenor.wszt.bean;

public class UpdateNameInfo {



}
