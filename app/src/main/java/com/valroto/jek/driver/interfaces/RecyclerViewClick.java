/*
 * Callback for a list item click, giving its position and view.
 */
package com.valroto.jek.driver.interfaces;

import android.view.View;

public interface RecyclerViewClick {
    void itemClick(int position, View view);
}
