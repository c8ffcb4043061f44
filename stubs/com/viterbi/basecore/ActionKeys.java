/* Stand-in for the maker's ad service (com.viterbi.basecore): action keys passed to checkAction. */
package com.viterbi.basecore;

public class ActionKeys {
    public static final String DEFAULT_KEY = "default";
}
