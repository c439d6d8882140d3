// Stand-in for XPopup 1.x (com.lxj.xpopup.core.PopupInfo), which no registry serves: the options
// an XPopup.Builder collects for one popup.
package com.lxj.xpopup.core;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean hasShadowBg = true;
    public boolean hasStatusBarShadow = false;
    public boolean isMoveUpToKeyboard = true;
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public XPopupCallback xPopupCallback;
}
