/*
 * Subclasses androidx FileProvider without adding or overriding any members.
 */
package com.lanviren.sun.misuss.pp.utils;

import androidx.core.content.FileProvider;

public class MobileAppFileProvider extends FileProvider {

}
