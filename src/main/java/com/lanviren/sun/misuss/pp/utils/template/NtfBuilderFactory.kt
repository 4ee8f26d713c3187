/*
 * Declares a factory with one method, builddaa, whose body performs no work.
 */
package com.lanviren.sun.misuss.pp.utils.template

class NtfBuilderFactory {


    fun builddaa() {
    }
}
