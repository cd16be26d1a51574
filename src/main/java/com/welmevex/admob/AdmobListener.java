/*
 * Callback contract with two hooks: one takes no arguments, the other receives an int and a
 * String.
 */
package com.welmevex.admob;

public interface AdmobListener
{
    void onShowRequest();
    void onReceived(int id, String unit);
}
