// Stands in for the Gensee fast SDK's room configuration; only its marquee setting is read.
package com.gensee.fastsdk.core;

import com.gensee.fastsdk.entity.Marquee;

public class GSFastConfig {

    private Marquee marquee;

    public Marquee getMarquee() {
        return marquee;
    }
}
