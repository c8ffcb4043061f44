/* Stand-in for the maker's base library (com.viterbi.common): presenter base, unused by the app. */
package com.viterbi.common.base;

public class BasePresenter {
}
