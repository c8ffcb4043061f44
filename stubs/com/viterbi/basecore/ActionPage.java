/* Stand-in for the maker's ad service (com.viterbi.basecore): page keys passed to checkAction. */
package com.viterbi.basecore;

public class ActionPage {
    public static final String ONE = "one";
    public static final String THREE = "three";
    public static final String MY = "my";
}
