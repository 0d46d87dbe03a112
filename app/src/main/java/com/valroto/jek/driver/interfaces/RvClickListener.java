/*
 * Single-method callback that hands its implementer an int position.
 */
package com.valroto.jek.driver.interfaces;

public interface RvClickListener {

    public void onClickListener(int position);
}
