/*
 * Callback contract offering four options, each reported by its own method.
 */
package com.neusoft.tianjin.function.jfquery.inter;

public interface OnTimeChangedListener {
    public void on01Clicked();
    public void on02Clicked();
    public void on03Clicked();
    public void on04Clicked();
}
