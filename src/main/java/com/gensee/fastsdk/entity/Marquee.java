/*
 * Plain settings for the scrolling banner: text, color, size (given to TextView.setTextSize, which
 * reads it as sp) and a speed step.
 */
package com.gensee.fastsdk.entity;

import android.graphics.Color;

public class Marquee {
    /**
     * 跑马灯速度
     */
    public enum Speed {

        /**
         * MarqueeView divides each pass's duration by this value, so FIVE (3.0) scrolls three
         * times as fast as ONE.
         */
        ONE(1.0F), TWO(1.5F), THREE(2F), FOUR(2.5F), FIVE(3.0F);

        private float value;

        Speed(float value) {
            this.value = value;
        }

        public float getValue() {
            return value;
        }
    }

    /**
     * 跑马灯文字内容
     */
    public String content;

    /**
     * 文字颜色
     */
    public int textColor = Color.RED;
    /**
     * 文字字体大小
     */
    public int textSize = 14;

    /**
     * 文字滚动速度默认ONE
     */
    public Speed speed = Speed.ONE;
}
