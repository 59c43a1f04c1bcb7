/*
 * Subclass of LoginBean that declares no members, so everything comes from LoginBean.
 */
package com.alrolio.mo.bean;

public class LoginFirstBean extends LoginBean  {
}
