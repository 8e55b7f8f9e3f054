/*
 * Serializable type with no fields or methods, so it carries no state.
 */
package com.neusoft.tianjin.account.data;

import java.io.Serializable;

public class Company implements Serializable {


}
