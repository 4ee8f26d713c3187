/*
 * Carries one theme as four strings: a name, a top color, a bottom color and an id. The
 * constructor sets all four at once, and the setters can change each one afterwards.
 */
package com.lanviren.sun.misuss.pp.model.bean;

public class ModelTheme {
    private String themeName;
    private String themeColorTop;
    private String themeColorBottom;
    private String themeId;
    /**
     * There is no no-argument constructor, so each instance needs all four values up front, and
     * nothing here rejects null.
     */
    public ModelTheme(String themeName, String themeColorTop, String themeColorBottom, String themeId) {
        this.themeName = themeName;
        this.themeColorTop = themeColorTop;
        this.themeColorBottom = themeColorBottom;
        this.themeId = themeId;
    }
    public String getThemeColorBottom() {
        return themeColorBottom;
    }
    public String getThemeColorTop() {
        return themeColorTop;
    }
    public String getThemeId() {
        return themeId;
    }
    public String getThemeName() {
        return themeName;
    }
    public void setThemeColorBottom(String themeColorBottom) {
        this.themeColorBottom = themeColorBottom;
    }
    public void setThemeColorTop(String themeColorTop) {
        this.themeColorTop = themeColorTop;
    }
    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }
    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }
}
