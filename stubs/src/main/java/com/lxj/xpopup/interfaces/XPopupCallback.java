// Stand-in for XPopup 1.x (com.lxj.xpopup.interfaces.XPopupCallback), which no registry serves.
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {

    /** After the popup's content is created (once). */
    void onCreated();

    /** Before each show. */
    void beforeShow();

    /** When the popup is shown. */
    void onShow();

    /** When the popup is dismissed. */
    void onDismiss();

    /** Back pressed while showing: true if handled (the popup then stays). */
    boolean onBackPressed();
}
