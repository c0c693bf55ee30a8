/* Stand-in for the unserved SmartRefreshLayout 1.0.x library (com.scwang.smartrefresh.layout): only the members this app calls. */
package com.scwang.smartrefresh.layout.constant;

/**
 * How the header/footer moves while pulled. Translate: it slides in together with the content.
 */
public enum SpinnerStyle {
    Translate
}
