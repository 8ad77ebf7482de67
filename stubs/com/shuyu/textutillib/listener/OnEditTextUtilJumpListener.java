// Stand-in for shuyu textUtilsLib's OnEditTextUtilJumpListener: told when "@" or "#" is typed in a RichEditText.
package com.shuyu.textutillib.listener;

public interface OnEditTextUtilJumpListener {
    void notifyAt();

    void notifyTopic();
}
