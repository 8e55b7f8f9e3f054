/*
 * Callback contract for a two-way choice, one method per side.
 */
package com.neusoft.tianjin.function.jfquery.inter;

public interface OnTabChangedListener {
    public void onLeftClicked();
    public void onRightClicked();
}
