// Stands in for the Gensee SDK's chat text filter contract.
package com.gensee.chatfilter;

public interface IGSTextFilter {

    String textFilter(String content, OnGSTextFilterListener listener);

    interface OnGSTextFilterListener {
        void onTextFilter(String text);
    }
}
