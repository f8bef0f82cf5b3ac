/*
 * Callbacks for going on, cancelling and the 4G choice.
 */
package jzvd.custom;

public interface NetworkListener {
    void doGoOn();

    void doCancel();

    void do4G();
}
