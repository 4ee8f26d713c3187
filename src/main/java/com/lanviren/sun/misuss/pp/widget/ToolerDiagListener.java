package com.lanviren.sun.misuss.pp.widget;

/**
 * Answers of a ToolerDiag: OK, cancel, or the index picked in a single-choice list.
 */
public interface ToolerDiagListener {
    void clickOk();

    void clickNo();

    void clickSingleChoice(int which);
}
